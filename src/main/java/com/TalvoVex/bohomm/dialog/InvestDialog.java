package com.TalvoVex.bohomm.dialog;

import android.content.Context;

import com.TalvoVex.bohomm.R;

/**
 * Asks to confirm a purchase. The caller wires dialog_touzi_cancle and dialog_touzi_confirm before
 * show().
 */
public class InvestDialog extends CenteredDialog {

    public InvestDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_invest, 280);
    }
}
