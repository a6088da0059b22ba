/*
 * Drives the assets screen from the mine tab twice: once for a fresh user with a card, and once
 * after a recharge made outside the UI. Each time it checks the total, the balance and frozen
 * lines, and the pie chart. The chart is read through slices, which lists the entry values of the
 * chart's data set in order. Those values are shares that add up to 100, not amounts.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.home.MainActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAssetsActivityTest extends AppHarness {

    @Test
    public void assetsShowTheServersAmountsInThePieChart() throws Exception {
        userWithCard("13800000062");
        MainActivity main = mineTab().get();
        click(main, R.id.text_my_money);
        MyAssetsActivity empty = next(main, MyAssetsActivity.class);
        assertEquals("0.00", text(empty, R.id.tv_myassets_totalassets));
        // With nothing held, the whole chart falls to the fourth slice.
        assertEquals(Arrays.asList(0f, 0f, 0f, 100f), slices(empty));

        AccountSetup.recharge(300);
        // The mine tab is opened again so the assets screen is reached with the recharged account.
        main = mineTab().get();
        click(main, R.id.text_my_money);
        MyAssetsActivity assets = next(main, MyAssetsActivity.class);
        assertEquals("300.00", text(assets, R.id.tv_myassets_totalassets));
        assertEquals("300.00元", text(assets, R.id.tv_myassets_account_balance));
        assertEquals("0.00元", text(assets, R.id.tv_myassets_frozen_funds));
        assertEquals("300.00", text(assets, R.id.text_chart1));
        // All of the 300.00 total is in the first slice: 300 / 300 × 100 = 100.
        assertEquals(Arrays.asList(100f, 0f, 0f, 0f), slices(assets));
    }

    private static List<Float> slices(MyAssetsActivity a) {
        List<Float> l = new ArrayList<>();
        for (PieEntry e : ((PieChart) a.findViewById(R.id.piechart)).getData().getDataSet().getEntries()) l.add(e.getValue());
        return l;
    }
}
