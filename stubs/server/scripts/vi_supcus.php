<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_supcus.php.
answer(search_rows('SELECT int_supcus, vch_supcus, vch_ket FROM supcus', ['vch_supcus', 'vch_ket'], 'vch_supcus'));
