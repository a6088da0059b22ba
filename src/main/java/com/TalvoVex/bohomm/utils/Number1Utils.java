/*
 * Inserts thousands separators into a decimal number string, leaving any fraction part and a
 * leading minus sign as they are.
 */
package com.TalvoVex.bohomm.utils;

public class Number1Utils {

    /** Groups the whole part in threes: "1234567.80" -> "1,234,567.80". */
    public static String addComma(String num) {
        int dot = num.indexOf('.');
        String whole = dot < 0 ? num : num.substring(0, dot);
        StringBuilder sb = new StringBuilder(whole);
        int first = whole.startsWith("-") ? 1 : 0;
        // Inserting from right to left keeps the lower indices valid. The condition i > first puts
        // no comma at the start or just after the sign: "-123" stays as it is, and "-1234" becomes
        // "-1,234".
        for (int i = whole.length() - 3; i > first; i -= 3) {
            sb.insert(i, ',');
        }
        return dot < 0 ? sb.toString() : sb + num.substring(dot);
    }
}
