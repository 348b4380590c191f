<?php
edit_row('paymenttype', 'int_paymenttype', ['vch_paymenttype' => field('vch_paymenttype'), 'vch_ket' => field('vch_ket')]);
