/*
 * Stand-in for U8SDK's array helper.
 */
package com.u8.sdk.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        for (String item : values) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
