<?php
answer(query('SELECT vch_config, vch_value FROM config'));
