/*
 * Robolectric tests for the product detail screen: the upper part's figures, the three lower tabs
 * with terms, photos and purchase records, the flash sale countdown that hides the buy button
 * until the start, and the VIP product's password dialog. detail waits until the product title is
 * filled in. tab finds a tab's view by fragment class among the child fragments of the lower
 * container, so the order of the tabs does not matter to it.
 */
package com.TalvoVex.bohomm.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.dialog.VIPDialog;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.TestContent;

public class InvestDetailsActivityTest extends AppHarness {

    private InvestDetailsActivity detail(int productId) throws Exception {
        InvestDetailsActivity d = open(InvestDetailsActivity.class, intent(InvestDetailsActivity.class).putExtra("productId", productId));
        // Waits on the title text, which stays empty until the product has arrived.
        waitFor(() -> text(d.findViewById(R.id.ll_container1), R.id.invest_detail_des_one).length() > 0);
        return d;
    }

    /** The tab of the given class in the lower page (project detail, photos, invest records). */
    private static View tab(InvestDetailsActivity d, Class<? extends Fragment> cls) {
        // The tabs are child fragments of the fragment in ll_container2, not fragments of the
        // activity.
        Fragment lower = d.getSupportFragmentManager().findFragmentById(R.id.ll_container2);
        for (Fragment f : lower.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls + " not created");
    }

    @Test
    public void detailShowsTheProductAndItsThreeTabs() throws Exception {
        registerAndLogin("13800000021", "abc123");
        AccountSetup.realNameAndCard(server, "13800000021", "110101199001011237");
        AccountSetup.recharge(1000);
        // One purchase of 1000 on product 2 produces the 999000 remaining and the single record
        // row below.
        AccountSetup.buy(2, 1000, "", "");
        InvestDetailsActivity d = detail(2);
        View top = d.findViewById(R.id.ll_container1);
        assertEquals("铂金宝-1801", text(top, R.id.invest_detail_des_one));
        assertEquals("8.00", text(top, R.id.invest_detail_rate));
        assertEquals("%+1.00%", text(top, R.id.tv_add_rate));
        assertEquals("999000元", text(top, R.id.tv_remain));
        assertEquals("3月", text(top, R.id.tv_invest_time));

        TabLayout tabs = d.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("项目详情照片资料投资记录", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        View terms = tab(d, InvestFirstFragment.class);
        // The terms tab shows 9.00%, the upper part's 8.00 plus the added 1.00.
        assertEquals("铂金宝-1801 铂金宝 9.00% 3个月 按月付息,到期还本",
                line(terms, R.id.text_title, R.id.text_type, R.id.text_rate, R.id.text_day, R.id.text_huankuan_method));
        ViewGroup photos = tab(d, InvestSecondFragment.class).findViewById(R.id.ll_photos);
        assertEquals(1, photos.getChildCount());
        // The photo arrives later than the tab, so its drawable is waited for.
        waitFor(() -> ((ImageView) photos.getChildAt(0)).getDrawable() != null);
        RecyclerView records = tab(d, InvestThirdFragment.class).findViewById(R.id.recycle);
        waitForRows(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getItemCount());
        // The phone number is shown masked, and the amount with digit grouping and two decimals.
        assertEquals("138****0021 ￥1,000.00", line(records.getChildAt(0), R.id.text_phone, R.id.text_amount));
    }

    @Test
    public void flashSaleCountsDownToItsStart() throws Exception {
        // Product 300 is set up so that its sale starts one hour ahead, as the 00:59 countdown
        // below shows.
        TestContent.debt(server, 300, "秒杀-300", 3, 5, 1 / 24.0);
        InvestDetailsActivity d = detail(300);
        assertEquals(View.VISIBLE, d.findViewById(R.id.invest_countdownview).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_behind_start).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_invest_detail).getVisibility());
        // Only the first five characters are compared, since the seconds tick between setup and
        // reading.
        assertEquals("00:59", text(d.findViewById(R.id.lin_invest_bt), R.id.invest_countdownview).substring(0, 5));
        // Advancing the main looper by an hour runs the countdown out, which swaps the countdown
        // for the buy button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(View.GONE, d.findViewById(R.id.invest_countdownview).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_invest_detail).getVisibility());
    }

    private static String tryPassword(Dialog vip, String pwd) {
        // Resetting first makes a press that shows no toast return null instead of an older toast.
        ShadowToast.reset();
        ((EditText) vip.findViewById(R.id.edit_text)).setText(pwd);
        vip.findViewById(R.id.text_dialog_yes).performClick();
        return toast();
    }

    @Test
    public void vipProductOpensOnlyWithItsPassword() throws Exception {
        registerAndLogin("13800000022", "abc123");
        AccountSetup.realNameAndCard(server, "13800000022", "110101199001011238");
        MainActivity main = open(MainActivity.class, intent(MainActivity.class)); // home reads the user back
        RecyclerView products = main.findViewById(R.id.home_bid_rv);
        // Waits until the card binding is read back and the product list is bound, since the VIP
        // row is clicked from that list.
        waitForRows(() -> "true".equals(UserInfo.bindCard) && products.getAdapter() != null);
        for (int i = 0; i < products.getChildCount(); i++) {
            // The VIP row is found by its title, not by its position.
            if (text(products.getChildAt(i), R.id.text_title).equals("VIP尊享-0066")) products.getChildAt(i).performClick();
        }
        InvestDetailsActivity d = next(main, InvestDetailsActivity.class);
        waitFor(() -> text(d.findViewById(R.id.ll_container1), R.id.invest_detail_des_one).length() > 0);
        click(d, R.id.tv_invest_detail);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(VIPDialog.class, vip.getClass());

        // A 5-character password fails the length check and a wrong 6-digit one is refused, and
        // neither starts a screen; the right one shows no toast and starts the buy screen.
        assertEquals("约标密码为6位!", tryPassword(vip, "88888"));
        assertEquals("约标密码错误!", tryPassword(vip, "123456"));
        assertNull(shadowOf(d).getNextStartedActivity());
        assertNull(tryPassword(vip, "888888"));
        Intent invest = shadowOf(d).getNextStartedActivity();
        assertEquals(InvestActivity.class.getName(), invest.getComponent().getClassName());
        // The id and the password are passed as string extras.
        assertEquals("6", invest.getStringExtra("productId"));
        assertEquals("888888", invest.getStringExtra("pwd"));
    }
}
