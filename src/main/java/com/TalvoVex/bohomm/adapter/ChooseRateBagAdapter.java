/*
 * Binds a selectable rate-coupon row. It shows the coupon's terms and picks a background by its
 * use flag. A section title appears above the first use-1 row of each run. A check icon mirrors
 * the item's isCheck flag.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.CouponsBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseRateBagAdapter extends BaseQuickAdapter<CouponsBean.ListBean, BaseViewHolder> {
    /**
     * Set in the constructor to the adapter's own data list, so convert can read the previous
     * row's use flag.
     */
    private List<CouponsBean.ListBean> list = new ArrayList<>();

    public ChooseRateBagAdapter(int layoutResId, List<CouponsBean.ListBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_name, item.getName());
        // Rate is a fraction shown as a percentage, e.g. 0.1 shows as "10.00%".
        helper.setText(R.id.text_rate, NumUtils.addNum(item.getRate() * 100.0 + "") + "%");
        helper.setText(R.id.text_use_amount, item.getBuyAmountN());
        helper.setText(R.id.text_use_type, item.getProductTypeN());
        helper.setText(R.id.text_use_day, item.getPeriodN());
        helper.setText(R.id.text_use_time, "有效期" + CommonUtils.msToDateAccurateToDayDian(item.getBegin_time()) +
                "-" + CommonUtils.msToDateAccurateToDayDian(item.getEnd_time()));
        // use 0 rows get the active background and never show the section title.
        if (item.getUse() == 0) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.bonus_bg_true);
            helper.setGone(R.id.ll_title, false);
        } else if (item.getUse() == 1) {
            // The title shows on a use-1 row that opens the list or follows a use-0 row; for use
            // flags [0,0,1,1] only index 2 shows it.
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.ll_title, true);
            } else if (list.get(helper.getAdapterPosition() - 1).getUse() == 0) {
                helper.setGone(R.id.ll_title, true);
            } else {
                helper.setGone(R.id.ll_title, false);
            }
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.bonus_bg_false);

        }
        // Only the icon follows isCheck here; changing the flag needs a rebind before the icon
        // updates.
        if (item.isCheck()){
            helper.setImageResource(R.id.img_choose,R.drawable.list_bouns_choose);
        }else {
            helper.setImageResource(R.id.img_choose,R.drawable.list_bonus_unchosse);
        }
    }
}
