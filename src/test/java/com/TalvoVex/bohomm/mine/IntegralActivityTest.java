/*
 * Checks the points screen: the points that one investment earned, and how the record list pages.
 * twelvePoints makes twelve purchases so that the list spans two pages with the first ten rows
 * loaded. The paging tests then scroll to the end, or let a failed page be retried there.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;

import java.util.Collections;

public class IntegralActivityTest extends AppHarness {

    @Test
    public void pointsRecordShowsWhatTheInvestmentEarned() throws Exception {
        registerAndLogin("13800002001", "abc123");
        AccountSetup.realNameAndCard(server, "13800002001", "110101199000020011");
        AccountSetup.recharge(5000);
        AccountSetup.buy(2, 1500, "", "");
        MainActivity main = mineTab().get();
        // Here a 1500-yuan purchase of product 2 gives 15 points, shown both on the mine tab and
        // in the single record row.
        waitFor(() -> text(main, R.id.text_my_integral).equals("15 积分可用"));
        click(main, R.id.ll_my_integral);
        IntegralActivity points = next(main, IntegralActivity.class);
        assertEquals("15", text(points, R.id.text_integral));
        RecyclerView list = points.findViewById(R.id.recycle);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList("投资铂金宝-1801"), texts(list, R.id.text_type));
        assertEquals(Collections.singletonList("+15"), texts(list, R.id.text_integral));
    }

    @Test
    public void pointsRecordLoadsTheNextPageAtTheEnd() throws Exception {
        RecyclerView list = twelvePoints("13800002002");
        // Row index 9 is the last row of the first page, and reaching it asks for the second page.
        // settle then confirms that nothing is added beyond 12.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** After a load-more fails for want of network, scrolling back to the end loads that page. */
    @Test
    public void aFailedNextPageLoadsWhenScrolledToAgain() throws Exception {
        nextPageAfterAFailedOne(twelvePoints("13800002003"), 12);
    }

    /** The points screen of a new user with twelve investments (so two pages of points), its first page shown. */
    private RecyclerView twelvePoints(String mobile) throws Exception {
        fundedUser(mobile, "2000");
        // The 2000 yuan of funding covers twelve purchases of 100 each.
        for (int i = 0; i < 12; i++) AccountSetup.buy(2, 100, "", "");
        IntegralActivity points = open(IntegralActivity.class, intent(IntegralActivity.class));
        RecyclerView list = points.findViewById(R.id.recycle);
        // The second page comes only after scrolling, so at least ten rows means the first page
        // has fully arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        return list;
    }
}
