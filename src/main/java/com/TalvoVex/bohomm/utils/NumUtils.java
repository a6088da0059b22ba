/*
 * Formats a numeric string to two decimals, then passes the result to Number1Utils.addComma.
 */
package com.TalvoVex.bohomm.utils;

public class NumUtils {

    public static String addNum(String num) {
        return Number1Utils.addComma(Number2Utils.addNum(num));
    }
}
