/*
 * Fills each cash-bonus row with its name, action, grant time to the hour and amount. Rows are
 * non-recyclable, so each holder serves one position.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.XianJinBonusBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XianjinBonusAdapter extends BaseQuickAdapter<XianJinBonusBean.ListBean, BaseViewHolder> {
    public XianjinBonusAdapter(int layoutResId, List<XianJinBonusBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, XianJinBonusBean.ListBean item) {
        helper.setIsRecyclable(false);

        helper.setText(R.id.text_name, item.getName());
        helper.setText(R.id.text_action, item.getAction());
        helper.setText(R.id.text_time, "发放时间 : "+CommonUtils.msToDateAccurateToDayDianHour(item.getTime()));
        // The amount is printed as-is, without the NumUtils formatting the other record lists use.
        helper.setText(R.id.text_amount, "" + item.getAmount());
    }
}
