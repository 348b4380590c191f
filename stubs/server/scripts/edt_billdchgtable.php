<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billdchgtable.php.
// Moves the old bill's lines that idbilld names (the app's own " or (...)" terms, run as given)
// to a new bill (newbill) or to the picked one (existingbill) unless another user holds that one.
$old = [field('id1_bill_old'), field('id2_bill_old')];
$target = [field('id1_bill'), field('id2_bill')];
if (field('str') === 'newbill') {
    $target = [field('dev'), next_id('bill', 'id2_bill')];
    query('INSERT INTO bill (id1_bill, id2_bill, dtm_datetime, int_table, int_supcus, int_useractive, int_pax, vch_ket)
        VALUES (?, ?, ?, ?, ?, ?, ?, \'\')', array_merge($target, [now(), field('int_table'), field('int_supcus'),
        field('int_user'), field('int_pax')]));
} else {
    $holder = query("SELECT IFNULL(int_useractive, '') AS holder FROM bill WHERE id1_bill = ? AND id2_bill = ?", $target);
    if (!$holder || !in_array($holder[0]['holder'], ['', field('int_user')], true)) {
        answer(['id1_bill' => $old[0], 'id2_bill' => $old[1]]);
        return;
    }
}
query('UPDATE billd SET id1_bill = ?, id2_bill = ? WHERE id1_bill = ? AND id2_bill = ? AND (0' . field('idbilld') . ')',
    array_merge($target, $old));
answer(['id1_bill' => $target[0], 'id2_bill' => $target[1]]);
