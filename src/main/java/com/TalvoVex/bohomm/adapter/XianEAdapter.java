/*
 * Lists banks with their logo, name and transfer limits. The logo path is prefixed with
 * CCApp.imageUrl; a bank in state 1 shows its single and daily limits in 万 or 千, and any other
 * state shows a maintenance notice instead.
 */
package com.TalvoVex.bohomm.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.XianEBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XianEAdapter  extends BaseQuickAdapter<XianEBean.DataBean, BaseViewHolder> {
    private Context context;

    public XianEAdapter(int layoutResId, List<XianEBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    /**
     * Scratch values rewritten on every state-1 bind, so one row's text never depends on
     * another's.
     */
    private String singleMoney,dailyMoney;

    @Override
    protected void convert(BaseViewHolder helper, XianEBean.DataBean item) {
        ImageView ico_img = helper.getView(R.id.img_bankico);
        Glide.with(context)
                .load(CCApp.imageUrl+item.getBankImg())
                .crossFade()
                .into(ico_img);
        helper.setText(R.id.bank_name, item.getBankName());
        if (item.getState() == 1) {
            // Limits from 10000 up are expressed in 万 by dividing by 10000, smaller ones in 千 by
            // dividing by 1000; 50000 goes through 50000/10000, 5000 through 5000/1000.
            if (item.getLimitSingle() > 9999) {
                singleMoney = item.getLimitSingle()/10000 + "万";
            } else {
                singleMoney = item.getLimitSingle() / 1000 + "千";
            }
            if (item.getLimitDaily() > 9999) {
                dailyMoney = item.getLimitDaily()/10000 + "万";
            } else {
                dailyMoney =item.getLimitDaily() / 1000 + "千";
            }
            helper.setText(R.id.text_xian, "单笔限额" + singleMoney + "，单日限额" + dailyMoney);

        } else {
            helper.setText(R.id.text_xian,"银行系统维护升级中");
        }
    }
}
