/*
 * Lists rate coupons: name, rate as a percentage, purchase, product and period conditions, and a
 * validity range. It has no selection or state handling.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.CouponsBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<CouponsBean.ListBean, BaseViewHolder>{
    public CouponsAdapter(int layoutResId, List<CouponsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_name,item.getName());
        // The rate fraction is multiplied by 100 and its double string is handed to
        // NumUtils.addNum for display before "%" is added.
        helper.setText(R.id.text_rate,NumUtils.addNum(item.getRate()*100.0+"")+"%");
        helper.setText(R.id.text_use_amount,item.getBuyAmountN());
        helper.setText(R.id.text_use_type,item.getProductTypeN());
        helper.setText(R.id.text_use_day,item.getPeriodN());
        // Dates use the same dotted day formatter as the other coupon rows, begin then end.
        helper.setText(R.id.text_use_time,"有效期"+CommonUtils.msToDateAccurateToDayDian(item.getBegin_time())+
                "-"+CommonUtils.msToDateAccurateToDayDian(item.getEnd_time()));
    }
}
