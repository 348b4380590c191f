/*
 * Holds one bill header as raw strings and turns the money fields and the timestamp into display
 * text when they are read. Each amount getter passes its field through decformat, and the
 * timestamp getter passes it through dtmformat. This formatting is redone on every call, so the
 * stored values keep whatever text the constructor or setters put there. Identifier, table,
 * customer and note getters return the stored text as it is. @Keep stops code shrinking from
 * removing or renaming the class, so field and getter names stay stable for reflective mapping.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

@Keep
public class BillModel {

    /**
     * Every field is a String, counts and amounts included, so nothing checks input when it is
     * stored; a non-numeric amount only fails later, when its getter parses it.
     */
    String id1_bill;
    String id2_bill;
    String int_id;
    String dtm_datetime;
    String int_supcus;
    String int_useractive;
    String vch_ket;
    String vch_supcus;
    String nettprice;
    String discount;
    String afterdiscount;
    String tax;
    String service;
    String subtotal;
    String numbilld;
    String roundsubtotal;
    String total;
    String nota;
    String int_table;
    String vch_table;
    String fltpayment;
    String fltchange;
    String totpayment;
    String selisih;
    String int_pax;
    String noorder;


    /**
     * Takes all 26 values by position in field order; since every parameter is a String, two
     * swapped arguments still compile.
     */
    public BillModel(String id1_bill, String id2_bill, String int_id, String dtm_datetime,
                     String int_supcus, String int_useractive, String vch_ket, String vch_supcus,
                     String nettprice, String discount, String afterdiscount , String tax, String service,
                     String subtotal, String numbilld, String roundsubtotal, String total, String nota,
                     String int_table, String vch_table, String fltpayment, String fltchange, String totpayment,
                     String selisih, String int_pax, String noorder) {
        this.id1_bill = id1_bill;
        this.id2_bill = id2_bill;
        this.int_id = int_id;
        this.dtm_datetime = dtm_datetime;
        this.int_supcus = int_supcus;
        this.int_useractive = int_useractive;
        this.vch_ket = vch_ket;
        this.vch_supcus = vch_supcus;
        this.nettprice = nettprice;
        this.discount = discount;
        this.afterdiscount = afterdiscount;
        this.tax = tax;
        this.service = service;
        this.subtotal = subtotal;
        this.numbilld = numbilld;
        this.roundsubtotal = roundsubtotal;
        this.total = total;
        this.nota = nota;
        this.int_table = int_table;
        this.vch_table = vch_table;
        this.fltpayment = fltpayment;
        this.fltchange = fltchange;
        this.totpayment = totpayment;
        this.selisih = selisih;
        this.int_pax = int_pax;
        this.noorder = noorder;
    }

    /**
     * Null, an empty string and the four-letter text "null" all give "0.00". Anything else goes
     * through Double.parseDouble, which throws NumberFormatException for text such as "abc". The
     * result is printed with grouping and two decimals, so under a locale with comma grouping
     * "1234.5" becomes "1,234.50". Rounding is half-even, so "0.125" gives "0.12".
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
     * Reorders a "yyyy-MM-dd HH:mm:ss" value into "d-M-yyyy HH:mm:ss", with no leading zeros on
     * day or month. Null is returned as null. Text that fails to parse has its stack trace printed
     * and is returned unchanged, so callers can receive either layout.
     */
    String dtmformat(String string){
        String retval = string;

        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // over into the next year instead of failing.
        SimpleDateFormat v_frm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat v_to =  new SimpleDateFormat("d-M-yyyy HH:mm:ss");
        try{
            if (string != null) retval = v_to.format(v_frm.parse(string));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Amount getters never return null; a missing value reads as "0.00".
     */
    public String getafterdiscount() {
        return decformat(afterdiscount);
    }

    public String getdiscount() {
        return decformat(discount);
    }

    public String getdtm_datetime() {
        return dtmformat(dtm_datetime);
    }

    public String getfltchange() {
        return decformat(fltchange);
    }

    public String getfltpayment() {
        return decformat(fltpayment);
    }

    public String getid1_bill() {
        return id1_bill;
    }

    public String getid2_bill() {
        return id2_bill;
    }

    public String getint_id() {
        return int_id;
    }

    public String getint_pax() {
        return int_pax;
    }

    public String getint_supcus() {
        return int_supcus;
    }

    public String getint_table() {
        return int_table;
    }

    public String getint_useractive() {
        return int_useractive;
    }

    public String getnettprice() {
        return decformat(nettprice);
    }

    /**
     * noorder is formatted like an amount, so a stored "12" reads back as "12.00".
     */
    public String getnoorder() {
        return decformat(noorder);
    }

    public String getnota() {
        return nota;
    }

    public String getnumbilld() {
        return numbilld;
    }

    public String getroundsubtotal() {
        return decformat(roundsubtotal);
    }

    public String getselisih() {
        return decformat(selisih);
    }

    public String getservice() {
        return decformat(service);
    }

    public String getsubtotal() {
        return decformat(subtotal);
    }

    public String gettax() {
        return decformat(tax);
    }

    public String gettotal() {
        return decformat(total);
    }

    public String gettotpayment() {
        return decformat(totpayment);
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_supcus() {
        return vch_supcus;
    }

    public String getvch_table() {
        return vch_table;
    }

    /**
     * Setters store raw text, so setdtm_datetime needs the "yyyy-MM-dd HH:mm:ss" form for its
     * getter to reformat the value.
     */
    public void setdtm_datetime(String dtm_datetime) {
        this.dtm_datetime = dtm_datetime;
    }

    public void setid1_bill(String id1_bill) {
        this.id1_bill = id1_bill;
    }

    public void setid2_bill(String id2_bill) {
        this.id2_bill = id2_bill;
    }

    public void setint_id(String int_id) {
        this.int_id = int_id;
    }

    public void setint_pax(String int_pax) {
        this.int_pax = int_pax;
    }

    public void setint_supcus(String int_supcus) {
        this.int_supcus = int_supcus;
    }

    public void setint_table(String int_table) {
        this.int_table = int_table;
    }

    public void setint_useractive(String int_useractive) {
        this.int_useractive = int_useractive;
    }

    public void setnoorder(String noorder) {
        this.noorder = noorder;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

}
