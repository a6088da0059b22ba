/*
 * Shows the user's bound bank card: bank name, a masked card number, the bank's icon, and its
 * single and daily limits. onCreate starts two independent POST requests through OkgoUitls, one
 * for the card and one for the limits, each with the loading-dialog flag set. On success, each
 * callback parses the JSON body into a bean and fills its own views; on failure, it shows the
 * server's message as a toast. The two responses write different views, so they may arrive in
 * either order.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BankCardInfoBean;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.PersonBankInfoBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的银行卡
 */

public class MyBankActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_bankico)
    ImageView imgBankico;
    @BindView(R.id.text_bankname)
    TextView textBankname;
    @BindView(R.id.text_bankcode)
    TextView textBankcode;
    @BindView(R.id.text_xianE)
    TextView textXianE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybank);
        ButterKnife.bind(this);
        // Both requests are started back to back, without either waiting on the other.
        initMyBankCard(true);
        initBankXianE(true);
    }

    /**
     * 初始化银行限额信息
     *
     * @param isShowDialog
     */
    private void initBankXianE(boolean isShowDialog) {
        // The anonymous HttpMap adds nothing to the request map, so only the method name and
        // session id are passed to getMap.
        HttpParams httpParams = HttpMapUtils.getMap("vl_get_userBankLimit", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {

            }
        });
        OkgoUitls.postUrl("vl_get_userBankLimit", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                PersonBankInfoBean personBankInfoBean = JsonUtil.parseJsonToBean(body, PersonBankInfoBean.class);
                initBankico(personBankInfoBean);
            }

            @Override
            public void onfail(String body, Call call, Response response) {
                // The failure body is parsed as a BaseBean only to read its message for the toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    private void initBankico(PersonBankInfoBean personBankInfoBean) {
        if (personBankInfoBean != null) {
            // The icon URL is CCApp.imageUrl with the bank's image path appended. Glide
            // cross-fades it into the view once loaded.
            Glide.with(this).load(CCApp.imageUrl + personBankInfoBean.getData().getBankImg()).crossFade().into(imgBankico);
            String limitSingle, limitDaily;
            // Limits of 10000 or more are divided by 10000 and shown with 万; smaller ones are
            // divided by 1000 and shown with 千. For example, a single limit of 50000 becomes 5
            // with 万, and 5000 becomes 5 with 千.
            if (personBankInfoBean.getData().getLimitSingle() >= 10000) {
                limitSingle = personBankInfoBean.getData().getLimitSingle() / 10000 + "万";
            } else {
                limitSingle = personBankInfoBean.getData().getLimitSingle() / 1000 + "千";
            }
            // The same unit choice is applied to the daily limit, independently of the single
            // limit.
            if (personBankInfoBean.getData().getLimitDaily() >= 10000) {
                limitDaily = personBankInfoBean.getData().getLimitDaily() / 10000 + "万";
            } else {
                limitDaily = personBankInfoBean.getData().getLimitDaily() / 1000 + "千";
            }
            textXianE.setText("限额：单笔限额" + limitSingle + "元，每日限额" + limitDaily + "元");
        }
    }

    /**
     * 获取我的银行卡数据
     */
    private void initMyBankCard(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_bankcard", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {

            }
        });
        // Same request and callback pattern as the limit request, but under the v1_get_bankcard
        // method name.
        OkgoUitls.postUrl("v1_get_bankcard", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                BankCardInfoBean bankCardInfoBean = JsonUtil.parseJsonToBean(body, BankCardInfoBean.class);
                initBankinfo(bankCardInfoBean);
            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 初始化银行卡数据
     *
     * @param bankCardInfoBean
     */
    private void initBankinfo(BankCardInfoBean bankCardInfoBean) {
        if (bankCardInfoBean != null) {
            textBankname.setText(bankCardInfoBean.getData().getBankN());
            String bankid = bankCardInfoBean.getData().getCardId();
            //只显示银行卡号的后四位
            textBankcode.setText("****   ****   ****   " + bankid.substring(bankid.length() - 4, bankid.length()));
        }
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding OkGo requests tagged with this activity, so the two requests started
        // in onCreate are abandoned after destroy.
        OkGo.getInstance().cancelTag(this);
    }
}
