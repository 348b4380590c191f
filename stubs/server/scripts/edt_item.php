<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_item.php.
edit_row('item', 'int_item', ['vch_item' => field('vch_item'), 'flt_price' => (float)field('flt_price'),
    'vch_code' => field('vch_code'), 'vch_ket' => field('vch_ket'), 'int_itemcat' => field('int_itemcat')]);
