<?php
query("UPDATE bill SET vch_void = 'Y' WHERE id1_bill = ? AND id2_bill = ?", [field('id1_bill'), field('id2_bill')]);
