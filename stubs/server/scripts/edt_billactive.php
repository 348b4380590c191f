<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billactive.php.
// the bill becomes held by int_user when free or already his; answers who holds it now
$ids = [field('id1_bill'), field('id2_bill')];
query("UPDATE bill SET int_useractive = ? WHERE id1_bill = ? AND id2_bill = ? AND IFNULL(int_useractive, '') IN ('', ?)",
    [field('int_user'), $ids[0], $ids[1], field('int_user')]);
$holder = query('SELECT IFNULL(int_useractive, \'\') AS int_useractive FROM bill WHERE id1_bill = ? AND id2_bill = ?', $ids);
answer(['int_useractive' => $holder ? $holder[0]['int_useractive'] : '']);
