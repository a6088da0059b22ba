/*
 * Binds investment log entries to rows, showing the amount formatted by NumUtils behind a yuan
 * sign, the investor's mobile as given, and the time to the second.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.InvestProjectLog;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvestThirdAdapter extends BaseQuickAdapter<InvestProjectLog.ListBean, BaseViewHolder> {

    public InvestThirdAdapter(int layoutResId, List<InvestProjectLog.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestProjectLog.ListBean item) {
        // Keeps this holder out of recycling, so each row keeps the views bound here.
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_amount,"￥"+ NumUtils.addNum(""+item.getAmount()));
        helper.setText(R.id.text_phone,item.getMobile());
        helper.setText(R.id.text_time,CommonUtils.msToDateAccurateToSecond(""+item.getTime()));
    }
}
