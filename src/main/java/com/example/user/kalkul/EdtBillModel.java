/*
 * Carries an id1_bill and id2_bill pair, the same key pair the bill models hold. It is fixed at
 * construction and returned unchanged.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class EdtBillModel {

    String id1_bill;
    String id2_bill;

    public EdtBillModel(String id1_bill, String id2_bill) {
        this.id1_bill = id1_bill;
        this.id2_bill = id2_bill;
    }

    public String getid1_bill() {
        return id1_bill;
    }

    public String getid2_bill() {
        return id2_bill;
    }
}
