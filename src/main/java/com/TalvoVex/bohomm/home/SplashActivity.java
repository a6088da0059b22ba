/*
 * Shows a splash image loaded from the "url" extra and counts down five seconds on a skip label,
 * then moves on to the guide, fingerprint login or main screen. The route comes from two
 * preferences read in onCreate. A true "isFirst" (the default) leads to GuideActivity; otherwise a
 * non-empty "fingerPwd" leads to LoginFingerPwdActivity and an empty one to MainActivity. Tapping
 * the skip area takes the same route early and cancels the countdown.
 */
package com.TalvoVex.bohomm.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.SplashBean;
import com.TalvoVex.bohomm.mine.LoginFingerPwdActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity
{
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.pass_tx)
    TextView passTx;
    @BindView(R.id.pass_ll)
    LinearLayout passLl;
    private CountDownTimer timer;
    private Boolean isFirst;
    private String fingerPwd;
    private SplashBean splashBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        isFirst = PrefUtils.getBoolean(this, "isFirst", true);
        fingerPwd = PrefUtils.getString(this, "fingerPwd", "");
        String url = getIntent().getStringExtra("url");
        initPicData(url);
        // Ticks every second over a 5000 ms span; integer division gives whole seconds left, so
        // 3400 ms remaining shows 3.
        timer = new CountDownTimer(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                passTx.setText(("跳过" + millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish()
            {
                // From the countdown, the fingerprint screen is started with login=true; the skip
                // tap below starts it without that extra.
                if (isFirst) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                } else {
                    if (!TextUtils.isEmpty(fingerPwd)) {
                        startActivity(new Intent(SplashActivity.this,
                                LoginFingerPwdActivity.class).putExtra("login", true));
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                    finish();
                }
                finish();
                timer.cancel();
            }
        }.start();
    }

    private void initPicData(String url)
    {
        // Glide loads the image from the given url asynchronously and fades it into imgNet.
        Glide.with(this).load(url).crossFade().into(imgNet);
    }

    @OnClick(R.id.pass_ll)
    public void onClick()
    {
        if (isFirst) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
        } else {
            if (!TextUtils.isEmpty(fingerPwd)) {
                startActivity(new Intent(SplashActivity.this, LoginFingerPwdActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            finish();
        }
        finish();
        timer.cancel();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling here stops onFinish from starting another screen after this one is destroyed.
        timer.cancel();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Static flag kept separately from MainActivity's, so each screen has its own two-second exit
     * window.
     */
    private static boolean backKeyPressed = false;// 记录是否有首次按键

    @Override
    public void onBackPressed()
    {
        if (!backKeyPressed) {// 点击返回键时的操作
            Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            backKeyPressed = true;
            final Timer resetTimer = new Timer();
            resetTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    backKeyPressed = false;// 2秒内没按过返回键，则重置backKeyPressed标志
                    resetTimer.cancel();
                }
            }, 2000);
        } else {// 处理第二次Back键按下时的操作
            finish();
            System.exit(0);
        }
    }
}
