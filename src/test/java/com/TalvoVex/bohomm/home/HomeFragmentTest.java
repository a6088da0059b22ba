/*
 * Tests MainActivity's home page: the banner and product list from the server and the screens
 * their taps open, the newbie guide a new user sees, the investor ranking shown once that user has
 * bought, and rate formatting under a comma-decimal locale. opened() pops the next started intent,
 * so every tap is followed by exactly one read.
 */
package com.TalvoVex.bohomm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.found.HuodongCenterActivity;
import com.TalvoVex.bohomm.invest.InvestDetailsActivity;
import com.TalvoVex.bohomm.mine.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class HomeFragmentTest extends AppHarness {

    /** The next screen the tap opened: its class and the extra naming what it shows. */
    private static String opened(MainActivity main, String extra) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // With no extras the result reads "null", as string concatenation prints a null value.
        return next.getComponent().getShortClassName() + " " + (next.getExtras() == null ? null : next.getExtras().get(extra));
    }

    @Test
    public void homeShowsAdsAndProductsAndOpensWhatIsTapped() throws Exception {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        RecyclerView products = main.findViewById(R.id.home_bid_rv);
        // The banner view's first child is taken as its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Waits for both adapters and at least one banner page, then lets the rows lay out.
        waitForRows(() -> products.getAdapter() != null && banner.getAdapter() != null && banner.getAdapter().getCount() > 0);

        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(8, products.getChildCount()); // all rows on the page, the page scrolls
        View newbie = products.getChildAt(0);
        assertEquals("新客专享-001", text(newbie, R.id.text_title));
        assertEquals("新手", text(newbie, R.id.text_type));
        assertEquals("新手特权标", text(newbie, R.id.text_mind));

        newbie.performClick();
        // The first product row opens the detail screen with productId 1.
        assertEquals(".invest.InvestDetailsActivity 1", opened(main, "productId"));
        banner.getChildAt(0).performClick();
        assertEquals(".mine.WebActivity " + CCApp.webUrl + "newUser", opened(main, "url"));
        banner.getChildAt(1).performClick();
        assertEquals(".invest.InvestDetailsActivity 2", opened(main, "productId"));
        click(main, R.id.ll_safe);
        assertEquals(".mine.WebActivity " + CCApp.baseUrl + "product_safety?change=1", opened(main, "url"));
        click(main, R.id.ll_data);
        assertEquals(".mine.WebActivity " + CCApp.baseUrl + "pData", opened(main, "url"));
        click(main, R.id.ll_invite);
        // With nobody logged in, the invite entry opens the login screen, which carries no url
        // extra.
        assertEquals(".mine.LoginActivity null", opened(main, "url"));
    }

    @Test
    public void newUserIsGuidedToTheNewbieProductAndAnInvestorSeesTheRanking() throws Exception {
        registerAndLogin("13800000011", "abc123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        MainActivity main = controller.get();
        // Waits for the guide to show its "去完成" label, which signals the home data for the new
        // user has arrived.
        waitFor(() -> text(main.findViewById(R.id.content_fl), R.id.text_guide2).equals("去完成"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_invest1).getVisibility());
        click(main, R.id.ll_new);
        // The newbie entry switches the main screen to its invest tab.
        assertTrue(main.findViewById(R.id.tab_invest_ll).isSelected());

        AccountSetup.realNameAndCard(server, "13800000011", "110101199001011236");
        AccountSetup.recharge(1000);
        // AccountSetup posts real name and card, a 1000 yuan recharge and a 1000 yuan purchase of
        // product 2 straight to the server, with no screens involved.
        AccountSetup.buy(2, 1000, "", "");
        click(main, R.id.tab_home_ll);
        // Runs the activity through stop and restart back to resume, as when the user returns to
        // it, so the home page shows the data posted above.
        controller.pause().stop().restart().start().resume();
        View home = main.findViewById(R.id.content_fl);
        waitFor(() -> text(home, R.id.text_invest_first1).length() > 0);
        // The mobile 13800000011 shows with its middle four digits masked.
        assertEquals("138****0011", text(home, R.id.text_invest_first1));
        // 1000 yuan divided by 10000 gives 0.10 in units of 万元.
        assertEquals("累计0.10万元", text(home, R.id.text_invest_first2));
        assertEquals("虚位以待", text(home, R.id.text_invest_second1));
        assertEquals(View.GONE, main.findViewById(R.id.ll_new_guide).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_invest1).getVisibility());
        RecyclerView products = main.findViewById(R.id.home_bid_rv);
        waitForRows(() -> products.getAdapter().getItemCount() == 7);
        assertEquals("铂金宝-1801", text(products.getChildAt(0), R.id.text_title));
        assertEquals("999000", text(products.getChildAt(0), R.id.text_amount));

        click(main, R.id.ll_new_activity);
        assertEquals(HuodongCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratesKeepTheirPointOnADeviceWithACommaDecimalSeparator() throws Exception {
        // The default locale is JVM-wide, so it is saved here and put back in finally to keep
        // later tests unaffected.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = open(MainActivity.class, intent(MainActivity.class));
            RecyclerView products = main.findViewById(R.id.home_bid_rv);
            waitForRows(() -> products.getAdapter() != null);
            // Under Locale.GERMANY the decimal separator is a comma; the rates must still read
            // with a point.
            assertEquals("10.00 %+5.00%", line(products.getChildAt(0), R.id.text_rate1, R.id.text_rate2));
        } finally {
            Locale.setDefault(device);
        }
    }
}
