/*
 * Robolectric tests for the invest tab's product list. They cover pages of 20 under section
 * headers, loading the next page on reaching the end, pull to refresh back to the first page,
 * retrying a failed page load by scrolling to the end again, and flash sale countdowns that keep
 * their time when rows are bound again. rows renders the visible rows as text for the assertions,
 * while scrollToEnd and pull drive the list by hand with frames and main looper idling.
 */
package com.TalvoVex.bohomm.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.TestContent;

public class InvestFragmentTest extends AppHarness {

    /** The rows on screen: product names, [section headers], {the end row}. */
    private static String rows(RecyclerView list) {
        // Rows are told apart by their views: a product row has text_name, a header has text_type,
        // and the end row is itself a TextView.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_name), header = row.findViewById(R.id.text_type);
            b.append(name != null ? name.getText() : header != null ? "[" + header.getText() + "]"
                    : "{" + ((TextView) row).getText() + "}").append(i + 1 < list.getChildCount() ? ", " : "");
        }
        return b.toString();
    }

    /** Scrolls to the last row, which asks for the next page, and lets the page arrive. */
    private void scrollToEnd(RecyclerView list) throws Exception {
        // The frame before settle lays out the scroll that asks for the page, and the frame after
        // it lays out the rows that arrived.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
        settle();
        frame();
    }

    /** A finger pulls the list down; the host draws no frames, so the spinner's animation end is delivered here. */
    private void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share the down time t; the moves run from 70 to 1000 in steps of 20, far
        // enough for the layout to start refreshing.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 70; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue(layout.isRefreshing());
        // Half a second lets the scheduled spinner work run before its end is delivered by
        // reflection on the private circle view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
        waitFor(() -> !layout.isRefreshing());
        frame();
    }

    @Test
    public void listPagesBy20UnderSectionHeadersRefreshesAndLoadsToTheEnd() throws Exception {
        // Fifteen more products, 101 to 115, plus product 200, which is created with 15 where the
        // others have 5 and is listed under the [已售罄] header at the end.
        for (int id = 101; id <= 115; id++) TestContent.debt(server, id, "稳盈-" + id, 2, 5, -1);
        TestContent.debt(server, 200, "已还-200", 2, 15, -1);
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.tab_invest_ll);
        RecyclerView list = main.findViewById(R.id.invest_rv);
        waitForRows(() -> list.getAdapter() != null);
        // The first page is 20 products plus its two section headers.
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        assertTrue(rows(list), rows(list).startsWith("[活动专区], 新客专享-001, 限时秒杀-0088, VIP尊享-0066, [优选理财], 铂金宝-1801"));

        scrollToEnd(list);
        // Page 2 adds 4 products and a third header, 27 rows.
        assertEquals(24 + 3, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        // Further end scrolls add only the end row: 24 products, 3 headers and the no-more row.
        assertEquals(24 + 3 + 1, list.getAdapter().getItemCount());
        assertTrue(rows(list), rows(list).endsWith("稳盈-115, [已售罄], 已还-200, {没有更多数据了}"));

        list.scrollToPosition(0);
        frame();
        pull(main.findViewById(R.id.smart));
        // Refreshing drops the list back to the first page alone.
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(24 + 3, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        frame();
        list.getChildAt(0).performClick(); // a section header opens nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InvestDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first product row after the header carries productId 1 as an int extra.
        assertEquals(1, detail.getIntExtra("productId", 0));

        click(main, R.id.invest_ranking_list);
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals("排行榜", ranking.getStringExtra("title"));
        // The ranking link opens a page with this title and a url built from CCApp.baseUrl.
        assertEquals(CCApp.baseUrl + "investmentRankings", ranking.getStringExtra("url"));
    }

    /** The invest tab's list once its first page has arrived. */
    private RecyclerView investList(MainActivity main) throws Exception {
        click(main, R.id.tab_invest_ll);
        RecyclerView list = main.findViewById(R.id.invest_rv);
        waitForRows(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void failedLoadMoreIsAskedForAgain() throws Exception {
        for (int id = 101; id <= 115; id++) TestContent.debt(server, id, "稳盈-" + id, 2, 5, -1);
        RecyclerView list = investList(open(MainActivity.class, intent(MainActivity.class)));
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        // While offline, the page request fails with the connection toast.
        offline();
        scrollToEnd(list);
        assertEquals("网络连接失败!", toast());
        online();
        // Scrolling away and back reaches the end again, so the failed page is asked for once
        // more, now online.
        list.scrollBy(0, -list.getHeight()); // up a screen and down again
        frame();
        scrollToEnd(list);
        // Here there are 23 products and two headers, since no product is set up under the third
        // header.
        assertEquals(23 + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void flashSaleCountdownKeepsRunningWhenItsRowIsBoundAgain() throws Exception {
        TestContent.debt(server, 300, "秒杀-300", 3, 5, 1 / 24.0);
        // 32 extra products make second and third pages exist, so each end scroll binds the rows
        // again.
        for (int id = 101; id <= 132; id++) TestContent.debt(server, id, "稳盈-" + id, 2, 5, -1);
        RecyclerView list = investList(open(MainActivity.class, intent(MainActivity.class)));
        // Ten minutes pass before rows are bound again, so a restarted countdown would read 00:59
        // instead of 00:49.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        scrollToEnd(list); // page 2 arrives and every row is bound again
        list.scrollToPosition(0);
        frame();
        // The row at index 4 is expected to be product 300.
        View row = list.getChildAt(4);
        assertEquals("秒杀-300", text(row, R.id.text_name));
        assertEquals("00:49", text(row, R.id.invest_countdownview).substring(0, 5));

        // An hour later, the next page binds the row again, and it must now hide the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        scrollToEnd(list); // page 3, past the sale's start
        list.scrollToPosition(0);
        frame();
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.invest_countdownview).getVisibility());
    }
}
