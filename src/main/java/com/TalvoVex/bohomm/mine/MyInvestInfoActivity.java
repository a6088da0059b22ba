/*
 * Shows the details of one investment record passed in as the "investBean" intent extra. onCreate
 * binds the views, reads the serialized record into a field and hands it to initData. initData
 * fills the state, principal, interest and date views according to the debt state code, then fills
 * rate, term, product type, repayment method, bonus and coupon rate the same way for every state.
 * The stored record also feeds the contract row's click, which opens WebActivity on the record's
 * protocol URL.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.InvestRecordNewBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyInvestInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_buy_time)
    TextView textBuyTime;
    @BindView(R.id.text_rate)
    TextView textRate;
    @BindView(R.id.text_day)
    TextView textDay;
    @BindView(R.id.text_huankuan_method)
    TextView textHuankuanMethod;
    @BindView(R.id.text_benjin)
    TextView textBenjin;
    @BindView(R.id.text_lixi)
    TextView textLixi;
    @BindView(R.id.text_hongbao)
    TextView textHongbao;
    @BindView(R.id.text_userate)
    TextView textUserate;
    @BindView(R.id.text_qixi_time)
    TextView textQixiTime;
    @BindView(R.id.text_daoqi_time)
    TextView textDaoqiTime;
    @BindView(R.id.ll_hetong)
    LinearLayout llHetong;
    /**
     * Null when the extra is missing; then no view is filled and the contract click does nothing.
     */
    private InvestRecordNewBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvest_info);
        ButterKnife.bind(this);
        // The cast expects the extra to be a ListBean; any other Serializable type throws
        // ClassCastException here.
        listBean = (InvestRecordNewBean.ListBean) getIntent().getSerializableExtra("investBean");
        if (listBean != null) {
            initData(listBean);

        }
    }

    /**
     * Codes such as debt state, period unit, product type and payment type are compared with
     * equals on the getter results, so each getter must return non-null. A state other than "10",
     * "15" or "5" leaves principal, interest and the three dates unset, but the shared block from
     * the rate onward still runs.
     */
    private void initData(InvestRecordNewBean.ListBean listBean) {
        if (listBean != null) {
            textName.setText(listBean.getTitle());
            // For state "10", interest is the sum over all payment entries of coupon interest plus
            // scheduled interest. Maturity is the last entry's payment_time and the value date is
            // the first entry's time, so the list must be non-empty. Example: two entries of 10.5
            // interest and 1.0 coupon give 23.0.
            if (listBean.getDebtstate().equals("10")) {
                textState.setText("回款中");
                textState.setTextColor(getResources().getColor(R.color.text_blue));
                textBenjin.setText(NumUtils.addNum(listBean.getAmount()) + "元");
                List<InvestRecordNewBean.ListBean.PaymentBean> payList = new ArrayList<>();
                payList = listBean.getPayment();
                double lixi = 0;
                for (InvestRecordNewBean.ListBean.PaymentBean pay : payList) {
                    lixi = lixi + pay.getPayment_coupon_interest() + pay.getPayment_interest();
                }
                // Concatenating with "" turns the double into its Java string form, which
                // NumUtils.addNum formats before the unit suffix is added.
                textLixi.setText(NumUtils.addNum(lixi + "") + "元");
                textBuyTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getTime()));
                textDaoqiTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getPayment().get(listBean.getPayment().size() - 1).getPayment_time()));

                textQixiTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getPayment().get(0).getTime()));
            } else if (listBean.getDebtstate().equals("15")) {
                textState.setText("已回款");
                textState.setTextColor(getResources().getColor(R.color.cg_text_gray));
                textBenjin.setText(NumUtils.addNum( listBean.getAmount()) + "元");
                List<InvestRecordNewBean.ListBean.PaymentBean> payList = new ArrayList<>();
                payList = listBean.getPayment();
                double lixi = 0;
                for (InvestRecordNewBean.ListBean.PaymentBean pay : payList) {
                    lixi = lixi + pay.getReal_payment_interest() + pay.getOverdue_fine();
                }
                textLixi.setText(NumUtils.addNum(lixi + "") + "元");
                textDaoqiTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getPayment().get(listBean.getPayment().size() - 1).getPayment_time()));

                textQixiTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getPayment().get(0).getTime()));
                textBuyTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getTime()));
            } else if (listBean.getDebtstate().equals("5")) {
                textState.setText("待回款");
                textState.setTextColor(getResources().getColor(R.color.cg_red));
                textBenjin.setText(NumUtils.addNum(listBean.getAmount()) + "元");
                if (listBean.getPayment().size() == 0){
                    //利息计算
                    if (listBean.getDebtPeriodUnit().equals("2")) {
                        //天数  金额*（利率+加息）*天数/365
                        double lixi = Double.parseDouble(listBean.getAmount()) * (Double.parseDouble(listBean.getDebtRate()) + Double.parseDouble(listBean.getCouponRate())) * Double.parseDouble(listBean.getDebtPeriod() + "") / 365;
                        textLixi.setText(NumUtils.addNum(lixi + "") + "元");
                    } else {
                        //月数  金额*（利率+加息）*月数/12
                        double lixi = Double.parseDouble(listBean.getAmount()) * (Double.parseDouble(listBean.getDebtRate()) + Double.parseDouble(listBean.getCouponRate())) * Double.parseDouble(listBean.getDebtPeriod() + "") / 12;
                        textLixi.setText(NumUtils.addNum(lixi + "") + "元");
                    }
                    // With no schedule there are no dates to show, so both date views get
                    // placeholder text.
                    textQixiTime.setText("暂无");
                    textDaoqiTime.setText("暂无");
                }else {
                    List<InvestRecordNewBean.ListBean.PaymentBean> payList = new ArrayList<>();
                    payList = listBean.getPayment();
                    double lixi = 0;
                    for (InvestRecordNewBean.ListBean.PaymentBean pay : payList) {
                        lixi = lixi + pay.getPayment_coupon_interest() + pay.getPayment_interest();
                    }
                    textLixi.setText(NumUtils.addNum(lixi + "") + "元");
                    textDaoqiTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getPayment().get(listBean.getPayment().size() - 1).getPayment_time()));

                    textQixiTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getPayment().get(0).getTime()));
                }

                textBuyTime.setText(CommonUtils.msToDateAccurateToDay(listBean.getTime()));
            }

            // The rate is stored as a fraction and scaled to a percentage, so 0.08 becomes 8.0
            // before formatting and the "%" suffix.
            textRate.setText(NumUtils.addNum((Double.parseDouble(listBean.getDebtRate()) * 100) + "") + "%");
            // Only unit "2" (days) and unit "1" (months) set the term. Any other unit leaves the
            // layout's default text, although the estimate above treats it as months.
            if (listBean.getDebtPeriodUnit().equals("2")) {
                textDay.setText(listBean.getDebtPeriod() + "天");
            } else if (listBean.getDebtPeriodUnit().equals("1")) {
                textDay.setText(listBean.getDebtPeriod() + "个月");
            }

            // Product codes "1" to "8" map to fixed display names; any other code leaves the view
            // unchanged.
            if (listBean.getProductType().equals("1")) {
                textType.setText("产融贷");
            } else if (listBean.getProductType().equals("2")) {
                textType.setText("铂金宝");
            } else if (listBean.getProductType().equals("3")) {
                textType.setText("车融贷");
            } else if (listBean.getProductType().equals("4")) {
                textType.setText("恒盈宝");
            } else if (listBean.getProductType().equals("5")) {
                textType.setText("铂信宝");
            } else if (listBean.getProductType().equals("6")) {
                textType.setText("新客专享");
            } else if (listBean.getProductType().equals("7")) {
                textType.setText("VIP尊享");
            } else if (listBean.getProductType().equals("8")) {
                textType.setText("限时秒杀");
            }

            // Repayment method codes "0" to "4" map to fixed labels; other codes leave the view
            // unchanged.
            if (listBean.getPayment_type().equals("0")) {
                textHuankuanMethod.setText("一次性还本付息");
            } else if (listBean.getPayment_type().equals("1")) {
                textHuankuanMethod.setText("按月付息,到期还本");
            } else if (listBean.getPayment_type().equals("2")) {
                textHuankuanMethod.setText("收益前置");
            } else if (listBean.getPayment_type().equals("3")) {
                textHuankuanMethod.setText("等额本金");
            } else if (listBean.getPayment_type().equals("4")) {
                textHuankuanMethod.setText("等额本息");
            }
            // The bonus amount is shown as returned, without the NumUtils formatting used for the
            // other amounts.
            textHongbao.setText(listBean.getBonusAmount() + "元");
            // The coupon rate is a fraction like the debt rate and gets the same ×100 scaling.
            textUserate.setText((NumUtils.addNum((Double.parseDouble(listBean.getCouponRate()) * 100) + "")) + "%");
        }
    }

    /**
     * Both ids reach this method through the debouncing listeners set in the view binding.
     */
    @OnClick({R.id.img_back, R.id.ll_hetong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_hetong:
                if (listBean != null) {
                    // The contract page gets a fixed title, and its URL comes straight from the
                    // record's open protocol field.
                    startActivity(new Intent(this, WebActivity.class).putExtra("title", "出借合同").putExtra("url", listBean.getOpenProtocol()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
