/*
 * Shows the user's total invested amount and a paged list of investment records from
 * v1_get_invests, with an empty-state image when the first page has no rows. The amount comes from
 * the cached UserInfo. When the launching intent carries a non-empty suc extra, it comes instead
 * from a fresh v1_get_user request whose data is also handed to GetUserInfo. Page 1 builds the
 * adapter, pull-to-refresh restarts at page 1, and load-more advances pn until currentCount
 * reaches the server's total. Tapping a record opens its details only when it has a payment plan.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.InvestRecordAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.InvestRecordNewBean;
import com.TalvoVex.bohomm.bean.MyBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.GetUserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.NumUtils;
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
 * description：投资记录
 */
public class InvestRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_amount)
    TextView textAmount;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * pn is the page of the latest request; total is the row count the server reports, and
     * currentCount is the rows loaded since the last page-1 request.
     */
    private int pn = 1;
    /**
     * Sent as the page size in every list request.
     */
    private int size = 10;
    private int total = 0;
    private int currentCount = 0;
    private InvestRecordAdapter investRecordAdapter;
    private List<InvestRecordNewBean.ListBean> listNew = new ArrayList<>();
    /**
     * Rows accumulated across pages; the adapter and the item click handler work on this same
     * list, while listNew holds only the latest page.
     */
    private List<InvestRecordNewBean.ListBean> list = new ArrayList<>();
    private String suc = "";//非空时从服务器重新获取用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        ButterKnife.bind(this);
        // The list request goes out before the extra is read, so both requests may be in flight at
        // once.
        initData(pn, true);
        suc = getIntent().getStringExtra("suc");
        // getStringExtra gives null when the extra is absent, which isEmpty treats like an empty
        // string, so the cached amount is shown then.
        if (!TextUtils.isEmpty(suc)) {
            initUser(true);
        } else {
            textAmount.setText(NumUtils.addNum(UserInfo.totalInvestAmount));
        }
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pn = 1;
                // currentCount is zeroed so the count starts over with the reloaded page 1.
                currentCount = 0;
                initData(pn, false);
            }
        });
    }

    /**
     * 加载用户信息
     *
     * @param isShowDialog 是否要加载圈
     */
    private void initUser(boolean isShowDialog) {
        // No extra parameters are added; only the method name and session id are passed to
        // HttpMapUtils.
        HttpParams params = HttpMapUtils.getMap("v1_get_user", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {
            }
        });
        OkgoUitls.postUrl("v1_get_user", this, params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                MyBean myBean = JsonUtil.parseJsonToBean(body, MyBean.class);
                if (myBean != null) {
                    MyBean.DataBean data = myBean.getData();
                    if (data != null) {
                        // The fresh data is passed to GetUserInfo, and the amount shown is read
                        // from this reply rather than from UserInfo.
                        new GetUserInfo(InvestRecordActivity.this).initUserInfo(data);

                        textAmount.setText(NumUtils.addNum(data.getTotalInvestAmount()));


                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(bean.getMessage());
            }
        });

    }


    /**
     * 加载数据
     *  @param pn          页码
     * @param isShowDialog 是否要加载圈
     */
    private void initData(int pn, boolean isShowDialog) {
        // The pn parameter shadows the field, so the page-1 check in the callback uses the page
        // this request asked for. A reply for another page than the field's (a refresh came
        // meanwhile) is dropped. A later page that fails puts the field back (unless a refresh
        // has reset it), so that the next load-more asks for that page again.
        HttpParams params = HttpMapUtils.getMap("v1_get_invests", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> hashMap) {
                hashMap.put("pn", pn + "");
                hashMap.put("size", size + "");
            }
        });
        OkgoUitls.postUrl("v1_get_invests", this, params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (pn != InvestRecordActivity.this.pn) return;
                InvestRecordNewBean investLogBean = JsonUtil.parseJsonToBean(body, InvestRecordNewBean.class);

                if (investLogBean.getList() != null) {
                    listNew = investLogBean.getList();
                    total = investLogBean.getTotal();
                    currentCount = currentCount + listNew.size();
                    // On page 1 an empty list only swaps the views: the image shows, the recycler
                    // hides, and list and adapter keep whatever they held. A non-empty page 1
                    // replaces list and rebuilds the adapter.
                    if (pn == 1) {
                        if (listNew.size() == 0) {
                            imgEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            imgEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                            investRecordAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            initInvestLogList(list);
                        }


                    } else {
                        // A later page appends to list and gives it to the existing adapter, which
                        // an earlier non-empty page 1 built.
                        list.addAll(listNew);
                        investRecordAdapter.setNewData(list);
                    }

                }
                // The refresh spinner stops whether or not the reply had a list.
                smart.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (pn > 1 && pn == InvestRecordActivity.this.pn) InvestRecordActivity.this.pn--;
                smart.finishRefresh();
                // The loading footer is cleared only when an adapter exists; until a non-empty
                // page 1 arrives there is none.
                if (investRecordAdapter != null) {
                    investRecordAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(bean.getMessage());
                if (pn > 1 && pn == InvestRecordActivity.this.pn) InvestRecordActivity.this.pn--;
                smart.finishRefresh();
                if (investRecordAdapter != null) {
                    investRecordAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void initInvestLogList(List<InvestRecordNewBean.ListBean> listdata) {

        investRecordAdapter = new InvestRecordAdapter(R.layout.item_invest_record_list, listdata);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(InvestRecordActivity.this);
        // This activity receives the recycler's load-more calls.
        investRecordAdapter.setOnLoadMoreListener(this, recycle);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(investRecordAdapter);
        investRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // listdata is the field list passed in, so list.get(position) below reads the same
                // row. A record with an empty payment list gets a toast instead of the details
                // screen; otherwise the row is passed whole as the investBean extra.
                if (listdata.get(position).getPayment().size() == 0) {
                    ToastUtils.shortToast("暂无回款计划!");
                } else {
                    startActivity(new Intent(InvestRecordActivity.this, MyInvestInfoActivity.class).putExtra("investBean", list.get(position)));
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
        // Refresh is disabled while this decides and enabled again before returning; any request
        // it starts finishes later.
        smart.setEnableRefresh(false);
        // Fewer than 4 rows ends load-more, with true passed to loadMoreEnd. With size 10 and
        // total 23, pages 1 and 2 give currentCount 20 < 23, so pn becomes 3 and page 3 is
        // requested; after its 3 rows, 23 >= 23 ends load-more.
        if (investRecordAdapter.getData().size() < 4) {
            investRecordAdapter.loadMoreEnd(true);
        } else {
            if (currentCount >= total) {
                investRecordAdapter.loadMoreEnd(false);//即设置不加载更多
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
        // Cancels any OkGo request whose tag is this activity, so late replies don't reach its
        // views.
        OkGo.getInstance().cancelTag(this);

    }
}
