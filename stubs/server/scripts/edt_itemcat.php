<?php
edit_row('itemcat', 'int_itemcat', ['vch_itemcat' => field('vch_itemcat'), 'vch_ket' => field('vch_ket')]);
