/*
 * Lets the user pick one rate coupon for a purchase of a given amount and reports the choice back
 * through EventBus. onCreate reads "money", the list "rateBags" and the current coupon id from the
 * Intent. getListPaixu splits the coupons into those usable at that amount and those not, marks
 * the unusable ones and the current one, and lists usable coupons first in the RecyclerView.
 * Tapping a usable coupon or the no-coupon row posts an EventChooseRateBonusBean to the default
 * bus and finishes; id 0 with rate 0.0 means no coupon.
 */
package com.TalvoVex.bohomm.invest;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.ChooseRateBagAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.CouponsBean;
import com.TalvoVex.bohomm.bean.EventChooseRateBonusBean;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseRateActivity extends BaseActivity {

    /**
     * Replaced by the Intent's list in onCreate, and null if the "rateBags" extra is absent.
     */
    private List<CouponsBean.ListBean> list = new ArrayList<>();
    /**
     * Its size is the boundary between usable and unusable coupons in the shown list, which the
     * click handler depends on.
     */
    private List<CouponsBean.ListBean> listUse = new ArrayList<>();
    private List<CouponsBean.ListBean> listUnuse = new ArrayList<>();
    private List<CouponsBean.ListBean> listPaiXu = new ArrayList<>();
    private String money;
    /**
     * 0 means no coupon is currently chosen.
     */
    private int id;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.ll_unchoose)
    LinearLayout llUnchoose;
    @BindView(R.id.img_choose)
    ImageView imgChoose;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooserate);
        ButterKnife.bind(this);

        money = getIntent().getStringExtra("money");
        list = (List<CouponsBean.ListBean>) getIntent().getSerializableExtra("rateBags");
        id = getIntent().getIntExtra("id", 0);

        // An empty list shows the empty image; a null list goes to the else branch, and
        // getListPaixu then leaves the RecyclerView without an adapter.
        if (list != null && list.size() == 0){
            imgEmpty.setVisibility(View.VISIBLE);
            recycle.setVisibility(View.GONE);
        } else {
            imgEmpty.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);

            getListPaixu(list, id);

            if (id != 0) {
                // With a coupon already chosen, the no-coupon row's image is switched to another
                // drawable.
                imgChoose.setImageResource(R.drawable.list_bonus_unchosse);
            }
        }
    }

    private void getListPaixu(List<CouponsBean.ListBean> list, int id) {
        // The three lists are emptied first, so rebuilding does not add duplicates.
        listPaiXu.clear();
        listUse.clear();
        listUnuse.clear();
        if (money == null || list == null)return;
        // A non-numeric money value makes parseDouble throw NumberFormatException here, and
        // nothing catches it.
        double m = Double.parseDouble(money);
        for (CouponsBean.ListBean bean : list) {
            // A coupon is usable when its buy_amount does not exceed the money; with money "1000",
            // a coupon needing 1000 is usable and one needing 2000 is not.
            if (bean.getBuy_amount() <= m) {
                listUse.add(bean);
            } else {
                // Set directly on the bean, so the adapter displays the mark on the same object.
                bean.setUse(1);
                listUnuse.add(bean);
            }
            // The current id is matched whether or not the coupon is usable, so an unusable coupon
            // can be shown as checked.
            if (id != 0 && bean.getId() == id) {
                bean.setCheck(true);
            }
        }

        // Putting usable coupons first makes positions 0 to listUse.size()-1 exactly the
        // selectable ones.
        listPaiXu.addAll(listUse);
        listPaiXu.addAll(listUnuse);
        initRecycle(listPaiXu);
    }

    private void initRecycle(final List<CouponsBean.ListBean> list) {
        ChooseRateBagAdapter adapter = new ChooseRateBagAdapter(R.layout.item_choose_rate, list);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps past the usable block are ignored; with 2 usable coupons, only positions 0
                // and 1 post an event.
                if (position > listUse.size() - 1)return;
                EventChooseRateBonusBean eventChooseRateBonusBean = new EventChooseRateBonusBean();
                eventChooseRateBonusBean.setId(list.get(position).getId());
                eventChooseRateBonusBean.setRate(list.get(position).getRate());
                // The chosen coupon's id and rate are posted before the screen closes.
                EventBus.getDefault().post(eventChooseRateBonusBean);
                finish();
            }
        });
    }

    @OnClick({R.id.img_back, R.id.ll_unchoose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_unchoose:
                EventChooseRateBonusBean eventChooseRateBonusBean = new EventChooseRateBonusBean();
                // Id 0 with rate 0.0 tells the subscriber that no coupon is chosen.
                eventChooseRateBonusBean.setId(0);
                eventChooseRateBonusBean.setRate(0.0);
                EventBus.getDefault().post(eventChooseRateBonusBean);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity so their callbacks do not run after
        // it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
