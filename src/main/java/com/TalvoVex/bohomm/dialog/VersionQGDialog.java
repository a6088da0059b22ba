package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Forced update: the caller fills text_content and wires text_yes, the only button, and makes it
 * non-cancelable.
 */
public class VersionQGDialog extends Dialog {

    public VersionQGDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_version_qg);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(context, 280);
        getWindow().setAttributes(params);
    }
}
