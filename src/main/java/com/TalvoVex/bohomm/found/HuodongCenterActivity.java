/*
 * Shows a paged list of activities from v1_get_activity, ten rows a page, and opens a tapped item
 * that is not expired in WebActivity at its own URL. Pull-to-refresh is wired before page 1 first
 * loads, and load-more asks for later pages. Responses are merged through the shared fields pn,
 * currentCount, total and list. Page 1 rebuilds the adapter, later pages append, and failures
 * realign pn and currentCount with the rows already shown.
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
import com.TalvoVex.bohomm.adapter.FoundListadapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.ActivityCenterBean;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.mine.WebActivity;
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

public class HuodongCenterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Created by each successful page-1 response; load-more can only fire once it exists.
     */
    private FoundListadapter foundListadapter;
    /**
     * Last page asked for; refresh, onLoadMoreRequested and the failure handlers all change it.
     */
    private int pn=1;
    private int size=10;
    private int total=0;
    /**
     * Rows received since the last refresh, compared with total to stop load-more.
     */
    private int currentCount=0;

    private List<ActivityCenterBean.ListBean> listNew = new ArrayList<>();
    /**
     * All rows shown; the adapter and the click handler both index this list.
     */
    private List<ActivityCenterBean.ListBean> list =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodongcenter);
        ButterKnife.bind(this);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn = 1;
                currentCount = 0;
                initListData(pn,false);
            }
        });
        // The first load shows the dialog, while refreshes pass false.
        initListData(1,true);//第一个参数是页码
    }

    /**
     * 加载数据
     */
    private void initListData(final int pn, boolean isShowDialog) {
        // The captured pn parameter, not the field, decides below whether a response rebuilds or
        // appends.
        HttpParams map = HttpMapUtils.getMap("v1_get_activity", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn",""+pn);
                map.put("size",""+size);
            }
        });
        OkgoUitls.postUrl("v1_get_activity", this, map, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ActivityCenterBean activityCenterBean = JsonUtil.parseJsonToBean(s, ActivityCenterBean.class);
                // A response without a list only ends the refresh; an empty first page still
                // builds an adapter over an empty list.
                if (activityCenterBean.getList()!=null){
                     listNew = activityCenterBean.getList();
                     total=activityCenterBean.getTotal();
                    // Pages of 10 and 4 leave currentCount at 14.
                    currentCount=currentCount+listNew.size();
                    if (pn==1){
                        // Page 1 rebuilds the adapter over the refilled list, dropping rows kept
                        // from before a refresh.
                        foundListadapter=null;
                        list.clear();
                        list.addAll(listNew);
                        initRecycle(list);
                    }else {
                        // Later pages append and hand the same list back, which needs an adapter
                        // from an earlier page 1.
                        list.addAll(listNew);
                        foundListadapter.setNewData(list);
                         }
                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // The error body is parsed only for its message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // No adapter exists yet when the first page fails.
                if (foundListadapter!=null){
                    foundListadapter.loadMoreComplete();
                }
                // Paging goes on after the rows shown: the next load-more asks again for a page
                // that failed, and after a failed refresh for the page after those kept.
                HuodongCenterActivity.this.pn=(list.size()+size-1)/size;
                currentCount=list.size();
             }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
                if (foundListadapter!=null){
                    foundListadapter.loadMoreComplete();
                }
                // As in onfail: keeping 30 rows after a failed refresh gives pn (30+9)/10 = 3, so
                // the next load-more asks for page 4.
                HuodongCenterActivity.this.pn=(list.size()+size-1)/size;
                // currentCount matches the rows shown again, since a refresh had zeroed it before
                // the failure.
                currentCount=list.size();

            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycle(List<ActivityCenterBean.ListBean> listDATA) {
        // A new adapter and layout manager are set on every page-1 success.
        foundListadapter = new FoundListadapter(R.layout.item_found_list, listDATA);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        foundListadapter.setOnLoadMoreListener(this,recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(foundListadapter);
       foundListadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Expired items ignore the tap; others open WebActivity with the item's title and
               // URL.
               if (!list.get(position).isExpiry()){
                   startActivity(new Intent(HuodongCenterActivity.this,WebActivity.class).putExtra("title",list.get(position).getTitle())
                   .putExtra("url",list.get(position).getUrl()));
               }
           }
       });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is off only while the choice below runs; initListData returns before the
        // response, so refresh comes back on at once.
        smart.setEnableRefresh(false);
        //小于4条，加载结束
        if (foundListadapter.getData().size()<4){
            // Passing true hides the no-more footer, while false below keeps it shown.
            foundListadapter.loadMoreEnd(true);
        }else {
            // With total 14, loading 10 + 4 rows ends paging; with only 10 loaded, page 2 is
            // requested.
            if (currentCount>=total){
                //全部加载结束
                foundListadapter.loadMoreEnd(false);
            }else {
                pn++;
                initListData(pn,false);
            }
        }
        smart.setEnableRefresh(true);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending OkGo requests tagged with this activity are cancelled when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
