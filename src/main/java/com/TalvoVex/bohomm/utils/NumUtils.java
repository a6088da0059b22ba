package com.TalvoVex.bohomm.utils;

public class NumUtils {

    public static String addNum(String num) {
        String num2 = Number2Utils.addNum(num);
        return Number1Utils.addComma(num2);
    }
}
