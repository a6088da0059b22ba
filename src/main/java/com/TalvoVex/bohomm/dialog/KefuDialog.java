package com.TalvoVex.bohomm.dialog;

import android.content.Context;

import com.TalvoVex.bohomm.R;

/**
 * Shows the customer-service number: the caller looks up dialog_cancel_tv and dialog_next_tv (call);
 * the call itself needs CALL_PHONE.
 */
public class KefuDialog extends CenteredDialog {

    public KefuDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_kefu, 280);
    }
}
