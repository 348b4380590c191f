/*
 * Holds one payment record of a bill as raw strings: the bill identifier pair, payment type, paid
 * and change amounts, note, timestamp, customer, table and total. The amount getters format
 * through decformat and the timestamp getter through dtmformat on every call, while the other
 * getters return stored text. After construction, only the identifiers, payment type, the two
 * amounts and vch_ket can be replaced.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

@Keep
public class BillPaymentModel {

    String id1_bill;
    String id2_bill;
    String int_paymenttype;
    String flt_payment;
    String flt_change;
    String vch_ket;
    String vch_paymenttype;
    String nota;
    String dtm_datetime;
    String vch_supcus;
    String vch_table;
    String total;

    /**
     * All twelve values are passed by position in field order.
     */
    public BillPaymentModel(String id1_bill, String id2_bill, String int_paymenttype, String flt_payment,
                            String flt_change, String vch_ket, String vch_paymenttype, String nota, String dtm_datetime,
                            String vch_supcus, String vch_table, String total) {
        this.id1_bill = id1_bill;
        this.id2_bill = id2_bill;
        this.int_paymenttype = int_paymenttype;
        this.flt_payment = flt_payment;
        this.flt_change = flt_change;
        this.vch_ket = vch_ket;
        this.vch_paymenttype = vch_paymenttype;
        this.nota = nota;
        this.dtm_datetime = dtm_datetime;
        this.vch_supcus = vch_supcus;
        this.vch_table = vch_table;
        this.total = total;
    }

    /**
     * Null, empty or the text "null" gives "0.00". Other text is parsed as a double and printed
     * with grouping and two decimals, so "50000" becomes "50,000.00" under comma grouping.
     * Non-numeric text throws NumberFormatException.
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
     * Converts "yyyy-MM-dd HH:mm:ss" to "d-M-yyyy HH:mm:ss". Null comes back as null, and
     * unparsable text is returned as given after its stack trace is printed.
     */
    String dtmformat(String string){
        String retval = string;

        SimpleDateFormat v_frm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat v_to =  new SimpleDateFormat("d-M-yyyy HH:mm:ss");
        try{
            if (string != null) retval = v_to.format(v_frm.parse(string));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return retval;
    }

    public String getdtm_datetime() {
        return dtmformat(dtm_datetime);
    }

    public String getflt_change() {
        return decformat(flt_change);
    }

    public String getflt_payment() {
        return decformat(flt_payment);
    }

    public String getid1_bill() {
        return id1_bill;
    }

    public String getid2_bill() {
        return id2_bill;
    }

    public String getint_paymenttype() {
        return int_paymenttype;
    }

    public String getnota() {
        return nota;
    }

    public String gettotal() {
        return decformat(total);
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_paymenttype() {
        return vch_paymenttype;
    }

    public String getvch_supcus() {
        return vch_supcus;
    }

    public String getvch_table() {
        return vch_table;
    }

    /**
     * Pass the raw number here, not the getter's output: a grouped value such as "1,000.00" would
     * make Double.parseDouble throw on the next read.
     */
    public void setflt_change(String flt_change) {
        this.flt_change = flt_change;
    }

    public void setflt_payment(String flt_payment) {
        this.flt_payment = flt_payment;
    }

    public void setid1_bill(String id1_bill) {
        this.id1_bill = id1_bill;
    }

    public void setid2_bill(String id2_bill) {
        this.id2_bill = id2_bill;
    }

    public void setint_paymenttype(String int_paymenttype) {
        this.int_paymenttype = int_paymenttype;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }


}
