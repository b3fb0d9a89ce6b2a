package com.nf.util;

public class StringUtil {

    /**
     * True for null and for the empty string.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
