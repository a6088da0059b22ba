/*
 * Fills each withdrawal record row with its time to the second, its amount after a "提现金额: "
 * prefix, and its state text. Rows are non-recyclable, so each holder serves one position.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.WithDrawLogBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawLogBean.ListBean,BaseViewHolder> {
    public WithDrawAdapter(int layoutResId, List<WithDrawLogBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WithDrawLogBean.ListBean item) {
        helper.setIsRecyclable(false);

        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToSecond(""+item.getTime()));
        helper.setText(R.id.text_amount, "提现金额: "+NumUtils.addNum(""+item.getAmount()));
        helper.setText(R.id.text_state, item.getStateN());
    }
}
