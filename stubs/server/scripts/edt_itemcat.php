<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_itemcat.php.
edit_row('itemcat', 'int_itemcat', ['vch_itemcat' => field('vch_itemcat'), 'vch_ket' => field('vch_ket')]);
