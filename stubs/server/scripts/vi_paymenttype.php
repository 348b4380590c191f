<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_paymenttype.php.
answer(search_rows('SELECT int_paymenttype, vch_paymenttype, vch_ket FROM paymenttype', ['vch_paymenttype', 'vch_ket'], 'vch_paymenttype'));
