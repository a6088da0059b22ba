/*
 * A bridge object whose annotated methods can be called by page scripts in a WebView: showing a
 * toast, opening MainActivity, and returning fixed answers for a login check and a number lookup.
 */
package com.TalvoVex.bohomm.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.home.MainActivity;

public class JavaScriptinterface {
    Context context;

    public JavaScriptinterface(Context context) {
        this.context = context;
    }

//    声明了该注解的方法才能被 js 使用，这是因为高版本必须声明@JavascriptInterface

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void startMainActivity() {
        // The application context is not an Activity, so the intent needs FLAG_ACTIVITY_NEW_TASK
        // to start one.
        CCApp.getAppContext().startActivity(new Intent(CCApp.getAppContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @JavascriptInterface
    public boolean isLogin(String username, String psw) {
        if ("sss".equals(username) && "123".equals(psw)) {
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public String getJavaString(int i) {
        // Only 1 and 2 have their own replies; every other value, including 0 and negatives, gets
        // the generic one.
        if (i == 1) {
            return "你输入了一";
        } else if (i == 2) {
            return "你输入了二";
        } else {
            return "你输入了其他数字";
        }
    }

}
