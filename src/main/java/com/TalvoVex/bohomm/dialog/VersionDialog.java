package com.TalvoVex.bohomm.dialog;

import android.content.Context;

import com.TalvoVex.bohomm.R;

/**
 * Optional update offer: the caller fills text_version and text_content and wires text_yes
 * (update) and text_no (later).
 */
public class VersionDialog extends CenteredDialog {

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_version, 280);
    }
}
