/*
 * Binds investment records to rows, choosing the state label, its colour and the interest figure
 * from the debt state string. The states handled are "10", "15" and "5", and each one totals the
 * payment list with its own fields. The date comes from the last payment entry, or is a
 * placeholder when a pending record has no payments. Any other state leaves the state, principal,
 * interest and date views as inflated.
 */
package com.TalvoVex.bohomm.adapter;

import android.graphics.Color;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.InvestRecordNewBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvestRecordAdapter extends BaseQuickAdapter<InvestRecordNewBean.ListBean, BaseViewHolder> {

    public InvestRecordAdapter(int layoutResId, List<InvestRecordNewBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InvestRecordNewBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_invest_name, item.getTitle());
        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToSecond(item.getTime() + ""));
        // The states are compared as strings, so the bean must supply the exact text "10", "15" or
        // "5".
        if (item.getDebtstate().equals("10")) {
            //回款中
            helper.setText(R.id.text_state, "回款中");
            helper.setTextColor(R.id.text_state, Color.rgb(0x3a, 0x9f, 0xff));
            helper.setText(R.id.text_benjin, NumUtils.addNum(item.getAmount()) + "元");
            double interest = 0;
            List<InvestRecordNewBean.ListBean.PaymentBean> payList = item.getPayment();
            // For this state, interest is the scheduled interest plus the coupon interest, summed
            // over all payments.
            for (InvestRecordNewBean.ListBean.PaymentBean paymentBean : payList) {
                interest = paymentBean.getPayment_coupon_interest() + interest + paymentBean.getPayment_interest();
            }

            helper.setText(R.id.text_lixi, NumUtils.addNum("" + interest) + "元");
            // The date shown is the payment time of the last entry in the list.
            helper.setText(R.id.text_date, CommonUtils.msToDateAccurateToDay(item.getPayment().get(item.getPayment().size() - 1).getPayment_time()));
        } else if (item.getDebtstate().equals("15")) {
            //已回款
            helper.setText(R.id.text_state, "已回款");
            helper.setTextColor(R.id.text_state, Color.rgb(0xae, 0xae, 0xae));
            helper.setText(R.id.text_benjin, NumUtils.addNum(item.getAmount()) + "元");
            double interest = 0;
            List<InvestRecordNewBean.ListBean.PaymentBean> payList = item.getPayment();
            // For this state, interest is the actually paid interest plus any overdue fine, summed
            // over all payments.
            for (InvestRecordNewBean.ListBean.PaymentBean paymentBean : payList) {
                interest = paymentBean.getOverdue_fine() + interest + paymentBean.getReal_payment_interest();
            }

            helper.setText(R.id.text_lixi, NumUtils.addNum("" + interest) + "元");
            helper.setText(R.id.text_date, CommonUtils.msToDateAccurateToDay(item.getPayment().get(item.getPayment().size() - 1).getPayment_time()));
        } else if (item.getDebtstate().equals("5")) {
            //待回款
            helper.setText(R.id.text_state, "待回款");
            helper.setTextColor(R.id.text_state, Color.rgb(0xf9, 0x4b, 0x4d));
            helper.setText(R.id.text_benjin, NumUtils.addNum(item.getAmount()) + "元");
            //考虑流标
            if (item.getPayment().size() == 0) {
                // Unit "2" divides the term by 365, so it is treated as days; otherwise it divides
                // by 12, as months. Example: amount 1200, rates summing to 0.1 and a 6-month term
                // give 1200 * 0.1 * 6 / 12 = 60.
                if (item.getDebtPeriodUnit().equals("2")) {
                    double lixi = Double.parseDouble(item.getAmount()) * (Double.parseDouble(item.getDebtRate()) + Double.parseDouble(item.getCouponRate())) * Double.parseDouble(item.getDebtPeriod() + "") / 365;
                    helper.setText(R.id.text_lixi, NumUtils.addNum("" + lixi) + "元");
                } else {
                    double lixi = Double.parseDouble(item.getAmount()) * (Double.parseDouble(item.getDebtRate()) + Double.parseDouble(item.getCouponRate())) * Double.parseDouble(item.getDebtPeriod() + "") / 12;
                    helper.setText(R.id.text_lixi, NumUtils.addNum("" + lixi) + "元");
                }
                // No repayment date can be shown before a schedule exists.
                helper.setText(R.id.text_date, "暂无");
            } else {
                // Once a schedule exists, the pending state sums interest the same way as state
                // "10".
                double interest = 0;
                List<InvestRecordNewBean.ListBean.PaymentBean> payList = item.getPayment();
                for (InvestRecordNewBean.ListBean.PaymentBean paymentBean : payList) {
                    interest = paymentBean.getPayment_coupon_interest() + interest + paymentBean.getPayment_interest();
                }

                helper.setText(R.id.text_lixi, NumUtils.addNum("" + interest) + "元");
                helper.setText(R.id.text_date, CommonUtils.msToDateAccurateToDay(item.getPayment().get(item.getPayment().size() - 1).getPayment_time()));
            }
        }
    }


}
