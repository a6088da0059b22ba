/*
 * Loads pages of ten rows from the v1_get_payments request, filtered by the string given to
 * newInstance, into a RecyclerView wrapped in a SmartRefreshLayout. Opening the view and
 * pull-to-refresh both fetch page 1, which replaces the shared list and builds a new adapter. The
 * adapter's load-more callback fetches the next page, which is appended to that list. The fields
 * pn, total and currentCount carry paging state between these asynchronous calls, and tapping a
 * row opens InvestDetailsActivity for that row's debt id.
 */
package com.TalvoVex.bohomm.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.ReturnMoneyAdapter;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.InvestPlanBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.invest.InvestDetailsActivity;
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
import okhttp3.Response;

/**
 * Acts as its own load-more listener; init registers it on each adapter it builds.
 */
public class ReturnMoneyFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{



    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;


    /**
     * Filled from the "url" argument. In this class it is only sent as the request's state field,
     * and it stays empty when no arguments were set.
     */
    private String url = "";
    /**
     * Null until the first non-empty page 1 arrives, which is why the failure callbacks check it
     * first.
     */
    private ReturnMoneyAdapter returnMoneyAdapter;
    /**
     * Last page that loaded successfully; load-more asks for pn + 1.
     */
    private  int pn =1 ;
    private int size = 10;
    private int count = 0;//分割线只添加一次
    private int total = 0;//总数据条数
    private int currentCount = 0;//当前显示条数
    /**
     * Rows of the most recent response only.
     */
    private List<InvestPlanBean.ListBean> listNew = new ArrayList<>();
    /**
     * Every row shown so far; the adapter is given this same list, and the click handler indexes
     * it by adapter position.
     */
    private List<InvestPlanBean.ListBean> list =new ArrayList<>();


    /**
     * Stores the filter under "url" so that onCreateView can read it back when the fragment is
     * recreated.
     */
    public static ReturnMoneyFragment newInstance(String url) {
        ReturnMoneyFragment fragment = new ReturnMoneyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle !=null){
            url = bundle.getString("url");
        }
        View inflate = inflater.inflate(R.layout.fragment_returnmoney, container, false);
        ButterKnife.bind(this,inflate);
        // A view built anew, the fragment kept, starts again at page 1 with a new adapter and its
        // spacing on the new list.
        pn = 1;
        currentCount = 0;
        count = 0;
        initListData(pn ,url,true);
        // Resets paging before asking for page 1 again. Unlike the first load, this one passes
        // false for the dialog flag.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn =1;
                currentCount =0;
                initListData(pn,url,false);
            }
        });
        return inflate;
    }

    /**
     * pn is the page to fetch and isShowDialog is handed on to OkgoUitls.postUrl. The callbacks
     * compare against this parameter, not the field.
     */
    private void initListData(int pn, final String  state, boolean isShowDialog) {
       final HttpParams map = HttpMapUtils.getMap("v1_get_payments", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // The anonymous class reads the method parameter pn, which hides the field, so the
                // page sent is the one requested.
                map.put("pn", pn + "");//	当前分页
                map.put("size",size + "");//	每页展示数据条数
                map.put("state",  state);
            }
        });
        OkgoUitls.postUrl("v1_get_payments",getActivity(),map,isShowDialog,new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                InvestPlanBean investPlanBean = JsonUtil.parseJsonToBean(result, InvestPlanBean.class);
                // With no list in the reply, only the refresh indicator is stopped, and total and
                // currentCount are left unchanged.
                if(investPlanBean.getList() != null){
                    listNew = investPlanBean.getList();
                    total =investPlanBean.getTotal();
                    // Example: total 25 → pages bring 10, 10 and 5, so currentCount goes 10, 20,
                    // 25.
                    currentCount += listNew.size();
                    // The field moves on to a page only once it has arrived, so a load-more that
                    // fails asks for the same page again.
                    ReturnMoneyFragment.this.pn = pn;
                    // Page 1 replaces everything shown; later pages are appended.
                    if(pn ==1){
                        // An empty first page swaps the list for the img_empty image.
                        if(listNew.size()==0){
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }
                        else{
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            // Dropped so that init builds a fresh adapter around the refilled
                            // list.
                            returnMoneyAdapter =null;
                            list.clear();
                            list.addAll(listNew);
                            init(list);
                        }
                    }else{
                        list.addAll(listNew);
                        // Hands the adapter the grown shared list after this page's rows are
                        // added.
                        returnMoneyAdapter.setNewData(list);
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String result, Call call, Response response) {
                // The failure body is parsed as a BaseBean only to toast its message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // Ends the adapter's load-more state so another load-more can be requested;
                // skipped while no adapter exists.
                if(returnMoneyAdapter != null){
                    returnMoneyAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
                if(returnMoneyAdapter != null){
                    returnMoneyAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds the adapter and layout manager for listData and binds both to the RecyclerView.
     */
    private void init(List<InvestPlanBean.ListBean> listData) {
        // Spacing is added once per view; count is cleared in onCreateView, so a newly inflated
        // RecyclerView gets its own.
        if(count == 0){
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(),10)));
            count++;
        }
        returnMoneyAdapter = new ReturnMoneyAdapter(R.layout.item_returnmoney_list,listData);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        returnMoneyAdapter.setOnLoadMoreListener(this,recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(returnMoneyAdapter);
        returnMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked row's debt id as the "productId" extra.
                startActivity(new Intent(getActivity(), InvestDetailsActivity.class).putExtra("productId",list.get(position).getDebt_id()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is off only while this method runs; a started request answers after it is
        // switched back on.
        smart.setEnableRefresh(false);
        // With fewer than four rows there is nothing to page, so load-more is ended with true
        // rather than false.
        if(returnMoneyAdapter.getData().size()<4){
            returnMoneyAdapter.loadMoreEnd(true);
        }else{
            // Example: total 25 and currentCount 20 → fetch page pn + 1; once currentCount reaches
            // 25, load-more is ended.
            if(currentCount>=total){
                returnMoneyAdapter.loadMoreEnd(false);
            }else{
                initListData(pn + 1,url,false);
            }
        }
        smart.setEnableRefresh(true);
    }
}
