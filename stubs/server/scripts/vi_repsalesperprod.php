<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_repsalesperprod.php.
// one row an item over the lines of printed bills of the dates: its quantity and amounts summed
list($dates, $params) = in_dates('d.dtm_datetime');
list($search, $words) = searched(['i.vch_item', 'd.vch_ket', 'b.nota', 't.vch_table', 's.vch_supcus']);
$items = [];
foreach (bill_lines(NOT_VOID . " AND b.nota IS NOT NULL AND $dates AND $search", array_merge($params, $words)) as $line) {
    $item = $line['int_item'];
    if (!isset($items[$item])) {
        $items[$item] = ['int_item' => $item, 'vch_item' => $line['vch_item'], 'fltqty' => 0, 'nettprice' => 0,
            'discount' => 0, 'tax' => 0, 'service' => 0, 'total' => 0];
    }
    $items[$item]['fltqty'] += $line['flt_qty'];
    foreach (['nettprice', 'discount', 'tax', 'service', 'total'] as $amount) {
        $items[$item][$amount] = cents($items[$item][$amount] + $line[$amount]);
    }
}
usort($items, function ($a, $b) { return strcmp($a['vch_item'], $b['vch_item']); });
answer($items);
