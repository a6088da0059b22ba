/*
 * Fills each announcement row with the item's title and author and loads its image with Glide into
 * img_item_news, showing news_error_img when the load fails.
 */
package com.TalvoVex.bohomm.adapter;

import android.widget.ImageView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.GongGaoBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<GongGaoBean.ListBean, BaseViewHolder> {
    public NewsAdapter(int layoutResId, List<GongGaoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGaoBean.ListBean item) {
        helper.setText(R.id.tv_item_news_des, item.getTitle());
        helper.setText(R.id.tv_item_news_author, item.getAuthor());


        ImageView imageView = helper.getView(R.id.img_item_news);

        // The application context ties the load to the app rather than to the hosting screen.
        Glide.with(CCApp.getAppContext())
                .load(item.getImg())
                .error(R.drawable.news_error_img)//当请求失败或者The requested url is null时的显示的图片。
                .crossFade()
                .into(imageView);


    }
}
