<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_itembycat.php.
answer(query('SELECT i.int_item, i.vch_item, i.flt_price, i.vch_code, i.vch_ket, i.int_itemcat, c.vch_itemcat
    FROM item i JOIN itemcat c ON c.int_itemcat = i.int_itemcat WHERE i.int_itemcat = ? ORDER BY i.vch_item',
    [field('int_itemcat')]));
