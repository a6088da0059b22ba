/*
 * Unlocks the app with a drawn gesture pattern: each finished pattern is encoded as "row*column,"
 * pairs and compared with the string stored under "fingerPwd", then passed to the app's lock
 * password helper. On a match, intent extras pick one outcome: clear the stored pattern, open
 * SetFingerPwdActivity, or open MainActivity; the screen then closes. Wrong patterns of four or
 * more cells count toward five attempts, and the fifth logs the user out and schedules a 30-second
 * lockout on the shared handler. The forget and change links also log out, and back must be
 * pressed twice within two seconds to exit the process.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.dialog.FingerPwdRemindDialog;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.LockPatternView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginFingerPwdActivity extends BaseActivity {


    @BindView(R.id.lockpatternview)
    LockPatternView mLockPatternView;
    @BindView(R.id.text_change)
    TextView textChange;
    @BindView(R.id.text_forget)
    TextView textForget;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_remind)
    TextView textRemind;

    private FingerPwdRemindDialog fingerPwdRemindDialog;

    private Animation mShakeAnim;
    /**
     * Incremented only for wrong patterns of at least four cells; reset to 0 only when the lockout
     * countdown finishes.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;//失败的手势次数
    private CountDownTimer mCountdownTimer = null;
    private Handler mHandler = new Handler();
    private String password = "";
    private String mobile = "";
    protected List<LockPatternView.Cell> mChosenPattern = null;

    private Boolean cleanGesturePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginfingerpwd);
        ButterKnife.bind(this);

        mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);


        // Encoded stored pattern that onPatternDetected compares against; the default is used when
        // nothing was saved.
        password = PrefUtils.getString(this, "fingerPwd", "");
        cleanGesturePwd = getIntent().getBooleanExtra("cleanGesturePwd", false);

        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);

        textPhone.setText(PrefUtils.getString(this, "mobile", ""));
    }

    /**
     * Logout path used after five failures and by both text links: opens LoginActivity with the
     * "NoMainActivity" extra, runs the logout cleanup, then blanks the stored "id" and
     * "fingerPwd".
     */
    private void initTuichu() {
        finish();
        startActivity(new Intent(this, LoginActivity.class).putExtra("NoMainActivity","1"));
        UserInfo.doAfterLogout(this);

        PrefUtils.putString(this, "id", "");
        PrefUtils.putString(this, "fingerPwd", "");
    }


    // Clears the drawn pattern from the view
    private Runnable mClearPatternRunnable = new Runnable() {

        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    /**
     * Static, so the flag is shared by every instance of this screen; a Timer thread resets it two
     * seconds after the first press.
     */
    private static boolean backKeyPressed = false;//记录是否有首次按键

    protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

        public void onPatternStart() {
            // Cancels any pending delayed clear so a new drawing is not wiped partway through.
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
            patternInProgress();
        }

        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
            String sx = "";
            // Builds the same encoding as the stored value, e.g. cells (0,0),(1,1),(2,2) give
            // "0*0,1*1,2*2,".
            for (int i = 0; i < pattern.size(); i++) {
                sx = sx + pattern.get(i).getRow() + "*" + pattern.get(i).getColumn() + ",";
            }

            if (pattern != null) {
                if (password.equals(sx)) {
                    // Both the string match and checkPassword must pass; if the helper rejects,
                    // nothing happens and the screen stays open with the pattern drawn.
                    if (CCApp.getInstance()
                            .getLockPasswordUtils().checkPassword(password)) {

                        // Extras are checked in order: cleanGesturePwd wins over changeGesturePwd,
                        // and only with neither set does a normal unlock open MainActivity.
                        if (getIntent().getBooleanExtra("cleanGesturePwd", false)) {
                            PrefUtils.putString(LoginFingerPwdActivity.this, "fingerPwd", "");
                        } else if (getIntent().getBooleanExtra("changeGesturePwd", false)) {
                            startActivity(new Intent(LoginFingerPwdActivity.this, SetFingerPwdActivity.class));
                        } else {
                            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                            Intent intent = new Intent(LoginFingerPwdActivity.this, MainActivity.class);
                            startActivity(intent);
                        }

                        finish();
                    }

                } else {
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

                    // Patterns shorter than four cells only show a toast and do not count as
                    // failed attempts.
                    if (pattern.size() >= 4) {
                        mFailedPatternAttemptsSinceLastTimeout++;
                        // E.g. the third failure gives retry 2; the fifth gives 0 and logs out;
                        // once failures pass five, retry goes negative and the message is skipped.
                        int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                        if (retry >= 0) {
                            if (retry == 0) {
                                finish();
                                ToastUtils.shortToast( "帐号存在安全隐患,请重新登录");
                                initTuichu();
                            }

                            textRemind.setText("手势密码绘制错误，还可以绘制" + retry + "次");
                            textRemind.setTextColor(getResources().getColor(R.color.cg_red));
                            textRemind.startAnimation(mShakeAnim);

                        }
                    } else {
                        ToastUtils.shortToast("输入长度不够，请重试");// 输入长度不够，请重试
                    }

                    // From five failures on, the lockout runs after two seconds in place of the
                    // delayed clear; the lockout clears the pattern itself.
                    if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
                        mHandler.postDelayed(attemptLockout, 2000);
                    } else {
                        mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
                    }
                }
            }
        }

        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        private void patternInProgress() {

        }
    };

    // Disables the pattern view for about 30 seconds after too many failed attempts
    Runnable attemptLockout = new Runnable() {

        @Override
        public void run() {
            mLockPatternView.clearPattern();

            mLockPatternView.setEnabled(false);


            // Ticks arrive about once a second; since secondsRemaining is millisUntilFinished/1000
            // minus 1, it reaches 0 only once fewer than 2000 ms remain, so the reminder text
            // resets near the end of the 30 seconds.
            mCountdownTimer = new CountDownTimer(30001, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
                    if (secondsRemaining <= 0) {
                        textRemind.setText("请绘制手势密码");
                        textRemind.setTextColor(0xffffffff);
                    }

                }

                @Override
                public void onFinish() {
                    mLockPatternView.setEnabled(true);
                    // Re-enables drawing and resets the counter so a fresh set of five attempts is
                    // allowed.
                    mFailedPatternAttemptsSinceLastTimeout = 0;
                }
            }.start();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a lockout still queued on the handler and stops a running countdown, so neither
        // touches views after the screen is destroyed.
        mHandler.removeCallbacks(attemptLockout);
        if (mCountdownTimer != null)
            mCountdownTimer.cancel();
    }


    /**
     * Both links lead to the same logout.
     */
    @OnClick({R.id.text_forget, R.id.text_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_forget:
                initTuichu();
                break;
            case R.id.text_change:
                initTuichu();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!backKeyPressed) {

            Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            backKeyPressed = true;
            // Runs on a background Timer; a second press before it fires finishes the screen and
            // ends the process with System.exit(0).
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    backKeyPressed = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
