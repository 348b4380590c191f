<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_table.php.
edit_row('mtable', 'int_table', ['vch_table' => field('vch_table'), 'vch_ket' => field('vch_ket')]);
