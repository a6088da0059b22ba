/*
 * Password settings screen that routes to change-login, change-trade-password and fingerprint
 * screens. The fingerprint setting counts as on whenever the "fingerPwd" preference is non-empty.
 * onResume redraws the toggle icon from that preference each time the screen returns, so a value
 * saved in SetFingerPwdActivity shows up. The trade password entry checks UserInfo flags in a
 * fixed order before opening the reset screen.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ShimingUtils;

public class PwdManageActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_change_login)
    LinearLayout llChangeLogin;
    @BindView(R.id.ll_change_trade)
    LinearLayout llChangeTrade;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.ll_change_finger)
    LinearLayout llChangeFinger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_manage);
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty stored value shows the green toggle; an empty one shows gray.
        if (!TextUtils.isEmpty(PrefUtils.getString(this, "fingerPwd", ""))) {
            imgFinger.setImageResource(R.drawable.green_button);
        }else {
            imgFinger.setImageResource(R.drawable.gray_button);
        }


    }
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.ll_change_login, R.id.ll_change_trade,R.id.img_finger ,R.id.ll_change_finger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_login:
                startActivity(new Intent(this , ResetLoginPwdActivity.class));
                break;
            case R.id.ll_change_trade:
                // Checks run in order: no ID card starts real-name verification; otherwise a
                // bindCard that is not "true" starts card binding; otherwise a payPassword that is
                // not "true" starts setting one. Example: ID card set, bindCard "true",
                // payPassword "false" leads to setTradePwd.
                if (TextUtils.isEmpty(UserInfo.idCard)){
                    new ShimingUtils(this).shiming();
                }else{
                    if (TextUtils.isEmpty(UserInfo.bindCard) || !UserInfo.bindCard.equals("true")){
                        new ShimingUtils(this).bindcard();
                    }else{
                        if (TextUtils.isEmpty(UserInfo.payPassword) || !UserInfo.payPassword.equals("true")){
                            new ShimingUtils(this).setTradePwd();
                        }else{
                            startActivity(new Intent(this , ResetTradePwdActivity.class));
                        }
                    }
                }
                break;
            case R.id.img_finger:
                //FingerPwd为空 则开启 没有开通  所以进入  设置指纹密码
                if (TextUtils.isEmpty(PrefUtils.getString(this ,"fingerPwd" ,""))){
                    startActivity(new Intent(this , SetFingerPwdActivity.class));
                }else{
                    //已开通 则关闭 清除储存的密码
                    PrefUtils.putString(this,"fingerPwd","");
                    imgFinger.setImageResource(R.drawable.gray_button);

                }
                break;
            case R.id.ll_change_finger:
                // startActivity returns before the new screen runs, so the stored value is cleared
                // before SetFingerPwdActivity starts, and that screen gets the "login" flag set to
                // true.
                startActivity(new Intent(this , SetFingerPwdActivity.class).putExtra("login",true));
                //来到此页面 先清除储存的密码
                PrefUtils.putString(this,"fingerPwd","");

                break;

        }
    }
}
