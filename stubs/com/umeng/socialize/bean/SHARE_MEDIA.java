// Stand-in for the Umeng share SDK's platform list: the platforms this app offers.
// Written from this app's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
