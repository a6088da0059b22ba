/*
 * Dialog that shows the dialog_detb_pwd layout in a centred window with a fixed size. It is built
 * from a pwd and host given to the constructor, and takes a listener set afterwards through
 * setListener.
 */
package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.callback.OnDebtPwdIsCorrectListener;
import com.TalvoVex.bohomm.utils.DensityUtils;

public class DebtDialog extends Dialog{

    private EditText etDetbPwd;
    private OnDebtPwdIsCorrectListener listener;
    private String pwd;
    private String host;
    private TextView tvError;

    public DebtDialog(Context context, int theme, String pwd, String host){
        super(context, theme);

        // A null or empty pwd is stored as an empty string, so the pwd field is never null.
        this.pwd = TextUtils.isEmpty(pwd)?"":pwd;
        this.host = host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.dialog_detb_pwd, null);
        setContentView(view);

        // The window attributes are changed after setContentView in onCreate. The width and height
        // come from DensityUtils.dip2px for 320 and 184, and the window is centred.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = DensityUtils.dip2px(getContext(), 320);
        lp.height = DensityUtils.dip2px(getContext(), 184);
        window.setAttributes(lp);
    }

    public void setListener(OnDebtPwdIsCorrectListener listener){
        this.listener = listener;
    }
}
