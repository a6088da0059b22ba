/*
 * Second registration step: on creation it takes the "mobile" extra from the first step and
 * immediately asks "v1_send_code" to send a code with type "1". The typed code lives in one
 * EditText, editText, and a watcher copies its text character by character into six display boxes.
 * Tapping any box focuses that field and raises the keyboard. Tapping complete posts the mobile
 * number, the trimmed code and type "1" to "v1_register"; on success it opens the third step and
 * closes this screen. Failures in either request show the message parsed from the response body.
 */
package com.TalvoVex.bohomm.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.utils.VerificationCodeUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

//注册第二步
public class RegisterSecActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    /** 验证码 */
    @BindView(R.id.text_code)
    TextView textCode;
    /** 完成 */
    @BindView(R.id.text_complete)
    TextView textComplete;

    // 验证码
    @BindView(R.id.text_code1)
    TextView textCode1;
    @BindView(R.id.text_code2)
    TextView textCode2;
    @BindView(R.id.text_code3)
    TextView textCode3;
    @BindView(R.id.text_code4)
    TextView textCode4;
    @BindView(R.id.text_code5)
    TextView textCode5;
    @BindView(R.id.text_code6)
    TextView textCode6;
    /**
     * The six containers are tap targets, and each one routes to the same editText.
     */
    @BindView(R.id.ll_code1)
    LinearLayout llCode1;
    @BindView(R.id.ll_code2)
    LinearLayout llCode2;
    @BindView(R.id.ll_code3)
    LinearLayout llCode3;
    @BindView(R.id.ll_code4)
    LinearLayout llCode4;
    @BindView(R.id.ll_code5)
    LinearLayout llCode5;
    @BindView(R.id.ll_code6)
    LinearLayout llCode6;
    /**
     * The only source of the entered code; the six text boxes only mirror it and are never read
     * when registering.
     */
    @BindView(R.id.edit_text)
    EditText editText;

    /**
     * Set once in onCreate from the intent and reused by both requests; it is null if the extra is
     * missing.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);
        ButterKnife.bind(this);

        mobile = getIntent().getStringExtra("mobile");
        // The send-code request fires as soon as the screen opens, so the first code needs no
        // button press.
        initCode(mobile, true);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // First blanks every box at or beyond the current length, then writes each
                // character into its box, so deleting a character clears the box it left. Example:
                // text "123" clears boxes 4 to 6, then fills boxes 1 to 3 with 1, 2 and 3. With
                // six or more characters nothing is cleared.
                char[] chars = s.toString().toCharArray();
                if (chars.length == 0) {
                    textCode1.setText("");
                    textCode2.setText("");
                    textCode3.setText("");
                    textCode4.setText("");
                    textCode5.setText("");
                    textCode6.setText("");
                } else if (chars.length == 1) {
                    textCode2.setText("");
                    textCode3.setText("");
                    textCode4.setText("");
                    textCode5.setText("");
                    textCode6.setText("");
                } else if (chars.length == 2) {
                    textCode3.setText("");
                    textCode4.setText("");
                    textCode5.setText("");
                    textCode6.setText("");
                } else if (chars.length == 3) {
                    textCode4.setText("");
                    textCode5.setText("");
                    textCode6.setText("");
                } else if (chars.length == 4) {
                    textCode5.setText("");
                    textCode6.setText("");
                } else if (chars.length == 5) {
                    textCode6.setText("");
                }

                // Indices above 5 match no branch, so a seventh or later character is not
                // displayed.
                for (int m = 0; m < chars.length; m++) {
                    if (m == 0) {
                        textCode1.setText("" + chars[m]);
                    } else if (m == 1) {
                        textCode2.setText("" + chars[m]);
                    } else if (m == 2) {
                        textCode3.setText("" + chars[m]);
                    } else if (m == 3) {
                        textCode4.setText("" + chars[m]);
                    } else if (m == 4) {
                        textCode5.setText("" + chars[m]);
                    } else if (m == 5) {
                        textCode6.setText("" + chars[m]);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initCode(String mobile, boolean isShowDialog){
        // Passes an empty string where the password-reset screen passes UserInfo.sessionId. Type
        // "1" is used here and again in the registration request.
        HttpParams httpParams = HttpMapUtils.getMap("v1_send_code", "",
                new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {

                        map.put("mobile", mobile);
                        map.put("type", "1");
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

    /**
     * All six containers share one action, so tapping any box focuses the same field rather than a
     * particular position; typing continues at the field's cursor.
     */
    @OnClick({R.id.img_back, R.id.ll_code1, R.id.ll_code2,
            R.id.ll_code3, R.id.ll_code4, R.id.ll_code5, R.id.text_complete, R.id.ll_code6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_code1:
                showSoftInputFromWindow(RegisterSecActivity.this, editText);
                break;
            case R.id.ll_code2:
                showSoftInputFromWindow(RegisterSecActivity.this, editText);
                break;
            case R.id.ll_code3:
                showSoftInputFromWindow(RegisterSecActivity.this, editText);
                break;
            case R.id.ll_code4:
                showSoftInputFromWindow(RegisterSecActivity.this, editText);
                break;
            case R.id.ll_code5:
                showSoftInputFromWindow(RegisterSecActivity.this, editText);
                break;
            case R.id.ll_code6:
                showSoftInputFromWindow(RegisterSecActivity.this, editText);
                break;
            case R.id.text_complete:
                // The code is sent trimmed, with whatever length it has; the server's reply
                // decides the outcome.
                initRegister(true);
                break;
        }

    }

    private void initRegister(boolean isShowDialog){
        HttpParams httpParams = HttpMapUtils.getMap("v1_register", "",
                new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {

                        map.put("mobile", mobile);
                        map.put("code", editText.getText().toString().trim());
                        map.put("type", "1");
                    }
                });

        OkgoUitls.postUrl("v1_register", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Finishing after starting the third step removes this screen from the back stack,
                // so Back from the third step does not return to code entry.
                startActivity(new Intent(RegisterSecActivity.this, RegisterThirdActivity.class));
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

    /**
     * toggleSoftInput flips the keyboard's current state, so calling this while the keyboard is
     * showing hides it; the HIDE_NOT_ALWAYS flag applies when the toggle hides.
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Calls the same toggle with the flags swapped, so it also shows the keyboard when it is
        // hidden.
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * Treats the keyboard as open when the bottom edge of the visible frame sits above two-thirds
     * of the decor view height. Example: a height of 1800 gives 1800*2/3 = 1200, so a visible
     * bottom of 1000 returns true and 1700 returns false. Multiplying before dividing keeps the
     * integer result from losing precision early.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();

        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable in both modes before it requests focus, because
        // showSoftInput acts on the view that holds focus; the system service comes from this
        // activity.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

}
