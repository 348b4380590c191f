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

// the rows of a SELECT (without WHERE), narrowed by srch: a case-insensitive part of any column
function search_rows($select, $columns, $order) {
    $where = implode(' OR ', array_map(function ($column) { return "IFNULL($column, '') LIKE ?"; }, $columns));
    return query("$select WHERE ($where) ORDER BY $order", array_fill(0, count($columns), '%' . field('srch') . '%'));
}

// mode str of an edt_ script: i adds a row, u changes the row with the sent key, d deletes it
function edit_row($table, $key, $values) {
    $columns = array_keys($values);
    switch (field('str')) {
        case 'i':
            $marks = implode(', ', array_fill(0, count($columns), '?'));
            query("INSERT INTO $table (" . implode(', ', $columns) . ") VALUES ($marks)", array_values($values));
            break;
        case 'u':
            $sets = implode(', ', array_map(function ($column) { return "$column = ?"; }, $columns));
            query("UPDATE $table SET $sets WHERE $key = ?", array_merge(array_values($values), [field($key)]));
            break;
        case 'd':
            query("DELETE FROM $table WHERE $key = ?", [field($key)]);
            break;
    }
}
