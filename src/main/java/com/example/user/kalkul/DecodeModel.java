package com.example.user.kalkul;

import androidx.annotation.Keep;

/**
 * Wraps the decoded string that vi_decode.php answers, returned as passed; there is no setter.
 */
@Keep
public class DecodeModel {

    String str;

    public DecodeModel(String str) {
        this.str = str;
    }

    public String getstr() {
        return str;
    }

}
