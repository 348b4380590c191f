<?php
// Stand-in server script (see ../router.php): answers the app's call of edt_splitorder.php.
// the line keeps flt_qty; a new line on the bill gets flt_qtynew and the line's other values
query('UPDATE billd SET flt_qty = ? WHERE id1_billd = ? AND id2_billd = ?',
    [number(field('flt_qty')), field('id1_billd'), field('id2_billd')]);
query('INSERT INTO billd (id1_billd, id2_billd, id1_bill, id2_bill, dtm_datetime, int_item, flt_qty, flt_price,
    flt_disc, flt_tax, flt_service, vch_order, vch_done, int_user, vch_ket) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)',
    [field('dev'), next_id('billd', 'id2_billd'), field('id1_bill'), field('id2_bill'), now(), field('int_item'),
    number(field('flt_qtynew')), number(field('flt_price')), number(field('flt_disc')), number(field('flt_tax')),
    number(field('flt_service')), field('vch_order'), field('vch_done'), field('int_user'), field('vch_ket')]);
