/*
 * Shows two tabs in a ViewPager, one for payments to come and one for payments received, each a
 * different fragment class given a state string. The back icon closes the screen.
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
import com.TalvoVex.bohomm.mine.fragment.ReturnMoneyFragment;
import com.TalvoVex.bohomm.mine.fragment.ReturnRelMoneyFragment;

/**
 * 回款明细: the repayment plan. The pages send their argument as the v1_get_payments state,
 * "0" for the payments to come and "1" for those received.
 */
public class ReturnMoneyActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The order must match getItem positions, and getCount reads this array's length.
     */
    private String[] mTitles = {"待回款", "已回款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returnmoney);
        ButterKnife.bind(this);

        // No offscreen limit is set, so the default of 1 keeps both of the two pages alive.
        viewpager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager()));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs take their titles from getPageTitle, so this call must follow setAdapter.
        tablayout.setupWithViewPager(viewpager);
    }

    class ViewpagerAdapter extends FragmentPagerAdapter {

        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets "0"; any other position gets ReturnRelMoneyFragment with "1".
            if (position == 0) {
                return ReturnMoneyFragment.newInstance("0");
            }
            return ReturnRelMoneyFragment.newInstance("1");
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
