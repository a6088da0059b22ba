/*
 * Tests the gesture password in four flows. It is set by drawing the same pattern twice, then
 * checked at start-up with five tries before logout. A forgot path leads back to password login,
 * and password management can change the gesture or switch it off. Patterns are drawn by draw,
 * which feeds a touch stream straight into the lock view, and stored reads the saved pattern back
 * from preferences. Saved patterns are written as row*column pairs, each followed by a comma.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.view.LockPatternView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The gesture password. */
public class SetFingerPwdActivityTest extends AppHarness {
    /**
     * Top row, centre, bottom row: a seven-cell Z.
     */
    private static final int[] Z = {0, 1, 2, 4, 6, 7, 8};
    /**
     * Left column, then bottom row: a five-cell L, saved as 0*0,1*0,2*0,2*1,2*2,.
     */
    private static final int[] L = {0, 3, 6, 7, 8};

    /** Draws through the cells (row * 3 + column) with one finger, touching each cell's centre. */
    private void draw(Activity a, int... cells) {
        LockPatternView v = a.findViewById(R.id.lockpatternview);
        // Cell width and height come from the content area inside the padding.
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f;
        float h = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times with the index clamped, so the last cell gets both
        // a move and the up. For cells 0, 1, 2 the stream is down on 0, move to 1, move to 2, up
        // on 2.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart. The x of cell c is paddingLeft + (c % 3 + 0.5) × w, so cell
            // 4 lands at 1.5 cell widths, in the middle column.
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action,
                    v.getPaddingLeft() + (c % 3 + 0.5f) * w, v.getPaddingTop() + (c / 3 + 0.5f) * h, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the work the view posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String remind(Activity a) {
        return text(a, R.id.text_remind);
    }

    private String stored() {
        // Empty when no gesture is stored.
        return PrefUtils.getString(RuntimeEnvironment.getApplication(), "fingerPwd", "");
    }

    /** Set after login (drawn twice), then checked at the next start, where a wrong pattern costs a try. */
    @Test
    public void setGestureOpensTheAppAtNextStart() throws Exception {
        registerAndLogin("13800000011", "secret11");
        SetFingerPwdActivity set = open(SetFingerPwdActivity.class, intent(SetFingerPwdActivity.class));
        draw(set, Z);
        assertEquals("请再次绘制手势密码", remind(set));
        draw(set, Z);
        assertEquals("手势密码设置成功", toast());
        assertTrue(set.isFinishing());

        LoginFingerPwdActivity check = open(LoginFingerPwdActivity.class,
                intent(LoginFingerPwdActivity.class).putExtra("login", true));
        assertEquals("13800000011", text(check, R.id.text_phone));
        draw(check, L);
        // A wrong pattern leaves four tries.
        assertEquals("手势密码绘制错误，还可以绘制4次", remind(check));
        draw(check, Z);
        next(check, MainActivity.class);
        assertTrue(check.isFinishing());
    }

    @Test
    public void patternMustHaveFourPointsAndMatchTheFirstDrawing() throws Exception {
        SetFingerPwdActivity set = open(SetFingerPwdActivity.class, intent(SetFingerPwdActivity.class));
        draw(set, 0, 1, 2);
        // Fewer than four points are refused before any comparison.
        assertEquals("至少连接4个点，请重新绘制", remind(set));
        draw(set, Z);
        draw(set, L);
        // A mismatch throws away the first drawing, so the next L starts over as a first drawing.
        assertEquals("与上次绘制不一致，请重新设置", remind(set));
        draw(set, L);
        assertEquals("请再次绘制手势密码", remind(set));
        // Nothing is stored until the second, matching drawing.
        assertEquals("", stored());
        draw(set, L);
        assertEquals("0*0,1*0,2*0,2*1,2*2,", stored());
    }

    @Test
    public void fiveWrongPatternsLogOutToThePasswordLogin() throws Exception {
        registerAndLogin("13800000012", "secret12");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "fingerPwd", "0*0,0*1,0*2,1*1,2*0,2*1,2*2,");
        LoginFingerPwdActivity check = open(LoginFingerPwdActivity.class,
                intent(LoginFingerPwdActivity.class).putExtra("login", true));
        draw(check, 0, 1, 2);
        // A too-short pattern only shows a toast and costs no try: the wrong drawings below still
        // count down from 4.
        assertEquals("输入长度不够，请重试", toast());
        // Four wrong drawings leave 4, 3, 2 and 1 tries; the fifth one below logs out.
        for (int i = 4; i >= 1; i--) {
            draw(check, L);
            assertEquals("手势密码绘制错误，还可以绘制" + i + "次", remind(check));
        }
        draw(check, L);
        assertEquals("帐号存在安全隐患,请重新登录", toast());
        assertTrue(check.isFinishing());
        Intent login = shadowOf(check).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("NoMainActivity"));
        // Logging out clears the session, the gesture and the saved id.
        assertEquals("", UserInfo.sessionId);
        assertEquals("", stored());
        assertEquals("", PrefUtils.getString(check, "id", ""));
    }

    /** "Forgot": back to the password login, which then sets a new gesture and opens the main screen. */
    @Test
    public void forgotGestureFallsBackToPasswordLogin() throws Exception {
        registerAndLogin("13800000013", "secret13");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "fingerPwd", "0*0,0*1,0*2,1*1,");
        LoginFingerPwdActivity check = open(LoginFingerPwdActivity.class,
                intent(LoginFingerPwdActivity.class).putExtra("login", true));
        click(check, R.id.text_forget);
        LoginActivity login = next(check, LoginActivity.class);
        // Forgetting drops the gesture and the session at once, before any new login.
        assertEquals("", stored());
        assertEquals("", UserInfo.sessionId);
        type(login, R.id.edit_login_pwd, "secret13");
        click(login, R.id.submit_iv);
        SetFingerPwdActivity set = next(login, SetFingerPwdActivity.class);
        draw(set, L);
        draw(set, L);
        // After a password login, a new gesture must be set before the main screen opens.
        next(set, MainActivity.class);
        assertEquals("0*0,1*0,2*0,2*1,2*2,", stored());
    }

    /** Password management: change the gesture (old one dropped, new one drawn twice), then switch it off. */
    @Test
    public void changeThenSwitchOffInPasswordManagement() throws Exception {
        registerAndLogin("13800000014", "secret14");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "fingerPwd", "0*0,0*1,0*2,1*1,");
        PwdManageActivity manage = open(PwdManageActivity.class, intent(PwdManageActivity.class));
        ImageView finger = manage.findViewById(R.id.img_finger);
        // The switch shows green while a gesture is stored.
        assertEquals(R.drawable.green_button, shadowOf(finger.getDrawable()).getCreatedFromResId());
        click(manage, R.id.ll_change_finger);
        SetFingerPwdActivity set = next(manage, SetFingerPwdActivity.class);
        assertEquals("修改手势密码", text(set, R.id.text_title));
        // Choosing change clears the old gesture as the set screen opens.
        assertEquals("", stored());
        draw(set, Z);
        draw(set, Z);
        assertEquals("0*0,0*1,0*2,1*1,2*0,2*1,2*2,", stored());

        // Tapping the switch while it is on turns it off and clears the gesture; tapping it again
        // while off opens the set screen.
        click(manage, R.id.img_finger);
        assertEquals("", stored());
        assertEquals(R.drawable.gray_button, shadowOf(finger.getDrawable()).getCreatedFromResId());
        click(manage, R.id.img_finger);
        assertFalse(next(manage, SetFingerPwdActivity.class).isFinishing());
    }
}
