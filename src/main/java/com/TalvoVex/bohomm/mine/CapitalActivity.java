/*
 * Shows a vertical list of three rows through FoundBidAdapter with the item_capital_list layout.
 * The back icon closes the screen.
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
import com.TalvoVex.bohomm.adapter.FoundBidAdapter;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.Bid;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CapitalActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital);
        ButterKnife.bind(this);
        initRecycle();
    }

    private void initRecycle() {
        // The three Bid objects are created with no fields set. The list therefore always has
        // exactly three rows, and what they show depends on how the adapter renders a default Bid.
        List<Bid> bidList = new ArrayList<>();
        Bid bid1 = new Bid();
        Bid bid2 = new Bid();
        Bid bid3 = new Bid();
        bidList.add(bid1);
        bidList.add(bid2);
        bidList.add(bid3);
        FoundBidAdapter bidAdapter = new FoundBidAdapter(R.layout.item_capital_list, bidList);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        // The orientation is set before the manager is attached, and the adapter then supplies the
        // rows.
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(bidAdapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
