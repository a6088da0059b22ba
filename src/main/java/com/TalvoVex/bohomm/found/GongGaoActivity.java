/*
 * Shows a paged list of notices from the v1_get_informs call, ten rows a page, and opens a tapped
 * notice in WebActivity. Page 1 loads in onCreate with isShowDialog true, pull-to-refresh reloads
 * page 1, and the adapter's load-more callback asks for the next page. Both paths go through init,
 * whose callbacks share the fields pn, currentCount, total and list. Page 1 rebuilds the adapter
 * over list, later pages append to it, and failures realign pn and currentCount with the rows
 * already shown.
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
import com.TalvoVex.bohomm.adapter.GongGaoAdapter;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公告列表activity
 */
public class GongGaoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Built anew by initRecycle on each successful non-empty page 1 and null until then.
     */
    private GongGaoAdapter gongGaoAdapter;

    private int count=0;//判断是否是第一次进入
    /**
     * Last page requested: raised by onLoadMoreRequested, reset to 1 by refresh and realigned by
     * the failure handlers.
     */
    private int pn=1;
    private int size=10;
    private int total=0;//总个数
    private int currentCount=0;//当前个数

    /**
     * All rows shown, in server order; the adapter and the click handler both index this same
     * list.
     */
    private List<GongGaoBean.ListBean> list = new ArrayList<>();
    /**
     * Rows of the latest successful response only.
     */
    private List<GongGaoBean.ListBean> newList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggao);
        ButterKnife.bind(this);
        init(pn,true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over with page 1 and a zero counter, so the success handler
                // rebuilds instead of appending.
                pn = 1;
                currentCount = 0;
                init(pn,false);
            }
        });
    }

    /**
     * 获取公告数据
     */
    private void init(final int pn, boolean isShowDialog) {
        // The pn parameter, not the field, is captured here and in the callbacks, so each response
        // is handled as the page it asked for even if the field moves on meanwhile.
        HttpParams map = HttpMapUtils.getMap("v1_get_informs", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // Every request sends type 0 along with the page number and page size.
                map.put("type","0");
                map.put("pn",pn+"");
                map.put("size",size+"");
            }
        });
        OkgoUitls.postUrl("v1_get_informs", this, map, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GongGaoBean gongGaoBean = JsonUtil.parseJsonToBean(s, GongGaoBean.class);
                // A response that can't be parsed or has no list changes nothing, but the refresh
                // animation still ends below.
                if(gongGaoBean!=null && gongGaoBean.getList()!=null){
                   total = gongGaoBean.getTotal();
                   newList = gongGaoBean.getList();
                   // currentCount sums the rows received since the last refresh, e.g. 10 + 10 + 3
                   // = 23 after three pages.
                   currentCount=currentCount+newList.size();
                    if (pn==1){
                        // An empty first page swaps the recycler for the empty image.
                        if (newList.size()==0){
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }else {
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            gongGaoAdapter=null;
                            list.clear();
                            list.addAll(newList);
                            initRecycle(list);
                        }
                    }else {
                        // Later pages append to the same list and hand it back; this needs an
                        // adapter made by an earlier page-1 success.
                        list.addAll(newList);
                        gongGaoAdapter.setNewData(list);
                    }
                }
                smart.finishRefresh();

            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // The failure body is read as a BaseBean only for its message, which is toasted.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // The adapter is still null when the very first page fails.
                if (gongGaoAdapter!=null){
                    gongGaoAdapter.loadMoreComplete();
                }
                // Paging goes on after the rows shown: the next load-more asks again for a page
                // that failed, and after a failed refresh for the page after those kept.
                GongGaoActivity.this.pn=(list.size()+size-1)/size;
                // currentCount goes back to the rows shown, since a failed refresh had already
                // zeroed it.
                currentCount=list.size();

            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
                if (gongGaoAdapter!=null){
                    gongGaoAdapter.loadMoreComplete();
                }
                // As in onfail: a failed page 3 with 20 rows shown sets pn to (20+9)/10 = 2, so
                // the next load-more raises it to 3 and retries; with no rows pn becomes 0, and
                // the next request is page 1.
                GongGaoActivity.this.pn=(list.size()+size-1)/size;
                currentCount=list.size();
            }
        });
    }

    /**
     * 初始化列表
     * @param list
     */
    private void initRecycle(List<GongGaoBean.ListBean> list ){

        // initRecycle runs on each non-empty page 1 and RecyclerView keeps every decoration added,
        // so count limits the 10dp spacing to the first call.
        if (count==0){
            //添加间隔线
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(this,10)));
            count++;
        }
        gongGaoAdapter = new GongGaoAdapter( R.layout.item_gonggao_list, list);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gongGaoAdapter.setOnLoadMoreListener(this,recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(gongGaoAdapter);
        gongGaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = GongGaoActivity.this.list.get(position).getTitle();
                GongGaoBean.ListBean listBean = GongGaoActivity.this.list.get(position);
                // The detail is a web page: an id of 42 gives CCApp.baseUrl + "inform/42", opened
                // with the notice's title.
                String url=CCApp.baseUrl+"inform/"+listBean.getId();
                startActivity(new Intent(GongGaoActivity.this,WebActivity.class).putExtra("title",title).putExtra("url",url));
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is off only while the choice below runs; init returns before the response
        // arrives, so refresh is enabled again at once.
        smart.setEnableRefresh(false);
        //小于4条，加载结束
        if (gongGaoAdapter.getData().size()<4){
            // Passing true hides the no-more footer for short lists, while false below keeps it
            // shown.
            gongGaoAdapter.loadMoreEnd(true);
        }else {
            // With total 23, pages of 10, 10 and 3 bring currentCount to 23 and paging ends; at 20
            // the next page is requested.
            if (currentCount>=total){
                //全部加载结束
                gongGaoAdapter.loadMoreEnd(false);
            }else {
                // The field is raised before the call, and the failure handlers put it back in
                // line with the rows shown.
                pn++;
                init(pn,false);
            }
        }
        smart.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
