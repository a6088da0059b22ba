/*
 * Shows only each announcement item's title in a one-line question list.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.GongGaoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<GongGaoBean.ListBean,BaseViewHolder> {



    public ProblemAdapter(int layoutResId, List<GongGaoBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GongGaoBean.ListBean item) {
        // Other fields of the item are not shown in this row.
        helper.setText(R.id.text_title,item.getTitle());
    }


}
