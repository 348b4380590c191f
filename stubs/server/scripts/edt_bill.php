<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_bill.php.
// i: a new bill dated now, held by int_useractive
$id1 = field('dev');
$id2 = next_id('bill', 'id2_bill');
query('INSERT INTO bill (id1_bill, id2_bill, dtm_datetime, int_table, int_supcus, int_useractive, int_pax, vch_ket)
    VALUES (?, ?, ?, ?, ?, ?, ?, ?)', [$id1, $id2, now(), field('int_table'), field('int_supcus'),
    field('int_useractive'), field('int_pax'), field('vch_ket')]);
answer(['id1_bill' => $id1, 'id2_bill' => $id2]);
