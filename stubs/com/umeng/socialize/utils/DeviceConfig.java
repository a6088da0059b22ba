// Stand-in for the Umeng share SDK's device info: only the context field this app's callers read.
// Nothing sets it here; the one reader (ToastUtils.shortToast) ignores its context argument.
// Written from this app's callers.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
