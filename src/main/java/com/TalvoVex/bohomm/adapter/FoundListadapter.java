/*
 * Builds activity-centre rows: title, date span, a rounded image loaded by Glide, and an end
 * marker for expired entries.
 */
package com.TalvoVex.bohomm.adapter;

import android.widget.ImageView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.ActivityCenterBean;
import com.TalvoVex.bohomm.libs.CornersTransform;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundListadapter extends BaseQuickAdapter<ActivityCenterBean.ListBean, BaseViewHolder>{
    public FoundListadapter(int layoutResId, List<ActivityCenterBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityCenterBean.ListBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_title,item.getTitle());
        // Unlike the coupon rows, the date span is joined by " - " with spaces and has no prefix.
        helper.setText(R.id.text_time, CommonUtils.msToDateAccurateToDayDian(item.getBeginTime())+
                " - "+CommonUtils.msToDateAccurateToDayDian(item.getEndTime()));
        ImageView imageView = helper.getView(R.id.img_ico);
        // Loading with the application context keeps the request tied to the app rather than to a
        // screen. A failed load shows zhanweitu, and CornersTransform rounds corners with radius
        // 10.
        Glide.with(CCApp.getAppContext())
                .load(item.getImg())
                .error(R.drawable.zhanweitu)
                .transform(new CornersTransform(CCApp.getAppContext(),10))
                .crossFade()
                .into(imageView);
        // The marker is only ever shown, never hidden here; rows stay correct because the holder
        // is not recycled.
        if (item.isExpiry()){
            helper.setVisible(R.id.img_end,true);
        }
    }
}
