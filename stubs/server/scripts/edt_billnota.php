<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billnota.php.
// an unprinted bill gets the next receipt number
$next = query('SELECT COUNT(*) + 1 AS n FROM bill WHERE nota IS NOT NULL')[0]['n'];
query('UPDATE bill SET nota = ? WHERE id1_bill = ? AND id2_bill = ? AND nota IS NULL',
    [sprintf('R%06d', $next), field('id1_bill'), field('id2_bill')]);
