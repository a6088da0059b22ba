/*
 * Shows the user's cash bonuses as a list that is fetched page by page from the v1_find_userBonus
 * call, with pull-to-refresh and load-more. onCreateView and each refresh ask for page 1, and
 * onLoadMoreRequested asks for the page after pn until currentCount reaches total. Every reply
 * lands in the success callback in initData. There, page 1 replaces the shared list and builds a
 * fresh adapter through init, while later pages are appended to that same list. The paging fields
 * pn, currentCount and total are shared by these paths, and the first two are reset before any
 * page-1 request.
 */
package com.TalvoVex.bohomm.mine.fragment;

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
import com.TalvoVex.bohomm.adapter.XianjinBonusAdapter;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.bean.XianJinBonusBean;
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
 * 现金红包
 */
public class MoneyBonusFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by ButterKnife.bind in onCreateView; smart wraps the list for pull-to-refresh, and
     * imgEmpty takes the list's place when page 1 comes back empty.
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    /**
     * Null until the first non-empty page 1 arrives, so the failure callbacks check it before use.
     */
    private XianjinBonusAdapter xianjinBonusAdapter;
    String url = "";
    /**
     * The last page that arrived, starting at 1. A pull-to-refresh sets it back to 1, and each
     * load-more asks for the page after it.
     */
    private int pn = 1;
    /**
     * Sent as pageSize; with total it decides how many load-more requests follow, e.g. a total of
     * 23 arrives as pages of 10, 10 and 3.
     */
    private int size = 10;
    /**
     * Item count the server reports for the whole list, overwritten by every page that arrives.
     */
    private int total = 0;
    /**
     * Items received since the last page-1 request; load-more stops once this reaches total.
     */
    private int currentCount = 0;
    /**
     * Becomes 1 once the spacing decoration is on the current RecyclerView, so repeated page-1
     * loads do not stack spacing.
     */
    private int count = 0;

    /**
     * The url travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment from its arguments.
     */
    public static MoneyBonusFragment newInstance(String url) {
        MoneyBonusFragment newFragment = new MoneyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        View view = inflater.inflate(R.layout.fragment_xianjin, container, false);
        ButterKnife.bind(this, view);
        // A view built anew, the fragment kept, starts again at page 1 with a new adapter and its
        // spacing on the new list.
        pn = 1;
        currentCount = 0;
        count = 0;
        // Only this first load shows the request dialog; refreshes and load-more pass false.
        initData(pn,true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh leaves count alone because the RecyclerView already carries its
                // spacing.
                pn = 1;
                currentCount = 0;
                initData(pn,false);
            }
        });

        return view;
    }

    /**
     * 现金红包列表
     */
    private void initData(int pn, boolean isShowDialog) {
        // The anonymous HttpMap adds paging to the common parameters for this method and session.
        // Inside it and in the callbacks, pn is the parameter and not the field, which is why the
        // success path sets the field explicitly.
        HttpParams params = HttpMapUtils.getMap("v1_find_userBonus", UserInfo.sessionId, new HttpMapUtils.HttpMap() {

            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pageNo", pn + "");
                map.put("pageSize", size + "");
            }
        });
        OkgoUitls.postUrl("v1_find_userBonus", getActivity(), params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                XianJinBonusBean xianJinBonusBean = JsonUtil.parseJsonToBean(s, XianJinBonusBean.class);
                // A reply without a list changes no state; it only ends the refresh animation
                // below.
                if (xianJinBonusBean.getList() != null) {
                    listNew = xianJinBonusBean.getList();
                    total = xianJinBonusBean.getTotal();
                    // With a total of 23, pages of 10, 10 and 3 bring this to 10, 20 and 23, after
                    // which the next load-more ends loading instead of requesting.
                    currentCount = currentCount + listNew.size();
                    // The field moves on to a page only once it has arrived, so a load-more that
                    // fails asks for the same page again.
                    MoneyBonusFragment.this.pn = pn;
                    /**
                     * 第一页，没有数据
                     */
                    if (pn==1) {
                        // An empty first page swaps the list for the empty image and leaves list
                        // and adapter as they were.
                        if (listNew.size() == 0) {
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            // The old adapter is dropped before init builds a new one on list and
                            // registers load-more again.
                            xianjinBonusAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            init(list);
                        }
                    }else{
                        // Later pages are appended to the same list the adapter holds, and the
                        // list is handed over again so the adapter redraws.
                        list.addAll(listNew);
                        xianjinBonusAdapter.setNewData(list);
                    }

                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // A failure body is read as a BaseBean only for its message, which is shown as a
                // toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                if (xianjinBonusAdapter!=null){
                    // Ending the load-more state lets the user scroll again to retry; because pn
                    // was not moved, the retry asks for the same page.
                    xianjinBonusAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors end both indicators in the same way but show no message.
                smart.finishRefresh();
                if (xianjinBonusAdapter!=null){
                    xianjinBonusAdapter.loadMoreComplete();
                }
            }
        });
    }


    /**
     * list is what the adapter displays and is reused by every adapter init builds; listNew holds
     * only the latest page.
     */
    private List<XianJinBonusBean.ListBean> list = new ArrayList<>();
    private List<XianJinBonusBean.ListBean> listNew = new ArrayList<>();

    private void init(List<XianJinBonusBean.ListBean> list) {
        if (count == 0) {
            // Spacing of 10 dp, converted to pixels for this screen.
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10.0F)));
            count = count + 1;
        }
        xianjinBonusAdapter = new XianjinBonusAdapter(R.layout.item_moneybonus, list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xianjinBonusAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(xianjinBonusAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        smart.setEnableRefresh(false);
        // Fewer than 4 items ends loading with true, a complete count ends it with false, and only
        // otherwise is page pn + 1 requested; e.g. with 12 of 20 items shown, page 2 is fetched.
        if (xianjinBonusAdapter.getData().size() < 4) {
            xianjinBonusAdapter.loadMoreEnd(true);
        } else if (currentCount >= total) {
            xianjinBonusAdapter.loadMoreEnd(false);
        } else {
            initData(pn + 1,false);
        }
        smart.setEnableRefresh(true);
    }

}
