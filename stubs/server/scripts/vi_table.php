<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_table.php.
answer(search_rows('SELECT int_table, vch_table, vch_ket FROM mtable', ['vch_table', 'vch_ket'], 'vch_table'));
