/*
 * Fills a bonus (red packet) row from a RedBagBean.ListBean: name, amount, purchase, product and
 * period conditions, and a validity range.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.RedBagBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 优惠券红包使用
 */

public class BonusAdapter extends BaseQuickAdapter<RedBagBean.ListBean, BaseViewHolder> {

    public BonusAdapter(int layoutResId, List<RedBagBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedBagBean.ListBean item) {
        // A non-recyclable holder is never handed to another item, so each bind starts from the
        // layout's own state.
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_name,item.getName());
        helper.setText(R.id.text_amount,item.getAmount()+"");
        helper.setText(R.id.text_use_amount,item.getBuyAmountN());
        helper.setText(R.id.text_use_type,item.getProductTypeN());
        helper.setText(R.id.text_use_day,item.getPeriodN());
        // Both ends of the range go through the same CommonUtils formatter and are joined by "-",
        // after the "有效期" prefix.
        helper.setText(R.id.text_use_time,"有效期"+ CommonUtils.msToDateAccurateToDayDian(item.getBegin_time())+
                "-"+CommonUtils.msToDateAccurateToDayDian(item.getEnd_time()));

    }
}
