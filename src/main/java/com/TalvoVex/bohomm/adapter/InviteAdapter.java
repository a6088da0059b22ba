/*
 * Binds invitation entries to rows, showing a masked mobile number, the invitation time to the
 * second and the invitation type name.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.InviteBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteBean.DataBean, BaseViewHolder> {

    public InviteAdapter(int layoutResId, List<InviteBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean.DataBean item) {
        helper.setText(R.id.text_phone, getPhone(item.getMobile()));
        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToSecond(item.getTime() + ""));
        helper.setText(R.id.text_method, item.getTypeN());
    }

    // Masks the middle of the phone number, keeping the first and last four digits
    private String getPhone(String phone) {
        // This expects at least four characters; for example, 12345678901 becomes 1234****8901.
        String tou= phone.substring(0,4);
        String wei=phone.substring(phone.length()-4,phone.length());
        String yincang=tou+"****"+wei;
        return yincang;
    }
}
