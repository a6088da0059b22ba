package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * A dialog showing layoutRes, centred and widthDp wide; the content is set in the constructor, so
 * callers can look up its views before show().
 */
public class CenteredDialog extends Dialog {

    public CenteredDialog(Context context, int themeResId, int layoutRes, int widthDp) {
        super(context, themeResId);
        setContentView(layoutRes);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(context, widthDp);
        getWindow().setAttributes(params);
    }
}
