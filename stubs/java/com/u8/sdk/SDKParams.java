/*
 * Stand-in for U8SDK's SDK params: the values of the assets config, by name.
 */
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {

    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    public String getString(String name) {
        return values.getProperty(name);
    }
}
