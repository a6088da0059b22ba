package com.TalvoVex.bohomm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date formatting for display, plus device and network helpers. Dates take epoch
 * milliseconds and are shown in the device's time zone.
 */
public class CommonUtils {

    /** The number in text, or def when the text is null or no number. */
    public static double convertToDouble(String text, double def) {
        if (text == null) {
            return def;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Rounded to a whole number, e.g. 500000.0 -> "500000". */
    public static String doubleToIntString(double d) {
        return BigDecimal.valueOf(d).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rounded to two places without grouping, so Double.parseDouble reads it back: 8.5 -> "8.50". */
    public static String doubleToShowString(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getDeviceDeviceUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 2018-05-01 */
    public static String msToDateAccurateToDay(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /** 2018年05月01日 */
    public static String msToDateAccurateToDayCN(long ms) {
        return format("yyyy年MM月dd日", ms);
    }

    /** 2018.05.01 */
    public static String msToDateAccurateToDayDian(long ms) {
        return format("yyyy.MM.dd", ms);
    }

    /** 2018.05.01 14:30 */
    public static String msToDateAccurateToDayDianHour(long ms) {
        return format("yyyy.MM.dd HH:mm", ms);
    }

    /** 2018-05-01 14:30:05, from the milliseconds as text. */
    public static String msToDateAccurateToSecond(String ms) {
        return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(ms));
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
