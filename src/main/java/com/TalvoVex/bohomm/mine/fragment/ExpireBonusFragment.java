/*
 * Shows the red packets sent with state "1" for the session in UserInfo.sessionId, fetched from
 * the "v1_get_bonus" action, as a paged list with pull-to-refresh. onCreateView loads page 1
 * behind a progress dialog, a pull reloads page 1, and the adapter's load-more callback asks for
 * the page after the last one that arrived. One response callback rebuilds the list on page 1 and
 * appends to it on later pages. The fields pn, total, currentCount and list hold the paging state
 * between these calls.
 */
package com.TalvoVex.bohomm.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.ExpireBonusAdapter;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.RedBagBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.libs.SpaceItemDecoration;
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

/**
 * 管理页面  已过期红包  下的  红包
 */
public class ExpireBonusFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled from the "url" argument in onCreateView, and left empty when there are no arguments.
     */
    private String url = "";
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private ExpireBonusAdapter expireBonusAdapter;

    /**
     * Last page that arrived. It is set in the response callback, not when a request is sent.
     */
    private int pn = 1;
    /**
     * Rows asked for per page. With 10, a total of 25 needs three pages.
     */
    private int size = 10;
    /**
     * Row count reported by the latest response. It is compared with currentCount to stop paging.
     */
    private int total = 0;
    /**
     * Rows received since the last page-1 load, for example 10 after page 1 and 20 after page 2.
     */
    private int currentCount = 0;
    /**
     * Nonzero once spacing is on the current RecyclerView. Each addItemDecoration call would add
     * another decoration.
     */
    private int count = 0;
    List<RedBagBean.ListBean> listNew = new ArrayList<>();
    /**
     * Every row on screen. The adapter is built on this list, and later pages are appended to it.
     */
    List<RedBagBean.ListBean> list = new ArrayList<>();


    /**
     * Stores url in the arguments Bundle, which survives fragment recreation. onCreateView reads
     * it back.
     */
    public static ExpireBonusFragment newInstance(String url) {
        ExpireBonusFragment newFragment = new ExpireBonusFragment();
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
        View view = inflater.inflate(R.layout.fragment_expire_bonus, container, false);
        ButterKnife.bind(this, view);
        // A view built anew, the fragment kept, starts again at page 1 with a new adapter and its
        // spacing on the new list.
        pn = 1;
        currentCount = 0;
        count = 0;
        initExpireBonusData(pn, true);
        // A pull resets the counters, keeps the rows until page 1 answers, and shows no dialog.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn = 1;
                currentCount = 0;
                initExpireBonusData(pn, false);
            }
        });
        return view;
    }

    /**
     * Builds and posts the request for page pn with state "1". The parameter pn shadows the field,
     * so the request and callback use the page passed in. The dialog is shown only for the first
     * load.
     */
    private void initExpireBonusData(int pn, boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_bonus", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> paramsMap) {
                paramsMap.put("pn", "" + pn);
                paramsMap.put("size", "" + size);
                paramsMap.put("state", "1");
            }
        });

        OkgoUitls.postUrl("v1_get_bonus", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                RedBagBean redBagBean = JsonUtil.parseJsonToBean(body, RedBagBean.class);
                // A null list changes no paging state, but the refresh is still ended below.
                if (redBagBean.getList() != null) {
                    listNew = redBagBean.getList();
                    total = redBagBean.getTotal();
                    currentCount = currentCount + listNew.size();
                    // The field moves on to a page only once it has arrived, so a load-more that
                    // fails asks for the same page again.
                    ExpireBonusFragment.this.pn = pn;
                    // Page 1 replaces everything. An empty page shows the empty image and hides
                    // the list; otherwise the list is cleared, refilled and given a new adapter.
                    if (pn == 1) {
                        if (listNew.size() == 0) {
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            expireBonusAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            init(list);
                        }
                    } else {
                        // Later pages append, for example 10 shown plus 10 new gives 20, and
                        // setNewData passes the list back to the adapter.
                        list.addAll(listNew);
                        expireBonusAdapter.setNewData(list);
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String body, Call call, okhttp3.Response response) {
                // A failure body is parsed as a BaseBean and its message is toasted.
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // The adapter exists only after a non-empty page 1. Resetting its load-more view
                // lets a later scroll fire the callback again.
                if (expireBonusAdapter != null) {
                    expireBonusAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                smart.finishRefresh();
                if (expireBonusAdapter != null) {
                    expireBonusAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds a new adapter, vertical layout manager and load-more hook on the given list for every
     * non-empty page 1, so a refresh replaces the adapter. Spacing is added only while count is 0.
     * Rows get no click handling and no footer here.
     */
    private void init(List<RedBagBean.ListBean> list) {
        if (count == 0) {
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10)));
            count++;
        }
        expireBonusAdapter = new ExpireBonusAdapter(R.layout.item_expirebonus,list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        expireBonusAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(expireBonusAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        smart.setEnableRefresh(false);
        // Fewer than 4 rows ends paging and removes the load-more view. Otherwise paging ends with
        // the no-more view once currentCount reaches total, for example 25 of 25 after pages of
        // 10, 10 and 5.
        if (expireBonusAdapter.getData().size() < 4) {
            expireBonusAdapter.loadMoreEnd(true);
        } else {
            if (currentCount >= total) {
                expireBonusAdapter.loadMoreEnd(false);
            } else {
                // Otherwise the next page is fetched without the dialog. Refresh is re-enabled
                // below in every case.
                initExpireBonusData(pn + 1, false);
            }
        }
        smart.setEnableRefresh(true);
    }
}
