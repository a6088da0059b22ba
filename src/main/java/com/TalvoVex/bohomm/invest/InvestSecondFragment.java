/*
 * Builds the photo tab from InvestDetailBean events. On each event it clears the list, then either
 * shows the empty text or adds one full-width ImageView per file and has Glide load the image into
 * it. EventBus registration follows the view's lifetime: register in onCreateView, unregister in
 * onDestroyView.
 */
package com.TalvoVex.bohomm.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.InvestDetailBean;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 照片资料 tab: the product's imgFiles (paths under CCApp.imageUrl), one picture under another.
 */
public class InvestSecondFragment extends Fragment {
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.text_empty)
    TextView textEmpty;

    public static InvestSecondFragment newInstance(String url) {
        return new InvestSecondFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_info_second, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInvestInfo(InvestDetailBean investDetail) {
        // Without data, the photos or empty text already on screen stay as they are.
        if (investDetail.getData() == null) {
            return;
        }
        List<String> imgFiles = investDetail.getData().getImgFiles();
        // Clearing first makes a repeated event replace the photos instead of appending
        // duplicates. Because it runs before the empty check, an empty list also removes old
        // photos.
        llPhotos.removeAllViews();
        if (imgFiles == null || imgFiles.size() == 0) {
            textEmpty.setVisibility(View.VISIBLE);
            return;
        }
        textEmpty.setVisibility(View.GONE);
        // 10dp is converted once for all pictures; at density 3.0 it becomes (int)(30 + 0.5) = 30
        // px.
        int space = DensityUtils.dip2px(getActivity(), 10);
        for (String img : imgFiles) {
            ImageView imageView = new ImageView(getActivity());
            // With adjustViewBounds and a wrap_content height, each picture takes the height that
            // keeps its aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is set on the left, top and right only, so each photo has 10dp above it
            // and the last has none below.
            params.setMargins(space, space, space, 0);
            llPhotos.addView(imageView, params);
            // The URL is CCApp.imageUrl followed directly by the path, so any separator must be in
            // one of them. Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(CCApp.imageUrl + img).into(imageView);
        }
    }
}
