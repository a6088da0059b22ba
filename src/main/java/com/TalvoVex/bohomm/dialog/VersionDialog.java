package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Optional update offer: the caller fills text_version and text_content and wires text_yes
 * (update) and text_no (later).
 */
public class VersionDialog extends Dialog {

    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_version);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(context, 280);
        getWindow().setAttributes(params);
    }
}
