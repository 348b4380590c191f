/*
 * Holds one row of a daily sales report as raw strings and formats them only on read: money
 * columns go through decformat, the date through dtmformat, and the pax count is returned
 * untouched. The class has no setters, so values are fixed at construction.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class RepSalesDailyModel {
    String dtmdate, nettprice, discount, tax, service, roundsubtotal, total, intpax;

    public RepSalesDailyModel(String dtmdate, String nettprice, String discount, String tax,
                              String service,
             String roundsubtotal, String total, String intpax){
        this.dtmdate = dtmdate;
        this.nettprice = nettprice;
        this.discount = discount;
        this.tax = tax;
        this.service = service;
        this.roundsubtotal = roundsubtotal;
        this.total = total;
        this.intpax = intpax;
    }

    /**
     * Turns null, empty or "null" into "0.00"; anything else is parsed as a double and shown
     * grouped with two decimals, so "1500" becomes "1,500.00". Non-numeric text throws
     * NumberFormatException.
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

    /**
     * Reads yyyy-MM-dd and rewrites it as d-M-yyyy, dropping leading zeros, so month 03 and day 09
     * come out as "9-3-" followed by the year.
     */
    String dtmformat(String dtmdate){
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dst= new SimpleDateFormat("d-M-yyyy");

        // If parsing fails, the stack trace is printed and the input is returned unchanged,
        // because the parameter is only reassigned after a successful format.
        try {
            Date date=sdf.parse(dtmdate);
            String zdate=dst.format(date);
            // Assigns the parameter, which shadows the field; the stored date stays raw, so each
            // call formats it again from the original.
            dtmdate=zdate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtmdate;
    }

    public String getdiscount(){
        return decformat(discount);
    }

    public String getdtmdate(){
        return dtmformat(dtmdate);
    }

    /**
     * The pax count gets no number formatting, unlike the other columns.
     */
    public String getintpax(){
        return intpax;
    }

    public String getnettprice(){
        return decformat(nettprice);
    }

    public String getroundsubtotal(){
        return decformat(roundsubtotal);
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

}
