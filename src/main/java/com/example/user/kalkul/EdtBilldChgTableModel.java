/*
 * Carries an id1_bill and id2_bill pair, set once by the constructor and read back unchanged
 * through the two getters.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class EdtBilldChgTableModel {

    String id1_bill;
    String id2_bill;

    public EdtBilldChgTableModel(String id1_bill, String id2_bill) {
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
