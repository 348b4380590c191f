/*
 * Combines a bill header with its list of detail lines and its list of payment records, so one
 * JSON document can carry a whole bill. The header values are private strings read through getters
 * that format amounts with decformat and the timestamp with dtmformat. The class has no setters,
 * so everything comes from the constructor or from Gson filling the fields. The list getters hand
 * back the stored list objects, so changes made through them are visible through this model.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

@Keep
public class BillmdModel {

    @SerializedName("billdmodel")
    @Expose
    private List<BilldModel> billdlist = null;

    @SerializedName("billpaymentmodel")
    @Expose
    private List<BillPaymentModel> billpaymentlist = null;

    private String id1_bill;
    private String id2_bill;
    private String int_id;
    private String dtm_datetime;
    private String int_supcus;
    private String int_useractive;

    private String vch_ket;
    private String vch_supcus;
    private String nettprice;
    private String discount;

    private String afterdiscount;
    private String tax;
    private String service;
    private String subtotal;

    private String numbilld;
    private String roundsubtotal;
    private String total;
    private String nota;

    private String int_table;
    private String vch_table;
    private String fltpayment;
    private String fltchange;

    private String totpayment;
    private String selisih;
    private String int_pax;
    private String noorder;


    /**
     * Takes 26 header strings by position, then the detail list and the payment list, which are
     * stored as given.
     */
    public BillmdModel(String id1_bill, String id2_bill, String int_id, String dtm_datetime,
                       String int_supcus, String int_useractive, String vch_ket, String vch_supcus,
                       String nettprice, String discount, String afterdiscount, String tax,
                       String service, String subtotal, String numbilld, String roundsubtotal,
                       String total, String nota, String int_table, String vch_table, String fltpayment,
                       String fltchange, String totpayment, String selisih, String int_pax,
                       String noorder, List<BilldModel> billdlist,
                       List<BillPaymentModel> billpaymentlist ) {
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

        this.billdlist = billdlist;
        this.billpaymentlist = billpaymentlist;
    }

    /**
     * Null, empty or "null" text gives "0.00". Other text is parsed as a double, which throws on
     * non-numeric input, and printed with grouping and two decimals, e.g. "1234.5" as "1,234.50"
     * under comma grouping.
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
     * Converts "yyyy-MM-dd HH:mm:ss" to "d-M-yyyy HH:mm:ss"; null stays null, and unparsable text
     * is returned unchanged after printing its stack trace.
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

    public String getafterdiscount() {
        return decformat(afterdiscount);
    }

    /**
     * May return null, either from the constructor argument or from a JSON document without
     * "billdmodel".
     */
    public List<BilldModel> getbilldlist() {
        return billdlist;
    }

    public List<BillPaymentModel> getbillpaymentlist() {
        return billpaymentlist;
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
     * noorder is run through the amount formatter, so "7" reads as "7.00".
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

}
