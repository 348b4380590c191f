<?php
answer(['str' => base64_decode(field('str'))]);
