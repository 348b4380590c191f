<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billd.php.
// i: a new order line dated now; d: deletes the line
$id1 = field('id1_billd');
$id2 = field('id2_billd');
if (field('str') === 'i') {
    $id1 = field('dev');
    $id2 = next_id('billd', 'id2_billd');
    query('INSERT INTO billd (id1_billd, id2_billd, id1_bill, id2_bill, dtm_datetime, int_item, flt_qty, flt_price,
        flt_disc, flt_tax, flt_service, vch_order, vch_done, int_user, vch_ket) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)',
        [$id1, $id2, field('id1_bill'), field('id2_bill'), now(), field('int_item'), number(field('flt_qty')),
        number(field('flt_price')), number(field('flt_disc')), number(field('flt_tax')), number(field('flt_service')),
        field('vch_order'), field('vch_done'), field('int_user'), field('ketdtl')]);
} elseif (field('str') === 'd') {
    query('DELETE FROM billd WHERE id1_billd = ? AND id2_billd = ?', [$id1, $id2]);
}
answer(['id1_billd' => $id1, 'id2_billd' => $id2]);
