/*
 * Shows a paged product list in a RecyclerView under a pull-to-refresh layout, grouped into
 * sections by debt type. onCreateView loads page 1. Pull-to-refresh resets pn and currentCount and
 * loads page 1 again, and the adapter's load-more callback advances pn. Each reply appends to
 * list, then getListPaiXu rebuilds the sectioned list with header rows. Page 1 creates a new
 * adapter, while later pages replace the existing adapter's data. The refresh, load-more and reply
 * callbacks share pn, currentCount and total, and a failed later page steps pn back.
 */
package com.TalvoVex.bohomm.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.MultipleItemQuickAdapter;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.InvestTopBean;
import com.TalvoVex.bohomm.bean.ProductBean;
import com.TalvoVex.bohomm.bean.ProductListBean;
import com.TalvoVex.bohomm.mine.WebActivity;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InvestFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.invest_ranking_list)
    TextView investRankingList;
    @BindView(R.id.invest_rv)
    RecyclerView investRv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private View view;

    /**
     * This is the page number sent as pn. onLoadMoreRequested increments it, refresh resets it to
     * 1, and the failure callbacks step it back.
     */
    private int pn = 1;
    private int size = 20;

    /**
     * total comes from the latest reply. currentCount sums the rows received since the last page
     * 1. For example, total 45 with size 20: pages 1 to 3 give 20+20+5 = 45, so the next load-more
     * ends loading.
     */
    private int total = 0;
    private int currentCount = 0;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    /**
     * All rows received since the last page 1, in arrival order. The displayed list is rebuilt
     * from this every time.
     */
    private List<ProductListBean> list = new ArrayList<>();
    private List<ProductListBean> listNew = new ArrayList<>();
    /**
     * These three are scratch buckets that each getListPaiXu call clears and refills.
     */
    private List<ProductListBean> listHuodong = new ArrayList<>();
    private List<ProductListBean> listYouXuan = new ArrayList<>();
    private List<ProductListBean> listEnd = new ArrayList<>();


    /**
     * Top banner data. When it is non-null, getListPaiXu puts a type-2 row first. Only
     * initTopData's reply sets it.
     */
    private InvestTopBean.DateBean dateBean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invest, container, false);
        ButterKnife.bind(this, view);
        initData(pn, true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // currentCount is reset together with pn. Otherwise the load-more check would
                // compare total against rows counted before the refresh.
                pn = 1;
                currentCount = 0;
                initData(pn, false);
            }
        });
        return view;
    }

    /**
     * The pn parameter shadows the field. The field tracks the UI's page, and the parameter is the
     * page this request asked for, which the callbacks test.
     */
    private void initData(final int pn, boolean isShowDialog) {

        HttpParams httpParams = HttpMapUtils.getMap("v1_get_debtList", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {
                hashMap.put("pn", pn + "");
                hashMap.put("size", size + "");
            }
        });
        OkgoUitls.postUrl("v1_get_debtList", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                // The list field is parsed separately into typed rows. When listStr is null, the
                // page counts as empty and currentCount does not move.
                String listStr = JsonUtil.getFieldValue(data, "list");
                ProductBean productbean = JsonUtil.parseJsonToBean(data, ProductBean.class);
                if (listStr != null) {
                    listNew = JsonUtil.parseJsonToList(listStr, new TypeToken<List<ProductListBean>>() {
                    }.getType());
                } else {
                    listNew = new ArrayList<>();
                }
                // total is overwritten on each reply, so the latest server count is what load-more
                // compares against.
                total = productbean.getTotal();
                currentCount += listNew.size();

                // Page 1 starts over with a new adapter that receives the current dateBean. Later
                // pages append. For example, 20 rows then 20 more leave 40 in list, and setNewData
                // gets those plus up to three header rows.
                if (pn == 1) {
                    multipleItemQuickAdapter = null;
                    list.clear();
                    list.addAll(listNew);
                    initRecycle(getListPaiXu(list), dateBean);
                } else {
                    list.addAll(listNew);
                    multipleItemQuickAdapter.setNewData(getListPaiXu(list));
                }
                // Refresh is switched back on here because onLoadMoreRequested turns it off while
                // a page is pending.
                smart.finishRefresh();
                smart.setEnableRefresh(true);
            }

            @Override
            public void onfail(String data, Call call, Response response) {
                // This is a server-reported failure, so the message from the reply body is shown.
                BaseBean baseBean = JsonUtil.parseJsonToBean(data, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                smart.setEnableRefresh(true);
                // A failed later page is asked for again at the next load-more.
                if (pn > 1) {
                    InvestFragment.this.pn = pn - 1;
                }
                // The adapter is null if no page 1 has succeeded yet. loadMoreComplete lets the
                // list ask for more again.
                if (multipleItemQuickAdapter != null) {
                    multipleItemQuickAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network-level error gets the same cleanup as onfail, but no message is shown.
                smart.finishRefresh();
                smart.setEnableRefresh(true);
                if (pn > 1) {
                    InvestFragment.this.pn = pn - 1;
                }
                if (multipleItemQuickAdapter != null) {
                    multipleItemQuickAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Fetches the top banner and keeps it only if its url is non-empty. On success it then loads
     * the product page, so the banner is known before getListPaiXu runs.
     */
    private void initTopData(final int pn, final boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_getTopDebtAds", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {

            }
        });
        OkgoUitls.postUrl("v1_getTopDebtAds", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                InvestTopBean investTopBean = JsonUtil.parseJsonToBean(data, InvestTopBean.class);
                if (investTopBean != null && investTopBean.getDate() != null && !TextUtils.isEmpty(investTopBean.getDate().getUrl())) {
                    dateBean = investTopBean.getDate();
                }
                initData(pn, isShowDialog);
            }

            @Override
            public void onfail(String data, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(data, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                // On failure the product page is not requested.
                smart.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
            }
        });
    }

    /**
     * Each call makes a new adapter and layout manager and attaches the load-more listener to
     * investRv again.
     */
    private void initRecycle(final List<ProductListBean> listdata, InvestTopBean.DateBean dataBean) {
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(listdata, dataBean, getActivity());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        multipleItemQuickAdapter.setOnLoadMoreListener(this, investRv);
        investRv.setLayoutManager(linearLayoutManager);
        investRv.setAdapter(multipleItemQuickAdapter);
        multipleItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Click positions index the sorted list, headers included, so it is rebuilt here
                // to match the adapter. Only type-0 rows open details; header and top rows do
                // nothing.
                if ((getListPaiXu(list).get(position)).getItemType()==0){
                    startActivity(new Intent(getActivity(), InvestDetailsActivity.class).putExtra("productId", (getListPaiXu(list).get(position)).getId()));
                }
            }
        });
    }

    @OnClick(R.id.invest_ranking_list)
    public void onViewClicked() {
        // Opens the ranking page in a WebActivity at CCApp.baseUrl plus a fixed path.
        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "排行榜").putExtra("url", CCApp.baseUrl + "investmentRankings"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds display order. An optional top row comes first, then each non-empty group behind a
     * type-1 header whose debtType 1, 2 or 3 marks the group. Rows with debtType 5 go last, 2 in
     * the middle, and any other value first. For example, types [2,5,1,3] give header 1, rows 1
     * and 3, header 2, row 2, header 3, row 5.
     */
    private List<ProductListBean> getListPaiXu(List<ProductListBean> list) {
        List<ProductListBean> listPaiXu = new ArrayList<>();
        listPaiXu.clear();
        listHuodong.clear();
        listYouXuan.clear();
        listEnd.clear();
        ProductListBean huodongBean = new ProductListBean();
        huodongBean.setItemType(1);
        huodongBean.setDebtType(1);
        ProductListBean youxuanBean = new ProductListBean();
        youxuanBean.setItemType(1);
        youxuanBean.setDebtType(2);
        ProductListBean endBean = new ProductListBean();
        endBean.setItemType(1);
        endBean.setDebtType(3);
        ProductListBean topBean = new ProductListBean();
        topBean.setItemType(2);
        if (dateBean != null) {
            listPaiXu.add(topBean);
        }
        for (ProductListBean listBean : list) {
            if (listBean.getDebtType() == 5) {//结束
                listEnd.add(listBean);
            } else {
                if (listBean.getDebtType() == 2) {//优选
                    listYouXuan.add(listBean);
                } else {//活动
                    listHuodong.add(listBean);
                }
            }
        }
        if (listHuodong.size() != 0) {
            listPaiXu.add(huodongBean);
            listPaiXu.addAll(listHuodong);
        }
        if (listYouXuan.size() != 0) {
            listPaiXu.add(youxuanBean);
            listPaiXu.addAll(listYouXuan);
        }
        if (listEnd.size() != 0) {
            listPaiXu.add(endBean);
            listPaiXu.addAll(listEnd);
        }
        return listPaiXu;
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled on entry. Every path either turns it on again below or leaves that
        // to initData's callbacks.
        smart.setEnableRefresh(false);
        // Fewer than 4 displayed rows, headers included, ends loading with the footer hidden.
        // Otherwise loading ends with the footer shown once currentCount reaches total.
        if (multipleItemQuickAdapter.getData().size() < 4) {
            multipleItemQuickAdapter.loadMoreEnd(true);
        } else {
            if (currentCount >= total) {
                multipleItemQuickAdapter.loadMoreEnd(false);
            } else {
                pn++;
                initData(pn, false);
                // Refresh comes back with this page's reply, so a refresh cannot cross it.
                return;
            }
        }

        // This line is reached only when no new page was requested.
        smart.setEnableRefresh(true);
    }
}
