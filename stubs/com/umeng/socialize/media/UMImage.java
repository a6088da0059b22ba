// Stand-in for the Umeng share SDK's image media. Nothing is sent anywhere, so it keeps nothing.
// Written from this app's callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int drawableRes) {
    }
}
