/*
 * Runs a combined login and registration screen, with the state field choosing which form is
 * visible and what the submit button does. A login submit chains three requests: v1_exists_mobile,
 * then v1_login, then v1_get_user. A registration submit sends v1_register and then the same
 * v1_get_user step. Each successful path stores the session id and mobile in preferences, loads
 * the user data, and replaces this screen with SetFingerPwdActivity. The NoMainActivity extra
 * decides how the back arrow and the back key behave, and onDestroy cancels OkGo requests tagged
 * with this activity.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.LoginBean;
import com.TalvoVex.bohomm.bean.MyBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.GetUserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MacAndDeviceIdUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.utils.VerificationCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    /**
     * Only the login_tv and register_tv branches of onViewClicked change this flag. The submit_iv
     * branch reads it to pick either login validation or registration validation.
     */
    private int state = 0;// 状态模式 0属于登录 1属于注册
    @BindView(R.id.edit_login_phonenum)
    EditText editLoginPhonenum;
    @BindView(R.id.edit_login_pwd)
    EditText editLoginPwd;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_set_login_pwd)
    EditText editSetLoginPwd;
    @BindView(R.id.tx_forget)
    TextView txForget;
    @BindView(R.id.edit_register_code)
    EditText editRegisterCode;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.edit_register_phonenum)
    EditText editRegisterPhonenum;
    @BindView(R.id.edit_register_invite)
    EditText editRegisterInvite;
    @BindView(R.id.text_xieyi)
    TextView textXieyi;
    @BindView(R.id.login_form_ll)
    LinearLayout loginFormLl;
    @BindView(R.id.register_form_ll)
    LinearLayout registerFormLl;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.submit_iv)
    TextView submitIv;

    /**
     * Public static reference, assigned in onCreate to the most recently created instance of this
     * screen.
     */
    public static LoginActivity instance;
    /**
     * Taken from the launching intent, so it is null when the extra is absent. TextUtils.isEmpty
     * treats null and "" alike, and any non-empty value changes how back navigation works. The
     * value is passed on to ForgetLoginPwdActivity and SetFingerPwdActivity.
     */
    private String NoMainActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN scrolls the window so the focused field stays visible above the keyboard,
        // without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login_register);
        // Binding must come after setContentView and before any bound view is used, such as the
        // prefill on the next line.
        ButterKnife.bind(this);
        // 缓存中手机号获取
        editLoginPhonenum.setText(PrefUtils.getString(this, "mobile", ""));
        //判断是否是主页面跳转过来的
        NoMainActivity = getIntent().getStringExtra("NoMainActivity");
        // Both password fields reject typed spaces. The phone, code and invite fields do not get
        // this filter.
        setEditTextInhibitInputSpace(editLoginPwd);
        setEditTextInhibitInputSpace(editSetLoginPwd);
        instance = this;
    }

    /**
     * edittext 内容中不可以输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Returning "" discards the inserted text, and returning null keeps it unchanged. Only a
        // source equal to the single-space string " " is dropped, so a longer inserted text like
        // "ab c" is compared as a whole and accepted.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(" "))
                    return "";
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filter already set on the field, such
        // as a max length from the layout, no longer applies.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 登陆
     */
    private void initLogin(boolean isShowDialog) {
        // The second argument carries a session id, as initUserInfo shows. Here it is empty
        // because the user has no session before logging in.
        HttpParams httpParams = HttpMapUtils.getMap("v1_login", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // Values are trimmed before sending, while the checks in onViewClicked measured
                // the untrimmed text. For example, a password of five characters plus a trailing
                // space passes the 6-character check but is sent as 5 characters.
                map.put("mobile", editLoginPhonenum.getText().toString().trim());
                map.put("password", editLoginPwd.getText().toString().trim());
            }

        });
        OkgoUitls.postUrl("v1_login", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The session id is saved under "id" and the mobile under "mobile". onCreate
                // prefills the phone field from that saved mobile on the next launch.
                LoginBean loginBean = JsonUtil.parseJsonToBean(result, LoginBean.class);
                PrefUtils.putString(LoginActivity.this, "id", loginBean.getSessionid());
                PrefUtils.putString(LoginActivity.this, "mobile", editLoginPhonenum.getText().toString().trim());
                initUserInfo("登录成功!", loginBean.getSessionid(), true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String result, Call call, Response response) {
                // The failure body is parsed as a BaseBean, and its message is shown to the user
                // as given.
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

        });
    }

    /**
     * 获取用户信息后跳转到指纹密码页面
     */

    private void initUserInfo(String toast, String sessionid, boolean isShowDialog) {
        // This request sends no parameters of its own; the only input is the session id returned
        // by login or register.
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_user", sessionid, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
            }
        });
        OkgoUitls.postUrl("v1_get_user", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                MyBean myBean = JsonUtil.parseJsonToBean(result, MyBean.class);
                // The user is navigated on only when both the bean and its data are non-null.
                // Otherwise the screen stays as it is, with no toast.
                if (myBean != null) {
                    MyBean.DataBean data = myBean.getData();
                    if (data != null) {
                        // 获取用户信息
                        new GetUserInfo(LoginActivity.this).initUserInfo(data);
                        UserInfo.sessionId = sessionid;
                        ToastUtils.shortToast(toast);
                        // Finishing first removes this screen from the back stack, so pressing
                        // back on SetFingerPwdActivity does not return here. The startActivity
                        // call that follows still runs.
                        finish();
                        startActivity(new Intent(LoginActivity.this, SetFingerPwdActivity.class).putExtra("NoMainActivity", NoMainActivity));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String result, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }

    @OnClick({R.id.img_back, R.id.text_code, R.id.login_tv, R.id.register_tv, R.id.tx_forget, R.id.submit_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // When the extra is set, MainActivity is opened without finishing this screen.
                // Without the extra, the screen simply closes.
                if (!TextUtils.isEmpty(NoMainActivity)) { // 不为空则跳转主页面
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.tx_forget:
                startActivity(new Intent(this, ForgetLoginPwdActivity.class).putExtra("NoMainActivity", NoMainActivity));
                break;
            case R.id.text_code:
                // The code request checks the registration phone field, not the login one, because
                // codes are only needed for registering.
                if (!isMobileNO(editRegisterPhonenum.getText().toString())) {
                    ToastUtils.shortToast("手机号格式不正确!");
                    return;
                }
                getcode(true);
                break;
            case R.id.login_tv://登录
                // The form only switches when the state actually changes, so tapping the already
                // active tab does nothing.
                if (state == 1) {
                    state = 0;
                    loginFormLl.setVisibility(View.VISIBLE);
                    registerFormLl.setVisibility(View.GONE);
                    loginTv.setTextColor(getResources().getColor(R.color.login_red));
                    registerTv.setTextColor(getResources().getColor(R.color.login_red_light));
                    submitIv.setText("登录");
                }
                break;
            case R.id.register_tv://注册
                if (state == 0) {
                    state = 1;
                    loginFormLl.setVisibility(View.GONE);
                    registerFormLl.setVisibility(View.VISIBLE);
                    loginTv.setTextColor(getResources().getColor(R.color.login_red_light));
                    registerTv.setTextColor(getResources().getColor(R.color.login_red));
                    submitIv.setText("注册领1188元红包");
                }
                break;
            case R.id.submit_iv:
                if (state == 0) {//登录
                    // Login requires a valid phone number and a password of at least 6 characters;
                    // length 6 passes and 5 fails. It then first asks the server whether the
                    // account exists.
                    if (!isMobileNO(editLoginPhonenum.getText().toString())) {
                        ToastUtils.shortToast("手机号格式不正确!");
                        return;
                    }
                    if (editLoginPwd.getText().toString().length() < 6) {
                        ToastUtils.shortToast("密码必须6位以上!");
                        return;
                    }
                    initExists(true);

                } else if (state == 1) {//注册
                    if (!isMobileNO(editRegisterPhonenum.getText().toString())) {
                        ToastUtils.shortToast("手机号格式不正确!");
                        return;
                    }
                    if (TextUtils.isEmpty(editSetLoginPwd.getText().toString())) {
                        ToastUtils.shortToast("密码不能为空!");
                        return;
                    }
                    if (editSetLoginPwd.getText().toString().length() < 6) {
                        ToastUtils.shortToast("密码必须6位以上!");
                        return;
                    }
                    // The verification code must be exactly 6 characters, so 5 and 7 are both
                    // rejected.
                    if (editRegisterCode.getText().toString().length() != 6) {
                        ToastUtils.shortToast("验证码必须6位!");
                        return;
                    }
                    initRegister(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 账号是否存在
     */
    private void initExists(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_exists_mobile", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("mobile", editLoginPhonenum.getText().toString().trim());

            }

        });
        OkgoUitls.postUrl("v1_exists_mobile", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The login request is sent only after the existence check succeeds. If the check
                // fails, onfail shows the server's message and no login is attempted.
                initLogin(true);
            }

            @Override
            public void onfail(String result, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

        });
    }

    /**
     * 注册
     */
    private void initRegister(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_register", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                String deviceId = MacAndDeviceIdUtils.getDeviceId(LoginActivity.this);
                String adresseMAC = MacAndDeviceIdUtils.getAdresseMAC(LoginActivity.this);
                // A null device id or MAC is replaced with "" so the request map never holds a
                // null value.
                if (deviceId == null) {
                    deviceId = "";
                }
                map.put("imei", deviceId);
                if (adresseMAC == null) {
                    adresseMAC = "";
                }
                map.put("mac", adresseMAC);
                map.put("mobile", editRegisterPhonenum.getText().toString().trim());
                map.put("pwd", editSetLoginPwd.getText().toString().trim());
                map.put("code", editRegisterCode.getText().toString().trim());
                map.put("invite", editRegisterInvite.getText().toString().trim());
                map.put("channel", "1017");
            }
        });
        OkgoUitls.postUrl("v1_register", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LoginBean loginBean = JsonUtil.parseJsonToBean(result, LoginBean.class);
                PrefUtils.putString(LoginActivity.this, "id", loginBean.getSessionid());
                // The registration phone is stored as "mobile", so the login form is prefilled
                // with it next time.
                PrefUtils.putString(LoginActivity.this, "mobile", editRegisterPhonenum.getText().toString().trim());
                initUserInfo("注册成功!", loginBean.getSessionid(), true);
            }

            @Override
            public void onfail(String result, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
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
    private void getcode(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_send_code", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // This value is not trimmed. That causes no difference here, because the same text
                // already passed isMobileNO, whose pattern admits no whitespace.
                map.put("mobile", editRegisterPhonenum.getText().toString());
                map.put("type", "1");
            }
        });
        OkgoUitls.postUrl("v1_send_code", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ToastUtils.shortToast("验证码发送成功！");
                // The countdown on textCode runs for 120000 ms, which is 120 seconds.
                VerificationCodeUtils.getWenZiCode(textCode, 120000L);
            }

            @Override
            public void onfail(String result, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

        });
    }

    public boolean isMobileNO(String mobiles) {
        // The pattern accepts exactly 11 digits: one of the listed three-digit prefixes followed
        // by 8 more digits. For example, "13812345678" matches ("138" plus 8 digits).
        // "12012345678" fails on its prefix, "1541234567x" fails because 154 is excluded, and the
        // 10-digit "1381234567" fails on length.
        Pattern p = Pattern.compile("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @OnClick(R.id.text_xieyi)
    public void onViewClicked() {
        // The agreement page URL is built from CCApp.baseUrl with "registerRule" appended.
        startActivity(new Intent(this, WebActivity.class).putExtra("title", "示例理财注册协议").putExtra("url", CCApp.baseUrl + "registerRule"));
    }

    /**
     * Static, so the flag is shared by every instance of this screen. A TimerTask resets it after
     * 2 seconds.
     */
    private static boolean isExit = false;

    @Override
    public void onBackPressed() {
        // The first press shows a toast and arms the flag. A second press within 2000 ms finishes
        // the screen and ends the process with System.exit(0). After the timer fires, the next
        // press starts the cycle again. Without the extra, the default back handling applies.
        if (!TextUtils.isEmpty(NoMainActivity)) {//NoMainActivity 不为空时需再按一次才退出应用
            if (isExit == false) {
                Toast.makeText(this, "再按一次退出示例理财", Toast.LENGTH_SHORT).show();
                isExit = true;
                // The Timer runs its task on a background thread, which only writes the static
                // flag back to false.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);

            } else {
                finish();
                System.exit(0);
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels any OkGo requests tagged with this activity, so their callbacks, which read
        // the bound views and call finish, do not run after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
