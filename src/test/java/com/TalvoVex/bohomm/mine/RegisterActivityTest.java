package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J7, the older register screens: number check, code sent, the code boxes, the success screen. */
public class RegisterActivityTest extends AppHarness {

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newNumberGoesOnToTheCodeStepWhichSendsAndResendsTheCode() throws Exception {
        RegisterActivity first = open(RegisterActivity.class, intent(RegisterActivity.class));
        type(first, R.id.edit_phone, "13900000007");
        click(first, R.id.text_complete);
        RegisterSecActivity second = next(first, RegisterSecActivity.class);
        waitFor(() -> server.lastSmsCode("13900000007") != null);
        String code = server.lastSmsCode("13900000007");
        waitFor(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        type(second, R.id.edit_text, code);
        assertEquals(code.substring(5), text(second, R.id.text_code6));

        // 完成 sends v1_register with the mobile and type 1, which the screen takes as "code sent".
        ShadowToast.reset();
        click(second, R.id.text_complete);
        waitFor(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));

        RegisterThirdActivity third = open(RegisterThirdActivity.class, intent(RegisterThirdActivity.class));
        assertTrue(shows(third.getWindow().getDecorView(), "恭喜您注册成功"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void registeredOrMalformedNumberStaysOnTheFirstStep() throws Exception {
        registerAndLogin("13800000008", "secret8");
        RegisterActivity first = open(RegisterActivity.class, intent(RegisterActivity.class));
        type(first, R.id.edit_phone, "12000000008");
        click(first, R.id.text_complete);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        type(first, R.id.edit_phone, "13800000008");
        click(first, R.id.text_complete);
        waitFor(() -> "此帐号已注册!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(first).peekNextStartedActivity());
    }
}
