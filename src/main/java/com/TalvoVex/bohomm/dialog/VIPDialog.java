package com.TalvoVex.bohomm.dialog;

import android.content.Context;

import com.TalvoVex.bohomm.R;

/**
 * Asks for the 6-character password of a VIP (约标) product: edit_text collects it, text1..text6 in
 * ll_code1..ll_code6 show one character each, and text_dialog_yes / text_dialog_no confirm or
 * cancel. The caller checks the password.
 */
public class VIPDialog extends CenteredDialog {

    public VIPDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_vip, 300);
    }
}
