/*
 * Holds one bill detail line as raw strings. These include the line's own identifier pair, the
 * id1_bill and id2_bill pair, the item, and the quantity, price, discount, tax and service
 * figures. They also include order and done markers, user, table, customer and note values, and
 * header-level totals. Number getters run through decformat, and both timestamp getters,
 * dtm_datetime and dtmbill, run through dtmformat on every call. Setters cover the line's
 * identifiers, item, user, markers, timestamp and per-line figures. dtmbill, table, customer,
 * note, names and totals are fixed by the constructor.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

@Keep
public class BilldModel {

    /**
     * A line is addressed by both id1_billd and id2_billd together; id1_bill and id2_bill carry
     * the same pair the bill classes use.
     */
    String id1_billd;
    String id2_billd;
    String id1_bill;
    String id2_bill;
    String dtm_datetime;
    String int_item;
    String flt_qty;
    String flt_price;
    String flt_disc;
    String flt_tax;
    String flt_service;
    String vch_order;
    String vch_done;
    String int_user;
    String vch_ket;
    String dtmbill;
    String int_table;
    String int_supcus;
    String ketbill;
    String vch_table;
    String vch_supcus;
    String nota;
    String vch_item;
    String vch_user;
    String nettprice;
    String discount;
    String afterdiscount;
    String tax;
    String service;
    String total;

    /**
     * Takes all 30 values by position in field order; because every parameter is a String, a
     * swapped argument compiles and only shows up as wrong data.
     */
    public BilldModel(String id1_billd, String id2_billd, String id1_bill, String id2_bill,
                      String dtm_datetime, String int_item , String flt_qty , String flt_price,
                      String flt_disc , String flt_tax,  String flt_service,  String vch_order,
                      String vch_done, String int_user, String vch_ket, String dtmbill, String int_table,
                      String int_supcus, String ketbill, String vch_table, String vch_supcus, String nota,
                      String vch_item, String vch_user, String nettprice, String discount,
                      String afterdiscount, String tax, String service, String total ) {
        this.id1_billd = id1_billd;
        this.id2_billd = id2_billd;
        this.id1_bill = id1_bill;
        this.id2_bill = id2_bill;
        this.dtm_datetime = dtm_datetime;
        this.int_item = int_item;
        this.flt_qty = flt_qty;
        this.flt_price = flt_price;
        this.flt_disc = flt_disc;
        this.flt_tax = flt_tax;
        this.flt_service = flt_service;
        this.vch_order = vch_order;
        this.vch_done = vch_done;
        this.int_user = int_user;
        this.vch_ket = vch_ket;
        this.dtmbill = dtmbill;
        this.int_table = int_table;
        this.int_supcus = int_supcus;
        this.ketbill = ketbill;
        this.vch_table = vch_table;
        this.vch_supcus = vch_supcus;
        this.nota = nota;
        this.vch_item = vch_item;
        this.vch_user = vch_user;
        this.nettprice = nettprice;
        this.discount = discount;
        this.afterdiscount = afterdiscount;
        this.tax = tax;
        this.service = service;
        this.total = total;
    }

    /**
     * Null, empty or the text "null" yields "0.00". Any other text is parsed with
     * Double.parseDouble and printed with grouping and two decimals, rounding half-even. Text that
     * is not a number, such as "abc", throws NumberFormatException out of the getter.
     */
    String decformat(String string){
        DecimalFormat thousand = new DecimalFormat("#,##0.00");
        String retval = "0.00";

        if( string != null){
            if( !string.equals("") && !"null".equals(string)) {
                retval = thousand.format(Double.parseDouble(string));
            }
        }
        return(retval);
    }

    /**
     * Reorders "yyyy-MM-dd HH:mm:ss" into "d-M-yyyy HH:mm:ss", dropping leading zeros from day and
     * month. Null passes through. On a ParseException, the stack trace is printed and the original
     * text is returned, so a value already in the output layout comes back unchanged.
     */
    String dtmformat(String string){
        String retval = string;

        // The parser is lenient by default, so out-of-range parts such as hour 25 roll into the
        // next day instead of failing.
        SimpleDateFormat v_frm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat v_to =  new SimpleDateFormat("d-M-yyyy HH:mm:ss");
        try{
            if (string != null) retval = v_to.format(v_frm.parse(string));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return retval;
    }

    public String getafterdiscount() {
        return decformat(afterdiscount);
    }

    public String getdiscount() {
        return decformat(discount);
    }

    public String getdtm_datetime() {
        return dtmformat(dtm_datetime);
    }

    /**
     * dtmbill gets the same conversion as dtm_datetime but has no setter, so it keeps the
     * constructor's value.
     */
    public String getdtmbill() {
        return dtmformat(dtmbill);
    }

    public String getflt_disc() {
        return decformat(flt_disc);
    }

    public String getflt_price() {
        return decformat(flt_price);
    }

    /**
     * Quantity goes through the money formatter, so "3" reads back as "3.00" and a missing
     * quantity as "0.00".
     */
    public String getflt_qty() {
        return decformat(flt_qty);
    }

    public String getflt_service() {
        return decformat(flt_service);
    }

    public String getflt_tax() {
        return decformat(flt_tax);
    }

    public String getid1_bill() {
        return id1_bill;
    }

    public String getid1_billd() {
        return id1_billd;
    }

    public String getid2_bill() {
        return id2_bill;
    }

    public String getid2_billd() {
        return id2_billd;
    }

    public String getint_item() {
        return int_item;
    }

    public String getint_supcus() {
        return int_supcus;
    }

    public String getint_table() {
        return int_table;
    }

    public String getint_user() {
        return int_user;
    }

    /**
     * ketbill, like the other plain getters, is returned as stored and may be null.
     */
    public String getketbill() {
        return ketbill;
    }

    public String getnettprice() {
        return decformat(nettprice);
    }

    public String getnota() {
        return nota;
    }

    public String getservice() {
        return decformat(service);
    }

    public String gettax() {
        return decformat(tax);
    }

    public String gettotal() {
        return decformat(total);
    }

    public String getvch_done() {
        return vch_done;
    }

    public String getvch_item() {
        return vch_item;
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_order() {
        return vch_order;
    }

    public String getvch_supcus() {
        return vch_supcus;
    }

    public String getvch_table() {
        return vch_table;
    }

    public String getvch_user() {
        return vch_user;
    }

    /**
     * Expects the "yyyy-MM-dd HH:mm:ss" form; other text is stored but comes back unconverted from
     * the getter.
     */
    public void setdtm_datetime(String dtm_datetime) {
        this.dtm_datetime = dtm_datetime;
    }

    /**
     * Like the other setters, the flt_* setters store the raw number; only the getters format it.
     */
    public void setflt_disc(String flt_disc) {
        this.flt_disc = flt_disc;
    }

    public void setflt_price(String flt_price) {
        this.flt_price = flt_price;
    }

    public void setflt_qty(String flt_qty) {
        this.flt_qty = flt_qty;
    }

    public void setflt_service(String flt_service) {
        this.flt_service = flt_service;
    }

    public void setflt_tax(String flt_tax) {
        this.flt_tax = flt_tax;
    }

    public void setid1_bill(String id1_bill) {
        this.id1_bill = id1_bill;
    }

    /**
     * Changing only one half of the identifier pair leaves a pair that no longer matches the
     * original line.
     */
    public void setid1_billd(String id1_billd) {
        this.id1_billd = id1_billd;
    }

    public void setid2_bill(String id2_bill) {
        this.id2_bill = id2_bill;
    }

    public void setid2_billd(String id2_billd) {
        this.id2_billd = id2_billd;
    }

    public void setint_item(String int_item) {
        this.int_item = int_item;
    }

    public void setint_user(String int_user) {
        this.int_user = int_user;
    }

    public void setvch_done(String vch_done) {
        this.vch_done = vch_done;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

    public void setvch_order(String vch_order) {
        this.vch_order = vch_order;
    }


}
