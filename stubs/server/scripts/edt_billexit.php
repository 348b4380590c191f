<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billexit.php.
query("UPDATE bill SET int_useractive = '' WHERE id1_bill = ? AND id2_bill = ?", [field('id1_bill'), field('id2_bill')]);
