<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_itemcat.php.
answer(search_rows('SELECT int_itemcat, vch_itemcat, vch_ket FROM itemcat', ['vch_itemcat', 'vch_ket'], 'vch_itemcat'));
