<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_user.php.
// the passwords go out as stored (base64-encoded); vi_decode gives them back plain
answer(search_rows('SELECT int_user, vch_user, vch_pass, vch_level, vch_ket FROM user',
    ['vch_user', 'vch_level', 'vch_ket'], 'vch_user'));
