/*
 * Resets the login password in two steps: a valid phone number lets the user ask the server to
 * send a code, then the phone, code and new password are posted together. A successful reply
 * stores the returned session id and the phone in preferences, may open MainActivity, and closes
 * both the login screen and this one. All button clicks go through one handler, which validates
 * input before either request is made. The eye button toggles whether the password field shows its
 * text, tracked in the eye field. OkGo requests tagged with this activity are cancelled when it is
 * destroyed.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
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
import com.TalvoVex.bohomm.bean.LoginBean;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.utils.VerificationCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：忘记登录密码
 */
public class ForgetLoginPwdActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.text_complete)
    TextView textComplete;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    /**
     * 0 while the password is masked (the starting state), 1 while it is shown; each eye click
     * flips it together with the field's transformation and icon.
     */
    private int eye = 0;
    /**
     * Read from the launching intent; when it is null or empty, a successful reset only closes
     * screens and opens no MainActivity.
     */
    private String NoMainActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_login);
        ButterKnife.bind(this);
        NoMainActivity = getIntent().getStringExtra("NoMainActivity");
    }

    /**
     * All four views share this handler, which picks its branch by view id.
     */
    @OnClick({R.id.img_back, R.id.text_complete, R.id.text_code,R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_complete:
                // Checks run in order: phone format, then password length of at least 6, then a
                // code of exactly 6 characters. Only the first failing rule is toasted, and no
                // request is sent. The password's length is that of the trimmed text it sends; the
                // code's is taken from the untrimmed text.
                if (!isMobileNO(editPhone.getText().toString())) {
                    ToastUtils.shortToast("手机号格式不正确!");
                } else if (editPwd.getText().toString().trim().length() < 6) {
                    ToastUtils.shortToast("密码必须6位以上!");
                } else if (editCode.getText().toString().length() != 6) {
                    ToastUtils.shortToast("验证码必须6位!");
                } else {
                    initForgetPwd(true);
                }
                break;
            case R.id.text_code:
                // Asking for a code needs only a valid phone number; the code and password fields
                // are not checked here.
                if (!isMobileNO(editPhone.getText().toString())) {
                    ToastUtils.shortToast("手机号格式不正确!");
                } else {
                    getCode(true);
                }
                break;
            case R.id.img_eye:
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
     * Sends the phone, code and new password, each trimmed, to v1_find_loginPassword with an empty
     * session id, since the user is not logged in here; isShowDialog is passed straight through to
     * OkgoUitls.
     */
    private void initForgetPwd(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_find_loginPassword", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {
                hashMap.put("mobile", editPhone.getText().toString().trim());
                hashMap.put("code", editCode.getText().toString().trim());
                hashMap.put("pwd", editPwd.getText().toString().trim());
            }
        });
        OkgoUitls.postUrl("v1_find_loginPassword", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                ToastUtils.shortToast("修改密码成功!");
                LoginBean loginBean = JsonUtil.parseJsonToBean(body, LoginBean.class);
                // The session id from the reply is saved under the id key, so the user comes out
                // of the reset logged in; the stored phone is the trimmed field text.
                PrefUtils.putString(ForgetLoginPwdActivity.this, "id", loginBean.getSessionid());//存一个是否登录标记
                PrefUtils.putString(ForgetLoginPwdActivity.this, "mobile", editPhone.getText().toString().trim());//手机号
                if (!TextUtils.isEmpty(NoMainActivity)) {
                    startActivity(new Intent(ForgetLoginPwdActivity.this, MainActivity.class));
                }
                // The login screen is closed through its static instance before this one finishes,
                // so neither is left on the back stack.
                LoginActivity.instance.finish();
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(bean.getMessage());
            }


        });
    }

    /**
     * Requests a code for the typed phone number, sent untrimmed, with type 3, from v1_send_code.
     */
    private void getCode(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_send_code", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {
                hashMap.put("mobile", editPhone.getText().toString());
                hashMap.put("type", "3");
            }
        });
        OkgoUitls.postUrl("v1_send_code", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ToastUtils.shortToast("验证码发送成功！");
                // Hands the code button and 120000 ms, that is two minutes, to
                // VerificationCodeUtils.
                VerificationCodeUtils.getWenZiCode(textCode, 120000L);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {


                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(bean.getMessage());
            }
        });
    }


    /**
     * Accepts exactly 11 digits whose first three come from the listed prefixes, followed by any 8
     * digits. For example 13812345678 matches through 13[0-9], 12012345678 fails at the prefix,
     * and 1381234567 fails on length. Callers pass the untrimmed text, so a leading or trailing
     * space makes the number fail.
     */
    public boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request whose tag is this activity, so no late reply is handled after
        // the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
