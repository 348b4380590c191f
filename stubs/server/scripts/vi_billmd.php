<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_billmd.php.
// one bill with its lines and payments; nota is "" while unprinted
$bill = bills('b.id1_bill = ? AND b.id2_bill = ?', [field('id1_bill'), field('id2_bill')])[0];
if ($bill['nota'] === null) $bill['nota'] = '';
answer($bill);
