/*
 * Shows the user's point balance, taken from the cached UserInfo, and a paged list of point
 * records fetched from v1_get_integrals. The first page builds the adapter, and pull-to-refresh
 * starts again at page 1. The adapter's load-more callback moves pn forward one page at a time
 * until currentCount reaches the total the server reports. pn, currentCount, total and list are
 * shared by the refresh, load-more and response paths, and the list request goes out with the
 * cached session id.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.IntegralAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.IntegralLogBean;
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

public class IntegralActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_integral)
    TextView textIntegral;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private IntegralAdapter integralAdapter;
    /**
     * Page of the latest request, starting at 1; a refresh resets it and each load-more adds one.
     */
    private int pn = 1;
    private int size = 10;
    /**
     * total is the row count the server reports; currentCount is how many rows the pages loaded
     * since the last page-1 request have carried, and load-more stops once it is at least total.
     */
    private int total = 0;
    private int currentCount = 0;
    private List<IntegralLogBean.ListBean> listNew = new ArrayList<>();
    /**
     * Accumulated rows handed to the adapter; listNew holds only the latest page.
     */
    private List<IntegralLogBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        textIntegral.setText(UserInfo.score);
        initIntegral(pn, true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // currentCount is zeroed before page 1 is reloaded, so that page's rows are
                // counted afresh instead of being added to the old count.
                pn = 1;
                currentCount = 0;
                initIntegral(pn, false);
            }
        });
    }

    /**
     * The pn parameter shadows the field, so each response is handled with the page number it was
     * requested for. A reply for another page than the field's (a refresh came meanwhile) is dropped.
     * A later page that fails puts the field back (unless a refresh has reset it), so that the next
     * load-more asks for that page again.
     */
    private void initIntegral(int pn, boolean isShowDialog) {
        HttpParams params = HttpMapUtils.getMap("v1_get_integrals", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {
                hashMap.put("pn", pn + "");
                // The page size sent is fixed at 10 here.
                hashMap.put("size", "10");
            }
        });
        OkgoUitls.postUrl("v1_get_integrals", this, params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (pn != IntegralActivity.this.pn) return;
                IntegralLogBean integralBean = JsonUtil.parseJsonToBean(body, IntegralLogBean.class);

                if (integralBean.getList() != null) {
                    listNew = integralBean.getList();
                    total = integralBean.getTotal();
                    currentCount = currentCount + listNew.size();
                    // Page 1 clears the accumulated rows and builds a new adapter; a later page
                    // appends its rows and hands the same list to the existing adapter.
                    if (pn == 1) {
                        integralAdapter = null;
                        list.clear();
                        list.addAll(listNew);
                        initRecycle(list);

                    } else {
                        list.addAll(listNew);
                        integralAdapter.setNewData(list);
                    }

                }
                // The refresh spinner is stopped whether or not the reply carried a list.
                smart.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (pn > 1 && pn == IntegralActivity.this.pn) IntegralActivity.this.pn--;
                smart.finishRefresh();
                if (integralAdapter != null) {
                    integralAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(bean.getMessage());
                if (pn > 1 && pn == IntegralActivity.this.pn) IntegralActivity.this.pn--;
                smart.finishRefresh();
                if (integralAdapter != null) {
                    integralAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds the adapter on the given list, registers this activity as its load-more listener,
     * then attaches it to the recycler with a vertical layout manager.
     */
    private void initRecycle(List<IntegralLogBean.ListBean> list) {
        integralAdapter = new IntegralAdapter(R.layout.item_integral_record_list, list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        integralAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(integralAdapter);

    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is turned off while this decides and back on at the end; any request it starts
        // finishes later.
        smart.setEnableRefresh(false);
        // Fewer than 4 rows ends load-more at once, with true passed to loadMoreEnd. Otherwise,
        // with total 25, pages 1 and 2 give currentCount 20, so pn becomes 3; page 3 adds 5, and
        // the next call finds 25 >= 25 and ends load-more.
        if (integralAdapter.getData().size() < 4) {
            integralAdapter.loadMoreEnd(true);
        } else {
            if (currentCount >= total) {
                integralAdapter.loadMoreEnd(false);//即设置不加载更多
            } else {
                pn++;
                initIntegral(pn, false);
            }
        }
        smart.setEnableRefresh(true);
    }

   @Override
   protected void onDestroy() {
       super.onDestroy();
       // Cancels any OkGo request whose tag is this activity, so late replies don't reach its
       // views.
       OkGo.getInstance().cancelTag(this);

   }
}
