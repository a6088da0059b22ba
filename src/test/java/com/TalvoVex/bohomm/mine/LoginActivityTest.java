/*
 * Covers the login screen's register and login forms, the logged-in and guest views of the home
 * and mine tabs, logout, and a stored session the server rejects. Each test starts from a
 * registered user and fills the forms field by field. It reads each step's result from a toast,
 * the next activity started or UserInfo.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.InviteRecordActivity;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends AppHarness {

    /** A new user registers with another user's invite code, is logged in, and shows in the inviter's records. */
    @Test
    public void registerWithInviteCodeLogsInAndShowsUpInInvitersRecords() throws Exception {
        registerAndLogin("13800000001", "secret1");
        // The code is read straight after the first registration, before the next one replaces
        // what UserInfo holds.
        String code = UserInfo.inviteCode;

        // A successful registration goes on to fingerprint setup, and UserInfo then holds the new
        // user.
        next(registerForm("13900000002", "secret2", code), SetFingerPwdActivity.class);
        assertEquals("注册成功!", toast());
        assertEquals("13900000002", UserInfo.mobile);

        login("13800000001", "secret1");
        InviteRecordActivity records = open(InviteRecordActivity.class, intent(InviteRecordActivity.class));
        waitFor(() -> records.findViewById(R.id.text_phone) != null);
        // The invitee's number appears masked, 13900000002 becoming 1390****0002.
        assertEquals("1390****0002", text(records, R.id.text_phone));
    }

    @Test
    public void registerFormRefusesTakenNumberWrongCodeBadInputAndUnknownInvite() throws Exception {
        registerAndLogin("13800000001", "secret1");
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        click(login, R.id.register_tv);
        // Ten digits, one short of a mobile number, so no code is sent.
        type(login, R.id.edit_register_phonenum, "1380000000");
        click(login, R.id.text_code);
        assertEquals("手机号格式不正确!", toast());
        type(login, R.id.edit_register_phonenum, "13800000001");
        click(login, R.id.text_code);
        toast("该手机号已注册");

        type(login, R.id.edit_register_phonenum, "13900000002");
        String code = smsCode(login, "13900000002");
        type(login, R.id.edit_register_code, code);
        click(login, R.id.submit_iv);
        toast("密码不能为空!");
        type(login, R.id.edit_set_login_pwd, "secret2");
        type(login, R.id.edit_register_code, "12345");
        click(login, R.id.submit_iv);
        toast("验证码必须6位!");
        type(login, R.id.edit_register_code, wrongCode(code));
        click(login, R.id.submit_iv);
        toast("验证码错误或已失效");
        type(login, R.id.edit_register_code, code);
        type(login, R.id.edit_register_invite, "NOSUCH");
        click(login, R.id.submit_iv);
        toast("邀请码不存在");
        // None of the refused submits started an activity; only the agreement link below opens a
        // page.
        assertNull(shadowOf(login).peekNextStartedActivity());

        click(login, R.id.text_xieyi);
        WebActivity rules = next(login, WebActivity.class);
        assertEquals("示例理财注册协议", text(rules, R.id.text_title));
    }

    /** Log in from the mine tab, the home and mine tabs show the user, log out from the account screen. */
    @Test
    public void loginShowsUserOnHomeAndMineThenLogoutFromAccountScreen() throws Exception {
        registerAndLogin("13800000003", "secret3");
        // Logging out and blanking the stored id gives the guest view, yet the login form still
        // shows the last number.
        UserInfo.doAfterLogout(RuntimeEnvironment.getApplication());
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "id", "");

        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        click(main, R.id.ll_login);
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals("13800000003", text(login, R.id.edit_login_phonenum));
        type(login, R.id.edit_login_pwd, "secret3");
        click(login, R.id.submit_iv);
        SetFingerPwdActivity set = next(login, SetFingerPwdActivity.class);
        assertEquals("登录成功!", toast());
        click(set, R.id.img_back);
        assertTrue(set.isFinishing());
        // Pausing and resuming main, as when returning to it, lets the mine tab show the logged-in
        // user once the activities opened on top have closed.
        c.pause().resume();
        waitFor(() -> "13800000003".equals(text(main, R.id.text_phone)));
        // The guide line reads "去完成" when logged in and "立即注册" as a guest, which is checked after
        // logout.
        waitFor(() -> "去完成".equals(text(main, R.id.text_guide2)));

        click(main, R.id.lin_my_login);
        PersonActivity person = next(main, PersonActivity.class);
        assertEquals("13800000003", text(person, R.id.text_phone));
        click(person, R.id.text_logout);
        assertTrue(person.isFinishing());
        // The same pause and resume after logout, with settle letting any reload finish before the
        // guest view is checked.
        c.pause().resume();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rela_my_nlogin).getVisibility());
        assertEquals("立即注册", text(main, R.id.text_guide2));
    }

    @Test
    public void loginRefusesBadNumberShortPasswordUnknownNumberAndWrongPassword() throws Exception {
        registerAndLogin("13800000004", "secret4");
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.edit_login_phonenum, "1380000000");
        type(login, R.id.edit_login_pwd, "secret4");
        click(login, R.id.submit_iv);
        toast("手机号格式不正确!");
        type(login, R.id.edit_login_phonenum, "13800000004");
        type(login, R.id.edit_login_pwd, "short");
        click(login, R.id.submit_iv);
        toast("密码必须6位以上!");
        type(login, R.id.edit_login_pwd, "wrong44");
        click(login, R.id.submit_iv);
        toast("登录密码错误");
        type(login, R.id.edit_login_phonenum, "13800000005");
        click(login, R.id.submit_iv);
        toast("该手机号未注册,请先注册");
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** A stored session the server no longer knows: the reply's code -2 logs the user out. */
    @Test
    public void lapsedSessionLogsOut() throws Exception {
        // A stored fingerprint pattern is planted next to the lapsed id so that the test can see
        // both are cleared.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "id", "lapsed");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "fingerPwd", "0*0,0*1,0*2,1*1,");
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        toast("登陆已失效,请重新登录!");
        assertEquals("", UserInfo.sessionId);
        // The default "x" means these checks pass only if the keys hold an empty string.
        assertEquals("", PrefUtils.getString(main, "id", "x"));
        assertEquals("", PrefUtils.getString(main, "fingerPwd", "x"));
        click(main, R.id.tab_mine_ll);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rela_my_nlogin).getVisibility());
    }
}
