/*
 * Starts a recharge. On open it requests the user's bank card limits with vl_get_userBankLimit and
 * shows the cached UserInfo.balance. When the reply arrives, initBankico fills in the bank icon,
 * name, masked card number and the per-transaction and daily limits. The complete button checks
 * the amount, and postRechange builds a signed key=value string that is handed with the
 * v1_recharge URL to PayActivity. The record button opens TakeInRecordActivity, and onDestroy
 * cancels OkGo work tagged with the activity.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.PersonBankInfoBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MD5Encoder;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.fuiou.pay.activity.RequestOrder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class TakeInActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_complete)
    TextView textComplete;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.text_record)
    TextView textRecord;
    @BindView(R.id.img_ico)
    ImageView imgIco;
    @BindView(R.id.text_bankname)
    TextView textBankname;
    @BindView(R.id.text_xianE)
    TextView textXianE;
    @BindView(R.id.text_bankcard)
    TextView textBankcard;
    @BindView(R.id.text_balance)
    TextView textBalance;
    public RequestOrder requestOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takein);
        ButterKnife.bind(this);


        // The bank views are filled only when this request's onSuccess runs; the balance line
        // below uses UserInfo.balance as already cached, with no request of its own.
        initBankXianE(true);

        textBalance.setText(NumUtils.addNum(UserInfo.balance) + "元");
    }

    /**
     * 获取银行限额
     */
    private void initBankXianE(boolean isShowDialog) {
        // The limit request adds no fields of its own, so getMap receives only the service name
        // and the session id.
        HttpParams httpParams = HttpMapUtils.getMap("vl_get_userBankLimit",
                UserInfo.sessionId, new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {

                    }
                });

        OkgoUitls.postUrl("vl_get_userBankLimit", this, httpParams,
                isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PersonBankInfoBean personBankInfoBean = JsonUtil.parseJsonToBean(s, PersonBankInfoBean.class);

                        initBankico(personBankInfoBean);
                    }

                    @Override
                    public void onfail(String s, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                        ToastUtils.shortToast(baseBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });

    }

    private void initBankico(PersonBankInfoBean personBankInfoBean) {
        // A null bean skips every update, leaving the layout's own bank views in place.
        if (personBankInfoBean != null) {
            Glide.with(this).load(CCApp.imageUrl + personBankInfoBean.getData().getBankImg())
                    .crossFade().into(imgIco);


            String xianeTou;
            // Limits of 10000 or more are divided by 10000 and labelled 万, smaller ones divided by
            // 1000 and labelled 千; for example, a single limit of 50000 becomes 50000 / 10000
            // followed by 万.
            if (personBankInfoBean.getData().getLimitSingle() >= 10000) {
                xianeTou = personBankInfoBean.getData().getLimitSingle() / 10000 + "万";
            } else {
                xianeTou = personBankInfoBean.getData().getLimitSingle() / 1000 + "千";
            }

            String xianeWei;
            if (personBankInfoBean.getData().getLimitDaily() >= 10000) {
                xianeWei = personBankInfoBean.getData().getLimitDaily() / 10000 + "万";
            } else {
                xianeWei = personBankInfoBean.getData().getLimitDaily() / 1000 + "千";
            }
            // The text puts the per-transaction part before /笔 and the daily part before /日.
            textXianE.setText("限额：" + xianeTou +"/笔,"+xianeWei + "/日");
            textBankname.setText(personBankInfoBean.getData().getBankName());
            textBankcard.setText(getBankCard(personBankInfoBean.getData().getCardId()));
        }
    }

    @OnClick({R.id.img_back, R.id.text_complete, R.id.text_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_complete:
                if (!TextUtils.isEmpty(editMoney.getText().toString().trim())) {
                    // The trimmed text is converted with convertToDouble, passing 0 as its second
                    // argument, and amounts below 2 are refused: "1.5" is refused, while "2.00"
                    // passes. The trimmed string, not the number, goes to postRechange.
                    if (CommonUtils.convertToDouble(editMoney.getText().toString().trim(), 0) >= 2) {
                        postRechange(editMoney.getText().toString().trim());
                    } else {
                        ToastUtils.shortToast("充值金额2元起!");

                    }
                } else {
                    ToastUtils.shortToast("充值金额不能为空!");
                }
                break;
            case R.id.text_record:
                startActivity(new Intent(this, TakeInRecordActivity.class));
                break;
        }
    }

    /**
     * 充值
     */
    private void postRechange(String money) {
        Map<String, String> map = new HashMap<String, String>();
        // One timestamp feeds both the ticks field and the signature, so the two always agree
        // within a request.
        long time = System.currentTimeMillis();
        map.put("ticks", time + "");//时间戳
        map.put("route", "3");
        map.put("service", "v1_recharge");
        map.put("sessionid", UserInfo.sessionId);
        // The sign is MD5Encoder.encode of route "3", service "v1_recharge", the timestamp, the
        // session id and a fixed key string, joined in that order, which are the same values as
        // the route, service, ticks and sessionid entries of this map.
        map.put("sign", MD5Encoder.encode("3" + "v1_recharge" + time + UserInfo.sessionId + "YOUR_SIGN_KEY"));
        map.put("amount", money);

        // Entries are joined as key=value& in HashMap iteration order, which is unspecified, with
        // a trailing & after the last pair and no URL encoding of values.
        Set<Map.Entry<String, String>> entry = map.entrySet();
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry1 : entry) {
            String key = entry1.getKey();
            String value = entry1.getValue();
            stringBuffer.append(key).append("=").append(value).append("&");
        }
        // No request is sent here; PayActivity receives the target URL, the joined parameters and
        // the title as extras.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("url", CCApp.baseUrl + "v1_recharge");
        intent.putExtra("data", stringBuffer.toString());
        intent.putExtra("title", "充值");
        startActivity(intent);
    }

    /**
     * Keeps the first six and last four characters around exactly four asterisks, whatever the
     * length in between; for example, 1234567890123456 becomes 123456****3456.
     */
    private String getBankCard(String bankcard) {

        //替换指定范围内的数据

        String tou = bankcard.substring(0, 6);

        String wei = bankcard.substring(bankcard.length() - 4, bankcard.length());

        String yincang = tou + "****" + wei;

        return yincang;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, as passed to postUrl in initBankXianE,
        // so a late limits reply does not fill views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
