/*
 * Shows a paged list of activity entries fetched from v1_get_activity, with pull-to-refresh,
 * load-more, and four shortcut rows that open other screens. initListData posts the page number
 * and size. On success it rebuilds the adapter for page 1, or appends later pages to the shared
 * list. onLoadMoreRequested compares currentCount with the server's total to decide whether to
 * request another page, and the failure handlers reset pn and currentCount from the rows still
 * shown. Tapping an entry that has not expired opens its URL in WebActivity.
 */
package com.TalvoVex.bohomm.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.FoundListadapter;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.ActivityCenterBean;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.mine.WebActivity;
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

public class FoundFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_gonggao)
    LinearLayout llGonggao;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;


    /**
     * pn is the last page requested, or after a failed request the last page shown. total comes
     * from the server, and currentCount is the number of items received so far. The two are
     * compared to decide when load-more ends.
     */
    private int pn = 1;
    /**
     * Page size sent with each request. The failure handlers also use it to work out pn from the
     * number of rows shown.
     */
    private int size = 10;
    private int total = 0;
    private int currentCount = 0;
    /**
     * Rows from the most recent successful response only.
     */
    private List<ActivityCenterBean.ListBean> listNew = new ArrayList<>();
    /**
     * All rows shown. This same list object is handed to the adapter, so item click positions
     * index into it directly.
     */
    private List<ActivityCenterBean.ListBean> list = new ArrayList<>();
    private View view;
    private FoundListadapter foundListadapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_found, container, false);
        ButterKnife.bind(this, view);
        // Pull-to-refresh starts again from page 1 without the progress dialog. currentCount is
        // zeroed first so that it counts only the rows of the new first page.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn=1;
                currentCount=0;
                initListData(pn,false);
            }
        });
        // The first load shows the progress dialog, unlike refresh and load-more.
        initListData(1, true);

        return view;
    }

    /**
     * The pn parameter shadows the field, which is why the handlers below write the field through
     * FoundFragment.this. The request sends the page number and size under the keys pn and size.
     */
    private void initListData(final int pn, final boolean isShowDialog) {

        HttpParams httpParams = HttpMapUtils.getMap("v1_get_activity", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> requestMap) {
                requestMap.put("pn", pn + "");
                requestMap.put("size", size + "");
            }
        });

        OkgoUitls.postUrl("v1_get_activity", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                ActivityCenterBean responseBean = JsonUtil.parseJsonToBean(responseBody, ActivityCenterBean.class);
                // A response with a null list changes nothing except ending the refresh animation.
                if (responseBean.getList() != null) {
                    listNew = responseBean.getList();
                    total = responseBean.getTotal();
                    currentCount = currentCount + listNew.size();
                    // Page 1 drops the old adapter and rows and builds a new adapter in
                    // initRecycle. Later pages append to list and hand it to the existing adapter.
                    // That adapter exists because load-more is only requested through the adapter
                    // built for page 1.
                    if (pn == 1) {
                        foundListadapter = null;
                        list.clear();
                        list.addAll(listNew);
                        initRecycle(list);
                    } else {
                        list.addAll(listNew);
                        foundListadapter.setNewData(list);
                    }
                }
                smart.finishRefresh();

            }

            @Override
            public void onfail(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                if (foundListadapter != null) {
                    foundListadapter.loadMoreComplete();
                }
                // Paging goes on after the rows shown: the next load-more asks again for a page
                // that failed, and after a failed refresh for the page after those kept.
                FoundFragment.this.pn = (list.size() + size - 1) / size;
                currentCount = list.size();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
                if (foundListadapter != null) {
                    foundListadapter.loadMoreComplete();
                }
                // Same rollback as in onfail. For example, with 20 rows shown and page 3 failing,
                // pn becomes (20 + 9) / 10 = 2 and currentCount becomes 20, so the next load-more
                // asks for page 3 again.
                FoundFragment.this.pn = (list.size() + size - 1) / size;
                currentCount = list.size();

            }
        });
    }

    private void initRecycle(List<ActivityCenterBean.ListBean> listdata) {
        // Builds a new adapter over the given list with a vertical layout manager, and registers
        // this fragment as its load-more listener on recycle.
        foundListadapter = new FoundListadapter(R.layout.item_found_list, listdata);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        foundListadapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(foundListadapter);
        foundListadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping an expired entry does nothing. Any other entry opens its URL in
                // WebActivity, with the entry's title.
                if (!list.get(position).isExpiry()) {
                    startActivity(new Intent(getActivity(), WebActivity.class)
                            .putExtra("title", list.get(position).getTitle())
                            .putExtra("url", list.get(position).getUrl())
                    );
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.ll_news, R.id.ll_gonggao, R.id.ll_safe, R.id.ll_problem})
    public void onViewClicked(View view) {
        // News, announcements and the problem page each open their own activity. The safety row
        // opens WebActivity at CCApp.baseUrl followed by product_safety?change=1.
        switch (view.getId()) {
            case R.id.ll_news:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.ll_gonggao:
                startActivity(new Intent(getActivity(), GongGaoActivity.class));
                break;
            case R.id.ll_safe:
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "安全保障")
                        .putExtra("url", CCApp.baseUrl + "product_safety?change=1")
                );
                break;
            case R.id.ll_problem:

                startActivity(new Intent(getActivity(), ProblemActivity.class)
                );
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off only while this method decides. Any page request it starts runs
        // asynchronously, so refresh is enabled again before that request finishes.
        smart.setEnableRefresh(false);
        // With fewer than 4 rows shown, load-more ends and the end footer is hidden, because
        // loadMoreEnd is passed true.
        if (foundListadapter.getData().size() < 4) {
            foundListadapter.loadMoreEnd(true);

        } else {
            // Otherwise load-more ends once every row the server reports has arrived. For example,
            // with total 23 and size 10, pages 2 and 3 are fetched; after page 3, currentCount is
            // 23, so loadMoreEnd(false) is called.
            if (currentCount >= total) {
                foundListadapter.loadMoreEnd(false);
            } else {
                pn++;
                initListData(pn, false);
            }

        }
        smart.setEnableRefresh(true);
    }
}
