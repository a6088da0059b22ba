/*
 * Loads the user's recharge records one page at a time from the v1_get_recharges endpoint and
 * shows them in a RecyclerView with pull-to-refresh and load-more. The fields pn, currentCount,
 * total and list are shared by every request's callback: onCreate and a refresh request page 1,
 * and onLoadMoreRequested raises pn and requests the next page. A page-1 reply replaces the list
 * and builds a new adapter, while a later page is appended to the same list. Replies for a page
 * other than the current pn are dropped, and a failed later page puts pn back.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.TakeInRecordAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.RechangedLogsBean;
import com.TalvoVex.bohomm.bean.UserInfo;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered in initRecycle as the adapter's load-more listener, so the adapter calls
 * onLoadMoreRequested when the list is scrolled to its end.
 */
public class TakeInRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.text_rule)
    TextView textRule;
    private TakeInRecordAdapter takeInRecordAdapter;
    /**
     * Page number of the most recent request: it starts at 1, is raised by load-more, is reset to
     * 1 by refresh, and is compared with each reply's page so stale replies can be dropped.
     */
    private int pn = 1;
    /**
     * Page size sent as the size parameter with every request.
     */
    private int size = 10;
    /**
     * total is the record count from the latest reply, and currentCount counts the records
     * received since the last reset; load-more stops once currentCount reaches total. Example:
     * with total 23 and pages of 10, 10 and 3, currentCount is 23 after the third reply, so the
     * next load-more ends loading.
     */
    private int total = 0;
    private int currentCount = 0;
    /**
     * Holds only the items of the latest reply; list holds every item shown and backs the adapter,
     * so it is cleared and refilled on page 1 and appended to on later pages.
     */
    private List<RechangedLogsBean.ListBean> listNew = new ArrayList<>();
    private List<RechangedLogsBean.ListBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takein_record);
        ButterKnife.bind(this);
        // The first load shows the progress dialog; pn is 1 and currentCount is 0 from their
        // initializers.
        initData(pn, true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting both before the request makes the reply count as page 1, so the list
                // is rebuilt and counting restarts; a later-page reply still in flight then fails
                // the page check in onSuccess.
                pn = 1;
                currentCount = 0;
                initData(pn, false);
            }
        });
    }

    /**
     * The pn parameter shadows the field, so the callback sees the page number that was requested,
     * not whatever the field holds later. A reply for another page than the field's (a refresh came
     * meanwhile) is dropped. A later page that fails puts the field back (unless a refresh has reset
     * it), so that the next load-more asks for that page again.
     */
    private void initData(final int pn, boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_recharges", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn", "" + pn);
                map.put("size", "" + size);
            }
        });
        OkgoUitls.postUrl("v1_get_recharges", TakeInRecordActivity.this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (pn != TakeInRecordActivity.this.pn) return;
                RechangedLogsBean rechangedLogsBean = JsonUtil.parseJsonToBean(s, RechangedLogsBean.class);
                // A reply without a list changes nothing but still ends the refresh indicator.
                if (rechangedLogsBean.getList() != null) {
                    listNew = rechangedLogsBean.getList();
                    total = rechangedLogsBean.getTotal();
                    currentCount = currentCount + listNew.size();
                    if (pn == 1) {
                        if (listNew.size() != 0) {
                            recycle.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.GONE);
                            // Page 1 builds a new adapter through initRecycle, which attaches the
                            // load-more listener again and starts with fresh load-more state.
                            takeInRecordAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            initRecycle(list);
                        } else {
                            // An empty first page hides the list and shows the empty image, and
                            // the previous adapter and list are left as they were.
                            recycle.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended to the shared list, and the same list is handed
                        // back to the adapter so it redraws.
                        list.addAll(listNew);
                        takeInRecordAdapter.setNewData(list);
                    }

                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                if (pn > 1 && pn == TakeInRecordActivity.this.pn) TakeInRecordActivity.this.pn--;
                smart.finishRefresh();
                // Ends the adapter's loading footer so that a later scroll can request load-more
                // again; the adapter is null until a non-empty first page has arrived.
                if (takeInRecordAdapter != null) takeInRecordAdapter.loadMoreComplete();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (pn > 1 && pn == TakeInRecordActivity.this.pn) TakeInRecordActivity.this.pn--;
                smart.finishRefresh();
                if (takeInRecordAdapter != null) takeInRecordAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Creates the adapter over the shared list with a vertical MyLinearLayoutManager and attaches
     * load-more to this RecyclerView; it is called only for a non-empty page-1 reply.
     */
    private void initRecycle(List<RechangedLogsBean.ListBean> list) {
        takeInRecordAdapter = new TakeInRecordAdapter(R.layout.item_takein_record_list, list);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        takeInRecordAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(takeInRecordAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while this decision is made and switched back on at the
        // end of the method, which returns before any request it starts has replied.
        smart.setEnableRefresh(false);
        if (takeInRecordAdapter.getData().size() < 4) {
            takeInRecordAdapter.loadMoreEnd(true);
        } else if (currentCount >= total) {
            takeInRecordAdapter.loadMoreEnd(false);
        } else {
            pn++;
            initData(pn, false);
        }
        smart.setEnableRefresh(true);
    }

    @OnClick({R.id.img_back, R.id.text_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_rule:
                String title = "充值规则";
                // Opens the rules page in WebActivity, passing a title and a URL made of
                // CCApp.baseUrl plus the rechargeRule path.
                String url = CCApp.baseUrl + "rechargeRule";
                startActivity(new Intent(this, WebActivity.class).putExtra("title", title).putExtra("url", url));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
