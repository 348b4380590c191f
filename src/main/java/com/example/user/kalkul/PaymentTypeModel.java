/*
 * Carries one payment type row (id, name and remark) as strings, with plain getters and setters
 * that do no conversion.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class PaymentTypeModel {
    /**
     * The id stays text, so callers pass it straight on as a form field.
     */
    String int_paymenttype, vch_paymenttype, vch_ket;

    public PaymentTypeModel(String int_paymenttype, String vch_paymenttype, String vch_ket) {
        this.int_paymenttype = int_paymenttype;
        this.vch_paymenttype = vch_paymenttype;
        this.vch_ket = vch_ket;
    }

    public String getint_paymenttype() {
        return int_paymenttype;
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_paymenttype() {
        return vch_paymenttype;
    }

    public void setint_paymenttype(String int_paymenttype) {
        this.int_paymenttype = int_paymenttype;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

    public void setvch_paymenttype(String vch_paymenttype) {
        this.vch_paymenttype = vch_paymenttype;
    }
}
