package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Shows the customer-service number. The content view is set in onCreate, so the caller looks up
 * dialog_cancel_tv and dialog_next_tv (call) after show(); the call itself needs CALL_PHONE.
 */
public class KefuDialog extends Dialog {

    public KefuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kefu);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(getContext(), 280);
        getWindow().setAttributes(params);
    }
}
