<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_note.php.
// One value (str) set on an order line, a bill or the shop's settings, chosen by id.
$lines = ['qty' => 'flt_qty', 'price' => 'flt_price', 'disc' => 'flt_disc', 'tax' => 'flt_tax',
    'service' => 'flt_service', 'ordernote' => 'vch_ket'];
$bills = ['billnote' => 'vch_ket', 'billpax' => 'int_pax', 'billtable' => 'int_table', 'billsupcus' => 'int_supcus'];
$settings = ['defdisc' => 'flt_disc', 'deftax' => 'flt_tax', 'defsrvc' => 'flt_service', 'addr' => 'vch_address',
    'city' => 'vch_city', 'contact' => 'vch_contact', 'name1' => 'vch_name1', 'name2' => 'vch_name2'];
$what = field('id');
$value = field('str');
$ids = [field('id1'), field('id2')];
if (isset($lines[$what])) {
    if ($what !== 'ordernote') $value = number($value);
    query("UPDATE billd SET $lines[$what] = ? WHERE id1_billd = ? AND id2_billd = ?", array_merge([$value], $ids));
} elseif ($what === 'billddone') {
    query("UPDATE billd SET vch_done = 'Y' WHERE id1_billd = ? AND id2_billd = ?", $ids);
} elseif ($what === 'billdvoid') {
    query('UPDATE billd SET flt_qty = 0 WHERE id1_billd = ? AND id2_billd = ?', $ids);
} elseif (isset($bills[$what])) {
    query("UPDATE bill SET {$bills[$what]} = ? WHERE id1_bill = ? AND id2_bill = ?", array_merge([$value], $ids));
} elseif (isset($settings[$what])) {
    query('UPDATE config SET vch_value = ? WHERE vch_config = ?', [$value, $settings[$what]]);
}
