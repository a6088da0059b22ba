/*
 * Fetches the bank limit list from the "vl_get_bankLimit" request and shows it in a vertical list.
 * The first load shows a loading dialog and a pull-to-refresh reloads without one. Each successful
 * reply builds a new adapter and layout manager, which replace the old ones. There is no paging
 * and no empty-state handling. Pending requests are cancelled when the activity is destroyed.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.XianEAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.bean.XianEBean;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XianEActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiane);

        ButterKnife.bind(this);
        initData(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(false);
            }
        });

    }

    private void initData(final boolean isShowDialog) {
        // addRequest adds nothing, so the request carries only what getMap builds from the method
        // name and session id.
        HttpParams httpParams = HttpMapUtils.getMap("vl_get_bankLimit", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {

            }
        });
        OkgoUitls.postUrl("vl_get_bankLimit", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                XianEBean xianEBean = JsonUtil.parseJsonToBean(s, XianEBean.class);
                // The reply's data list goes straight into a newly built adapter, replacing
                // whatever the previous load showed.
                initRecycle(xianEBean.getData());
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // The failure body is read as a BaseBean only to toast its message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // finishRefresh runs on success, failure and error alike, so the refresh indicator
                // stops whatever the outcome.
                smart.finishRefresh();
            }
        });
    }

    private void initRecycle(List<XianEBean.DataBean> list) {
        XianEAdapter xianEAdapter = new XianEAdapter(R.layout.item_xiane_list, list,this);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(xianEAdapter);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity so that no callback touches
        // views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
