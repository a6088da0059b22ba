package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;

import server.Payments;

public class TakeInActivityTest extends CardHarness {

    @Test
    public void paidRechargeRaisesBalanceAndLeavesRecordAndCashFlow() throws Exception {
        userWithCard("13800000041");
        assertTrue(recharge("100").contains("未支付"));
        MainActivity main = mineTab().get();
        assertEquals("0.00", text(main, R.id.text_balance));

        Payments.gateway = (orderId, cardId, amount) -> cardId.equals(CARD) && amount == 250.5;
        assertTrue(recharge("250.5").contains("充值成功"));
        main = mineTab().get();
        assertEquals("250.50", text(main, R.id.text_balance));

        click(main, R.id.text_takein);
        TakeInActivity in = next(main, TakeInActivity.class);
        assertEquals("250.50元", text(in, R.id.text_balance));
        click(in, R.id.text_record);
        TakeInRecordActivity records = next(in, TakeInRecordActivity.class);
        waitFor(() -> rows(records, R.id.text_state).size() == 2);
        assertEquals(Arrays.asList("充值金额: 250.50", "充值金额: 100.00"), rows(records, R.id.text_amount));
        assertEquals(Arrays.asList("充值成功", "未支付"), rows(records, R.id.text_state));

        click(main, R.id.rl_money_info);
        MoneyTypeActivity flow = next(main, MoneyTypeActivity.class);
        waitFor(() -> !rows(flow, R.id.text_amount).isEmpty());
        assertEquals(Arrays.asList("充值"), rows(flow, R.id.text_type));
        assertEquals(Arrays.asList("+250.50"), rows(flow, R.id.text_amount));
    }

    @Test
    public void rechargeAmountRules() throws Exception {
        userWithCard("13800000042");
        TakeInActivity in = open(TakeInActivity.class, intent(TakeInActivity.class));
        waitFor(() -> !text(in, R.id.text_xianE).isEmpty());
        assertEquals("限额：5万/笔,10万/日", text(in, R.id.text_xianE));
        click(in, R.id.text_complete);
        assertEquals("充值金额不能为空!", toast());
        type(in, R.id.edit_money, "1.99");
        click(in, R.id.text_complete);
        assertEquals("充值金额2元起!", toast());
        assertNull(shadowOf(in).getNextStartedActivity());

        Payments.gateway = (orderId, cardId, amount) -> true;
        type(in, R.id.edit_money, "50000.01");
        click(in, R.id.text_complete);
        PayActivity pay = next(in, PayActivity.class);
        assertNull(post(pay));
        assertTrue(lastPage.contains("超过银行单笔限额"));
        assertFalse(pay.isFinishing());
        assertEquals("0.00", text(mineTab().get(), R.id.text_balance));
    }
}
