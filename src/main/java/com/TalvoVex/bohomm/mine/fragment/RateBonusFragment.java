/*
 * Shows a paged list of coupons from the v1_get_coupons call, requested with state "0", with
 * pull-to-refresh and load-more. onCreateView and each refresh ask for page 1, and
 * onLoadMoreRequested asks for the page after pn until currentCount reaches total. In the success
 * callback in initRateBonus, page 1 replaces the shared list and builds a new adapter, footer and
 * click handlers through init, while later pages are appended to that list. The expiry text and
 * the list footer both open ExpireBonusActivity with type "2", and tapping a coupon opens
 * MainActivity with invest "1".
 */
package com.TalvoVex.bohomm.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.CouponsAdapter;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.CouponsBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.libs.SpaceItemDecoration;
import com.TalvoVex.bohomm.mine.ExpireBonusActivity;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加息券
 */
public class RateBonusFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Null until the first non-empty page 1 arrives, so the failure callbacks check it before use.
     */
    private CouponsAdapter couponsAdapter;
    /**
     * Filled by ButterKnife.bind in onCreateView through RateBonusFragment_ViewBinding; llEmpty
     * takes the list's place when page 1 comes back empty.
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.text_expire)
    TextView textExpire;

    String url = "";
    /**
     * Becomes 1 once the spacing decoration is on the current RecyclerView, so repeated page-1
     * loads do not stack spacing.
     */
    private int count = 0;
    /**
     * The last page that arrived, starting at 1. A refresh sets it back to 1, and each load-more
     * asks for the page after it.
     */
    private int pn = 1;
    /**
     * Sent as size; e.g. with a total of 25, coupons arrive as pages of 10, 10 and 5.
     */
    private int size = 10;
    /**
     * Coupon count the server reports for the whole list, overwritten by every page that arrives.
     */
    private int total = 0;
    /**
     * Coupons received since the last page-1 request; load-more stops once this reaches total.
     */
    private int currentCount = 0;

    /**
     * The url travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment from its arguments.
     */
    public static RateBonusFragment newInstance(String url) {
        RateBonusFragment newFragment = new RateBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        View view = inflater.inflate(R.layout.fragment_bonus, container, false);
        ButterKnife.bind(this, view);
        // A view built anew, the fragment kept, starts again at page 1 with a new adapter and its
        // spacing on the new list.
        pn = 1;
        currentCount = 0;
        count = 0;
        // Only this first load shows the request dialog; refreshes and load-more pass false.
        initRateBonus(pn, true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh leaves count alone because the RecyclerView already carries its
                // spacing.
                pn = 1;
                currentCount = 0;
                initRateBonus(pn, false);
            }
        });
        // This link is set once per view, unlike the footer, which init inflates again for every
        // new adapter.
        textExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ExpireBonusActivity.class).putExtra("type","2"));
            }
        });
        return view;
    }

    /**
     * 加息券列表
     */
    private void initRateBonus(int pn, boolean isShowDialog) {
        // The anonymous HttpMap adds paging and the state filter to the common parameters for this
        // method and session. Here, pn is the parameter, which is why the success path copies it
        // into the field.
        HttpParams params = HttpMapUtils.getMap("v1_get_coupons", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn", pn + "");
                map.put("size", size + "");
                map.put("state", "0");
            }
        });
        OkgoUitls.postUrl("v1_get_coupons", getActivity(), params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CouponsBean couponsBean = JsonUtil.parseJsonToBean(s, CouponsBean.class);
                // A reply without a list changes no state; it only ends the refresh animation
                // below.
                if (couponsBean.getList() != null) {
                    listNew = couponsBean.getList();
                    total = couponsBean.getTotal();
                    // With a total of 25, pages of 10, 10 and 5 bring this to 10, 20 and 25, after
                    // which load-more ends instead of requesting.
                    currentCount = currentCount + listNew.size();
                    // The field moves on to a page only once it has arrived, so a load-more that
                    // fails asks for the same page again.
                    RateBonusFragment.this.pn = pn;
                    /**
                     * 第一页，没有数据
                     */
                    if (pn == 1) {
                        // An empty first page swaps the list for the empty layout and leaves list
                        // and adapter as they were.
                        if (listNew.size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            // The old adapter is dropped before init builds a new one with its own
                            // listeners and footer.
                            couponsAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            init(list);
                        }
                    } else {
                        // Later pages are appended to the list the adapter holds, and the list is
                        // handed over again so the adapter redraws.
                        list.addAll(listNew);
                        couponsAdapter.setNewData(list);
                    }

                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // A failure body is read as a BaseBean only for its message, which is shown as a
                // toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                if (couponsAdapter != null) {
                    // Ending the load-more state allows a retry, which asks for the same page
                    // because pn did not move.
                    couponsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors end both indicators in the same way but show no message.
                smart.finishRefresh();
                if (couponsAdapter != null) {
                    couponsAdapter.loadMoreComplete();
                }
            }
        });
    }


    /**
     * list is what the adapter displays and is reused by every adapter init builds; listNew holds
     * only the latest page.
     */
    List<CouponsBean.ListBean> listNew = new ArrayList<>();
    List<CouponsBean.ListBean> list = new ArrayList<>();

    private void init(List<CouponsBean.ListBean> list) {
        if (count == 0) {
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10.0F)));
            count = count + 1;
        }
        couponsAdapter = new CouponsAdapter(R.layout.item_ratebonus, list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter calls onLoadMoreRequested through this registration as the list scrolls to
        // its end.
        couponsAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every coupon leads to the same place; position is not used.
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("invest","1"));
            }
        });

        /**
         * 底部视图
         */
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated afresh because each page-1 reload brings a new adapter, which
        // needs its own footer.
        View footerView = mInflater.inflate(R.layout.footer_bonus,null,true);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ExpireBonusActivity.class).putExtra("type","2"));
            }
        });
        couponsAdapter.setFooterView(footerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        smart.setEnableRefresh(false);
        // Fewer than 4 coupons ends loading with true, a complete count ends it with false, and
        // only otherwise is page pn + 1 requested; e.g. with 10 of 25 shown, page 2 is fetched.
        if (couponsAdapter.getData().size() < 4) {
            couponsAdapter.loadMoreEnd(true);
        } else if (currentCount >= total) {
            couponsAdapter.loadMoreEnd(false);
        } else {
            initRateBonus(pn + 1, false);
        }
        smart.setEnableRefresh(true);
    }
}
