/*
 * Binds an expired or used rate-coupon row: name, rate as a percentage, terms and validity range.
 * The state picks one of two backgrounds.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.CouponsBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 失效的 加息券
 */

public class ExpireCouponsAdapter extends BaseQuickAdapter<CouponsBean.ListBean, BaseViewHolder> {
    public ExpireCouponsAdapter(int layoutResId, List<CouponsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean.ListBean item) {
        helper.setIsRecyclable(false);
        // The name goes to text_use_name, unlike the active coupon rows, which use text_name.
        helper.setText(R.id.text_use_name,item.getName());
        // Same percent display as the active list: the rate is scaled by 100 and formatted by
        // NumUtils.addNum.
        helper.setText(R.id.text_rate,NumUtils.addNum(item.getRate()*100.0+"")+"%");
        helper.setText(R.id.text_use_amount,item.getBuyAmountN());
        helper.setText(R.id.text_use_type,item.getProductTypeN());
        helper.setText(R.id.text_use_day,item.getPeriodN());
        helper.setText(R.id.text_use_time,"有效期"+CommonUtils.msToDateAccurateToDayDian(item.getBegin_time())+
                "-"+CommonUtils.msToDateAccurateToDayDian(item.getEnd_time()));
        // Only states 1 and 2 change the background; with a non-recyclable holder, other values
        // show the layout's default.
        if (item.getState()==1){
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.item_bonus_expire_use);
        }else if (item.getState()==2){
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.item_bonus_expire_bg);
        }
    }
}
