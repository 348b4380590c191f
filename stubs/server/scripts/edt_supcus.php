<?php
edit_row('supcus', 'int_supcus', ['vch_supcus' => field('vch_supcus'), 'vch_ket' => field('vch_ket')]);
