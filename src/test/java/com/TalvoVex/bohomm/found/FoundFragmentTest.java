/*
 * Tests the found tab of MainActivity and the news, notice, FAQ and activity-center screens
 * against the server that AppHarness starts for each test. A test opens the main screen on its
 * found tab, waits for a list's rows with list(), brings one row on screen with row(), taps it
 * with tap() and reads what the tap launched with opened(). The last test adds ten activities and
 * thirty notices to the server, then makes each of the five lists load its next page after one
 * failed attempt.
 */
package com.TalvoVex.bohomm.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.mine.WebActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.TestContent;

public class FoundFragmentTest extends AppHarness {

    /**
     * Idles the main looper after the click, as AppHarness.click does, so that the work the click
     * posted has run and the next tap is taken.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows once the server's page has arrived and been laid out. */
    private RecyclerView list(View root, int count) throws Exception {
        RecyclerView list = root.findViewById(R.id.recycle);
        // Compares against the adapter's item count, so a list that never reaches exactly count
        // rows keeps the test waiting until waitFor times out.
        waitForRows(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Scrolls the position into view and runs a frame so that its holder is laid out;
     * findViewHolderForAdapterPosition gives null for a row not laid out, and itemView would then
     * throw.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the tap opened: "title url" of the web page, or the screen's class. */
    private static String opened(Activity from) {
        // Pops the intent, so each call reads one started activity; with nothing started, next is
        // null and the following line throws, which is why the expired row is checked with
        // assertNull instead.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(WebActivity.class.getName())) return next.getComponent().getShortClassName();
        return next.getStringExtra("title") + " " + next.getStringExtra("url");
    }

    /**
     * The found fragment is on the tab whose id is tab_shop_ll.
     */
    private MainActivity foundTab() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.tab_shop_ll);
        return main;
    }

    @Test
    public void activitiesOpenWhileCurrentAndTheSafetyPageOpens() throws Exception {
        MainActivity main = foundTab();
        View found = main.foundFragment.getView();
        // Three activities: row 0 is current and row 2 has ended.
        RecyclerView activities = list(found, 3);
        View current = row(activities, 0);
        assertEquals("新人注册送1188元红包", text(current, R.id.text_title));
        assertNotEquals(View.VISIBLE, current.findViewById(R.id.img_end).getVisibility());
        tap(current);
        assertEquals("新人注册送1188元红包 " + CCApp.baseUrl + "newUser", opened(main));
        View expired = row(activities, 2);
        assertEquals("国庆理财节", text(expired, R.id.text_title));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.img_end).getVisibility());
        tap(expired);
        // An ended activity's tap starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(found.findViewById(R.id.ll_safe));
        assertEquals("安全保障 " + CCApp.baseUrl + "product_safety?change=1", opened(main));
    }

    @Test
    public void newsNoticesAndFaqListTheServersItemsAndOpenTheirPages() throws Exception {
        MainActivity main = foundTab();
        View found = main.foundFragment.getView();

        // Each entry is tapped on the found fragment and the new screen is popped from main, while
        // the row taps afterwards are read from that new screen.
        tap(found.findViewById(R.id.ll_news));
        NewsActivity news = next(main, NewsActivity.class);
        // The list is under the activity's content view, so its root is android.R.id.content.
        RecyclerView items = list(news.findViewById(android.R.id.content), 2);
        assertEquals("网络借贷信息中介机构业务活动管理办法解读", text(row(items, 1), R.id.tv_item_news_des));
        tap(row(items, 0));
        assertEquals("平台累计成交额突破新高 " + CCApp.baseUrl + "inform/4", opened(news));

        tap(found.findViewById(R.id.ll_gonggao));
        GongGaoActivity notices = next(main, GongGaoActivity.class);
        items = list(notices.findViewById(android.R.id.content), 3);
        assertEquals("关于春节期间充值提现安排的公告", text(row(items, 0), R.id.gonggao_item_title));
        tap(row(items, 2));
        assertEquals("新版App上线公告 " + CCApp.baseUrl + "inform/3", opened(notices));

        tap(found.findViewById(R.id.ll_problem));
        ProblemActivity faq = next(main, ProblemActivity.class);
        items = list(faq.findViewById(android.R.id.content), 3);
        assertEquals("如何注册和实名认证？", text(row(items, 0), R.id.text_title));
        tap(row(items, 1));
        assertEquals("充值和提现有什么限制？ " + CCApp.baseUrl + "inform/7", opened(faq));
    }

    @Test
    @Config(qualifiers = "+land")
    public void aPageThatFailedLoadsWhenTheUserScrollsToTheEndAgain() throws Exception {
        // Seeds ids 101 to 110, each with one activity and three notices of types 0, 1 and 2 whose
        // ids are id*10+type, e.g. 1010, 1011 and 1012 for id 101.
        for (int id = 101; id <= 110; id++) {
            TestContent.activity(server, "活动-" + id);
            for (int type = 0; type <= 2; type++) TestContent.inform(server, id * 10 + type, type, "第" + id + "条");
        }
        // Each list first shows ten rows; the second page brings it to the given count, for
        // example three more for 13.
        nextPageAfterAFailedOne(foundTab().foundFragment.getView().findViewById(R.id.recycle), 13);
        nextPageAfterAFailedOne(open(HuodongCenterActivity.class, intent(HuodongCenterActivity.class)).findViewById(R.id.recycle), 13);
        nextPageAfterAFailedOne(open(NewsActivity.class, intent(NewsActivity.class)).findViewById(R.id.recycle), 12);
        nextPageAfterAFailedOne(open(GongGaoActivity.class, intent(GongGaoActivity.class)).findViewById(R.id.recycle), 13);
        nextPageAfterAFailedOne(open(ProblemActivity.class, intent(ProblemActivity.class)).findViewById(R.id.recycle), 13);
    }
}
