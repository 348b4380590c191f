<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_billpayment.php.
// payments of the dates with their bill's receipt number, table and customer and the type's name
list($dates, $params) = in_dates('p.dtm_datetime');
list($search, $words) = searched(['y.vch_paymenttype', 'p.vch_ket', 'b.nota', 't.vch_table', 's.vch_supcus']);
answer(bill_payments(NOT_VOID . " AND $dates AND $search", array_merge($params, $words)));
