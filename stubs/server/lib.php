<?php
// Helpers shared by the stand-in's scripts.

// a posted field, '' when absent
function field($name) {
    return isset($_POST[$name]) ? $_POST[$name] : '';
}

// runs SQL with its values as parameters; gives the rows
function query($sql, $params = []) {
    global $db;
    $statement = $db->prepare($sql);
    $statement->execute($params);
    return $statement->fetchAll();
}

// rows as JSON, each value a string (the app's models hold strings)
function answer($data) {
    array_walk_recursive($data, function (&$value) {
        if ($value !== null && !is_string($value)) $value = (string)$value;
    });
    echo json_encode($data);
}

// an amount as the app sends it, grouping commas allowed
function number($text) {
    return (float)str_replace(',', '', $text);
}
