/*
 * Hosts three tabs over a swipeable pager: project details, photos and investment records, each
 * page being its own fragment made by the inner adapter. onCreateView inflates the layout, binds
 * the tab bar and pager, sets the adapter, and links the tabs so that tab titles come from
 * getPageTitle.
 */
package com.TalvoVex.bohomm.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class InvestDetailSecondFragment extends Fragment {

    protected View view;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    HackyViewPager viewpager;
    private List<String> mTitleList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invest_second, container, false);
        // The binding result is not kept, so these views are never unbound.
        ButterKnife.bind(this, view);

        mTitleList.add("项目详情");
        mTitleList.add("照片资料");
        mTitleList.add("投资记录");

        ViewpagerAdapter mAdapter = new ViewpagerAdapter(getChildFragmentManager());
        //给ViewPager设置适配器
        viewpager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps all of them alive whichever page is shown.
        viewpager.setOffscreenPageLimit(2);
        //将TabLayout和ViewPager关联起来。
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(mTitleList.get(0)));
        tablayout.addTab(tablayout.newTab().setText(mTitleList.get(1)));
        tablayout.addTab(tablayout.newTab().setText(mTitleList.get(2)));
        // Linking rebuilds the tabs from the adapter, so the titles shown come from getPageTitle,
        // which reads the same list.
        tablayout.setupWithViewPager(viewpager);
        //给Tabs设置适配器
        tablayout.setTabsFromPagerAdapter(mAdapter);
        return view;
    }

    /**
     * ViewPager的适配器。
     */
    class ViewpagerAdapter extends FragmentPagerAdapter {

        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 根据位置信息创建fragment。
         */
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0–2 return null; getCount returns 3, which keeps the pager within
            // range.
            Fragment ft = null;
            switch (position) {
                case 0:
                    // Each page is created with an empty string as its only argument.
                    ft = InvestFirstFragment.newInstance("");
                    break;

                case 1:
                    ft = InvestSecondFragment.newInstance("");
                    break;

                case 2:
                    ft = InvestThirdFragment.newInstance("");
                    break;
            }
            return ft;
        }

        /**
         * 显示的总的页面
         */
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
