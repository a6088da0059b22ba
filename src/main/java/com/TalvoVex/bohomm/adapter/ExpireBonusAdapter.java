/*
 * Binds an expired or used red-packet row. It shows the same terms as the active list. The state
 * picks one of two background drawables.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.RedBagBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 失效的红包 优惠券
 */

public class ExpireBonusAdapter extends BaseQuickAdapter<RedBagBean.ListBean, BaseViewHolder> {

    public ExpireBonusAdapter(int layoutResId, List<RedBagBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedBagBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_name,item.getName());
        helper.setText(R.id.text_amount,item.getAmount()+"");
        helper.setText(R.id.text_use_amount,item.getBuyAmountN());
        helper.setText(R.id.text_use_type,item.getProductTypeN());
        helper.setText(R.id.text_use_day,item.getPeriodN());
        // The range goes to text_time here, not text_use_time as in the active bonus rows, so the
        // layout must provide that id.
        helper.setText(R.id.text_time,"有效期"+CommonUtils.msToDateAccurateToDayDian(item.getBegin_time())+
                "-"+CommonUtils.msToDateAccurateToDayDian(item.getEnd_time()));
        // State 1 gets the "use" background and state 2 the expire background. Any other state
        // keeps the layout's default, which stays true because the holder is not recycled.
        if (item.getState()==1){
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.item_bonus_expire_use);
        }else if (item.getState()==2){
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.item_bonus_expire_bg);
        }
    }
}
