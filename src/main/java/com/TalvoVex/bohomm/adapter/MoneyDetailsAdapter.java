/*
 * Binds account money details to rows, showing the memo, the time to the second and a signed,
 * coloured amount. Outgoing amounts are blue with a minus sign; all others are red with a plus
 * sign.
 */
package com.TalvoVex.bohomm.adapter;

import android.graphics.Color;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.MoneyDetailBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoneyDetailsAdapter extends BaseQuickAdapter<MoneyDetailBean.ListBean, BaseViewHolder> {

    public MoneyDetailsAdapter(int layoutResId, List<MoneyDetailBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_type,item.getMemo());
        helper.setText(R.id.text_time,CommonUtils.msToDateAccurateToSecond(item.getTime()+""));
        // For a negative amount, the minus is stripped before formatting and added back in front,
        // so NumUtils only sees the magnitude: -50.5 is formatted from "50.5". Zero falls into the
        // plus branch.
        if (item.getAmount()<0){
            helper.setText(R.id.text_amount,"-"+NumUtils.addNum((""+item.getAmount()).replace("-","")));
            helper.setTextColor(R.id.text_amount,Color.rgb(0x3a,0x9f,0xff));
        }else {
            helper.setText(R.id.text_amount,"+"+NumUtils.addNum(""+item.getAmount()));
            helper.setTextColor(R.id.text_amount,Color.rgb(0xf9,0x4b,0x4d));
        }

    }
}
