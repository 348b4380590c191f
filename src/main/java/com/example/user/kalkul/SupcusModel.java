/*
 * Carries one supcus row (id, name and remark) as strings, with plain getters and setters that do
 * no conversion.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class SupcusModel {
    /**
     * The id is text, ready to send as the int_supcus form field.
     */
    String int_supcus, vch_supcus, vch_ket;

    public SupcusModel(String int_supcus, String vch_supcus, String vch_ket) {
        this.int_supcus = int_supcus;
        this.vch_supcus = vch_supcus;
        this.vch_ket = vch_ket;
    }

    public String getint_supcus() {
        return int_supcus;
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_supcus() {
        return vch_supcus;
    }

    public void setint_supcus(String int_supcus) {
        this.int_supcus = int_supcus;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

    public void setvch_supcus(String vch_supcus) {
        this.vch_supcus = vch_supcus;
    }
}
