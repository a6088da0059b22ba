/*
 * Covers resetting a forgotten login password from the login screen and changing it from the
 * password menu while logged in. Each test registers a user and fills the form one field at a
 * time, reading the toast of every attempt. loginToast then proves which password works by logging
 * in with the old one and then the new one.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot login password, and change login password while logged in. */
public class ForgetLoginPwdActivityTest extends AppHarness {

    /** Logs in on the login screen; returns the toast it gave. */
    private String loginToast(String mobile, String password) throws Exception {
        // Clearing earlier toasts first means the wait below ends only on the toast of this login
        // attempt.
        ShadowToast.reset();
        loginForm(mobile, password);
        waitFor(() -> toast() != null);
        return toast();
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() throws Exception {
        registerAndLogin("13800000021", "secret21");
        // Logging out and blanking the stored id makes the app start as a guest, so the login
        // screen is reached without a session.
        UserInfo.doAfterLogout(RuntimeEnvironment.getApplication());
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "id", "");

        // With the NoMainActivity extra set, a completed reset is expected to start MainActivity
        // itself and finish the login screen.
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class).putExtra("NoMainActivity", "1"));
        click(login, R.id.tx_forget);
        ForgetLoginPwdActivity forget = next(login, ForgetLoginPwdActivity.class);
        type(forget, R.id.edit_phone, "13800000021");
        type(forget, R.id.edit_code, smsCode(forget, "13800000021"));
        type(forget, R.id.edit_pwd, "newpass21");
        click(forget, R.id.text_complete);
        MainActivity main = next(forget, MainActivity.class);
        // The reset also logs the user in, which the mine tab confirms by showing the number.
        assertEquals("修改密码成功!", toast());
        assertTrue(login.isFinishing());
        click(main, R.id.tab_mine_ll);
        waitFor(() -> "13800000021".equals(text(main, R.id.text_phone)));

        // The old password is now refused and the new one accepted.
        assertEquals("登录密码错误", loginToast("13800000021", "secret21"));
        assertEquals("登录成功!", loginToast("13800000021", "newpass21"));
    }

    @Test
    public void forgotPasswordRefusesBadInputUnknownNumberAndWrongCode() throws Exception {
        // Each refusal changes one field at a time, keeping the others valid, so each toast comes
        // from a single failing rule. The order is unknown number, short password, empty code,
        // then wrong code.
        registerAndLogin("13800000022", "secret22");
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        ForgetLoginPwdActivity forget = open(ForgetLoginPwdActivity.class, intent(ForgetLoginPwdActivity.class));
        type(forget, R.id.edit_phone, "13800000023");
        click(forget, R.id.text_code);
        toast("该手机号未注册");
        type(forget, R.id.edit_phone, "13800000022");
        String code = smsCode(forget, "13800000022");
        // "new22" is five characters, one short of the six the message asks for.
        type(forget, R.id.edit_pwd, "new22");
        type(forget, R.id.edit_code, code);
        click(forget, R.id.text_complete);
        toast("密码必须6位以上!");
        type(forget, R.id.edit_pwd, "newpass22");
        type(forget, R.id.edit_code, "");
        click(forget, R.id.text_complete);
        toast("验证码必须6位!");
        type(forget, R.id.edit_code, wrongCode(code));
        click(forget, R.id.text_complete);
        toast("验证码错误或已失效");
        // None of the refused attempts started an activity, and the old password still logs in.
        assertNull(shadowOf(forget).peekNextStartedActivity());
        assertEquals("登录成功!", loginToast("13800000022", "secret22"));
    }

    @Test
    public void changePasswordWhileLoggedIn() throws Exception {
        registerAndLogin("13800000024", "secret24");
        PwdManageActivity manage = open(PwdManageActivity.class, intent(PwdManageActivity.class));
        click(manage, R.id.ll_change_login);
        ResetLoginPwdActivity reset = next(manage, ResetLoginPwdActivity.class);
        // The change screen fills in the logged-in user's number, and the code is requested for
        // that number.
        assertEquals("13800000024", text(reset, R.id.text_phone));
        String code = smsCode(reset, "13800000024");
        // The wrong code is tried with a valid password, then the right code with a short one, so
        // each message comes from one bad field.
        type(reset, R.id.edit_code, wrongCode(code));
        type(reset, R.id.edit_pwd, "newpass24");
        click(reset, R.id.text_complete);
        toast("验证码错误或已失效");
        type(reset, R.id.edit_code, code);
        type(reset, R.id.edit_pwd, "new24");
        click(reset, R.id.text_complete);
        toast("密码必须6位以上!");
        type(reset, R.id.edit_pwd, "newpass24");
        click(reset, R.id.text_complete);
        toast("密码重置成功!");
        // Only the successful change finishes the screen, after which the old password stops
        // working.
        assertTrue(reset.isFinishing());

        assertEquals("登录密码错误", loginToast("13800000024", "secret24"));
        assertEquals("登录成功!", loginToast("13800000024", "newpass24"));
    }
}
