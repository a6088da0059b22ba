package com.TalvoVex.bohomm.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent at registration. Either may be null when the system withholds it.
 */
public class MacAndDeviceIdUtils {

    /** The IMEI; null without the phone-state permission or a phone. */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The Wi-Fi MAC address (newer systems report a fixed placeholder). */
    public static String getAdresseMAC(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getMacAddress();
    }
}
