/*
 * Captures a gesture password in two steps. The first pattern of four or more points is held in
 * firstPwd, and the second must encode to the same string before it is saved and the screen is
 * left. A mismatch resets firstPwd so the user starts over, while a too-short first pattern is
 * rejected without changing state. Errors show shaking red text and clear the grid after a second
 * through a posted Runnable, which a new drawing cancels. Back, the back icon and success all
 * leave through leave().
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.LockPatternView;

import java.util.List;

/**
 * Sets the gesture password: drawn twice, at least 4 points, stored under "fingerPwd" as
 * "row*column," per point, the form LoginFingerPwdActivity compares.
 * "login" (true from PwdManageActivity's change row) titles the screen as a change;
 * a non-empty "NoMainActivity" (a login not started from the main screen) opens MainActivity on leaving.
 */
public class SetFingerPwdActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_remind)
    TextView textRemind;
    @BindView(R.id.lockpatternview)
    LockPatternView mLockPatternView;

    /**
     * Null means the screen is waiting for the first pattern; otherwise this holds the first
     * pattern's encoded string.
     */
    private String firstPwd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_finger_pwd);
        ButterKnife.bind(this);

        if (getIntent().getBooleanExtra("login", false)) {
            textTitle.setText("修改手势密码");
        }
        mLockPatternView.setOnPatternListener(mPatternListener);
    }

    /**
     * showWrong posts this with a delay. Starting or clearing a pattern removes it, so a pending
     * clear cannot wipe a pattern the user is already drawing.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    private LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener() {

        public void onPatternStart() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            String sx = "";
            for (int i = 0; i < pattern.size(); i++) {
                // For example, cells (0,0), (0,1), (1,1), (2,1) encode as "0*0,0*1,1*1,2*1,". The
                // same points drawn in another order give a different string.
                sx = sx + pattern.get(i).getRow() + "*" + pattern.get(i).getColumn() + ",";
            }
            if (firstPwd == null) {
                // Only the first drawing is checked for length. A shorter second drawing cannot
                // match a first of four or more points, so it falls to the mismatch branch.
                if (pattern.size() < 4) {
                    showWrong("至少连接4个点，请重新绘制");
                    return;
                }
                firstPwd = sx;
                textRemind.setText("请再次绘制手势密码");
                textRemind.setTextColor(0xffffffff);
                // The grid is cleared at once, not after a delay, so the second drawing starts on
                // an empty grid.
                mLockPatternView.clearPattern();
            } else if (firstPwd.equals(sx)) {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                // The pattern is stored only after both drawings match.
                PrefUtils.putString(SetFingerPwdActivity.this, "fingerPwd", sx);
                ToastUtils.shortToast("手势密码设置成功");
                leave();
            } else {
                // firstPwd is reset before the error is shown, so the next pattern counts as a new
                // first drawing.
                firstPwd = null;
                showWrong("与上次绘制不一致，请重新设置");
            }
        }
    };

    private void showWrong(String remind) {
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        textRemind.setText(remind);
        textRemind.setTextColor(getResources().getColor(R.color.cg_red));
        textRemind.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_x));
        // The wrong pattern stays visible for 1000 ms before the grid clears.
        mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
    }

    private void leave() {
        // A null or empty extra only finishes the screen; any other text also opens MainActivity
        // first.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("NoMainActivity"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        leave();
    }

    @Override
    public void onBackPressed() {
        // super is not called; leave() ends with finish(), so back behaves like the back icon,
        // including opening MainActivity when the extra asks for it.
        leave();
    }
}
