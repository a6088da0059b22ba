/*
 * Lists problem entries from "v1_get_informs" with type 2, a page of size rows at a time, and
 * opens a tapped entry in WebActivity. onCreate asks for page 1 with a dialog, and pull-to-refresh
 * resets the paging state and asks for page 1 again. Load-more steps pn forward until currentCount
 * reaches the total the server reports. A page-1 response clears list, refills it and rebuilds the
 * adapter over it; any later page is appended to the same list. Both failure callbacks reset pn
 * and currentCount from the rows already shown so paging carries on from there.
 */
package com.TalvoVex.bohomm.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.ProblemAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.GongGaoBean;
import com.TalvoVex.bohomm.libs.SpaceItemDecoration;
import com.TalvoVex.bohomm.mine.WebActivity;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProblemActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * Becomes 1 after the first item decoration is added, so later adapter rebuilds add no more
     * spacing.
     */
    private int count = 0;
    /**
     * Null until a non-empty first page arrives, then replaced on every such page.
     */
    private ProblemAdapter problemAdapter;
    /**
     * Page number sent to the server. Refresh resets it to 1, each load-more adds 1 and a failed
     * request sets it to the last page shown.
     */
    private int pn = 1;
    /**
     * Sent as the page size and also used to round list.size() up to a page number after a
     * failure.
     */
    private int size = 10;
    private int total = 0;
    /**
     * Sum of rows received since the last refresh; load-more stops once it reaches total.
     */
    private int currentCount = 0;
    /**
     * Backing data of the adapter and the list item clicks read from.
     */
    private List<GongGaoBean.ListBean> list = new ArrayList<>();
    private List<GongGaoBean.ListBean> newList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        // The dialog is shown only for this first request.
        init(1, true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn = 1;
                // Cleared with pn so the page-1 response starts the running count anew.
                currentCount = 0;
                init(pn, false);

            }
        });
    }

    private void init(int pn, boolean isShowDialog) {
        // Inside the anonymous classes, pn is this method's parameter, not the field, so they
        // refer to the page this request asked for.
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_informs", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("type", "2");
                map.put("pn", pn + "");
                map.put("size", size + "");
            }
        });
        OkgoUitls.postUrl("v1_get_informs", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                GongGaoBean gongGaoBean = JsonUtil.parseJsonToBean(s, GongGaoBean.class);
                if (gongGaoBean != null && gongGaoBean.getList() != null) {
                    total = gongGaoBean.getTotal();
                    newList = gongGaoBean.getList();
                    // Example: with size 10 and total 15, pages of 10 and 5 bring this to 15 and
                    // paging stops.
                    currentCount = currentCount + newList.size();
                    // Tests the requested page, so any page-1 response replaces the list rather
                    // than appending to it.
                    if (pn == 1) {
                        // An empty first page swaps the list for the empty image; list and adapter
                        // keep their previous contents.
                        if (newList.size() == 0) {
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            // Dropped and rebuilt by initRecycle over the refilled list.
                            problemAdapter = null;
                            list.clear();
                            list.addAll(newList);
                            initRecycle(list);
                        }
                    } else {
                        list.addAll(newList);
                        // Hands the grown list back so the adapter redraws the appended rows.
                        problemAdapter.setNewData(list);
                    }
                }
                smart.finishRefresh();

            }

            @Override
            public void onfail(String s, okhttp3.Call call, okhttp3.Response response) {
                // The failure body is read as BaseBean for its message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // There is no adapter yet if the first request fails.
                if (problemAdapter != null) {
                    problemAdapter.loadMoreComplete();
                }
                // Paging goes on after the rows shown: the next load-more asks again for a page
                // that failed, and after a failed refresh for the page after those kept.
                ProblemActivity.this.pn = (list.size() + size - 1) / size;
                currentCount = list.size();

            }

            @Override
            public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                // Network errors get the same paging recovery, with no toast.
                smart.finishRefresh();
                if (problemAdapter != null) {
                    problemAdapter.loadMoreComplete();
                }
                ProblemActivity.this.pn = (list.size() + size - 1) / size;
                currentCount = list.size();
            }
        });


    }

    private void initRecycle(List<GongGaoBean.ListBean> gonggaolist) {
        if (count == 0) {
            // The gap between rows here is 1 dp.
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(this, 1f)));
            count++;
        }
        // A fresh adapter per page-1 load, with the load-more listener and click handler attached
        // again.
        problemAdapter = new ProblemAdapter(R.layout.item_problem_list, gonggaolist);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        problemAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(problemAdapter);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = list.get(position).getTitle();
                GongGaoBean.ListBean bean = list.get(position);
                // URL built from the base URL, "inform/" and the row id, shown in WebActivity with
                // the row's title.
                String url = CCApp.baseUrl + "inform/" + bean.getId();
                startActivity(new Intent(ProblemActivity.this, WebActivity.class)
                        .putExtra("title", title)
                        .putExtra("url", url));
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is switched off only while this method runs.
        smart.setEnableRefresh(false);
        // Under 4 rows ends paging at once, whatever total says.
        if (problemAdapter.getData().size() < 4) {
            problemAdapter.loadMoreEnd(true);//加载有更多数据但是不够一页 showLoadMoreEnd
        } else {
            // For total 15, paging ends once 15 rows have arrived.
            if (currentCount >= total) {//数据全部加载完毕
                problemAdapter.loadMoreEnd(false);
            } else {
                // pn moves forward before asking, and the failure callbacks restore it from the
                // rows shown.
                pn = pn + 1;
                init(pn, false);
            }
        }
        smart.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
