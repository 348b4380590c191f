<?php
answer(search_rows('SELECT int_itemcat, vch_itemcat, vch_ket FROM itemcat', ['vch_itemcat', 'vch_ket'], 'vch_itemcat'));
