/*
 * Carries the id1_billd and id2_billd pair that BilldModel also holds. It is fixed at construction
 * and returned unchanged.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class EdtBilldModel {

    String id1_billd;
    String id2_billd;

    public EdtBilldModel(String id1_billd, String id2_billd) {
        this.id1_billd = id1_billd;
        this.id2_billd = id2_billd;
    }

    public String getid1_billd() {
        return id1_billd;
    }

    public String getid2_billd() {
        return id2_billd;
    }
}
