<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_bill.php.
// bills of the dates, narrowed by srch; allbill "true": all of them, else the unprinted ones
list($dates, $params) = in_dates('b.dtm_datetime');
list($search, $words) = searched(['b.vch_ket', 'b.nota', 't.vch_table', 's.vch_supcus']);
$where = NOT_VOID . " AND $dates AND $search" . (field('allbill') === 'true' ? '' : ' AND b.nota IS NULL');
$bills = bills($where, array_merge($params, $words));
foreach ($bills as &$bill) unset($bill['billdmodel'], $bill['billpaymentmodel']);
answer($bills);
