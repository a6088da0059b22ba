/*
 * Shows three full-screen pages in a ViewPager, each a coloured TextView with a slogan. The finish
 * button is shown only while the last page is selected. Tapping it records that the guide was
 * seen, opens MainActivity and closes the guide.
 */
package com.TalvoVex.bohomm.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;

/**
 * First-run guide. The button on the last page stores "isFirst" = false, so LaunchActivity and
 * SplashActivity skip the guide from then on.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.text_complete)
    TextView textComplete;

    /**
     * mTitles and mColors are parallel arrays: index i gives page i's text and background.
     * getCount uses mTitles.length, so mColors needs at least as many entries, or instantiateItem
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"安全保障\n多重风控 守护资金", "稳健收益\n优质项目 收益稳定", "便捷理财\n随时随地 轻松投资"};
    private int[] mColors = {0xffe94b4d, 0xfff5a623, 0xff3a9fff};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        viewpager.setAdapter(new GuideAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles the button is visible only at position 2. onPageSelected is
                // not called for the first page shown, so the button's starting visibility comes
                // from the layout.
                textComplete.setVisibility(position == mTitles.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the TextView itself, so identity with the object returned by
            // instantiateItem is enough to match them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(GuideActivity.this);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(26);
            page.setTextColor(0xffffffff);
            page.setBackgroundColor(mColors[position]);
            page.setText(mTitles[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager keeps only pages near the current one, so a page is removed here and
            // rebuilt by instantiateItem when it is revisited.
            container.removeView((View) object);
        }
    }

    @OnClick(R.id.text_complete)
    public void onViewClicked() {
        PrefUtils.putBoolean(this, "isFirst", false);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps back from MainActivity from returning to the guide.
        finish();
    }
}
