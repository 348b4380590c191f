<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_paymenttype.php.
edit_row('paymenttype', 'int_paymenttype', ['vch_paymenttype' => field('vch_paymenttype'), 'vch_ket' => field('vch_ket')]);
