/*
 * Shows the user's asset breakdown as labelled amounts and a ring-style pie chart, using figures
 * read from static UserInfo fields rather than fetched here. onCreate binds the views, hides the
 * chart and calls fillData, which totals the assets, fills every text view, computes slice
 * percentages and passes them to setData to build and draw the chart. The chart becomes visible
 * again only after its data is set, in both the non-zero and the all-zero branch. On destroy, OkGo
 * requests tagged with this activity are cancelled.
 */
package com.TalvoVex.bohomm.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

/**
 * 我的资产(饼图)
 */

public class MyAssetsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    //图表
    @BindView(R.id.piechart)
    PieChart mChart;
    //账户余额
    @BindView(R.id.tv_myassets_account_balance)
    TextView tvMyassetsAccountBalance;
    //累计收益
    @BindView(R.id.tv_myassets_cumulative_income)
    TextView tvMyassetsCumulativeIncome;
    //冻结资金
    @BindView(R.id.tv_myassets_frozen_funds)
    TextView tvMyassetsFrozenFunds;
    //待收本金
    @BindView(R.id.tv_myassets_principal)
    TextView tvMyassetsPrincipal;
    //待收利润
    @BindView(R.id.tv_myassets_profit)
    TextView tvMyassetsProfit;
    //返现奖励
    @BindView(R.id.tv_myassets_awards)
    TextView tvMyassetsAwards;
    //总资产
    @BindView(R.id.tv_myassets_totalassets)
    TextView tvMyassetsTotalassets;
    @BindView(R.id.text_chart1)
    TextView textChart1;
    @BindView(R.id.text_chart2)
    TextView textChart2;
    @BindView(R.id.text_chart3)
    TextView textChart3;

    /**
     * Slice labels, index-aligned with the value arrays passed to setData and with the four colors
     * set there. The fourth, empty-labelled slot is the gray slice, and it only carries a value
     * when total assets are zero.
     */
    private String[] x = {"可用余额", "冻结总额", "待收总额", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myassets);
        ButterKnife.bind(this);
        //图表初始化
        mChart.setDescription(null);
        // Kept hidden until fillData has given the chart its data, so an empty chart is not shown
        // first.
        mChart.setVisibility(View.INVISIBLE);
        fillData();
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Cumulative reward and received interest are displayed but are not part of totalAssets,
        // so they never affect the chart.
        double totalRewardAmount = CommonUtils.convertToDouble(UserInfo.totalRewardAmount, 0);
        double totalReceivedInterest = CommonUtils.convertToDouble(UserInfo.totalReceivedInterest, 0);
        double freeze = CommonUtils.convertToDouble(UserInfo.freeze, 0);
        double balance = CommonUtils.convertToDouble(UserInfo.balance, 0);
        double collectCorpus = CommonUtils.convertToDouble(UserInfo.collectCorpus, 0);
        double collectInterest = CommonUtils.convertToDouble(UserInfo.collectInterest, 0);
        /**
         * 总资产 =  冻结资金 +  账户余额 + 待收本金 + 待收利润
         */
        double totalAssets = freeze + balance + collectCorpus + collectInterest;
        // Guards the divisions below. With a total of zero, the else branch shows fixed zero
        // strings and a full gray ring instead of dividing by zero.
        if (totalAssets != 0) {
            tvMyassetsTotalassets.setText(CommonUtils.doubleToShowString(totalAssets));
            tvMyassetsAccountBalance.setText(CommonUtils.doubleToShowString(balance) + "元");
            tvMyassetsCumulativeIncome.setText(CommonUtils.doubleToShowString(totalReceivedInterest) + "元");
            tvMyassetsFrozenFunds.setText(CommonUtils.doubleToShowString(freeze) + "元");
            tvMyassetsPrincipal.setText(CommonUtils.doubleToShowString(collectCorpus) + "元");
            tvMyassetsProfit.setText(CommonUtils.doubleToShowString(collectInterest) + "元");
            tvMyassetsAwards.setText(CommonUtils.doubleToShowString(totalRewardAmount) + "元");
            //将分数去除，转换成百分数
            float chart1 = Float.parseFloat((balance / totalAssets) + "") * 100;
            float chart2 = Float.parseFloat((freeze / totalAssets) + "") * 100;
            // The third slice is taken as the remainder rather than its own ratio, so the three
            // shares add up to 100 apart from float rounding. It stands for pending principal plus
            // pending profit.
            float chart3 = 100 - chart1 - chart2;
            textChart1.setText(NumUtils.addNum(balance + ""));
            textChart2.setText(NumUtils.addNum(freeze + ""));
            // Because + is evaluated left to right, the two doubles are summed before the
            // concatenation with "", so one total is formatted rather than two joined strings.
            textChart3.setText(NumUtils.addNum(collectCorpus + collectInterest + ""));
            //用来存储各个部分的百分比
            float[] y = {chart1, chart2, chart3, 0};
            setData(x.length, x, y);
            mChart.setVisibility(View.VISIBLE);
        } else {
            tvMyassetsTotalassets.setText("0.00");
            tvMyassetsAccountBalance.setText("0.00元");
            tvMyassetsCumulativeIncome.setText("0.00元");
            tvMyassetsFrozenFunds.setText("0.00元");
            tvMyassetsPrincipal.setText("0.00元");
            tvMyassetsProfit.setText("0.00元");
            tvMyassetsAwards.setText("0.00元");
            textChart1.setText("0.00");
            textChart2.setText("0.00");
            textChart3.setText("0.00");
            //当全部为0的时候，显示一个默认灰色
            setData(x.length, x, new float[]{0, 0, 0, 100});
            mChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据
     *
     * @param count
     * @param x
     * @param y
     */
    private void setData(int count, String[] x, float[] y) {
        // Each PieEntry pairs y[i] as its value with x[i] as its label. count must not exceed the
        // length of either array.
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        for (int i = 0; i < count; i++) {
            xVals.add(i, x[i]);
            yVals.add(i, new PieEntry(y[i], x[i]));
        }

        PieDataSet yDataSet = new PieDataSet(yVals, "");
        //为DataSet中的数据匹配上颜色集(4种颜色表示4组数据)
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.news_ico_bg));
        colors.add(getResources().getColor(R.color.assets_blue));
        colors.add(getResources().getColor(R.color.assets_yellow));
        colors.add(getResources().getColor(R.color.cg_text_gray_deep));
        yDataSet.setColors(colors);
        PieData data = new PieData(yDataSet);
        // Values are formatted as percentages, but with a text size of 0 they are not visibly
        // drawn. The shares appear only as slice sizes.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0);

        //设置数据
        mChart.setData(data);
        //设置中间空心区域是否显示
        mChart.setDrawHoleEnabled(true);
        //设置是否绘制图表中的文字
        mChart.setDrawEntryLabels(false);
        //设置中间空心的半径
        mChart.setHoleRadius(55f);
        //是否显示中间的文字
        mChart.setDrawCenterText(false);
        //中间文字的颜色
        mChart.setCenterTextColor(Color.rgb(51, 51, 51));
        //禁止图表旋转
        mChart.setRotationEnabled(false);
        //设置数据更新的动画时间
        mChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        //中间默认字体的大小
        mChart.setCenterTextSizePixels(40f);
        //隐藏图例
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.invalidate();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
