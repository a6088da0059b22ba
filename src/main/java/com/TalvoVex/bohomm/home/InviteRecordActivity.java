/*
 * Shows the signed-in user's invite records as a paged list: each page of size rows is requested
 * with the session id, parsed into InviteBean, and either replaces the list (page 1) or is
 * appended to it. Pull-to-refresh resets paging to page 1, while the adapter's load-more callback
 * advances pn and fetches the next page until currentCount reaches the server's total. Page state
 * is shared between the request callbacks and both triggers, and failures roll pn and currentCount
 * back to match the rows already shown.
 */
package com.TalvoVex.bohomm.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.InviteAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.InviteBean;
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

public class InviteRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    /**
     * pn is the last page requested, counted from 1; size is rows per page, sent as a request
     * parameter; total is the count from the latest successful response.
     */
    private int pn = 1;
    private int size = 10;
    private int total = 0;
    private int currentCount = 0;//已获取多少条数据

    /**
     * list backs the adapter across all loaded pages; newList holds only the last page received.
     */
    private List<InviteBean.DataBean> list = new ArrayList<>();
    private List<InviteBean.DataBean> newList = new ArrayList<>();
    private InviteAdapter inviteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
        ButterKnife.bind(this);
        initData(pn, true);
        // Refresh takes the page-1 path and rebuilds the list; currentCount is zeroed first
        // because a success adds the page's row count to it.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn = 1;
                currentCount = 0;
                initData(pn, false);
            }
        });
    }

    /**
     * The pn parameter shadows the field: callbacks see the page this request asked for, while the
     * failure handlers set the field through InviteRecordActivity.this.
     */
    private void initData(final int pn, boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("get_invite_byuser", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn", pn + "");
                map.put("size", size + "");

            }
        });
        OkgoUitls.postUrl("get_invite_byuser", InviteRecordActivity.this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                InviteBean inviteBean = JsonUtil.parseJsonToBean(s, InviteBean.class);
                if (inviteBean != null && inviteBean.getData() != null) {
                    total = inviteBean.getTotal();
                    newList = inviteBean.getData();
                    // currentCount grows by the rows actually returned, e.g. pages of 10, 10 and 3
                    // give 23, which onLoadMoreRequested compares with total.
                    currentCount += newList.size();
                    if (pn == 1) {
                        if (newList.size() == 0) {
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            // A non-empty first page discards the old adapter and builds a new one
                            // over list, which also attaches load-more again; later pages reuse
                            // the adapter and hand it the whole grown list.
                            inviteAdapter = null;
                            list.clear();
                            list.addAll(newList);
                            initRecycle(list);
                        }
                    } else {
                        list.addAll(newList);
                        inviteAdapter.setNewData(list);
                    }
                }
                // Runs on every success path, including an unparsed body, so the pull indicator is
                // released.
                smart.finishRefresh();

            }

            @Override
            public void onfail(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                if (inviteAdapter != null) {
                    inviteAdapter.loadMoreComplete();
                }
                // Paging goes on after the rows shown: the next load-more asks again for a page
                // that failed, and after a failed refresh for the page after those kept.
                InviteRecordActivity.this.pn = (list.size() + size - 1) / size;
                currentCount = list.size();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
                if (inviteAdapter != null) {
                    inviteAdapter.loadMoreComplete();
                }
                // With 20 rows kept and size 10, pn becomes (20+9)/10 = 2, so the next load-more's
                // pn++ asks for page 3 again; with 23 rows it becomes 3.
                InviteRecordActivity.this.pn = (list.size() + size - 1) / size;
                currentCount = list.size();
            }
        });
    }

    private void initRecycle(List<InviteBean.DataBean> list) {
        inviteAdapter = new InviteAdapter(R.layout.item_invite_record_list, list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        inviteAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(inviteAdapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is switched off only while this method runs and is on again before any requested
        // page arrives.
        smart.setEnableRefresh(false);
        // Under 4 loaded rows, paging ends at once with loadMoreEnd(true), which hides the end
        // footer; otherwise it ends with the footer shown once currentCount reaches total, e.g. 30
        // of 30, or else the next page is requested.
        if (inviteAdapter.getData().size() < 4) {
            inviteAdapter.loadMoreEnd(true);
        } else {
            if (currentCount >= total) {
                inviteAdapter.loadMoreEnd(false);
            } else {
                pn++;
                initData(pn, false);
            }
        }
        smart.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
