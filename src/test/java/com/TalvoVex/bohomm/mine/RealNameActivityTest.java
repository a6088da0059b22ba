/*
 * Covers the gates on the mine tab's recharge and withdraw buttons and the forms behind them. A
 * logged-out user is sent to login, a user without real name to verification, and a user without a
 * trade password to setting one. A fully set-up user reaches the recharge screen showing the bound
 * card. The two form tests check which input each step refuses, in the order the screens check it,
 * and that no next screen starts on a refusal.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RealNameActivityTest extends AppHarness {

    @Test
    public void realNameThenBindCardOpensTheMoneyGates() throws Exception {
        registerAndLogin("13800000011", "abc123");
        ActivityController<MainActivity> mine = mineTab();
        MainActivity main = mine.get();
        click(main, R.id.text_takein);
        assertEquals("您还未实名认证!", toast());
        RealNameActivity real = next(main, RealNameActivity.class);
        type(real, R.id.edit_name, "张三");
        type(real, R.id.edit_id, "110101199001011234");
        click(real, R.id.text_complete);
        BindCardActivity bind = next(real, BindCardActivity.class);
        // The bind screen masks what was just verified: the name keeps its first character, and
        // the ID number keeps its first four and last two digits.
        assertEquals("张**", text(bind, R.id.text_name));
        assertEquals("1101**********34", text(bind, R.id.text_idcard));
        bindCard(bind, CARD, "13800000011");
        assertEquals("广东省 深圳市", text(bind, R.id.text_pro_city));
        next(bind, SetTradePwdActivity.class);

        // Pausing and resuming the main screen runs its resume path again before the gates are
        // retried.
        mine.pause().resume();
        settle();
        click(main, R.id.text_takeout);
        assertEquals("您还未设置交易密码!", toast());
        next(main, SetTradePwdActivity.class);
        click(main, R.id.text_takein);
        TakeInActivity takeIn = next(main, TakeInActivity.class);
        waitFor(() -> !text(takeIn, R.id.text_bankname).isEmpty());
        assertEquals("中国工商银行", text(takeIn, R.id.text_bankname));
        // The card shows its first six and last four digits around four stars.
        assertEquals("622202****0123", text(takeIn, R.id.text_bankcard));
    }

    @Test
    public void gatesSendAStrangerToLogin() throws Exception {
        // Clears the login so the gates see a stranger.
        UserInfo.doAfterLogout(null);
        MainActivity main = mineTab().get();
        click(main, R.id.text_takeout);
        assertEquals("您还未登录!", toast());
        next(main, LoginActivity.class);
    }

    @Test
    public void realNameAndCardFormsRefuseBadInput() throws Exception {
        registerAndLogin("13800000012", "abc123");
        RealNameActivity real = open(RealNameActivity.class, intent(RealNameActivity.class));
        type(real, R.id.edit_name, "李四");
        click(real, R.id.text_complete);
        assertEquals("填写信息不能为空!", toast());
        // A 14-digit ID number passes the empty check but fails the format check.
        type(real, R.id.edit_id, "11010119900101");
        click(real, R.id.text_complete);
        toast("身份证号格式不正确");
        assertNull(shadowOf(real).getNextStartedActivity());

        BindCardActivity bind = realName("李四", "110101199001011235");
        click(bind, R.id.text_complete);
        assertEquals("请填写银行卡号!", toast());
        type(bind, R.id.edit_bankcard, CARD);
        // The card number is checked before the province and city.
        click(bind, R.id.text_complete);
        assertEquals("请选择省市!", toast());
        type(bind, R.id.edit_phone, "12345");
        // The phone number is checked when the code is requested, not only on submit.
        click(bind, R.id.text_code);
        assertEquals("请输入正确的手机号!", toast());
        bindCard(bind, "6200001234567890", "13800000012");
        toast("暂不支持该银行的银行卡");
        // The good card number goes back in, so only the wrong code is left to fail.
        type(bind, R.id.edit_bankcard, CARD);
        type(bind, R.id.edit_code, wrongCode(server.lastSmsCode("13800000012")));
        click(bind, R.id.text_complete);
        toast("验证码错误或已失效");
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void cardIsBoundOnlyWithTheAgreementTicked() throws Exception {
        registerAndLogin("13800000013", "abc123");
        BindCardActivity bind = realName("王五", "110101199001011236");
        // The agreement starts ticked; one tap unticks it.
        click(bind, R.id.img_xieyi);
        bindCard(bind, CARD, "13800000013");
        assertEquals("请先同意《银行卡绑定协议》!", toast());
        settle();
        assertNull(shadowOf(bind).getNextStartedActivity());
        click(bind, R.id.img_xieyi);
        // The fields stay filled, so ticking again and submitting is enough.
        click(bind, R.id.text_complete);
        next(bind, SetTradePwdActivity.class);
    }
}
