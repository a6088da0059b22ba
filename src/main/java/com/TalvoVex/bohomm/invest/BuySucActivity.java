/*
 * Shows the result of a finished purchase. onCreate reads the amount and benxi strings and a
 * huafei flag from the launching Intent, shows both strings through NumUtils.addNum with a ￥
 * prefix, and switches to the huafei icon and shows two extra labels when the flag is 1. Both
 * buttons end this screen and also the InvestDetailsActivity referenced by that class's static
 * instance field; the complete button first opens InvestRecordActivity with the extra "suc" set to
 * "1".
 */
package com.TalvoVex.bohomm.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.mine.InvestRecordActivity;
import com.TalvoVex.bohomm.utils.NumUtils;

public class BuySucActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_ico)
    ImageView imgIco;
    @BindView(R.id.text_huafei1)
    TextView textHuafei1;
    @BindView(R.id.text_huafei2)
    TextView textHuafei2;
    @BindView(R.id.text_complete)
    TextView textComplete;
    @BindView(R.id.text_amount)
    TextView textAmount;
    @BindView(R.id.text_benxi)
    TextView textBenxi;

    /**
     * Stays 0 when the launching Intent carries no "huafei" extra; only the value 1 changes the
     * screen.
     */
    private int huafei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buysuc);
        ButterKnife.bind(this);

        huafei = getIntent().getIntExtra("huafei", 0);
        String amount = getIntent().getStringExtra("amount");
        String benxi = getIntent().getStringExtra("benxi");
        textAmount.setText("￥" + NumUtils.addNum(amount));
        textBenxi.setText("￥" + NumUtils.addNum(benxi));

        // For any other value the icon and the two labels keep whatever the layout gives them.
        if (huafei == 1) {
            imgIco.setImageResource(R.drawable.buy_suc_huafei);
            textHuafei1.setVisibility(View.VISIBLE);
            textHuafei2.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.img_back, R.id.text_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                // Finishes this screen and also the InvestDetailsActivity held in its static
                // instance field, when there is one (a restored process has none).
                if (InvestDetailsActivity.instance != null) {
                    InvestDetailsActivity.instance.finish();
                }
                break;
            case R.id.text_complete:
                // The record screen is started and both this screen and the details screen (if
                // any) are finished, leaving InvestRecordActivity on top.
                startActivity(new Intent(this, InvestRecordActivity.class).putExtra("suc", "1"));
                if (InvestDetailsActivity.instance != null) {
                    InvestDetailsActivity.instance.finish();
                }
                finish();
                break;
        }
    }
}
