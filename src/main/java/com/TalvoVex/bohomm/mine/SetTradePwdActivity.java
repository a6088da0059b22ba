/*
 * Lets the user set a trade password for the first time. It shows UserInfo.mobile, requests a
 * verification code for that number through v1_send_code, and posts v1_save_payPassowrd with the
 * typed code and password. Requests are built by HttpMapUtils.getMap from the service name,
 * UserInfo.sessionId and callback-added fields, then sent by OkgoUitls.postUrl with this activity;
 * callbacks toast the outcome. A successful save sets the shared UserInfo.payPassword to "true"
 * before closing. The eye icon switches password masking, and onDestroy cancels OkGo work tagged
 * with the activity.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.utils.VerificationCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SetTradePwdActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.text_complete)
    TextView textComplete;
    private int eye = 0;//0不可见,1可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_trade_pwd);
        // Binding needs the layout from setContentView in place; the @BindView fields stay null
        // until it runs.
        ButterKnife.bind(this);

        textPhone.setText(UserInfo.mobile);
    }

    @OnClick({R.id.img_back, R.id.text_complete, R.id.text_code, R.id.img_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_complete:
                // Only the password is checked, and only for exactly six characters of the
                // untrimmed text: "12345" or "1234567" is refused, while an empty verification
                // code still reaches setPwd.
                if (editPwd.getText().toString().length() == 6) {
                    setPwd(true);
                } else {
                    ToastUtils.shortToast("请输入正确交易密码!");
                }
                break;
            case R.id.text_code:
                getCode(true);
                break;
            case R.id.img_eye:
                // eye, the icon and the transformation change together, so each tap switches
                // between the visible and masked states.
                if (eye == 0) {
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.eye_open);
                    eye = 1;
                } else {
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgEye.setImageResource(R.drawable.eye_close);
                    eye = 0;
                }
                break;
        }
    }

    /**
     * 设置、修改密码
     */
    private void setPwd(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_save_payPassowrd",
                UserInfo.sessionId, new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                        // The field names code and pwd match the reset request; only the service
                        // name differs.
                        map.put("code", editCode.getText().toString().trim());//验证码
                        map.put("pwd", editPwd.getText().toString().trim());//密码
                    }
                });

        OkgoUitls.postUrl("v1_save_payPassowrd", this, httpParams,
                isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.shortToast("设置交易密码成功!");
                        // UserInfo.payPassword is static shared state, set to the string "true"
                        // only here on success; the failure branches leave it as it was.
                        UserInfo.payPassword = "true";
                        finish();
                    }

                    @Override
                    public void onfail(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                        ToastUtils.shortToast(baseBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });

    }
    /**
     * 获取验证码
     */
    private void getCode(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_send_code",
                UserInfo.sessionId, new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                        map.put("mobile", UserInfo.mobile);
                        // The code is sent for the stored UserInfo.mobile shown in textPhone, with
                        // the same type value the reset screen uses.
                        map.put("type", "2");
                    }
                });

        OkgoUitls.postUrl("v1_send_code", this, httpParams,
                isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.shortToast("验证码发送成功！");
                        // 2 * 60 * 1000 gives 120000 ms, handed with the code button to
                        // VerificationCodeUtils.getWenZiCode only after the send succeeds; a
                        // failed send leaves the button untouched.
                        VerificationCodeUtils.getWenZiCode(textCode, 2 * 60 * 1000);
                    }

                    @Override
                    public void onfail(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                        ToastUtils.shortToast(baseBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, which each postUrl call here receives,
        // so late replies do not run callbacks that finish the screen or change UserInfo.
        OkGo.getInstance().cancelTag(this);
    }
}
