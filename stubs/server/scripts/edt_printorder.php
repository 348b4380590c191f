<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_printorder.php.
// every line of the bill is sent to the kitchen
query("UPDATE billd SET vch_order = 'Y' WHERE id1_bill = ? AND id2_bill = ?", [field('id1_bill'), field('id2_bill')]);
