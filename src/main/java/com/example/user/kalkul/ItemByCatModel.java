/*
 * Holds one item as raw strings: item id, name, price, code, vch_ket, and its category id and
 * name. Only the price getter formats, through decformat; every other getter returns the stored
 * text. The class has no setters, so all values come from the constructor or reflective mapping,
 * which @Keep protects from code shrinking.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;

@Keep
public class ItemByCatModel {

    String int_item;
    String vch_item;
    String flt_price;
    String vch_code;
    String vch_ket;
    String int_itemcat;
    String vch_itemcat;

    /**
     * Seven values are passed by position in field order.
     */
    public ItemByCatModel(String int_item, String vch_item, String flt_price, String vch_code, String vch_ket, String int_itemcat, String vch_itemcat) {
        this.int_item = int_item;
        this.vch_item = vch_item;
        this.flt_price = flt_price;
        this.vch_code = vch_code;
        this.vch_ket = vch_ket;
        this.int_itemcat = int_itemcat;
        this.vch_itemcat = vch_itemcat;
    }

    /**
     * Null, empty or the text "null" gives "0.00". Other text goes through Double.parseDouble,
     * which throws on non-numeric input, and is printed with grouping and two decimals, e.g.
     * "2500" as "2,500.00" under comma grouping.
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

    public String getflt_price() {
        return decformat(flt_price);
    }

    public String getint_item() {
        return int_item;
    }

    public String getint_itemcat() {
        return int_itemcat;
    }

    public String getvch_code() {
        return vch_code;
    }

    public String getvch_item() {
        return vch_item;
    }

    public String getvch_itemcat() {
        return vch_itemcat;
    }

    public String getvch_ket() {
        return vch_ket;
    }

}
