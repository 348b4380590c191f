<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_billvoid.php.
query("UPDATE bill SET vch_void = 'Y' WHERE id1_bill = ? AND id2_bill = ?", [field('id1_bill'), field('id2_bill')]);
