<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_billd.php.
// order lines of the dates, oldest first; allorder "true": all of them, else those sent and not done
list($dates, $params) = in_dates('d.dtm_datetime');
list($search, $words) = searched(['i.vch_item', 'd.vch_ket', 'b.nota', 't.vch_table', 's.vch_supcus', 'u.vch_user']);
$where = NOT_VOID . " AND $dates AND $search";
if (field('allorder') !== 'true') $where .= " AND d.vch_order = 'Y' AND IFNULL(d.vch_done, '') <> 'Y'";
answer(bill_lines($where, array_merge($params, $words)));
