/*
 * Picks one of two expired-coupon fragments from the "type" extra, sets the matching title, and
 * places the fragment in content_fl.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.mine.fragment.ExpireBonusFragment;
import com.TalvoVex.bohomm.mine.fragment.ExpireRateFragment;

/**
 * Used and expired coupons: "type" "1" shows the red bags, "2" the rate coupons.
 */
public class ExpireBonusActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expire_bonus);
        ButterKnife.bind(this);

        Fragment fragment;
        // Calling equals on the literal handles a missing extra: null, or any value other than
        // "2", takes the red-bag branch.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            textTitle.setText("已过期加息券");
            fragment = ExpireRateFragment.newInstance("");
        } else {
            textTitle.setText("已过期红包");
            fragment = ExpireBonusFragment.newInstance("");
        }
        // replace removes whatever content_fl already holds, so after recreation the restored
        // fragment gives way to a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fl, fragment).commit();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
