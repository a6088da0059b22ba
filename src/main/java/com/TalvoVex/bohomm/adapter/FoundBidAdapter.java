/*
 * Binds nothing, so each Bid row shows its layout exactly as inflated.
 */
package com.TalvoVex.bohomm.adapter;

import com.TalvoVex.bohomm.bean.Bid;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundBidAdapter extends BaseQuickAdapter<Bid,BaseViewHolder>{
    public FoundBidAdapter(int layoutResId, List<Bid> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bid item) {
    }
}
