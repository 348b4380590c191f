/*
 * Wraps the single int_useractive string, which is set in the constructor and returned unchanged
 * by its getter.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class EdtBillActiveModel {

    String int_useractive;

    public EdtBillActiveModel(String int_useractive) {
        this.int_useractive = int_useractive;
    }

    public String getint_useractive() {
        return int_useractive;
    }

}
