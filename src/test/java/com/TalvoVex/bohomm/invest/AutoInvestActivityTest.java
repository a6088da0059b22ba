/*
 * Robolectric tests for the automatic bidding settings screen. They fill in its day and rate
 * pickers, the product type dialog and the amount fields, save, read the saved values back on
 * reopening, and turn the switch on and off, which is allowed only after a save. Each test first
 * logs in a fresh phone number. Every screen is used only after loaded reports that the settings
 * and both picker lists have arrived, and the switch state is read from the resource id its
 * drawable was created from.
 */
package com.TalvoVex.bohomm.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class AutoInvestActivityTest extends AppHarness {

    @Test
    public void savedSettingsComeBackAndTheSwitchTurnsOnAndOff() throws Exception {
        registerAndLogin("13800002201", "abc123");
        AccountSetup.realNameAndCard(server, "13800002201", "110101199000022011");
        MainActivity main = mineTab().get();
        click(main, R.id.rl_auto_invest);
        AutoInvestActivity auto = next(main, AutoInvestActivity.class);
        waitFor(() -> loaded(auto));
        click(auto, R.id.ll_day);
        pick(1, 3, "完成"); // 1个月 to 4个月
        click(auto, R.id.ll_rate);
        pick(3, 4, "完成"); // 4% to 8%
        click(auto, R.id.ll_product_type);
        // In the product type dialog each text view toggles one type, and text_complete writes the
        // choice to text_product_type.
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.text1).performClick();
        types.findViewById(R.id.text3).performClick();
        types.findViewById(R.id.text_complete).performClick();
        type(auto, R.id.edit_balance, "300");
        type(auto, R.id.edit_amount1, "200");
        type(auto, R.id.edit_amount2, "5000");
        click(auto, R.id.text_complete);
        waitFor(auto::isFinishing);
        assertEquals("设置成功!", toast());

        AutoInvestActivity again = reopen(main);
        // The order is balance, the two amounts, the day range, the rate range and the product
        // types, as joined by shown; a newly saved setting starts switched off, which shows as
        // gray.
        assertEquals("300|200|5000|1个月|4个月|4%|8%| 铂金宝 铂信宝", shown(again));
        assertEquals(R.drawable.gray_button, button(again));
        // Each toggle is checked on a fresh screen, so the state has to come back from the server
        // and not from the clicked view.
        click(again, R.id.img_change_button);
        toast("开启成功!");
        assertEquals(R.drawable.green_button, button(reopen(main)));
        AutoInvestActivity third = reopen(main);
        click(third, R.id.img_change_button);
        toast("关闭成功!");
        assertEquals(R.drawable.gray_button, button(reopen(main)));
    }

    @Test
    public void typeAnyExcludesTheOthersAndSavesAllThree() throws Exception {
        registerAndLogin("13800002202", "abc123");
        AutoInvestActivity auto = open(AutoInvestActivity.class, intent(AutoInvestActivity.class));
        waitFor(() -> loaded(auto));
        click(auto, R.id.ll_product_type);
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.text1).performClick();
        types.findViewById(R.id.text2).performClick();
        // Tapping text0 last replaces the earlier picks in the label, yet the reopened screen
        // lists all three product names, so the "any" choice is saved as every type.
        types.findViewById(R.id.text0).performClick();
        types.findViewById(R.id.text_complete).performClick();
        assertEquals("不限", text(auto, R.id.text_product_type));
        click(auto, R.id.text_complete);
        waitFor(auto::isFinishing);
        AutoInvestActivity again = open(AutoInvestActivity.class, intent(AutoInvestActivity.class));
        waitFor(() -> loaded(again));
        assertEquals(" 铂金宝 恒盈宝 铂信宝", text(again, R.id.text_product_type));
    }

    @Test
    public void wrongSettingsAndSwitchingBeforeSavingAreRefused() throws Exception {
        registerAndLogin("13800002203", "abc123");
        AutoInvestActivity auto = open(AutoInvestActivity.class, intent(AutoInvestActivity.class));
        waitFor(() -> loaded(auto));
        // Before any save, the switch refuses and stays gray.
        click(auto, R.id.img_change_button);
        toast("请先保存自动投标设置");
        assertEquals(R.drawable.gray_button, button(auto));
        // A minimum above the maximum is rejected first; then 50 trips the 100 yuan floor, and the
        // screen stays open throughout.
        type(auto, R.id.edit_amount1, "6000");
        type(auto, R.id.edit_amount2, "5000");
        click(auto, R.id.text_complete);
        toast("最小投资金额不能大于最大投资金额");
        type(auto, R.id.edit_amount1, "50");
        click(auto, R.id.text_complete);
        toast("投资金额不能低于100元");
        assertFalse(auto.isFinishing());
    }

    /** The settings arrived and the pickers' asset lists are parsed. */
    private static boolean loaded(AutoInvestActivity auto) {
        // All three must hold: the settings bean is present and both the dayLoaded and rateLoaded
        // flags are true.
        return ReflectionHelpers.getField(auto, "autoBidInfoBean") != null
                && ReflectionHelpers.<Boolean>getField(auto, "dayLoaded") && ReflectionHelpers.<Boolean>getField(auto, "rateLoaded");
    }

    /**
     * Opens the settings from the mine tab of the given main screen and waits until they are
     * loaded.
     */
    private AutoInvestActivity reopen(MainActivity main) throws Exception {
        click(main, R.id.rl_auto_invest);
        AutoInvestActivity auto = next(main, AutoInvestActivity.class);
        waitFor(() -> loaded(auto));
        return auto;
    }

    private static int button(AutoInvestActivity auto) {
        ImageView b = auto.findViewById(R.id.img_change_button);
        // Returns 0 when no drawable is set, otherwise the resource id it was created from, to
        // compare with gray_button and green_button.
        return b.getDrawable() == null ? 0 : shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    private static String shown(AutoInvestActivity a) {
        return String.join("|", text(a, R.id.edit_balance), text(a, R.id.edit_amount1), text(a, R.id.edit_amount2),
                text(a, R.id.text_day1), text(a, R.id.text_day2), text(a, R.id.text_rate1), text(a, R.id.text_rate2),
                text(a, R.id.text_product_type));
    }
}
