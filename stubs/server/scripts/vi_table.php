<?php
answer(search_rows('SELECT int_table, vch_table, vch_ket FROM mtable', ['vch_table', 'vch_ket'], 'vch_table'));
