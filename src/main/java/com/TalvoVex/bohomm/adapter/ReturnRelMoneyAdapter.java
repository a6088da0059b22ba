/*
 * Fills a row of repayments already made with the real principal, real interest plus overdue fine
 * and the real payment day, alongside the title and period count. Unlike the planned view, it
 * gives every row the same fixed label.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.InvestPlanBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReturnRelMoneyAdapter  extends BaseQuickAdapter<InvestPlanBean.ListBean, BaseViewHolder> {
    public ReturnRelMoneyAdapter(int layoutResId, List<InvestPlanBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InvestPlanBean.ListBean item) {
        helper.setIsRecyclable(false);
        // Fixed text for every row, whatever the item's product type.
        helper.setText(R.id.text_nametype,"等字段");
        helper.setText(R.id.text_name,item.getTitle());
        helper.setText(R.id.text_qishu,item.getPeriods()+"/"+item.getMax_periods());

        helper.setText(R.id.text_benjin, NumUtils.addNum(""+item.getReal_payment_corpus()));
        // The interest column also carries the overdue fine, so a late payment shows as higher
        // interest.
        helper.setText(R.id.text_lixi, NumUtils.addNum(""+(item.getReal_payment_interest()+item.getOverdue_fine())));
        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToDay(item.getReal_payment_time()));


    }
}
