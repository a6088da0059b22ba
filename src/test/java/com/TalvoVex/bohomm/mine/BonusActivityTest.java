/*
 * Checks what the coupon screens list for accounts whose coupons were built through AccountSetup
 * or TestContent. BonusActivity holds three pages: red bags, rate coupons and cash bonuses. Each
 * test opens BonusActivity or ExpireBonusActivity and reads those pages. page and fragment find a
 * page's fragment among those the activity's fragment manager holds, and shown joins a row's text
 * views so that a value split over several views reads as one string. The last two tests cover
 * paging: a failed load-more is retried when the list end is reached again, and a rebuilt view
 * loads its first ten rows.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.mine.fragment.BonusFragment;
import com.TalvoVex.bohomm.mine.fragment.MoneyBonusFragment;
import com.TalvoVex.bohomm.mine.fragment.RateBonusFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.TestContent;

public class BonusActivityTest extends AppHarness {

    /**
     * Registration's coupons minus the two that the purchase spent. Five red bags stay usable, the
     * spent bag and rate coupon move to the expired lists, and the rate and cash pages show their
     * empty views.
     */
    @Test
    public void couponsShowWhatRegistrationGaveAndTheInvestmentUsed() throws Exception {
        registerAndLogin("13800001901", "abc123");
        AccountSetup.realNameAndCard(server, "13800001901", "110101199000019011");
        AccountSetup.recharge(2000);
        AccountSetup.buy(1, 1000, "1", "7"); // the 18-yuan red bag and the 1% rate coupon (ids 1 and 7 of the first user)
        MainActivity main = mineTab().get();
        // "您有5张可用" counts the five usable coupons. Waiting for it makes sure the mine tab has
        // reloaded after the purchase before the bonus screen is opened.
        waitFor(() -> text(main, R.id.text_my_bonus).equals("您有5张可用"));
        click(main, R.id.rl_my_bonus);
        BonusActivity bonus = next(main, BonusActivity.class);
        // All three pages are waited on together because each loads on its own, so asserting
        // earlier could read a page that is still filling.
        waitFor(() -> texts(page(bonus, BonusFragment.class), R.id.text_amount).size() == 5
                && page(bonus, RateBonusFragment.class).findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                && page(bonus, MoneyBonusFragment.class).findViewById(R.id.img_empty).getVisibility() == View.VISIBLE);
        // The five remaining bags in the order listed; 18 is absent because the purchase spent it.
        assertEquals(Arrays.asList("50", "100", "200", "320", "500"), texts(page(bonus, BonusFragment.class), R.id.text_amount));
        assertEquals(View.VISIBLE, page(bonus, RateBonusFragment.class).findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, page(bonus, MoneyBonusFragment.class).findViewById(R.id.img_empty).getVisibility());

        // The expired link on the rate page opens ExpireBonusActivity for rate coupons. The spent
        // coupon appears there with the item_bonus_expire_use background rather than a plain one.
        page(bonus, RateBonusFragment.class).findViewById(R.id.text_expire).performClick();
        ExpireBonusActivity rates = next(bonus, ExpireBonusActivity.class);
        waitFor(() -> rates.findViewById(R.id.ll_bg) != null);
        assertEquals("已过期加息券", text(rates, R.id.text_title));
        // The rate is spread over sibling text views, so shown joins them: the spent 1% coupon
        // reads "1.00%".
        assertEquals("1.00%", shown((ViewGroup) rates.findViewById(R.id.text_rate).getParent()));
        assertEquals(R.drawable.item_bonus_expire_use, shadowOf(rates.findViewById(R.id.ll_bg).getBackground()).getCreatedFromResId());

        // The second expired screen is also started from the bonus activity, which is why next is
        // given bonus again and not the first expired screen.
        page(bonus, BonusFragment.class).findViewById(R.id.text_expire).performClick();
        ExpireBonusActivity bags = next(bonus, ExpireBonusActivity.class);
        waitFor(() -> bags.findViewById(R.id.ll_bg) != null);
        assertEquals("已过期红包", text(bags, R.id.text_title));
        assertEquals(Collections.singletonList("18"), texts(bags.findViewById(R.id.recycle), R.id.text_amount));
    }

    /**
     * The invitee buys twice, 500 each, but the inviter gets a single 20.00 yuan reward, so the
     * second investment pays nothing.
     */
    @Test
    public void inviterGetsOneCashBonusForTheInviteesFirstInvestment() throws Exception {
        registerAndLogin("13800001902", "abc123");
        registerAndLogin("13800001903", "abc123", UserInfo.inviteCode);
        AccountSetup.realNameAndCard(server, "13800001903", "110101199000019031");
        AccountSetup.recharge(2000);
        AccountSetup.buy(1, 500, "", "");
        AccountSetup.buy(2, 500, "", "");
        login("13800001902", "abc123");
        MainActivity main = mineTab().get();
        // The mine tab shows the reward total as "20.00元", while the cash page below prints the
        // same reward as "20.0".
        waitFor(() -> text(main, R.id.text_my_invite).equals("20.00元 邀请奖励"));
        click(main, R.id.rl_my_bonus);
        BonusActivity bonus = next(main, BonusActivity.class);
        // The rate coupon checked here is the inviter's own, unspent because the inviter never
        // bought anything.
        waitFor(() -> !texts(page(bonus, MoneyBonusFragment.class), R.id.text_name).isEmpty()
                && page(bonus, RateBonusFragment.class).findViewById(R.id.text_rate) != null);
        View rates = page(bonus, RateBonusFragment.class);
        assertEquals("1.00%", shown((ViewGroup) rates.findViewById(R.id.text_rate).getParent()));
        View cash = page(bonus, MoneyBonusFragment.class);
        assertEquals(Collections.singletonList("邀请奖励"), texts(cash, R.id.text_name));
        assertEquals(Collections.singletonList("20.0"), texts(cash, R.id.text_amount));
        // The invitee's number keeps its first three and last four digits: 13800001903 becomes
        // 138****1903.
        assertEquals(Collections.singletonList("好友138****1903首次投资"), texts(cash, R.id.text_action));
    }

    /**
     * For each tab in turn, checks that a failed next page is retried and that a rebuilt view
     * shows the first page of ten again.
     */
    @Test
    public void couponPagesLoadAfterAFailedLoadMoreAndWhenTheirViewIsRebuilt() throws Exception {
        registerAndLogin("13800001904", "abc123");
        TestContent.bags(server, "13800001904", 10, false, 30); // 16 red bags with the 6 from registration
        TestContent.bags(server, "13800001904", 10, true, 30); // 11 rate coupons
        // Eleven cash rewards, one past a page of ten.
        TestContent.inviteRewards(server, "13800001904", 11);
        BonusActivity bonus = open(BonusActivity.class, intent(BonusActivity.class));
        ViewPager pages = bonus.findViewById(R.id.viewpager);
        List<Class<? extends Fragment>> types = Arrays.asList(BonusFragment.class, RateBonusFragment.class, MoneyBonusFragment.class);
        // Expected totals in the order of types: 16 red bags (10 added plus 6 from registration),
        // 11 rate coupons and 11 cash rewards.
        int[] all = {16, 11, 11};
        for (int i = 0; i < 3; i++) {
            // Selecting the tab first lets its page be created before fragment looks it up.
            pages.setCurrentItem(i);
            Fragment shown = fragment(bonus, types.get(i));
            RecyclerView list = shown.getView().findViewById(R.id.recycle);
            nextPageAfterAFailedOne(list, all[i]);
            // After the fragment's view is rebuilt, the new list must load only the first page of
            // ten, not the earlier total.
            RecyclerView again = rebuilt(bonus, shown);
            waitForRows(() -> loaded(again) == 10);
        }
    }

    /**
     * The type extra chooses which expired list ExpireBonusActivity shows. Both "1" and "2" are
     * run, each with eleven items, one past a page of ten.
     */
    @Test
    public void expiredPagesLoadAfterAFailedLoadMoreAndWhenTheirViewIsRebuilt() throws Exception {
        registerAndLogin("13800001905", "abc123");
        TestContent.bags(server, "13800001905", 11, false, -1);
        TestContent.bags(server, "13800001905", 11, true, -1);
        for (String type : new String[]{"1", "2"}) {
            ExpireBonusActivity expired = open(ExpireBonusActivity.class, intent(ExpireBonusActivity.class).putExtra("type", type));
            RecyclerView list = expired.findViewById(R.id.recycle);
            nextPageAfterAFailedOne(list, 11);
            // The expired list lives in the fragment held by content_fl, so that fragment's view
            // is the one rebuilt.
            RecyclerView again = rebuilt(expired, expired.getSupportFragmentManager().findFragmentById(R.id.content_fl));
            waitForRows(() -> loaded(again) == 10);
        }
    }

    /**
     * Root view of that page's fragment, read fresh on each call so that waits see the current
     * view.
     */
    private static View page(BonusActivity bonus, Class<? extends Fragment> cls) {
        return fragment(bonus, cls).getView();
    }

    /**
     * Returns the first fragment that is an instance of cls. If none is found, the test fails with
     * an AssertionError naming the class.
     */
    private static Fragment fragment(BonusActivity bonus, Class<? extends Fragment> cls) {
        for (Fragment f : bonus.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f;
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** What a row's group of text views reads as, side by side. */
    private static String shown(ViewGroup group) {
        StringBuilder sb = new StringBuilder();
        // Only direct TextView children are read, in layout order, so "1.00" and "%" held in
        // sibling views give "1.00%".
        for (int i = 0; i < group.getChildCount(); i++)
            if (group.getChildAt(i) instanceof android.widget.TextView)
                sb.append(((android.widget.TextView) group.getChildAt(i)).getText());
        return sb.toString();
    }
}
