/*
 * Fills a repayment-plan row with the title, period progress, principal, total interest, payment
 * day and a product label chosen from product_type. Rows are marked non-recyclable, so each list
 * position keeps its own holder.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.InvestPlanBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReturnMoneyAdapter extends BaseQuickAdapter<InvestPlanBean.ListBean, BaseViewHolder> {
    public ReturnMoneyAdapter(int layoutResId, List<InvestPlanBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InvestPlanBean.ListBean item) {
        // A holder that is never reused cannot carry another item's label into a row whose
        // product_type matches none of the branches below.
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_name, item.getTitle());
        // Reads as current period over total, such as 3/12.
        helper.setText(R.id.text_qishu, item.getPeriods() + "/" + item.getMax_periods());

        helper.setText(R.id.text_benjin, NumUtils.addNum("" + item.getPayment_corpus()));
        // Interest shown is the planned interest plus the coupon interest.
        helper.setText(R.id.text_lixi, NumUtils.addNum("" + (item.getPayment_interest() + item.getPayment_coupon_interest())));
        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToDay(item.getPayment_time()));


        // product_type 1 to 8 each map to a fixed label; any other value sets no text.
        if (item.getProduct_type() == 1) {
            helper.setText(R.id.text_nametype, "产融贷");
        } else if (item.getProduct_type() == 2) {
            helper.setText(R.id.text_nametype, "铂金宝");

        } else if (item.getProduct_type() == 3) {
            helper.setText(R.id.text_nametype, "车融贷");


        } else if (item.getProduct_type() == 4) {
            helper.setText(R.id.text_nametype, "恒盈宝");


        } else if (item.getProduct_type() == 5) {
            helper.setText(R.id.text_nametype, "铂信宝");


        } else if (item.getProduct_type() == 6) {
            helper.setText(R.id.text_nametype, "新客专享");


        } else if (item.getProduct_type() == 7) {
            helper.setText(R.id.text_nametype, "VIP尊享");


        } else if (item.getProduct_type() == 8) {
            helper.setText(R.id.text_nametype, "限时秒杀");

        }


    }
}
