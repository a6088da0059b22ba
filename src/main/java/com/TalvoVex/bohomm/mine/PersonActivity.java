/*
 * Shows the phone number, real-name status and card status read from UserInfo's static fields.
 * Each row is routed to password management, the contact page, back or log-out.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.PrefUtils;

/**
 * 账户信息: the account, password management, contact us and log out.
 */
public class PersonActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_bankcard)
    TextView textBankcard;
    @BindView(R.id.ll_pwd_manage)
    LinearLayout llPwdManage;
    @BindView(R.id.ll_connect_us)
    LinearLayout llConnectUs;
    @BindView(R.id.text_logout)
    TextView textLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);

        // Values are read once in onCreate, so changes made elsewhere show only when the screen is
        // created again.
        textPhone.setText(UserInfo.mobile);
        // An id card means the real name is verified; the card flag must equal "true".
        textName.setText(TextUtils.isEmpty(UserInfo.idCard) ? "未认证" : UserInfo.realName);
        // The isEmpty check runs first, so equals is never called on null. The comparison is
        // case-sensitive: "true" shows 已绑定, while "TRUE" or "1" shows 未绑定.
        textBankcard.setText(!TextUtils.isEmpty(UserInfo.bindCard) && UserInfo.bindCard.equals("true") ? "已绑定" : "未绑定");
    }

    @OnClick({R.id.img_back, R.id.ll_pwd_manage, R.id.ll_connect_us, R.id.text_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_pwd_manage:
                startActivity(new Intent(this, PwdManageActivity.class));
                break;
            case R.id.ll_connect_us:
                startActivity(new Intent(this, ConnectUsActivity.class));
                break;
            case R.id.text_logout:
                // The same clean-up as a lapsed session (code -2 in OkgoUitls).
                UserInfo.doAfterLogout(this);
                // Both keys are blanked to empty strings rather than removed, so code reading them
                // must treat "" as unset. Clearing fingerPwd drops the gesture password saved by
                // SetFingerPwdActivity.
                PrefUtils.putString(this, "id", "");
                PrefUtils.putString(this, "fingerPwd", "");
                // No new screen is started; finishing returns to the previous one.
                finish();
                break;
        }
    }
}
