/*
 * Robolectric tests for the purchase flow. The detail screen's calculator opens the buy screen,
 * deduction and rate coupons are picked in chooser screens, amount checks reject bad input, and
 * the success screen leads to the investment records. The harness's fundedUser, buy and
 * investScreen, together with the detail and choose helpers, set up the user and drive the
 * screens. Product 7 shows 10000元 remaining before any purchase.
 */
package com.TalvoVex.bohomm.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.mine.InvestRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Buying a product from its detail screen. */
public class InvestActivityTest extends AppHarness {

    @Test
    public void buysFromDetailWithCalculatorRedBagAndRateCoupon() throws Exception {
        fundedUser("13800000001", "20000");
        InvestDetailsActivity detail = detail(7, "10000元");
        click(detail, R.id.invest_calculator);
        Dialog calculator = ShadowDialog.getLatestDialog();
        ((EditText) calculator.findViewById(R.id.et_invest_dialog)).setText("5000");
        // 5000 yields 32.88 in expected earnings in the calculator; with the 1.00% rate coupon
        // chosen below, the buy screen shows 36.99.
        assertEquals("32.88元", text(calculator.getWindow().getDecorView(), R.id.tv_invest_shouyi));
        calculator.findViewById(R.id.tv_dialog_touzi).performClick();
        InvestActivity invest = next(detail, InvestActivity.class);
        // The wait makes sure both coupon lists have arrived before the amount is typed.
        waitFor(() -> text(invest, R.id.text_bonus).startsWith("可用") && text(invest, R.id.text_rate_bonus).startsWith("可用"));
        type(invest, R.id.et_invest_act_quantou, "5000");
        assertEquals("可用2张", text(invest, R.id.text_bonus));

        click(invest, R.id.rela_invest_deductible);
        // The coupon at position 1 takes 50 off, so 5000 becomes 4950 to pay.
        choose(next(invest, ChooseBonusActivity.class), 1);
        assertEquals("已抵扣50元", text(invest, R.id.text_bonus));
        assertEquals("4950元", text(invest, R.id.text_shifu));
        click(invest, R.id.rela_invest_increase_interest);
        choose(next(invest, ChooseRateActivity.class), 0);
        assertEquals("已加息1.00%", text(invest, R.id.text_rate_bonus));
        assertEquals("36.99元", text(invest, R.id.tv_invest_expected_earnings));

        confirmBuy(invest);
        BuySucActivity suc = next(invest, BuySucActivity.class);
        // The amount and the principal plus 36.99 in earnings are shown with digit grouping and
        // two decimals.
        assertEquals("￥5,000.00", text(suc, R.id.text_amount));
        assertEquals("￥5,036.99", text(suc, R.id.text_benxi));
        click(suc, R.id.text_complete);
        InvestRecordActivity records = next(suc, InvestRecordActivity.class);
        waitFor(() -> text(records, R.id.text_amount).equals("5,000.00"));
        // 20000 less the 4950 paid leaves 15050.00, and WaitUse reads 5 afterwards.
        assertEquals("15050.00", UserInfo.balance);
        assertEquals("5", UserInfo.WaitUse);
        RecyclerView rows = records.findViewById(R.id.recycle);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Remaining drops from 10000 to 5000 after the purchase.
        detail(7, "5000元");
    }

    @Test
    public void amountChecksRefuseBeforeBuying() throws Exception {
        fundedUser("13800000002", "20000");
        // A first purchase of 5000 leaves a balance of 15000 and 5000 remaining, which the cases
        // below break one limit at a time.
        buy(7, "5000");
        waitFor(() -> UserInfo.balance.equals("15000.00"));
        InvestActivity invest = investScreen(7);
        // The cases are: empty, below the minimum, above the 15000 balance, above the purchase
        // limit, then above the 5000 remaining. 15001 also exceeds the limit yet gets the balance
        // message, so the balance is checked before the limit, and 10001 is tried before 5001 so
        // that each case trips a different check.
        String[][] cases = {{"", "投资金额不能为空!"}, {"99", "投资金额不能小于起投金额!"}, {"15001", "余额不足!"},
                {"10001", "投资金额不能高于最高限额!"}, {"5001", "投资金额不能高于剩余可投!"}};
        for (String[] c : cases) {
            type(invest, R.id.et_invest_act_quantou, c[0]);
            confirmBuy(invest);
            assertEquals(c[1], toast());
        }
        assertFalse(invest.isFinishing());
    }

    @Test
    public void choosersOfferOnlyWhatTheAmountReaches() throws Exception {
        fundedUser("13800000003", "20000");
        InvestActivity invest = investScreen(7);
        click(invest, R.id.rela_invest_deductible);
        assertEquals("投资金额不能为空!", toast());
        // Tapping the all-in button fills the field with 10000.
        click(invest, R.id.tv_invest_quantou);
        assertEquals("10000", text(invest, R.id.et_invest_act_quantou));
        type(invest, R.id.et_invest_act_quantou, "500");
        // At 500, neither kind of coupon is available.
        assertEquals("暂无可用抵扣券", text(invest, R.id.text_bonus));
        assertEquals("暂无可用加息券", text(invest, R.id.text_rate_bonus));
        type(invest, R.id.et_invest_act_quantou, "1000");
        click(invest, R.id.rela_invest_deductible);
        ChooseBonusActivity bonus = next(invest, ChooseBonusActivity.class);
        // At 1000, tapping position 2 leaves the chooser open, while position 0 is accepted and
        // takes 18 off.
        choose(bonus, 2);
        assertFalse(bonus.isFinishing());
        choose(bonus, 0);
        assertEquals("已抵扣18元", text(invest, R.id.text_bonus));
        // Changing the amount drops the chosen coupon: the label goes back to a count, and the
        // full 1001 is to be paid.
        type(invest, R.id.et_invest_act_quantou, "1001");
        assertEquals("可用1张", text(invest, R.id.text_bonus));
        assertEquals("1001元", text(invest, R.id.text_shifu));
    }

    @Test
    public void successScreenRestoredAloneStillCloses() throws Exception {
        InvestDetailsActivity.instance = null; // a new process brings the success screen back without the detail screen
        BuySucActivity suc = open(BuySucActivity.class, intent(BuySucActivity.class).putExtra("amount", "5000").putExtra("benxi", "5036.99"));
        click(suc, R.id.img_back);
        assertTrue(suc.isFinishing());
        BuySucActivity again = open(BuySucActivity.class, intent(BuySucActivity.class).putExtra("amount", "5000").putExtra("benxi", "5036.99"));
        click(again, R.id.text_complete);
        assertTrue(again.isFinishing());
        // Without the detail screen, complete still finishes the screen and starts the investment
        // record screen.
        assertEquals(InvestRecordActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private InvestDetailsActivity detail(int product, String remain) throws Exception {
        InvestDetailsActivity detail = open(InvestDetailsActivity.class, intent(InvestDetailsActivity.class).putExtra("productId", product));
        waitFor(() -> text(detail, R.id.tv_remain).equals(remain));
        return detail;
    }

    /**
     * Taps the row at the position; findViewHolderForAdapterPosition returns null when that row is
     * not laid out, which would end the test with a NullPointerException.
     */
    private void choose(Activity chooser, int position) throws Exception {
        RecyclerView list = chooser.findViewById(R.id.recycle);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }
}
