/*
 * Lists investment records for one product. The fragment waits for an InvestDetailBean posted on
 * the EventBus, then requests up to 100 records for that product's id. It shows them in a list, or
 * shows an empty image when there are none. It registers on the bus in onCreateView and
 * unregisters in onDestroyView, so events only reach it while its view exists. Each successful
 * reply with records installs a new adapter on the list.
 */
package com.TalvoVex.bohomm.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.InvestThirdAdapter;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.InvestDetailBean;
import com.TalvoVex.bohomm.bean.InvestProjectLog;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.MyRecycleView;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestThirdFragment extends Fragment {
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.recycle)
    MyRecycleView recycle;
    private InvestDetailBean investDetailBean;

    private InvestThirdAdapter investThirdAdapter;

    /**
     * The url is stored in the arguments bundle, which the fragment manager keeps when it
     * re-creates the fragment.
     */
    public static InvestThirdFragment newInstance(String url) {
        InvestThirdFragment fragmentInfo = new InvestThirdFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragmentInfo.setArguments(args);
        return fragmentInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_third, container, false);
        ButterKnife.bind(this, view);
        // Registration comes after ButterKnife.bind, so an event handled from here on finds the
        // views already set.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onCreateView. Without it, the bus would keep
        // delivering to this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted. Each event replaces the
     * stored bean and starts a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInvestInfo(InvestDetailBean investDetail) {
        this.investDetailBean = investDetail;
        initData();
    }

    private void initData() {
        // A null bean skips the request. Once a bean is set, its getData() is dereferenced without
        // a check.
        if (investDetailBean != null) {
            initRecycleData(investDetailBean.getData().getId(), false);
        }
    }

    private void initRecycleData(final int id, boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_debtInvests", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                // Always asks for page 1 with a size of 100. No later page is ever requested here.
                map.put("debtId", String.valueOf(id));
                map.put("size","100");
                map.put("pn","1");
            }
        });
        OkgoUitls.postUrl("v1_get_debtInvests", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                InvestProjectLog investProjectLog = JsonUtil.parseJsonToBean(data, InvestProjectLog.class);
                // A null list leaves the views unchanged. An empty list hides the list and shows
                // the empty image instead, and records show the list again.
                if (investProjectLog.getList() != null) {
                    if (investProjectLog.getList().size() == 0) {
                        recycle.setVisibility(View.GONE);
                        imgEmpty.setVisibility(View.VISIBLE);
                    } else {
                        recycle.setVisibility(View.VISIBLE);
                        imgEmpty.setVisibility(View.GONE);
                        initRecycle(investProjectLog.getList());
                    }
                }
            }

            @Override
            public void onfail(String data, Call call, Response response) {
                // On a server-reported failure the message from the reply body is shown and the
                // views stay as they were.
                BaseBean baseBean = JsonUtil.parseJsonToBean(data, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            // Network errors are ignored, so whatever the list showed before stays visible.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private void initRecycle(List<InvestProjectLog.ListBean> list) {

        // A new adapter and layout manager replace the previous ones, so repeated events don't add
        // rows to the old list.
        investThirdAdapter = new InvestThirdAdapter(R.layout.item_invest_third, list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(investThirdAdapter);
    }
}
