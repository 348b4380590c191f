<?php
edit_row('mtable', 'int_table', ['vch_table' => field('vch_table'), 'vch_ket' => field('vch_ket')]);
