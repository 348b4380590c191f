<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_repsalesdaily.php.
// one row a day of the printed bills of the dates: the sums of their amounts and of their pax
list($dates, $params) = in_dates('b.dtm_datetime');
list($search, $words) = searched(['b.vch_ket', 'b.nota', 't.vch_table', 's.vch_supcus']);
$days = [];
foreach (bills(NOT_VOID . " AND b.nota IS NOT NULL AND $dates AND $search", array_merge($params, $words)) as $bill) {
    $day = substr($bill['dtm_datetime'], 0, 10);
    if (!isset($days[$day])) {
        $days[$day] = ['dtmdate' => $day, 'nettprice' => 0, 'discount' => 0, 'tax' => 0, 'service' => 0,
            'roundsubtotal' => 0, 'total' => 0, 'intpax' => 0];
    }
    foreach (['nettprice', 'discount', 'tax', 'service', 'roundsubtotal', 'total'] as $amount) {
        $days[$day][$amount] = cents($days[$day][$amount] + $bill[$amount]);
    }
    $days[$day]['intpax'] += $bill['int_pax'];
}
answer(array_values($days));
