<?php
// Stand-in server script (see ../router.php): answers the app's call of vi_login.php.
// users whose password is pass (stored base64-encoded) and, when user is given, whose name it is
$sql = 'SELECT int_user, vch_user, vch_pass, vch_level, vch_ket FROM user WHERE vch_pass = ?';
$params = [base64_encode(field('pass'))];
if (field('user') !== '') {
    $sql .= ' AND vch_user = ?';
    $params[] = field('user');
}
answer(query($sql, $params));
