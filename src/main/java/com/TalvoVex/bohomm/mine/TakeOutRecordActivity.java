/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. onCreate
 * requests page 1 with a loading dialog, a refresh resets the paging state and requests page 1
 * again without one, and the adapter's load-more callback advances pn and requests the next page.
 * The fields pn, total, currentCount and list are shared between the request callbacks and
 * onLoadMoreRequested. currentCount counts the items received since the last reset, and comparing
 * it to the server's total decides when the list is exhausted. Page 1 builds a new adapter, while
 * later pages append to list and hand it back to the existing adapter.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.WithDrawAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.bean.WithDrawLogBean;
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

public class TakeOutRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Created only when a first page comes back non-empty, so it stays null after an empty or
     * failed first load; the failure paths check for null because of this.
     */
    private WithDrawAdapter withDrawAdapter;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * One-based page number sent as "pn"; size is the page size sent as "size".
     */
    private int pn =1;
    private int size=10;
    /**
     * total is the server's item count and currentCount the running sum of received items. Example
     * with total 23: pages of 10, 10 and 3 give currentCount 10, 20 and 23, and at 23 >= 23
     * load-more ends.
     */
    private int total =0;
    private int currentCount = 0;
    /**
     * listNew holds only the latest page, while list accumulates every page and backs the adapter.
     */
    private List<WithDrawLogBean.ListBean> listNew = new ArrayList<>();
     private List<WithDrawLogBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout_record);

        ButterKnife.bind(this);
        initData(pn,true);

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both are reset before the request so that the first-page branch runs, the count
                // restarts from zero and any in-flight later-page reply is dropped.
                pn = 1;
                currentCount=0;
                initData(pn,false);
            }
        });

    }


    /**
     * The pn parameter shadows the field. The value captured here is both what the request sends
     * and what the callback uses to choose between replacing and appending. A reply for another page
     * than the field's (a refresh came meanwhile) is dropped. A later page that fails puts the field
     * back (unless a refresh has reset it), so that the next load-more asks for it again.
     */
    private void initData(final int pn, final boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_withdraws", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn",pn +"");
                map.put("size",size+"");
            }
        });
        OkgoUitls.postUrl("v1_get_withdraws", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (pn != TakeOutRecordActivity.this.pn) return;
                WithDrawLogBean withDrawLogBean = JsonUtil.parseJsonToBean(s, WithDrawLogBean.class);
                if (withDrawLogBean.getList()!=null){
                    listNew = withDrawLogBean.getList();
                    total = withDrawLogBean.getTotal();
                    // Added before the page check, so on page 1 the count starts from the zero set
                    // by the refresh or the field initialiser.
                    currentCount = currentCount+ listNew.size();
                    if (pn==1){
                        if (listNew.size()!=0){
                            recycle.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.GONE);
                            // Dropping the old adapter and refilling list lets initRecycle bind a
                            // fresh adapter to the new first page.
                            withDrawAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            initRecycle(list);
                        }else{
                            // An empty first page hides the list and shows the empty-state image
                            // instead.
                            recycle.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        list.addAll(listNew);
                        // The same list instance, now extended, is passed back so that the adapter
                        // redraws with every page.
                        withDrawAdapter.setNewData(list);
                    }
                }
                // Runs even when the reply has no list, so the refresh indicator always stops on
                // success.
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // The failure body is read as a BaseBean only to show its message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                if (pn > 1 && pn == TakeOutRecordActivity.this.pn) TakeOutRecordActivity.this.pn--;
                smart.finishRefresh();
                if (withDrawAdapter!=null){
                    withDrawAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (pn > 1 && pn == TakeOutRecordActivity.this.pn) TakeOutRecordActivity.this.pn--;
                smart.finishRefresh();
                if (withDrawAdapter!=null){
                    withDrawAdapter.loadMoreComplete();
                }
            }
        });
    }


    private void initRecycle(List<WithDrawLogBean.ListBean> list) {

        withDrawAdapter = new WithDrawAdapter(R.layout.item_takeout_record_list,list);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Binding load-more to recycle makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        withDrawAdapter.setOnLoadMoreListener(this,recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(withDrawAdapter);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is turned off while deciding, and then turned on again in the same call.
        // initData only starts an asynchronous request, so refresh is enabled again before the
        // next page arrives.
        smart.setEnableRefresh(false);
        // With fewer than 4 items loaded, the list is treated as a single short page.
        // loadMoreEnd(true) then hides the load-more footer rather than showing an end marker.
        if (withDrawAdapter.getData().size() >=4) {
            if ( currentCount>= total) {
                //数据全部加载完毕
                withDrawAdapter.loadMoreEnd(false);
            } else {
                //请求下一页数据
                pn++;
                initData(pn,false);

            }
        } else {
            //不足一页数据时，显示没有更多数据(最后一条)
            withDrawAdapter.loadMoreEnd(true);
        }
        smart.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, so that no callback updates
        // views after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
