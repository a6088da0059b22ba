package com.TalvoVex.bohomm.dialog;

import android.content.Context;

import com.TalvoVex.bohomm.R;

/**
 * Forced update: the caller fills text_content and wires text_yes, the only button, and makes it
 * non-cancelable.
 */
public class VersionQGDialog extends CenteredDialog {

    public VersionQGDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_version_qg, 280);
    }
}
