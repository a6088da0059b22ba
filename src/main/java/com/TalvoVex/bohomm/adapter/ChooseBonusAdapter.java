/*
 * Multi-type list of ListBean rows whose view holders are built but never filled. Each item's type
 * picks its layout.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.ListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseBonusAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {
    List<ListBean> list=new ArrayList<>();
    public ChooseBonusAdapter(List data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's type: type 1 gets
        // item_bonus_type1, type 2 gets item_bouns_type2.
        addItemType(1, R.layout.item_bonus_type1);
        addItemType(2,R.layout.item_bouns_type2);
        // The field refers to the same list object the adapter displays.
        list=data;

    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()){
            case 1:
                break;
            case 2:
                break;
        }
    }
}
