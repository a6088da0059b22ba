/*
 * Same page-by-page loading from the v1_get_payments request as ReturnMoneyFragment, with rows
 * bound by ReturnRelMoneyAdapter. Opening the view and pull-to-refresh fetch page 1, which
 * replaces the shared list and builds a new adapter. The adapter's load-more callback appends the
 * next page. pn, total and currentCount hold paging state between the asynchronous responses, and
 * a tapped row opens InvestDetailsActivity with its debt id.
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
import com.TalvoVex.bohomm.adapter.ReturnRelMoneyAdapter;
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
 * Registered by init as the load-more listener of every adapter it creates.
 */
public class ReturnRelMoneyFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;


    /**
     * Read from the "url" argument and only sent as the request's state value here; it remains
     * empty if no arguments were supplied.
     */
    private String url = "";
    /**
     * Stays null until a non-empty first page is shown, so both failure callbacks test it before
     * use.
     */
    private ReturnRelMoneyAdapter returnRelMoneyAdapter;
    /**
     * Page most recently loaded; the next load-more requests pn + 1.
     */
    private  int pn =1 ;
    /**
     * Sent as the request's page size, ten rows per page.
     */
    private int size = 10;
    private int count = 0;//分割线只添加一次
    private int total = 0;//总数据条数
    private int currentCount = 0;//当前显示条数
    /**
     * Holds just the latest response's rows.
     */
    private List<InvestPlanBean.ListBean> listNew = new ArrayList<>();
    /**
     * Accumulated rows. The adapter wraps this same list, and item clicks look rows up in it by
     * position.
     */
    private List<InvestPlanBean.ListBean> list =new ArrayList<>();

    /**
     * Puts the filter into the arguments bundle under "url", read back in onCreateView.
     */
    public static ReturnRelMoneyFragment newInstance(String url) {
        ReturnRelMoneyFragment fragment = new ReturnRelMoneyFragment();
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
        // Pull-to-refresh clears the paging counters and reloads page 1 with no dialog; the first
        // load above asks for one.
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
     * pn is the page to fetch and isShowDialog is handed on to OkgoUitls.postUrl. The pn checked in
     * onSuccess is this parameter, not the field.
     */
    private void initListData(int pn, final String  state, boolean isShowDialog) {
        final HttpParams map = HttpMapUtils.getMap("v1_get_payments", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // Resolves to the method parameter pn rather than the field, so each request
                // carries the page it was called for.
                map.put("pn", pn + "");//	当前分页
                map.put("size",size + "");//	每页展示数据条数
                map.put("state", state);
            }
        });
        OkgoUitls.postUrl("v1_get_payments",getActivity(),map,isShowDialog,new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                InvestPlanBean investPlanBean = JsonUtil.parseJsonToBean(result, InvestPlanBean.class);
                // A reply without a list changes no paging state; only finishRefresh runs.
                if(investPlanBean.getList() != null){
                    listNew = investPlanBean.getList();
                    total =investPlanBean.getTotal();
                    // Example: pages of 10, 10 and 5 rows against total 25 give currentCount 10,
                    // 20 and then 25.
                    currentCount += listNew.size();
                    // The field moves on to a page only once it has arrived, so a load-more that
                    // fails asks for the same page again.
                    ReturnRelMoneyFragment.this.pn = pn;
                    // Page 1 rebuilds the list, and any other page extends it.
                    if(pn ==1){
                        // If the first page has no rows, the empty image is shown and the
                        // RecyclerView hidden.
                        if(listNew.size()==0){
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);

                        }
                        else{
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            // Cleared so that init constructs a new adapter for the refilled list.
                            returnRelMoneyAdapter =null;
                            list.clear();
                            list.addAll(listNew);
                            init(list);
                        }

                    }else{
                        list.addAll(listNew);
                        // Gives the adapter the shared list again after the new page's rows are
                        // appended.
                        returnRelMoneyAdapter.setNewData(list);
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String result, Call call, Response response) {
                // Reads the failure body as a BaseBean and toasts its message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // Releases the adapter's load-more state so another load-more can be requested, if
                // an adapter exists yet.
                if(returnRelMoneyAdapter != null){
                    returnRelMoneyAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smart.finishRefresh();
                if(returnRelMoneyAdapter != null){
                    returnRelMoneyAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Creates the adapter for listdata, attaches the load-more listener and sets a vertical layout
     * manager.
     */
    private void init(List<InvestPlanBean.ListBean> listdata) {
        // Item spacing is added only once per RecyclerView; onCreateView zeroes count, so each new
        // view gets one.
        if(count == 0){
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(),10)));
            count++;
        }
        returnRelMoneyAdapter = new ReturnRelMoneyAdapter(R.layout.item_returnmoney_list,listdata);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        returnRelMoneyAdapter.setOnLoadMoreListener(this,recycle);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(returnRelMoneyAdapter);
        returnRelMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's debt id travels as the "productId" extra.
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
        // Refresh is disabled only for the span of this call; any request started below completes
        // after it is re-enabled.
        smart.setEnableRefresh(false);
        // Fewer than four rows ends load-more at once, with true instead of false.
        if(returnRelMoneyAdapter.getData().size()<4){
            returnRelMoneyAdapter.loadMoreEnd(true);
        }else{
            // Example: total 25, currentCount 20 → request page pn + 1; at 25 the adapter is told
            // no more pages remain.
            if(currentCount>=total){
                returnRelMoneyAdapter.loadMoreEnd(false);
            }else{
                initListData(pn + 1,url,false);
            }
        }
        smart.setEnableRefresh(true);
    }
}
