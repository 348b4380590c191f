<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_supcus.php.
edit_row('supcus', 'int_supcus', ['vch_supcus' => field('vch_supcus'), 'vch_ket' => field('vch_ket')]);
