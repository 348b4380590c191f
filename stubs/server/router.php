<?php
// Stand-in for the shop's server, which can't be had here: PHP's built-in server sends every
// request to this router. The app posts form fields to <script>.php in the folder that ApiClient
// names after the database name; each database name gets its own SQLite file, made from schema.sql
// on first use, in $POS_DATA (else a folder in the temporary directory).
// Start: php -S 127.0.0.1:8765 stubs/server/router.php
$path = parse_url($_SERVER['REQUEST_URI'], PHP_URL_PATH);
if (!preg_match('#^/\.kalkul_(\w+)/(\w+)\.php$#', $path, $m) || !is_file(__DIR__ . "/scripts/$m[2].php")) {
    http_response_code(404);
    echo 'not found';
    return true;
}
$dir = getenv('POS_DATA') ?: sys_get_temp_dir() . '/pos-stand-in';
if (!is_dir($dir)) mkdir($dir, 0777, true);
$file = "$dir/$m[1].sqlite";
$fresh = !is_file($file);
$db = new PDO("sqlite:$file");
$db->setAttribute(PDO::ATTR_ERRMODE, PDO::ERRMODE_EXCEPTION);
$db->setAttribute(PDO::ATTR_DEFAULT_FETCH_MODE, PDO::FETCH_ASSOC);
if ($fresh) $db->exec(file_get_contents(__DIR__ . '/schema.sql'));
require __DIR__ . '/lib.php';
header('Content-Type: application/json');
require __DIR__ . "/scripts/$m[2].php";
return true;
