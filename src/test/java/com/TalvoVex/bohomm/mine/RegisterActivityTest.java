/*
 * Runs the step-by-step registration. A number is checked, then an SMS code is sent and typed into
 * one field that spreads over the code boxes, and the code is checked before the third step.
 * Number-format and already-registered errors keep the user on the first step.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;

import org.junit.Test;

/** The older register screens: number check, code sent, the code boxes, registration. */
public class RegisterActivityTest extends AppHarness {

    @Test
    public void newNumberGoesOnToTheCodeStepWhichRegistersItWithTheCode() throws Exception {
        RegisterActivity first = open(RegisterActivity.class, intent(RegisterActivity.class));
        type(first, R.id.edit_phone, "13900000007");
        click(first, R.id.text_complete);
        RegisterSecActivity second = next(first, RegisterSecActivity.class);
        waitFor(() -> server.lastSmsCode("13900000007") != null);
        String code = server.lastSmsCode("13900000007");
        toast("验证码发送成功！");
        type(second, R.id.edit_text, code);
        // The sixth box shows the code from index 5 on.
        assertEquals(code.substring(5), text(second, R.id.text_code6));

        type(second, R.id.edit_text, wrongCode(code));
        click(second, R.id.text_complete);
        toast("验证码错误或已失效");
        type(second, R.id.edit_text, code);
        click(second, R.id.text_complete);
        next(second, RegisterThirdActivity.class);

        RegisterActivity again = open(RegisterActivity.class, intent(RegisterActivity.class));
        type(again, R.id.edit_phone, "13900000007");
        click(again, R.id.text_complete);
        // Once the code step passes, the number counts as registered.
        toast("此帐号已注册!");
    }

    @Test
    public void registeredOrMalformedNumberStaysOnTheFirstStep() throws Exception {
        registerAndLogin("13800000008", "secret8");
        RegisterActivity first = open(RegisterActivity.class, intent(RegisterActivity.class));
        // The number is refused for its format before any registered check.
        type(first, R.id.edit_phone, "12000000008");
        click(first, R.id.text_complete);
        assertEquals("请输入正确的手机号!", toast());
        type(first, R.id.edit_phone, "13800000008");
        click(first, R.id.text_complete);
        toast("此帐号已注册!");
        // Peeking leaves the started-activity queue untouched.
        assertNull(shadowOf(first).peekNextStartedActivity());
    }
}
