/*
 * Checks the investment records list and one record's detail screen. Two purchases give one record
 * still waiting, which has no repayment plan and only toasts, and one already paying back. The
 * paying record opens a detail screen with its terms and a contract page, whose text is fetched
 * through AccountSetup.get. elevenRecords builds a list one past a page of ten for the paging
 * tests, and row joins a record row's five fields into one string.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My investment records and one investment's detail. */
public class InvestRecordActivityTest extends AppHarness {

    @Test
    public void recordsShowEachStateAndOpenTheDetailAndContract() throws Exception {
        fundedUser("13800000011", "20000");
        AccountSetup.buy(7, 10000, "", "");
        AccountSetup.buy(2, 100, "", "");
        InvestRecordActivity records = open(InvestRecordActivity.class, intent(InvestRecordActivity.class));
        RecyclerView rows = records.findViewById(R.id.recycle);
        // The records list the product-2 purchase at position 0 and the product-7 purchase at
        // position 1.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        settle();
        View waiting = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("铂金宝-1801 待回款 100.00元 2.25元 暂无", row(waiting));
        View repaying = rows.findViewHolderForAdapterPosition(1).itemView;
        // The due date is today plus 30 days (30 × 86,400,000 ms), in the format the row uses,
        // which matches the 30-day term on the detail screen.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        assertEquals("产融贷-0301 回款中 10,000.00元 65.75元 " + due, row(repaying));

        // The waiting record has no plan, so tapping it only toasts. The paying record opens its
        // detail.
        waiting.performClick();
        assertEquals("暂无回款计划!", toast());
        repaying.performClick();
        MyInvestInfoActivity info = next(records, MyInvestInfoActivity.class);
        assertEquals("回款中", text(info, R.id.text_state));
        // The interest follows from the terms: 10,000 × 8% × 30 / 365 = 65.75, with no red bag
        // (0元) and no rate coupon (0.00%).
        assertEquals("产融贷 收益前置 8.00% 30天 10,000.00元 65.75元 0元 0.00%", line(info.getWindow().getDecorView(), R.id.text_type,
                R.id.text_huankuan_method, R.id.text_rate, R.id.text_day, R.id.text_benjin, R.id.text_lixi, R.id.text_hongbao,
                R.id.text_userate));
        assertEquals(due, text(info, R.id.text_daoqi_time));
        click(info, R.id.ll_hetong);
        WebActivity contract = next(info, WebActivity.class);
        String url = shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl();
        // The contract URL is fetched directly and its text must state the lent amount of 10000.
        assertTrue(AccountSetup.get(url).contains("出借金额：10000元"));
    }

    @Test
    public void pagesTenRecordsAtATime() throws Exception {
        RecyclerView rows = elevenRecords("13800000012");
        // The first page holds ten records. Each scroll to the current end adds one row, taking
        // the count from 10 to 11 and then 12, and settle confirms it stays at 12.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /** After a load-more fails for want of network, scrolling back to the end loads that page. */
    @Test
    public void aFailedNextPageLoadsWhenScrolledToAgain() throws Exception {
        nextPageAfterAFailedOne(elevenRecords("13800000013"), 11);
    }

    /** The records list of a funded user who bought eleven times, once its first page has arrived. */
    private RecyclerView elevenRecords(String mobile) throws Exception {
        fundedUser(mobile, "20000");
        // 20000 yuan covers the eleven purchases of 100, one record past a page of ten.
        for (int i = 0; i < 11; i++) {
            AccountSetup.buy(2, 100, "", "");
        }
        InvestRecordActivity records = open(InvestRecordActivity.class, intent(InvestRecordActivity.class));
        RecyclerView rows = records.findViewById(R.id.recycle);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** A record row: name, state, principal, interest, date. */
    private static String row(View row) {
        return line(row, R.id.text_invest_name, R.id.text_state, R.id.text_benjin, R.id.text_lixi, R.id.text_date);
    }
}
