/*
 * Drives the withdrawal screen and its records list end to end through AppHarness helpers against
 * the test server, and each test first registers a user with a bank card and trade password. The
 * first test withdraws 200 of a 500 recharge. It checks the masked card, the wrong-password
 * refusal, the lowered balance on the mine tab and the new record. The second checks that the 100
 * minimum is tested on the typed amount before the balance. The third pages through eleven
 * withdrawals made on the server after a load-more fails.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class TakeOutActivityTest extends AppHarness {

    @Test
    public void withdrawWithPayPasswordLowersBalanceAndAddsRecord() throws Exception {
        setTradePwd(userWithCard("13800000051"), "123456");
        AccountSetup.recharge(500);
        MainActivity main = mineTab().get();
        click(main, R.id.text_takeout);
        TakeOutActivity out = next(main, TakeOutActivity.class);
        // The card details load asynchronously; waiting until the bank name shows makes the card
        // and balance assertions run after that load.
        waitFor(() -> !text(out, R.id.text_bankname).isEmpty());
        assertEquals("622202****0123", text(out, R.id.text_bankcard));
        assertEquals("500.00元", text(out, R.id.text_balance));
        type(out, R.id.edit_money, "200");
        type(out, R.id.edit_pwd, "654321");
        click(out, R.id.text_complete);
        // A wrong password must leave the screen open with the typed amount kept, because the
        // retry only retypes the password before submitting again.
        toast("交易密码错误");
        type(out, R.id.edit_pwd, "123456");
        click(out, R.id.text_complete);
        // Success finishes the screen, and only after that is the success toast read.
        waitFor(out::isFinishing);
        assertEquals("提现成功!", toast());

        main = mineTab().get();
        // The 500 recharged minus the 200 withdrawn gives 300.00.
        assertEquals("300.00", text(main, R.id.text_balance));
        click(main, R.id.text_takeout);
        TakeOutActivity again = next(main, TakeOutActivity.class);
        click(again, R.id.text_record);
        TakeOutRecordActivity records = next(again, TakeOutRecordActivity.class);
        waitFor(() -> !rows(records, R.id.text_amount).isEmpty());
        assertEquals(Arrays.asList("提现金额: 200.00"), rows(records, R.id.text_amount));
        assertEquals(Arrays.asList("提现成功"), rows(records, R.id.text_state));
    }

    @Test
    public void withdrawMinimumIsOnTheTypedAmountAndBalanceBoundsIt() throws Exception {
        setTradePwd(userWithCard("13800000052"), "123456");
        TakeOutActivity out = open(TakeOutActivity.class, intent(TakeOutActivity.class));
        type(out, R.id.edit_pwd, "123456");
        click(out, R.id.text_complete);
        // With no amount typed, the minimum message comes rather than a balance one, and 99.99
        // still falls under the 100 minimum.
        assertEquals("提现金额100起!", toast());
        type(out, R.id.edit_money, "99.99");
        click(out, R.id.text_complete);
        assertEquals("提现金额100起!", toast());
        type(out, R.id.edit_money, "100");
        click(out, R.id.text_complete);
        // 100 passes the minimum, but this user was never recharged, so the balance check refuses
        // it.
        toast("可用余额不足");
        // A refused withdrawal neither closes the screen nor starts another.
        assertFalse(out.isFinishing());
        assertNull(shadowOf(out).getNextStartedActivity());
    }

    /** After a load-more of the withdraw records fails for want of network, scrolling back to the end loads that page. */
    @Test
    public void aFailedNextPageOfRecordsLoadsWhenScrolledToAgain() throws Exception {
        setTradePwd(userWithCard("13800000053"), "123456");
        AccountSetup.recharge(2000);
        // Eleven withdrawals of 100 from the 2000 create eleven records on the server, the count
        // the paging helper is told to expect.
        for (int i = 0; i < 11; i++) AccountSetup.post("v1_withdraw", "amount", "100", "payPassword", "123456");
        TakeOutRecordActivity records = open(TakeOutRecordActivity.class, intent(TakeOutRecordActivity.class));
        nextPageAfterAFailedOne(records.findViewById(R.id.recycle), 11);
    }
}
