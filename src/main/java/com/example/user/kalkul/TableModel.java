/*
 * Carries one table row (id, name and remark) as strings, with plain getters and setters that do
 * no conversion.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class TableModel {
    /**
     * The id stays text, matching the string-only form fields it is sent back in.
     */
    String int_table, vch_table, vch_ket;

    public TableModel(String int_table, String vch_table, String vch_ket) {
        this.int_table = int_table;
        this.vch_table = vch_table;
        this.vch_ket = vch_ket;
    }

    public String getint_table() {
        return int_table;
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_table() {
        return vch_table;
    }

    public void setint_table(String int_table) {
        this.int_table = int_table;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

    public void setvch_table(String vch_table) {
        this.vch_table = vch_table;
    }
}
