/*
 * Shows the red packets sent with state "0" for the session in UserInfo.sessionId, fetched from
 * the "v1_get_bonus" action, as a paged list with pull-to-refresh. onCreateView loads page 1
 * behind a progress dialog, a pull reloads page 1, and the adapter's load-more callback asks for
 * the page after the last one that arrived. Every response goes through one callback, which
 * rebuilds the list for page 1 and appends to it for later pages. The fields pn, total,
 * currentCount and list carry the paging state between these calls. Tapping a row, the footer or
 * the expired-link text opens another screen.
 */
package com.TalvoVex.bohomm.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.BonusAdapter;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.RedBagBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.libs.SpaceItemDecoration;
import com.TalvoVex.bohomm.mine.ExpireBonusActivity;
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

/**
 * 管理页面  红包   fragment
 * 未使用的红包页面
 */
public class BonusFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled from the "url" argument in onCreateView, and left empty when the fragment has no
     * arguments.
     */
    String url = "";
    @BindView(R.id.text_expire)
    TextView textExpire;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private BonusAdapter bonusAdapter;
    /**
     * Last page that arrived. It starts at 1 and is set in the response callback, not when a
     * request is sent.
     */
    private int pn = 1;
    /**
     * Rows asked for per page. With 10, a total of 25 needs pages 1, 2 and 3.
     */
    private int size = 10;
    /**
     * Row count reported by the latest response. onLoadMoreRequested compares it with currentCount
     * to stop paging.
     */
    private int total = 0;
    /**
     * Rows received since the last page-1 load, for example 10 after page 1 and 20 after page 2.
     */
    private int currentCount = 0;
    /**
     * Nonzero once the spacing decoration is on the current RecyclerView. Each addItemDecoration
     * call adds one more decoration, so this keeps spacing from stacking.
     */
    private int count = 0;
    /**
     * Rows of the latest response only.
     */
    List<RedBagBean.ListBean> listNew = new ArrayList<>();
    /**
     * Every row on screen. The adapter is built on this list, and later pages are appended to it.
     */
    List<RedBagBean.ListBean> list = new ArrayList<>();

    /**
     * Puts url into the arguments Bundle, which Android keeps when it recreates the fragment.
     * onCreateView reads it back.
     */
    public static BonusFragment newInstance(String url) {
        BonusFragment newFragment = new BonusFragment();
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
        View view = inflater.inflate(R.layout.fragment_bonus, container, false);
        ButterKnife.bind(this, view);
        // A view built anew, the fragment kept, starts again at page 1 with a new adapter and its
        // spacing on the new list.
        pn = 1;
        currentCount = 0;
        count = 0;
        initBonusData(pn, true);
        // A pull resets the counters but keeps the rows on screen until page 1 answers, and it
        // shows no dialog.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn = 1;
                currentCount = 0;
                initBonusData(pn, false);
            }
        });
        // Opens the same screen with the same extra as the list footer.
        textExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExpireBonusActivity.class).putExtra("type", "1"));
            }
        });
        return view;
    }

    /**
     * Builds the request for page pn and posts it. The parameter pn shadows the field, so the
     * request and its callback use the page passed in, not the field's value. isShowDialog is true
     * only for the first load from onCreateView.
     */
    private void initBonusData(int pn, boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_bonus", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> paramsMap) {
                paramsMap.put("pn", "" + pn);
                paramsMap.put("size", "" + size);
                paramsMap.put("state", "0");
            }
        });

        OkgoUitls.postUrl("v1_get_bonus", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                RedBagBean redBagBean = JsonUtil.parseJsonToBean(body, RedBagBean.class);
                // A response whose list is null changes no paging state but still ends the refresh
                // below.
                if (redBagBean.getList() != null) {
                    listNew = redBagBean.getList();
                    total = redBagBean.getTotal();
                    currentCount = currentCount + listNew.size();
                    // The field moves on to a page only once it has arrived, so a load-more that
                    // fails asks for the same page again.
                    BonusFragment.this.pn = pn;
                    // Page 1 replaces everything. An empty page shows the empty view and hides the
                    // list; otherwise the list is cleared, refilled and given a new adapter
                    // through init.
                    if (pn == 1) {
                        if (listNew.size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            bonusAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            init(list);
                        }
                    } else {
                        // Later pages append to the same list, for example 10 shown plus 10 new
                        // gives 20, and setNewData hands the list back to the adapter.
                        list.addAll(listNew);
                        bonusAdapter.setNewData(list);
                    }
                }
                // Runs on every success, including loads started by load-more or by the first
                // dialog load.
                smart.finishRefresh();
            }

            @Override
            public void onfail(String body, Call call, okhttp3.Response response) {
                // A failure body is parsed as a BaseBean and its message is shown as a toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
                // No adapter exists until a non-empty page 1 arrives. When one exists,
                // loadMoreComplete resets its load-more view so the next scroll can fire the
                // callback again.
                if (bonusAdapter != null) {
                    bonusAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                smart.finishRefresh();
                if (bonusAdapter != null) {
                    bonusAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds a new adapter, vertical layout manager and load-more hook on the given list. It runs
     * on every non-empty page 1, so each refresh replaces the adapter. Spacing is added only while
     * count is 0.
     */
    private void init(List<RedBagBean.ListBean> list) {
        if (count == 0) {
            recycle.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10)));
            count++;
        }
        bonusAdapter = new BonusAdapter(R.layout.item_bonus, list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bonusAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(bonusAdapter);
        // Every row opens the same screen, whatever its position.
        bonusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("invest", "1"));
            }
        });
        // The footer is inflated with no parent, so attachToRoot is ignored and the inflated view
        // itself is returned.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.footer_bonus, null, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExpireBonusActivity.class).putExtra("type", "1"));
            }
        });
        // The footer must be set again on every new adapter, because init replaces the adapter on
        // each page-1 load.
        bonusAdapter.setFooterView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        smart.setEnableRefresh(false);
        // Fewer than 4 rows ends paging and removes the load-more view. Otherwise paging ends with
        // the no-more view once currentCount reaches total, for example 25 of 25 after pages of
        // 10, 10 and 5.
        if (bonusAdapter.getData().size() < 4) {
            bonusAdapter.loadMoreEnd(true);
        } else {
            if (currentCount >= total) {
                bonusAdapter.loadMoreEnd(false);
            } else {
                // Otherwise the next page is fetched without the dialog. Refresh is re-enabled
                // below whether or not a request was sent.
                initBonusData(pn + 1, false);
            }
        }
        smart.setEnableRefresh(true);
    }
}
