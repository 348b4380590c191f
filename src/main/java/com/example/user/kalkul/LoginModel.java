/*
 * Carries one login result row (user id, name, password, level and remark) as strings, with plain
 * getters and setters that store and return values unchanged.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class LoginModel {
    /**
     * Nothing here checks or converts a value: the constructor and setters store whatever they
     * get, null included, and the getters hand it back as is.
     */
    String
            int_user,
            vch_user,
            vch_pass,
            vch_level,
            vch_ket;

    public LoginModel(String int_user, String vch_user, String vch_pass,
                      String vch_level, String vch_ket) {
        this.int_user = int_user;
        this.vch_user = vch_user;
        this.vch_pass = vch_pass;
        this.vch_level = vch_level;
        this.vch_ket = vch_ket;
    }

    public String getint_user() {
        return int_user;
    }

    public String getvch_ket() {
        return vch_ket;
    }

    public String getvch_level() {
        return vch_level;
    }

    public String getvch_pass() {
        return vch_pass;
    }

    public String getvch_user() {
        return vch_user;
    }

    public void setint_user(String int_user) {
        this.int_user = int_user;
    }

    public void setvch_ket(String vch_ket) {
        this.vch_ket = vch_ket;
    }

    public void setvch_level(String vch_level) {
        this.vch_level = vch_level;
    }

    public void setvch_pass(String vch_pass) {
        this.vch_pass = vch_pass;
    }

    public void setvch_user(String vch_user) {
        this.vch_user = vch_user;
    }
}
