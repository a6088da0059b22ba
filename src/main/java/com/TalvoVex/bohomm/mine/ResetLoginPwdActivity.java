/*
 * Resets the login password of the user held in UserInfo. The stored mobile number is displayed, a
 * code can be sent to it through "v1_send_code" with type "3", and complete posts the code and the
 * new password to "v1_reset_loginPassword". Both requests carry UserInfo.sessionId. Input is
 * checked locally before the reset request, and an eye icon toggles password visibility. OkGo
 * requests tagged with this activity are cancelled when it is destroyed.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.text.TextUtils;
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

//重置登录密码
public class ResetLoginPwdActivity extends BaseActivity {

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

    /**
     * 0 means the password is masked and 1 means it is shown. Only the eye click flips it, and it
     * starts at 0, so the first tap reveals the password.
     */
    private int eye = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_login_pwd);
        ButterKnife.bind(this);

        // The displayed number comes from UserInfo rather than user input, so the empty-phone
        // checks below fail only when UserInfo.mobile is null or empty.
        textPhone.setText(UserInfo.mobile);
    }

    @OnClick({R.id.img_back, R.id.text_complete, R.id.text_code, R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_complete:
                // Checks run in this order and stop at the first failure: phone present, code
                // exactly 6 characters as typed (untrimmed, so a space counts), password at least
                // 6 characters after trimming. Example: code "12345 " passes the length check with
                // five digits, while password "  abc  " fails because it trims to 3.
                if (TextUtils.isEmpty(textPhone.getText().toString())) {
                    ToastUtils.shortToast("手机号不能为空!");
                    return;
                }
                if (!(editCode.getText().toString().length() == 6)) {
                    ToastUtils.shortToast("验证码必须6位!");
                    return;
                }
                if (!(editPwd.getText().toString().trim().length() >= 6)) {
                    ToastUtils.shortToast("密码必须6位以上!");
                    return;
                }
                initPwd(true);
                break;
            case R.id.text_code:
                if (TextUtils.isEmpty(textPhone.getText().toString())) {
                    ToastUtils.shortToast("手机号不能为空!");
                    return;
                }
                getCode(true);
                break;
            case R.id.img_eye:
                if (eye == 0) {
                    // HideReturnsTransformationMethod shows the plain characters;
                    // PasswordTransformationMethod in the else branch masks them again.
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

    private void initPwd(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_reset_loginPassword", UserInfo.sessionId,
                new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                        // Both values are trimmed here, so a code that passed the 6-character
                        // check with surrounding spaces is sent shorter.
                        map.put("code", editCode.getText().toString().trim());
                        map.put("pwd", editPwd.getText().toString().trim());
                    }
                });

        OkgoUitls.postUrl("v1_reset_loginPassword", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ToastUtils.shortToast("密码重置成功!");
                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                // Closing on success returns the user to the previous screen.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }

    private void getCode(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_send_code", UserInfo.sessionId,
                new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                        // Sends to the stored UserInfo.mobile rather than the displayed text. Type
                        // "3" separates this code request from the registration one, which uses
                        // "1".
                        map.put("mobile", UserInfo.mobile);
                        map.put("type", "3");
                    }
                });

        OkgoUitls.postUrl("v1_send_code", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ToastUtils.shortToast("验证码发送成功！");
                VerificationCodeUtils.getWenZiCode(textCode, 120000);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity, so their callbacks do not toast or
        // finish after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
