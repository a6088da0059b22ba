// Stand-in for the Umeng share SDK's web-link media. Nothing is sent anywhere, so it keeps nothing.
// Written from this app's callers.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
