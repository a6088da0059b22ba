package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class MoneyTypeActivityTest extends AppHarness {

    @Test
    public void cashFlowPagesAndFiltersByType() throws Exception {
        setTradePwd(userWithCard("13800000061"), "123456");
        for (int i = 0; i < 11; i++) AccountSetup.recharge(100 + i);
        TakeOutActivity out = open(TakeOutActivity.class, intent(TakeOutActivity.class));
        type(out, R.id.edit_money, "150");
        type(out, R.id.edit_pwd, "123456");
        click(out, R.id.text_complete);
        waitFor(out::isFinishing);

        MainActivity main = mineTab().get();
        click(main, R.id.rl_money_info);
        MoneyTypeActivity flow = next(main, MoneyTypeActivity.class);
        RecyclerView list = flow.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        assertEquals(Arrays.asList("提现", "充值"), rows(flow, R.id.text_type).subList(0, 2));
        assertEquals(Arrays.asList("-150.00", "+110.00"), rows(flow, R.id.text_amount).subList(0, 2));
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
        list.scrollToPosition(11);
        waitFor(() -> rows(flow, R.id.text_amount).contains("+100.00"));
        assertEquals(12, loaded(list));

        pickType(flow, 2);
        waitFor(() -> rows(flow, R.id.text_type).size() == 1);
        assertEquals(Collections.singletonList("-150.00"), rows(flow, R.id.text_amount));
    }

    /** After a load-more fails for want of network, scrolling back to the end loads that page. */
    @Test
    public void aFailedNextPageLoadsWhenScrolledToAgain() throws Exception {
        nextPageAfterAFailedOne(twelveEntries("13800000064").findViewById(R.id.recycle), 12);
    }

    /** A type picked while the next page of all types loads lists that type's entries alone, and all of them. */
    @Test
    public void aTypePickedWhileTheNextPageLoadsListsThatTypeAlone() throws Exception {
        MoneyTypeActivity flow = twelveEntries("13800000065");
        RecyclerView list = flow.findViewById(R.id.recycle);
        list.scrollToPosition(9);
        // Runs the app only until it has asked for page 2, so that 购买 is picked while that page loads.
        for (int i = 0; i < 1000 && OkGo.getInstance().client.dispatcher().runningCallsCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        pickType(flow, 3);
        settle();
        list.scrollToPosition(9);
        waitFor(() -> loaded(list) == 11);
        settle();
        assertEquals(11, loaded(list));
    }

    /** Picks the type in this row of the picker (0 全部, 1 充值, 2 提现, 3 购买) and confirms it. */
    private static void pickType(MoneyTypeActivity flow, int row) {
        flow.findViewById(R.id.text_type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        views(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(row);
        tapText(picker.getWindow().getDecorView(), "确定");
    }

    /** A new user's cash flow after a recharge and eleven buys, its first page of ten shown. */
    private MoneyTypeActivity twelveEntries(String mobile) throws Exception {
        fundedUser(mobile, "2000");
        for (int i = 0; i < 11; i++) AccountSetup.buy(2, 100, "", "");
        MoneyTypeActivity flow = open(MoneyTypeActivity.class, intent(MoneyTypeActivity.class));
        RecyclerView list = flow.findViewById(R.id.recycle);
        waitFor(() -> loaded(list) == 10);
        return flow;
    }
}
