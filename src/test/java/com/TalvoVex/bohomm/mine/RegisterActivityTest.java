package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J7, the older register screens: number check, code sent, the code boxes. */
public class RegisterActivityTest extends AppHarness {

    @Test
    public void newNumberGoesOnToTheCodeStepWhichSendsAndResendsTheCode() throws Exception {
        RegisterActivity first = open(RegisterActivity.class, intent(RegisterActivity.class));
        type(first, R.id.edit_phone, "13900000007");
        click(first, R.id.text_complete);
        RegisterSecActivity second = next(first, RegisterSecActivity.class);
        waitFor(() -> server.lastSmsCode("13900000007") != null);
        String code = server.lastSmsCode("13900000007");
        toast("验证码发送成功！");
        type(second, R.id.edit_text, code);
        assertEquals(code.substring(5), text(second, R.id.text_code6));

        // 完成 sends v1_register with the mobile and type 1, which the screen takes as "code sent".
        ShadowToast.reset();
        click(second, R.id.text_complete);
        toast("验证码发送成功！");
    }

    @Test
    public void registeredOrMalformedNumberStaysOnTheFirstStep() throws Exception {
        registerAndLogin("13800000008", "secret8");
        RegisterActivity first = open(RegisterActivity.class, intent(RegisterActivity.class));
        type(first, R.id.edit_phone, "12000000008");
        click(first, R.id.text_complete);
        assertEquals("请输入正确的手机号!", toast());
        type(first, R.id.edit_phone, "13800000008");
        click(first, R.id.text_complete);
        toast("此帐号已注册!");
        assertNull(shadowOf(first).peekNextStartedActivity());
    }
}
