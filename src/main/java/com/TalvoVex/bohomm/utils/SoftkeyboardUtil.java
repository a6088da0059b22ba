/*
 * Lets a screen hide the soft keyboard when a touch lands outside a text field. isHideInput tests
 * the touch point against the field's bounds, and hideSoftInput closes the keyboard for that
 * view's window.
 */
package com.TalvoVex.bohomm.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftkeyboardUtil {

    /** True when v is a focused input field and the touch falls outside it. */
    public static boolean isHideInput(View v, MotionEvent event) {
        // A view that is not an EditText never asks to hide the keyboard.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = event.getX();
        float y = event.getY();
        // The bounds are inclusive, so a touch exactly on an edge counts as inside.
        return x < xy[0] || x > xy[0] + v.getWidth() || y < xy[1] || y > xy[1] + v.getHeight();
    }

    public static void hideSoftInput(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
