<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_item.php.
answer(search_rows('SELECT i.int_item, i.vch_item, i.flt_price, i.vch_code, i.vch_ket, i.int_itemcat, c.vch_itemcat
    FROM item i LEFT JOIN itemcat c ON c.int_itemcat = i.int_itemcat',
    ['i.vch_item', 'i.vch_code', 'i.vch_ket', 'c.vch_itemcat'], 'i.vch_item'));
