/*
 * Binds points log entries to rows, showing the action name, the time to the second and the points
 * earned.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.IntegralLogBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralLogBean.ListBean, BaseViewHolder> {

    public IntegralAdapter(int layoutResId, List<IntegralLogBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralLogBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_type,item.getActionN());
        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToSecond(item.getTime()+""));
        // Every entry is shown with a leading plus sign, whatever value the bean holds.
        helper.setText(R.id.text_integral,"+"+item.getNumber());
    }
}
