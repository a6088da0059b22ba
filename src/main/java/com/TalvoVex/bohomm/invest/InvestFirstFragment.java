/*
 * Fills the product-terms tab from an InvestDetailBean received over EventBus. The fragment
 * subscribes when its view is created and unsubscribes when the view is destroyed. Each event
 * rewrites every label on the main thread: amounts get a 元 suffix, the rate gets a % suffix, and
 * the period is joined with its unit text.
 */
package com.TalvoVex.bohomm.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.InvestDetailBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情 tab: the terms of the product that InvestDetailFristFragment posts on EventBus.
 */
public class InvestFirstFragment extends Fragment {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_amount)
    TextView textAmount;
    @BindView(R.id.text_rate)
    TextView textRate;
    @BindView(R.id.text_day)
    TextView textDay;
    @BindView(R.id.text_huankuan_method)
    TextView textHuankuanMethod;
    @BindView(R.id.text_qixi_time)
    TextView textQixiTime;
    @BindView(R.id.tv_invest_start_money)
    TextView tvInvestStartMoney;
    @BindView(R.id.tv_invest_high_money)
    TextView tvInvestHighMoney;

    public static InvestFirstFragment newInstance(String url) {
        return new InvestFirstFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_info_first, container, false);
        ButterKnife.bind(this, view);
        // Registering after ButterKnife.bind means a delivered event finds the views bound. The
        // subscriber is not sticky, so an event posted before this line is not delivered.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in onCreateView. Without it, EventBus keeps the fragment
        // and calls into views that are gone, and the next onCreateView throws because the
        // fragment is already registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode lets the event be posted from any thread while setText runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInvestInfo(InvestDetailBean investDetail) {
        InvestDetailBean.DataBean data = investDetail.getData();
        // A reply without data leaves the text from the last event in place.
        if (data == null) {
            return;
        }
        textTitle.setText(data.getTitle());
        textType.setText(data.getProductTypeN());
        // Values are concatenated exactly as Java prints them, with no rounding or grouping.
        textAmount.setText(data.getAmount() + "元");
        textRate.setText(data.getRate() + "%");
        // For example, a period of 30 with unit text 天 shows 30天.
        textDay.setText(data.getPeriod() + data.getPeriodUnitN());
        textHuankuanMethod.setText(data.getPaymentTypeN());
        textQixiTime.setText(data.getInterestTypeN());
        tvInvestStartMoney.setText(data.getMinInvestAmount() + "元");
        tvInvestHighMoney.setText(data.getMaxInvestAmount() + "元");
    }
}
