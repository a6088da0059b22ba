/*
 * Launch screen that waits two seconds, asks the server for type-3 notices (first page of 10) and
 * routes onward: to SplashActivity with the first notice's image if one exists, otherwise to the
 * guide, fingerprint-login or main screen according to stored preferences. The preferences are
 * read in onCreate before the timer starts, so routing uses the values from that moment. A static
 * flag with a two-second reset turns a second back press into a full process exit.
 */
package com.TalvoVex.bohomm.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.SplashBean;
import com.TalvoVex.bohomm.mine.LoginFingerPwdActivity;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    /**
     * Read with default true, so a device with no stored value is treated as a first launch.
     */
    private Boolean isFirst;
    private CountDownTimer timer;
    /**
     * A non-empty stored value sends returning users through fingerprint-password login.
     */
    private String fingerPwd;
    private SplashBean splashBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        //获取本地是不是第一次进入App
        isFirst = PrefUtils.getBoolean(LaunchActivity.this, "isFirst", true);
        //获取是否开启指纹密码，获取本地存储的指纹密码
        fingerPwd = PrefUtils.getString(this, "fingerPwd", "");
        // Ticks are ignored; the request is sent only from onFinish, two seconds after onCreate,
        // and without the loading dialog.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                initData(false);
            }
        }.start();
    }

    private void initData(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_informs", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn", "1");
                map.put("size", "10");
                map.put("type", "3");
            }
        });
        OkgoUitls.postUrl("v1_get_informs", LaunchActivity.this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SplashBean splashBean = JsonUtil.parseJsonToBean(s, SplashBean.class);
                if (splashBean != null) {
                    if (splashBean.getList() != null && splashBean.getList().size() != 0) {
                        // Only the first notice's image is passed on, under the extra key url.
                        startActivity(new Intent(LaunchActivity.this, SplashActivity.class).putExtra("url", splashBean.getList().get(0).getImg()));
                        finish();
                        timer.cancel();
                    } else {
                        // An empty notice list, an unparsed body, a server failure and a network
                        // error all fall through to the same routing.
                        startActivity();
                    }
                } else {
                    startActivity();
                }
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                startActivity();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                startActivity();
            }
        });
    }

    /**
     * This no-argument overload is the class's router, while the Intent calls inside it are
     * Activity's own; a first launch goes to GuideActivity whatever fingerPwd holds, and only the
     * later branch passes login=true.
     */
    private void startActivity() {
        if (isFirst) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            if (!TextUtils.isEmpty(fingerPwd)) {
                startActivity(new Intent(this, LoginFingerPwdActivity.class).putExtra("login", true));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a destroy before the two seconds are up from still triggering the
        // request.
        timer.cancel();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Static, so the flag belongs to the class rather than one instance; a java.util.Timer thread
     * clears it two seconds after the first press.
     */
    private static boolean backKeyPressed = false;//记录是否有首次按键
    @Override
    public void onBackPressed() {
        if (!backKeyPressed) {//点击了一次
            Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            backKeyPressed = true;

            // Each first press creates its own Timer, which cancels itself after resetting the
            // flag so its thread ends.
            final Timer resetTimer = new Timer();
            resetTimer.schedule(new TimerTask() {//两秒后重置按键记录
                @Override
                public void run() {
                    backKeyPressed = false;
                    resetTimer.cancel();
                }
            }, 2000);
        } else {//退出程序
            // A second press within two seconds finishes the activity and then ends the whole
            // process with System.exit(0).
            finish();
            System.exit(0);
        }
    }
}
