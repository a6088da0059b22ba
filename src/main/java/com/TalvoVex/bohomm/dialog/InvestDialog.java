package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Asks to confirm a purchase. The caller wires dialog_touzi_cancle and dialog_touzi_confirm before
 * show().
 */
public class InvestDialog extends Dialog {

    public InvestDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_invest);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(context, 280);
        getWindow().setAttributes(params);
    }
}
