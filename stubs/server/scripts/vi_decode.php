<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_decode.php.
answer(['str' => base64_decode(field('str'))]);
