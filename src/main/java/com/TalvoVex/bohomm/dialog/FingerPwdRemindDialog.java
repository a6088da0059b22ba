package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Only the type: LoginFingerPwdActivity declares a field of it, and nothing ever constructs one.
 */
public class FingerPwdRemindDialog extends Dialog {

    public FingerPwdRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
