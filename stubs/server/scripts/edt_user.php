<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_user.php.
edit_row('user', 'int_user', ['vch_user' => field('vch_user'), 'vch_pass' => base64_encode(field('vch_pass')),
    'vch_level' => field('vch_level'), 'vch_ket' => field('vch_ket')]);
