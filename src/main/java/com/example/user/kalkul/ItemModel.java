/*
 * Holds one item row as strings and formats its price for display: getflt_price turns the stored
 * raw number into grouped two-decimal text, and setflt_price strips commas so that such text can
 * be stored back as a plain number.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;

@Keep
public class ItemModel {
    /**
     * Every value, id and price included, is kept as a string exactly as given; only the price is
     * reformatted, and only when it is read.
     */
    String int_item, vch_item, flt_price, vch_code, vch_ket, int_itemcat, vch_itemcat;

    public ItemModel(String int_item, String vch_item, String flt_price, String vch_code,
                     String vch_ket, String int_itemcat, String vch_itemcat){
        this.int_item = int_item;
        this.vch_item = vch_item;
        this.flt_price = flt_price;
        this.vch_code = vch_code;
        this.vch_ket = vch_ket;
        this.int_itemcat = int_itemcat;
        this.vch_itemcat = vch_itemcat;
    }

    /**
     * Returns "0.00" for null, empty or the literal text "null"; otherwise parses a double and
     * formats it with grouping and exactly two decimals, so "12500.5" becomes "12,500.50" with the
     * default locale's separators. Text that is not a number throws NumberFormatException.
     */
    String decformat(String price_val){
        String zprice="0.00";
        if (price_val != null) {
            if (!price_val.equals("") && !price_val.equals("null")) {
                // DecimalFormat rounds with its default HALF_EVEN mode when a value has more than
                // two decimals.
                DecimalFormat formatter = new DecimalFormat("#,##0.00");
                zprice = formatter.format(Double.parseDouble(price_val));
            }
        }
        return zprice;
    }

    public String getflt_price(){
        return decformat(flt_price);
    }

    public String getint_item(){
        return int_item;
    }

    public String getint_itemcat(){
        return int_itemcat;
    }

    public String getvch_code(){
        return vch_code;
    }

    public String getvch_item(){
        return vch_item;
    }

    public String getvch_itemcat(){
        return vch_itemcat;
    }

    public String getvch_ket(){
        return vch_ket;
    }

    /**
     * Removes every comma, so "12,500.50" from getflt_price is stored as "12500.50" and parses
     * again later; a null argument throws NullPointerException.
     */
    public void setflt_price(String flt_price){
        this.flt_price = flt_price.replace(",","");
    }

    public void setint_item(String int_item){
        this.int_item = int_item;
    }

    public void setint_itemcat(String int_itemcat){
        this.int_itemcat = int_itemcat;
    }

    public void setvch_code(String vch_code){
        this.vch_code = vch_code;
    }

    public void setvch_item(String vch_item){
        this.vch_item = vch_item;
    }

    public void setvch_itemcat(String vch_itemcat){
        this.vch_itemcat = vch_itemcat;
    }

    public void setvch_ket(String vch_ket){
        this.vch_ket = vch_ket;
    }

}
