<?php
answer(search_rows('SELECT int_supcus, vch_supcus, vch_ket FROM supcus', ['vch_supcus', 'vch_ket'], 'vch_supcus'));
