/*
 * Binds a selectable red-packet row: name, amount, terms and validity range. The use flag picks
 * the background and decides whether a section title appears. The title opens each run of use-1
 * rows. A check icon follows isCheck.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.RedBagBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseRedBagAdapter extends BaseQuickAdapter<RedBagBean.ListBean, BaseViewHolder>{
    /**
     * Points at the adapter's own data after construction, so the row above can be looked up by
     * position.
     */
    private List<RedBagBean.ListBean> list = new ArrayList<>();
    public ChooseRedBagAdapter(int layoutResId, List<RedBagBean.ListBean> data) {
        super(layoutResId,data);
        list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedBagBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_name, item.getName());
        helper.setText(R.id.text_amount, item.getAmount() + "");
        helper.setText(R.id.text_use_amount, item.getBuyAmountN());
        helper.setText(R.id.text_use_type, item.getProductTypeN());
        helper.setText(R.id.text_use_day, item.getPeriodN());
        helper.setText(R.id.text_use_time, "有效期" + CommonUtils.msToDateAccurateToDayDian(item.getBegin_time()) +
                "-" + CommonUtils.msToDateAccurateToDayDian(item.getEnd_time()));
        // use 0 means the active background and no title.
        if (item.getUse() == 0) {
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.bonus_bg_true);
            helper.setGone(R.id.ll_title, false);
        } else if (item.getUse() == 1) {
            // Title appears at index 0 or right after a use-0 row; for use flags [1,1,0,1] it
            // shows at indexes 0 and 3.
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.ll_title, true);
            } else if (list.get(helper.getAdapterPosition() - 1).getUse() == 0) {
                helper.setGone(R.id.ll_title, true);
            } else {
                helper.setGone(R.id.ll_title, false);
            }
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.bonus_bg_false);

        }
        // The selected and unselected icons come only from the item's isCheck flag.
        if (item.isCheck()){
            helper.setImageResource(R.id.img_choose,R.drawable.list_bouns_choose);
        }else {
            helper.setImageResource(R.id.img_choose,R.drawable.list_bonus_unchosse);
        }

    }
}
