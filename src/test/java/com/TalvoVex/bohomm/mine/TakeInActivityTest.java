/*
 * Tests recharge from the amount form through the payment page. The tests do the payment web
 * view's part themselves: they post its form over HTTP and hand the redirect target to the page's
 * client. Payments.gateway decides whether a payment is approved, and one test swaps it to approve
 * exactly one card and amount. Results are checked on the balance, the recharge records and the
 * cash-flow list. One test covers paging of the records after a failed load.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.Payments;

public class TakeInActivityTest extends AppHarness {
    /**
     * Body of the last posted form's response, kept for failure messages and for checking a page
     * the server answered with.
     */
    private String lastPage;

    /**
     * Recharges on TakeInActivity: types the amount, taps recharge and, in PayActivity's place, does the
     * browser's part (posts the form, follows the server to its result page and reports that address to
     * PayActivity's WebViewClient, which closes the screen). Returns the result page.
     */
    private String recharge(String amount) throws Exception {
        TakeInActivity in = open(TakeInActivity.class, intent(TakeInActivity.class));
        type(in, R.id.edit_money, amount);
        click(in, R.id.text_complete);
        PayActivity pay = next(in, PayActivity.class);
        String result = post(pay);
        // A missing redirect fails with the page the server returned.
        assertNotNull(lastPage, result);
        WebView web = pay.findViewById(R.id.wb);
        // Reporting the result address as a page start is what closes the payment screen.
        shadowOf(web).getWebViewClient().onPageStarted(web, result, null);
        assertTrue(pay.isFinishing());
        return AccountSetup.get(result);
    }

    /**
     * The browser's part of PayActivity's WebView: posts the form it was given to its URL and returns the
     * address the server sends it on to (its Location), or null when the server answers with a page.
     */
    private String post(PayActivity pay) throws Exception {
        RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                pay.getIntent().getStringExtra("data").getBytes("UTF-8"));
        Request request = new Request.Builder().url(pay.getIntent().getStringExtra("url")).post(form).build();
        try (Response r = AccountSetup.HTTP.newCall(request).execute()) {
            // Read before the status check, so even a redirect leaves its body here.
            lastPage = r.body().string();
            // Only a 302 counts as a redirect; any other answer returns null.
            return r.code() == 302 ? r.header("Location") : null;
        }
    }

    @Test
    public void paidRechargeRaisesBalanceAndLeavesRecordAndCashFlow() throws Exception {
        userWithCard("13800000041");
        // With the default gateway, the payment is left unpaid and the balance stays at zero.
        assertTrue(recharge("100").contains("未支付"));
        MainActivity main = mineTab().get();
        assertEquals("0.00", text(main, R.id.text_balance));

        // Approves only the bound card with exactly 250.5, so this passes only if the gateway
        // receives that card and the amount as typed.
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
        // Records are listed newest first and include the unpaid one.
        assertEquals(Arrays.asList("充值金额: 250.50", "充值金额: 100.00"), rows(records, R.id.text_amount));
        assertEquals(Arrays.asList("充值成功", "未支付"), rows(records, R.id.text_state));

        click(main, R.id.rl_money_info);
        MoneyTypeActivity flow = next(main, MoneyTypeActivity.class);
        waitFor(() -> !rows(flow, R.id.text_amount).isEmpty());
        // Only the paid recharge appears in the cash flow.
        assertEquals(Arrays.asList("充值"), rows(flow, R.id.text_type));
        assertEquals(Arrays.asList("+250.50"), rows(flow, R.id.text_amount));
    }

    @Test
    public void rechargeAmountRules() throws Exception {
        userWithCard("13800000042");
        TakeInActivity in = open(TakeInActivity.class, intent(TakeInActivity.class));
        // The limit line fills in after the screen opens.
        waitFor(() -> !text(in, R.id.text_xianE).isEmpty());
        assertEquals("限额：5万/笔,10万/日", text(in, R.id.text_xianE));
        click(in, R.id.text_complete);
        assertEquals("充值金额不能为空!", toast());
        type(in, R.id.edit_money, "1.99");
        click(in, R.id.text_complete);
        assertEquals("充值金额2元起!", toast());
        // A lone dot is treated like an amount below the minimum.
        type(in, R.id.edit_money, ".");
        click(in, R.id.text_complete);
        assertEquals("充值金额2元起!", toast());
        assertNull(shadowOf(in).getNextStartedActivity());

        Payments.gateway = (orderId, cardId, amount) -> true;
        // One cent over the single-payment limit gets past the form to the payment screen.
        type(in, R.id.edit_money, "50000.01");
        click(in, R.id.text_complete);
        PayActivity pay = next(in, PayActivity.class);
        assertNull(post(pay));
        // The limit page comes back instead of a redirect, and the balance stays zero even though
        // the gateway approves everything.
        assertTrue(lastPage.contains("超过银行单笔限额"));
        assertFalse(pay.isFinishing());
        assertEquals("0.00", text(mineTab().get(), R.id.text_balance));
    }

    /** After a load-more of the recharge records fails for want of network, scrolling back to the end loads that page. */
    @Test
    public void aFailedNextPageOfRecordsLoadsWhenScrolledToAgain() throws Exception {
        registerAndLogin("13800000043", "abc123");
        AccountSetup.realNameAndCard(server, "13800000043", "110101199000000043");
        // Eleven recharges give eleven records to page through.
        for (int i = 0; i < 11; i++) AccountSetup.recharge(100);
        TakeInRecordActivity records = open(TakeInRecordActivity.class, intent(TakeInRecordActivity.class));
        nextPageAfterAFailedOne(records.findViewById(R.id.recycle), 11);
    }
}
