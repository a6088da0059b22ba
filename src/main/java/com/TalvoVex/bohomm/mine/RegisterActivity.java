/*
 * First registration step: the user types a phone number, and the continue button becomes active
 * only when the trimmed text is 11 characters long. Tapping it checks the number against an
 * 11-digit mobile pattern, then asks the "v1_exists_mobile" call whether the number is already
 * taken. The success callback only shows an already-registered toast. The second step opens only
 * from the failure callback, when its parsed code equals -1, and receives the trimmed number as
 * the "mobile" extra.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

//注册第一步
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.text_xieyi)
    TextView textXieyi;
    @BindView(R.id.text_complete)
    TextView textComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);
        ButterKnife.bind(this);

        // Starts inactive, so the button cannot be used until the watcher below sees a number of
        // full length.
        textComplete.setClickable(false);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself, trimmed, so spaces around the number don't count.
                // Exactly 11 characters switches to the active background and enables clicks. Any
                // other length, including 12 or more, switches back to the gray background.
                if (editPhone.getText().toString().trim().length() == 11) {
                    textComplete.setBackgroundResource(R.drawable.button_big);
                    textComplete.setClickable(true);
                } else {
                    textComplete.setBackgroundResource(R.drawable.button_big_gray);
                    textComplete.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.img_back, R.id.text_complete, R.id.text_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_complete:
                // The format check runs even though the button is enabled only at 11 characters,
                // because length alone lets through values such as "12345678901", which the
                // pattern rejects.
                if (!isMobileNO(editPhone.getText().toString().trim())) {
                    ToastUtils.shortToast("请输入正确的手机号!");
                    return;
                }
                initPhone(true);
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits: a 1, then a second and third digit from the listed prefixes,
        // then 8 more digits. For example, "13812345678" passes through 13[0-9], while
        // "14612345678" fails because the 14 branch allows only 5, 7 or 9 next. A new Pattern is
        // compiled on every call.
        Pattern p = Pattern.compile("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void initPhone(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_exists_mobile", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // The number is read again when the request is built, trimmed the same way as in
                // the click check.
                map.put("mobile", editPhone.getText().toString().trim());
            }
        });
        OkgoUitls.postUrl("v1_exists_mobile", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ToastUtils.shortToast("此帐号已注册!");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                // Only code -1 leads to the second step; any other failure code ends here without
                // a message.
                if(baseBean.getCode()==-1){
                    startActivity(new Intent(RegisterActivity.this,RegisterSecActivity.class).putExtra("mobile",editPhone.getText().toString().trim()));
                }
            }
        });
    }
}
