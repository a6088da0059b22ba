package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.mine.SetFingerPwdActivity;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Suggests setting a gesture password: text_yes opens SetFingerPwdActivity, text_no just closes.
 */
public class FingerPwdRemindDialog extends Dialog {

    public FingerPwdRemindDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_finger_pwd_remind);
        findViewById(R.id.text_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.text_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SetFingerPwdActivity.class));
                dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dip2px(context, 280);
        getWindow().setAttributes(params);
    }
}
