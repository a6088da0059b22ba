/*
 * Follows a real-named user without a card from the bank-card row to the bind screen and checks
 * its bank limit list. It then binds a card and checks the card screen's bank, masked number and
 * limit. The limit list and the card screen fill in after they open, so the test waits for their
 * content before asserting.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;

public class MyBankActivityTest extends AppHarness {

    @Test
    public void bankLimitsThenMyCardWithItsLimits() throws Exception {
        registerAndLogin("13800000031", "abc123");
        realName("王五", "110101199001013131");
        MainActivity main = mineTab().get();
        click(main, R.id.rl_bankcard);
        // Without a bound card, the row shows a toast and moves to binding instead of to the card
        // screen.
        assertEquals("您还未绑定银行卡!", toast());
        BindCardActivity bind = next(main, BindCardActivity.class);

        click(bind, R.id.text_bank_xian);
        XianEActivity limits = next(bind, XianEActivity.class);
        // Eight banks are listed; the eighth row shows a maintenance note in place of limits.
        waitFor(() -> rows(limits, R.id.bank_name).size() == 8);
        assertEquals("中国工商银行", rows(limits, R.id.bank_name).get(0));
        assertEquals("单笔限额5万，单日限额10万", rows(limits, R.id.text_xian).get(0));
        assertEquals("单笔限额5千，单日限额5万", rows(limits, R.id.text_xian).get(5));
        assertEquals("银行系统维护升级中", rows(limits, R.id.text_xian).get(7));

        bindCard(bind, "6225880123456789", "13800000031");
        next(bind, SetTradePwdActivity.class);
        main = mineTab().get();
        click(main, R.id.rl_bankcard);
        MyBankActivity bank = next(main, MyBankActivity.class);
        // Waits for both the bank name and the limit line, which may arrive at different times.
        waitFor(() -> !text(bank, R.id.text_bankname).isEmpty() && text(bank, R.id.text_xianE).startsWith("限额"));
        assertEquals("招商银行", text(bank, R.id.text_bankname));
        // Only the last four digits stay visible.
        assertEquals("****   ****   ****   6789", text(bank, R.id.text_bankcode));
        assertEquals("限额：单笔限额5千元，每日限额5万元", text(bank, R.id.text_xianE));
    }
}
