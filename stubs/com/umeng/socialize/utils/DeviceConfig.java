// Stand-in for the Umeng share SDK's device info: the application context, recorded by
// UMShareAPI.get. Written from this app's callers.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
