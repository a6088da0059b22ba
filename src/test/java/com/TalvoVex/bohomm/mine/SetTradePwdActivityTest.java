/*
 * Sets a trade password for a user with a bound card, then resets it from the withdraw screen's
 * forgot link using an SMS code. It also checks how both forms refuse bad input. Both forms take a
 * six-digit numeric password and a code.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;

public class SetTradePwdActivityTest extends AppHarness {

    @Test
    public void setThenResetTradePassword() throws Exception {
        SetTradePwdActivity set = userWithCard("13800000021");
        assertEquals("13800000021", text(set, R.id.text_phone));
        setTradePwd(set, "123456");
        assertEquals("设置交易密码成功!", toast());

        MainActivity main = mineTab().get();
        click(main, R.id.text_takeout);
        TakeOutActivity takeOut = next(main, TakeOutActivity.class);
        click(takeOut, R.id.text_forget);
        ResetTradePwdActivity reset = next(takeOut, ResetTradePwdActivity.class);
        String code = smsCode(reset, "13800000021");
        type(reset, R.id.edit_pwd, "654321");
        type(reset, R.id.edit_code, wrongCode(code));
        click(reset, R.id.text_complete);
        toast("验证码错误或已失效");
        assertFalse(reset.isFinishing());
        type(reset, R.id.edit_code, code);
        click(reset, R.id.text_complete);
        // The reset screen finishes only after the server answers, so the test waits for it.
        waitFor(reset::isFinishing);
        assertEquals("修改交易密码成功!", toast());
    }

    @Test
    public void setTradePasswordRefusesBadInput() throws Exception {
        SetTradePwdActivity set = userWithCard("13800000022");
        // A five-digit password is refused before the code is checked.
        type(set, R.id.edit_pwd, "12345");
        click(set, R.id.text_complete);
        assertEquals("请输入正确交易密码!", toast());
        String code = smsCode(set, "13800000022");
        type(set, R.id.edit_code, code);
        type(set, R.id.edit_pwd, "abcdef");
        click(set, R.id.text_complete);
        // Six letters pass the length check but fail the digits-only check.
        toast("交易密码须为6位数字");
        type(set, R.id.edit_code, wrongCode(code));
        type(set, R.id.edit_pwd, "123456");
        click(set, R.id.text_complete);
        toast("验证码错误或已失效");
        assertFalse(set.isFinishing());

        ResetTradePwdActivity reset = open(ResetTradePwdActivity.class, intent(ResetTradePwdActivity.class));
        type(reset, R.id.edit_pwd, "654321");
        // A password without a code counts as empty input.
        click(reset, R.id.text_complete);
        assertEquals("填写信息不能为空!", toast());
    }
}
