package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Asks for the 6-character password of a VIP (约标) product: edit_text collects it, text1..text6 in
 * ll_code1..ll_code6 show one character each, and text_dialog_yes / text_dialog_no confirm or
 * cancel. The caller checks the password.
 */
public class VIPDialog extends Dialog {

    public VIPDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_vip);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(context, 300);
        getWindow().setAttributes(params);
    }
}
