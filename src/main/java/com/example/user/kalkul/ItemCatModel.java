/*
 * Holds one item category as three raw strings: id, name and vch_ket. Unlike ItemByCatModel, every
 * field has a setter, and no getter formats its value. All three are returned exactly as stored,
 * null included.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class ItemCatModel {

    String int_itemcat;
    String vch_itemcat;
    String vch_ket;

    public ItemCatModel(String int_itemcat, String vch_itemcat, String vch_ket) {
        this.int_itemcat = int_itemcat;
        this.vch_itemcat = vch_itemcat;
        this.vch_ket = vch_ket;
    }

    public String getint_itemcat() {
        return int_itemcat;
    }

    public String getvch_itemcat() {
        return vch_itemcat;
    }

    public String getvch_ket() {
        return vch_ket;
    }

    /**
     * Changing the id here does not update ItemByCatModel objects that carry the old int_itemcat.
     */
    public void setint_itemcat(String int_itemcat) {
        this.int_itemcat = int_itemcat;
    }

    public void setvch_itemcat(String vch_itemcat) {
        this.vch_itemcat = vch_itemcat;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

}
