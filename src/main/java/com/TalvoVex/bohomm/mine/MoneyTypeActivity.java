/*
 * Shows a paged list of cash-flow records that can be filtered by type. onCreate loads page 1.
 * Pull-to-refresh and the type picker reset paging and load page 1 again. The adapter's load-more
 * callback asks for the next page until the count received reaches the server's total. initData
 * sends the request; its callback rebuilds the adapter on page 1, appends later pages, or shows
 * the empty image. The fields pn, type, currentCount, total and list are shared between these
 * paths and hold the paging state.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.MoneyDetailsAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.MoneyDetailBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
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
 * Acts as the adapter's load-more listener, registered in initRecycle.
 */
public class MoneyTypeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    private MoneyDetailsAdapter moneyDetailsAdapter;
    /**
     * Labels for the picker, in the order that picker positions refer to.
     */
    private List<String> typeNames = new ArrayList<>();
    private OptionsPickerView typeOptions;
    /**
     * Sent as the request's type parameter; the empty string is used for the first label, with no
     * filter code.
     */
    private String type = "";
    /**
     * 1-based page number of the latest request; load-more raises it, and refresh and picker
     * choices reset it to 1.
     */
    private int pn = 1;
    /**
     * Page size sent with every request.
     */
    private int size = 10;
    /**
     * Rows received since the last reset; compared with total to decide whether more pages exist.
     */
    private int currentCount = 0;
    /**
     * Server-reported row count for the current type, updated on each successful reply.
     */
    private int total = 0;
    private List<MoneyDetailBean.ListBean> listNew = new ArrayList<>();
    /**
     * Rows shown so far; page 1 replaces its content and later pages append to it.
     */
    private List<MoneyDetailBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_type);
        ButterKnife.bind(this);
        // Order matters: the picker callback matches these exact strings to type codes.
        typeNames.add("全部");
        typeNames.add("充值");
        typeNames.add("提现");
        typeNames.add("购买");
        typeNames.add("回款");
        typeNames.add("奖励");
        initTypePicker(typeNames);
        // The first load shows a progress dialog; refreshes use the refresh header instead.
        initData(type, pn, true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting both counters keeps currentCount in step with a list that page 1 will
                // replace.
                pn = 1;
                currentCount = 0;
                initData(type, pn, false);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name. The callback therefore checks the page
     * that was requested, even if the field pn changes before the reply. A reply for another page or
     * type than the fields' (a reload came meanwhile) is dropped. A later page that fails puts the
     * field back (unless a reload has reset it), so that the next load-more asks for it again.
     */
    private void initData(final String type, final int pn, boolean isShowDialog) {
        // The callback fills the request map with page, size and type, all as strings.
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_cashflow", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("pn", pn + "");
                map.put("size", size + "");
                map.put("type", type);
            }
        });

        OkgoUitls.postUrl("v1_get_cashflow", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Example: a refresh sets pn to 1 while page 3 is in flight; the page-3 reply sees
                // 3 != 1 and returns.
                if (pn != MoneyTypeActivity.this.pn || !type.equals(MoneyTypeActivity.this.type)) return;
                MoneyDetailBean moneyDetailBean = JsonUtil.parseJsonToBean(s, MoneyDetailBean.class);
                // A null list leaves the list and counters unchanged; only the refresh indicator
                // is stopped.
                if (moneyDetailBean.getList() != null) {
                    listNew = moneyDetailBean.getList();
                    total = moneyDetailBean.getTotal();
                    // Example with total 23 and size 10: after pages 1, 2 and 3 this becomes 10,
                    // 20, 23, and the next load-more ends.
                    currentCount = currentCount + listNew.size();
                    if (pn == 1) {
                        if (listNew.size() != 0) {
                            recycle.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.GONE);
                            // Page 1 builds a new adapter through initRecycle instead of reusing
                            // the old one.
                            moneyDetailsAdapter = null;
                            list.clear();
                            list.addAll(listNew);
                            initRecycle(list);
                        } else {
                            // An empty first page hides the list and shows the empty image; any
                            // earlier adapter stays attached but hidden.
                            recycle.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages only come from load-more, which needs an existing adapter,
                        // so it is not null here.
                        list.addAll(listNew);
                        moneyDetailsAdapter.setNewData(list);
                    }

                }
                // Reached on every success that is not dropped, so the refresh header always
                // closes.
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // The failure body is read as a BaseBean so its message can be shown.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                // Example: page 2 fails while pn is 2, so pn goes back to 1 and the next load-more
                // asks for page 2 again.
                if (pn > 1 && pn == MoneyTypeActivity.this.pn) MoneyTypeActivity.this.pn--;
                smart.finishRefresh();
                // Lets the adapter fire load-more again after this failed page.
                if (moneyDetailsAdapter != null) moneyDetailsAdapter.loadMoreComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Same recovery as onfail, without a message.
                if (pn > 1 && pn == MoneyTypeActivity.this.pn) MoneyTypeActivity.this.pn--;
                smart.finishRefresh();
                if (moneyDetailsAdapter != null) moneyDetailsAdapter.loadMoreComplete();
            }
        });
    }


    /**
     * The back icon finishes the activity; the type text opens the picker.
     */
    @OnClick({R.id.img_back, R.id.text_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_type:
                // Built by initTypePicker in onCreate, so it exists before any click.
                typeOptions.show();
                break;
        }
    }

    /**
     * A choice sets the type code, resets paging and reloads page 1 with a dialog. The first label
     * gives the empty type, and the next five give "1" to "5" in list order.
     */
    private void initTypePicker(final List<String> typeNames) {
        typeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (typeNames.get(options1).equals("全部")) {
                    type = "";
                    pn = 1;
                    currentCount = 0;
                    initData(type, pn, true);
                } else if (typeNames.get(options1).equals("充值")) {
                    type = "1";
                    pn = 1;
                    currentCount = 0;
                    initData(type, pn, true);
                } else if (typeNames.get(options1).equals("提现")) {
                    type = "2";
                    pn = 1;
                    currentCount = 0;
                    initData(type, pn, true);
                } else if (typeNames.get(options1).equals("购买")) {
                    type = "3";
                    pn = 1;
                    currentCount = 0;
                    initData(type, pn, true);
                } else if (typeNames.get(options1).equals("回款")) {
                    type = "4";
                    pn = 1;
                    currentCount = 0;
                    initData(type, pn, true);
                } else if (typeNames.get(options1).equals("奖励")) {
                    type = "5";
                    pn = 1;
                    currentCount = 0;
                    initData(type, pn, true);
                }
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(0xFFFFFFFF)//标题文字颜色
                .setSubmitColor(0xFF0F65FE)//确定按钮文字颜色
                .setCancelColor(0xFF0F65FE)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFEDEDED)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Only the first wheel is filled, so the callback uses just options1.
        typeOptions.setNPicker(typeNames, null, null);
    }

    /**
     * Each call makes a new adapter and layout manager and attaches the load-more listener with
     * the RecyclerView.
     */
    private void initRecycle(List<MoneyDetailBean.ListBean> list) {
        moneyDetailsAdapter = new MoneyDetailsAdapter(R.layout.item_money_details, list);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        moneyDetailsAdapter.setOnLoadMoreListener(this, recycle);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(moneyDetailsAdapter);

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off only while this method runs, since it is turned back on at the
        // end.
        smart.setEnableRefresh(false);
        // With no rows, loadMoreEnd(true) ends paging and hides the footer.
        if (moneyDetailsAdapter.getData().size() < 1) {
            // 初始化数据不完整，不触发加载更多
            moneyDetailsAdapter.loadMoreEnd(true);
        } else if (currentCount >= total) {
            // 数据全部加载完毕
            moneyDetailsAdapter.loadMoreEnd(false);
        } else {

            // pn is raised before the request; a failed reply rolls it back in initData's
            // callbacks.
            pn = pn + 1;
            // 请求下一页
            initData(type, pn, false);
        }
        smart.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
