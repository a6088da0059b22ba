/*
 * Shows a vertical RecyclerView list built from three default-constructed Bid objects and bound
 * through FoundBidAdapter with the item_message_list row layout; the back image closes the screen.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

public class MessageActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.recycle)
    RecyclerView recycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        initRecycle();
    }

    private void initRecycle(){

        // The list is fixed at three empty items created here; nothing is loaded from elsewhere.
        List<Bid> itemBidList = new ArrayList<>();
        Bid bid0 = new Bid();
        Bid bid1 = new Bid();
        Bid bid2 = new Bid();

        itemBidList.add(bid0);
        itemBidList.add(bid1);
        itemBidList.add(bid2);

        FoundBidAdapter recycleAdapter = new FoundBidAdapter(R.layout.item_message_list,itemBidList);
        // Uses MyLinearLayoutManager, with vertical orientation set before it is attached, and the
        // adapter is attached last.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(recycleAdapter);

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
