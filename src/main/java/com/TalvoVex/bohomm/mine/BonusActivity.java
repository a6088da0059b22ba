/*
 * Hosts three coupon lists in a ViewPager with fixed tabs titled from mTitles. The adapter maps
 * position 0, position 1 and any other position to three fragment types. The back icon closes the
 * screen.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.mine.fragment.BonusFragment;
import com.TalvoVex.bohomm.mine.fragment.MoneyBonusFragment;
import com.TalvoVex.bohomm.mine.fragment.RateBonusFragment;

/**
 * 我的优惠券: 红包, 加息券 and 现金红包 pages.
 */
public class BonusActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The order must match getItem: 0 → BonusFragment, 1 → RateBonusFragment, 2 →
     * MoneyBonusFragment. getCount reads this array's length.
     */
    private String[] mTitles = {"红包", "加息券", "现金红包"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        ButterKnife.bind(this);

        viewpager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps both other pages alive from any position, so all three fragments are
        // created and kept while tabs are switched.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are built from the adapter's getPageTitle, so this call must follow setAdapter.
        tablayout.setupWithViewPager(viewpager);
    }

    class ViewpagerAdapter extends FragmentPagerAdapter {

        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
                    // position. The empty argument is passed as is.
                    return BonusFragment.newInstance("");
                case 1:
                    return RateBonusFragment.newInstance("");
                // The default covers position 2 and any higher position.
                default:
                    return MoneyBonusFragment.newInstance("");
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
