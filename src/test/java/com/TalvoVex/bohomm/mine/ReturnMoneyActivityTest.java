/*
 * Checks the repayment plan screen, whose view pager holds a payments-to-come list and a received
 * list, each in its own fragment. A plan appears once a product is fully invested: 10,000 in
 * product 7 fills it. By contrast, 100 in product 2 leaves both pages empty and the amount shown
 * as frozen. The third test checks two things for each list: that it loads its next page after a
 * failed load-more, and that it loads its first page again when its fragment view is rebuilt.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.invest.InvestDetailsActivity;
import com.TalvoVex.bohomm.mine.fragment.ReturnMoneyFragment;
import com.TalvoVex.bohomm.mine.fragment.ReturnRelMoneyFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The repayment plan, payments to come and received. */
public class ReturnMoneyActivityTest extends AppHarness {

    @Test
    public void planShowsPaymentsToComeAndReceived() throws Exception {
        fundedUser("13800000021", "20000");
        buy(7, "10000");
        // The total is polled until the purchase is counted, so the plan screen opens on settled
        // data.
        waitFor(() -> UserInfo.totalInvestAmount.equals("10000.00"));
        ReturnMoneyActivity plan = open(ReturnMoneyActivity.class, intent(ReturnMoneyActivity.class));
        ViewPager pages = plan.findViewById(R.id.viewpager);
        RecyclerView toCome = rows(plan, 0, ReturnMoneyFragment.class);
        RecyclerView received = rows(plan, 1, ReturnRelMoneyFragment.class);
        waitFor(() -> toCome.getAdapter() != null && received.getAdapter() != null);
        settle();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The next payment is due 30 days from today: 30 × 86,400,000 ms added to the current
        // time.
        String due = day.format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        assertEquals(1, toCome.getAdapter().getItemCount());
        // Period 2 of 2 returns the whole 10,000.00 principal with no interest.
        assertEquals("产融贷-0301 2/2 10,000.00 0.00 " + due, row(toCome));
        assertEquals("产融贷", text(toCome.findViewHolderForAdapterPosition(0).itemView, R.id.text_nametype));
        pages.setCurrentItem(1);
        settle();
        assertEquals(1, received.getAdapter().getItemCount());
        // Period 1 of 2, received today, paid interest only.
        assertEquals("产融贷-0301 1/2 0.00 65.75 " + day.format(new Date()), row(received));
        received.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A received row opens the product's details with the product id.
        assertEquals(7, next(plan, InvestDetailsActivity.class).getIntent().getIntExtra("productId", 0));
    }

    @Test
    public void investmentNotYetFullHasNoPlan() throws Exception {
        fundedUser("13800000022", "20000");
        buy(2, "100");
        waitFor(() -> UserInfo.totalInvestAmount.equals("100.00"));
        ReturnMoneyActivity plan = open(ReturnMoneyActivity.class, intent(ReturnMoneyActivity.class));
        RecyclerView toCome = rows(plan, 0, ReturnMoneyFragment.class);
        RecyclerView received = rows(plan, 1, ReturnRelMoneyFragment.class);
        // Each list's empty image sits two parents above the list.
        View[] empty = {((View) toCome.getParent().getParent()).findViewById(R.id.img_empty),
                ((View) received.getParent().getParent()).findViewById(R.id.img_empty)};
        waitFor(() -> empty[0].getVisibility() == View.VISIBLE && empty[1].getVisibility() == View.VISIBLE);
        assertNull(toCome.getAdapter());
        assertEquals("100.00", UserInfo.freeze);
    }

    @Test
    public void eachPageLoadsAfterAFailedLoadMoreAndWhenItsViewIsRebuilt() throws Exception {
        fundedUser("13800000023", "20000");
        for (int i = 0; i < 10; i++) AccountSetup.buy(7, 100, "", "");
        // Ten buys of 100 plus one of 9,000 make 10,000 across 11 investments.
        AccountSetup.buy(7, 9000, "", ""); // full: 11 investments, each with one payment received and one to come
        ReturnMoneyActivity plan = open(ReturnMoneyActivity.class, intent(ReturnMoneyActivity.class));
        ViewPager pages = plan.findViewById(R.id.viewpager);
        // The snapshot keeps the original page order for rebuilt, since rebuilding a fragment
        // moves it to the end of the manager's list.
        List<Fragment> shown = new ArrayList<>(plan.getSupportFragmentManager().getFragments()); // rebuilding one moves it last
        RecyclerView[] lists = {rows(plan, 0, ReturnMoneyFragment.class), rows(plan, 1, ReturnRelMoneyFragment.class)};
        for (int page = 0; page < 2; page++) {
            RecyclerView list = lists[page];
            pages.setCurrentItem(page);
            nextPageAfterAFailedOne(list, 11);
            RecyclerView again = rebuilt(plan, shown.get(page));
            // A rebuilt page shows 10 rows, the first page of the 11.
            waitForRows(() -> loaded(again) == 10);
        }
    }

    private RecyclerView rows(ReturnMoneyActivity plan, int page, Class<? extends Fragment> type) {
        Fragment f = plan.getSupportFragmentManager().getFragments().get(page);
        // Fails early if the manager's fragment order no longer matches the pages.
        assertEquals(type, f.getClass());
        return f.getView().findViewById(R.id.recycle);
    }

    /** The first row: name, periods, principal, interest, date. */
    private static String row(RecyclerView rows) {
        return line(rows.findViewHolderForAdapterPosition(0).itemView, R.id.text_name, R.id.text_qishu, R.id.text_benjin,
                R.id.text_lixi, R.id.text_time);
    }
}
