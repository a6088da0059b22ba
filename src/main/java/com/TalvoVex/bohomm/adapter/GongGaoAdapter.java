/*
 * Fills announcement rows with a title and a date formatted from the item's time.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.GongGaoBean;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公告列表适配器
 */

public class GongGaoAdapter extends BaseQuickAdapter<GongGaoBean.ListBean, BaseViewHolder> {
    public GongGaoAdapter(int layoutResId, List<GongGaoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGaoBean.ListBean item) {
        // The long value goes unchanged to CommonUtils' CN day formatter, so the item's time must
        // be in that formatter's unit.
        long time = item.getTime();
        helper.setText(R.id.gonggao_item_title, item.getTitle());
        helper.setText(R.id.gonggao_item_time, CommonUtils.msToDateAccurateToDayCN(time));
    }
}
