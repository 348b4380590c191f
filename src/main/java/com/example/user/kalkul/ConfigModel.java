/*
 * Pairs a configuration name, vch_config, with its value, vch_value. Both are set only by the
 * constructor and exposed through getters.
 */
package com.example.user.kalkul;

import androidx.annotation.Keep;

@Keep
public class ConfigModel {

    String vch_config;
    String vch_value;

    public ConfigModel(String vch_config, String vch_value) {
        this.vch_config = vch_config;
        this.vch_value = vch_value;
    }

    public String getvch_config() {
        return vch_config;
    }

    public String getvch_value() {
        return vch_value;
    }

}
