/*
 * Holds one row of a per-product sales report as strings, with getters that format quantity and
 * money columns to two decimals and pass the id and name through.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;

@Keep
public class RepSalesPerProdModel {
    /**
     * There are no setters, so values are fixed at construction.
     */
    String int_item, vch_item, fltqty, nettprice, discount, tax, service, total;

    public RepSalesPerProdModel(String int_item, String vch_item, String fltqty, String nettprice,
                              String discount, String tax, String service, String total){
        this.int_item = int_item;
        this.vch_item = vch_item;
        this.fltqty = fltqty;
        this.nettprice = nettprice;
        this.discount = discount;
        this.tax = tax;
        this.service = service;
        this.total = total;
    }

    /**
     * Gives "0.00" for null, empty or "null"; otherwise parses a double and formats it with
     * grouping and two decimals, so "2500" becomes "2,500.00".
     */
    String decformat(String price_val){
        String zprice="0.00";
        if (price_val != null) {
            if (!price_val.equals("") && !price_val.equals("null")) {
                DecimalFormat formatter = new DecimalFormat("#,##0.00");
                zprice = formatter.format(Double.parseDouble(price_val));
            }
        }
        return zprice;
    }

    public String getdiscount(){
        return decformat(discount);
    }

    /**
     * Quantity uses the money format too, so "3" reads as "3.00".
     */
    public String getfltqty(){
        return decformat(fltqty);
    }

    public String getint_item(){
        return int_item;
    }

    public String getnettprice(){
        return decformat(nettprice);
    }

    public String getservice(){
        return decformat(service);
    }

    public String gettax(){
        return decformat(tax);
    }

    public String gettotal(){
        return decformat(total);
    }

    public String getvch_item(){
        return vch_item;
    }

}
