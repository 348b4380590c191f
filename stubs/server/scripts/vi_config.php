<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_config.php.
answer(query('SELECT vch_config, vch_value FROM config'));
