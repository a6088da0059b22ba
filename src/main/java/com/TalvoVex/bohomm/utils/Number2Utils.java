/*
 * Formats a numeric string to two decimal places with a period as the decimal separator, adding a
 * leading 0 when the integer part would be empty.
 */
package com.TalvoVex.bohomm.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Number2Utils {

	public static String addNum(String num) {
		// Throws NumberFormatException for non-numeric text and NullPointerException for null.
		Double value = Double.parseDouble(num);
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		// The pattern #.00 prints no integer digit for values below one: "0.5" formats as ".50"
		// and becomes "0.50", while "1234.5" gives "1234.50".
		return df.format(value).startsWith(".") ? "0" + df.format(value) : df.format(value);
	}
}
