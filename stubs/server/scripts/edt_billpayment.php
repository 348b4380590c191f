<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billpayment.php.
// i: a payment dated now; d: removes the bill's payments of that type
$ids = [field('id1_bill'), field('id2_bill')];
if (field('str') === 'i') {
    query('INSERT INTO billpayment (id1_bill, id2_bill, dtm_datetime, int_paymenttype, flt_payment, flt_change, vch_ket)
        VALUES (?, ?, ?, ?, ?, ?, ?)', array_merge($ids, [now(), field('int_paymenttype'), number(field('flt_payment')),
        number(field('flt_change')), field('vch_ket')]));
} elseif (field('str') === 'd') {
    query('DELETE FROM billpayment WHERE id1_bill = ? AND id2_bill = ? AND int_paymenttype = ?',
        array_merge($ids, [field('int_paymenttype')]));
}
