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
    list($where, $params) = searched($columns);
    return query("$select WHERE $where ORDER BY $order", $params);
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

// rounded to cents, with no negative zero (the app shows "-0.00" for one)
function cents($value) {
    $value = round($value, 2);
    return $value == 0 ? 0 : $value;
}

// a line's amounts: nettprice = qty x price, discount, afterdiscount, tax and service on it, total
function line_amounts($line) {
    $nett = $line['flt_qty'] * $line['flt_price'];
    $discount = $nett * $line['flt_disc'] / 100;
    $after = $nett - $discount;
    $tax = $after * $line['flt_tax'] / 100;
    $service = $after * $line['flt_service'] / 100;
    return ['nettprice' => cents($nett), 'discount' => cents($discount), 'afterdiscount' => cents($after),
        'tax' => cents($tax), 'service' => cents($service), 'total' => cents($after + $tax + $service)];
}

// a bill's order lines with their item, user and amounts, and its bill's details, oldest first
function bill_lines($where, $params) {
    $lines = query("SELECT d.*, i.vch_item, u.vch_user, b.dtm_datetime AS dtmbill, b.vch_ket AS ketbill, b.nota,
        b.int_table, b.int_supcus, t.vch_table, s.vch_supcus
        FROM billd d JOIN bill b ON b.id1_bill = d.id1_bill AND b.id2_bill = d.id2_bill
        LEFT JOIN item i ON i.int_item = d.int_item LEFT JOIN user u ON u.int_user = d.int_user
        LEFT JOIN mtable t ON t.int_table = b.int_table LEFT JOIN supcus s ON s.int_supcus = b.int_supcus
        WHERE $where ORDER BY d.dtm_datetime, d.id2_billd", $params);
    return array_map(function ($line) { return array_merge($line, line_amounts($line)); }, $lines);
}

// a bill's payments with the type's name; total = payment - change
function bill_payments($where, $params) {
    return query("SELECT p.id1_bill, p.id2_bill, p.int_paymenttype, p.flt_payment, p.flt_change, p.vch_ket,
        p.dtm_datetime, y.vch_paymenttype, b.nota, t.vch_table, s.vch_supcus, p.flt_payment - p.flt_change AS total
        FROM billpayment p JOIN bill b ON b.id1_bill = p.id1_bill AND b.id2_bill = p.id2_bill
        LEFT JOIN paymenttype y ON y.int_paymenttype = p.int_paymenttype
        LEFT JOIN mtable t ON t.int_table = b.int_table LEFT JOIN supcus s ON s.int_supcus = b.int_supcus
        WHERE $where ORDER BY p.dtm_datetime, p.int_billpayment", $params);
}

// bills with table and customer names and all their amounts
function bills($where, $params) {
    $bills = query("SELECT b.id1_bill, b.id2_bill, b.id2_bill AS int_id, b.dtm_datetime, b.int_supcus,
        IFNULL(b.int_useractive, '') AS int_useractive, b.vch_ket, s.vch_supcus, b.nota, b.int_table, t.vch_table, b.int_pax
        FROM bill b LEFT JOIN mtable t ON t.int_table = b.int_table LEFT JOIN supcus s ON s.int_supcus = b.int_supcus
        WHERE $where ORDER BY b.dtm_datetime, b.id2_bill", $params);
    foreach ($bills as &$bill) {
        $ids = [$bill['id1_bill'], $bill['id2_bill']];
        $lines = bill_lines('d.id1_bill = ? AND d.id2_bill = ?', $ids);
        $payments = bill_payments('p.id1_bill = ? AND p.id2_bill = ?', $ids);
        foreach (['nettprice', 'discount', 'afterdiscount', 'tax', 'service', 'total'] as $amount) {
            $bill[$amount === 'total' ? 'subtotal' : $amount] = cents(array_sum(array_column($lines, $amount)));
        }
        $bill['total'] = round($bill['subtotal']);
        $bill['roundsubtotal'] = cents($bill['total'] - $bill['subtotal']);
        $bill['numbilld'] = count($lines);
        $bill['noorder'] = count(array_filter($lines, function ($line) { return $line['vch_order'] !== 'Y'; }));
        $bill['fltpayment'] = cents(array_sum(array_column($payments, 'flt_payment')));
        $bill['fltchange'] = cents(array_sum(array_column($payments, 'flt_change')));
        $bill['totpayment'] = cents($bill['fltpayment'] - $bill['fltchange']);
        $bill['selisih'] = cents($bill['total'] - $bill['totpayment']);
        $bill['billdmodel'] = $lines;
        $bill['billpaymentmodel'] = $payments;
    }
    return $bills;
}

// a voided bill is left out of every list and report
const NOT_VOID = "IFNULL(b.vch_void, '') <> 'Y'";

// the condition on a row's date for dtmstart and dtmend (yyyy-M-d, both days included)
function in_dates($column) {
    $day = function ($text) { return vsprintf('%04d-%02d-%02d', sscanf($text, '%d-%d-%d')); };
    return ["date($column) BETWEEN ? AND ?", [$day(field('dtmstart')), $day(field('dtmend'))]];
}

// the condition for srch on the given columns
function searched($columns) {
    $where = implode(' OR ', array_map(function ($column) { return "IFNULL($column, '') LIKE ?"; }, $columns));
    return ["($where)", array_fill(0, count($columns), '%' . field('srch') . '%')];
}

function now() {
    return date('Y-m-d H:i:s');
}

// the next number of a two-part id
function next_id($table, $column) {
    return query("SELECT IFNULL(MAX($column), 0) + 1 AS id FROM $table")[0]['id'];
}
