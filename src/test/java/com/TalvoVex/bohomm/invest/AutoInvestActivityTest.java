package com.TalvoVex.bohomm.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.mine.InvestorHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AutoInvestActivityTest extends InvestorHarness {

    @Test
    public void savedSettingsComeBackAndTheSwitchTurnsOnAndOff() throws Exception {
        registerAndLogin("13800002201", "abc123");
        AccountSetup.realNameAndCard(server, "13800002201", "110101199000022011");
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.tab_mine_ll);
        settle();
        forgetStarted(main);
        click(main, R.id.rl_auto_invest);
        AutoInvestActivity auto = next(main, AutoInvestActivity.class);
        waitFor(() -> loaded(auto));
        click(auto, R.id.ll_day);
        pick(1, 3); // 1个月 to 4个月
        click(auto, R.id.ll_rate);
        pick(3, 4); // 4% to 8%
        click(auto, R.id.ll_product_type);
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.text1).performClick();
        types.findViewById(R.id.text3).performClick();
        types.findViewById(R.id.text_complete).performClick();
        type(auto, R.id.edit_balance, "300");
        type(auto, R.id.edit_amount1, "200");
        type(auto, R.id.edit_amount2, "5000");
        click(auto, R.id.text_complete);
        waitFor(auto::isFinishing);
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());

        AutoInvestActivity again = reopen(main);
        assertEquals("300|200|5000|1个月|4个月|4%|8%| 铂金宝 铂信宝", shown(again));
        assertEquals(R.drawable.gray_button, button(again));
        click(again, R.id.img_change_button);
        waitFor(() -> "开启成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.green_button, button(reopen(main)));
        AutoInvestActivity third = reopen(main);
        click(third, R.id.img_change_button);
        waitFor(() -> "关闭成功!".equals(ShadowToast.getTextOfLatestToast()));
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
        click(auto, R.id.img_change_button);
        waitFor(() -> "请先保存自动投标设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.gray_button, button(auto));
        type(auto, R.id.edit_amount1, "6000");
        type(auto, R.id.edit_amount2, "5000");
        click(auto, R.id.text_complete);
        waitFor(() -> "最小投资金额不能大于最大投资金额".equals(ShadowToast.getTextOfLatestToast()));
        type(auto, R.id.edit_amount1, "50");
        click(auto, R.id.text_complete);
        waitFor(() -> "投资金额不能低于100元".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auto.isFinishing());
    }

    /** The settings arrived and the pickers' asset lists are parsed. */
    private static boolean loaded(AutoInvestActivity auto) throws Exception {
        return field(auto, "autoBidInfoBean") != null && (Boolean) field(auto, "dayLoaded") && (Boolean) field(auto, "rateLoaded");
    }

    private static Object field(AutoInvestActivity auto, String name) throws Exception {
        java.lang.reflect.Field f = AutoInvestActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(auto);
    }

    private AutoInvestActivity reopen(MainActivity main) throws Exception {
        forgetStarted(main);
        click(main, R.id.rl_auto_invest);
        AutoInvestActivity auto = next(main, AutoInvestActivity.class);
        waitFor(() -> loaded(auto));
        return auto;
    }

    private static int button(AutoInvestActivity auto) {
        ImageView b = auto.findViewById(R.id.img_change_button);
        return b.getDrawable() == null ? 0 : shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    private static String shown(AutoInvestActivity a) {
        return String.join("|", text(a, R.id.edit_balance), text(a, R.id.edit_amount1), text(a, R.id.edit_amount2),
                text(a, R.id.text_day1), text(a, R.id.text_day2), text(a, R.id.text_rate1), text(a, R.id.text_rate2),
                text(a, R.id.text_product_type));
    }

    /** Turns the open picker's two wheels to these rows, as a user scrolls them, and taps 完成. */
    private void pick(int first, int second) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        find(root, NumberPicker.class, wheels);
        NumberPicker p1 = (NumberPicker) wheels.get(0), p2 = (NumberPicker) wheels.get(1);
        p1.setValue(first);
        shadowOf(p1).getOnValueChangeListener().onValueChange(p1, 0, first);
        p2.setValue(second);
        List<View> labels = new ArrayList<>();
        find(root, TextView.class, labels);
        for (View t : labels) if (((TextView) t).getText().toString().equals("完成")) t.performClick();
    }

    private static void find(View v, Class<?> cls, List<View> out) {
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
    }
}
