/*
 * Runs the withdrawal screen. It shows the cached balance straight away and loads the user's bank
 * card info to show the bank logo, the bank name and a masked card number. Clicks open the
 * withdrawal records, the rules page or the trade-password reset, or copy the whole balance into
 * the amount field. Submitting checks that the typed amount is at least 100 before posting the
 * amount and trade password to v1_withdraw; on success the screen closes.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class TakeOutActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_record)
    TextView textRecord;
    @BindView(R.id.img_ico)
    ImageView imgIco;
    @BindView(R.id.text_bankname)
    TextView textBankname;
    @BindView(R.id.text_takeout_rule)
    TextView textTakeoutRule;
    @BindView(R.id.text_bankcard)
    TextView textBankcard;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_takeout_all)
    TextView textTakeoutAll;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.text_forget)
    TextView textForget;
    @BindView(R.id.text_complete)
    TextView textComplete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout);
        ButterKnife.bind(this);
        // Bank info loads asynchronously behind a dialog, while the balance label is filled at
        // once from UserInfo.balance, formatted by NumUtils.addNum and followed by a unit suffix.
        initBankXianE(true);
        textBalance.setText(NumUtils.addNum(UserInfo.balance) + "元");
    }

    /**
     * Requests the user's bank card info; addRequest adds nothing beyond what HttpMapUtils.getMap
     * builds. On success the card views are filled, on a server failure its message is toasted,
     * and a transport error does nothing here.
     */
    private void initBankXianE(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("vl_get_userBankLimit", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
            }
        });
        OkgoUitls.postUrl("vl_get_userBankLimit", TakeOutActivity.this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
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

    /**
     * Fills the logo, bank name and masked card number from the reply's data object; a null bean
     * leaves the views unchanged.
     */
    private void initBankico(PersonBankInfoBean personBankInfoBean) {

            if (personBankInfoBean != null) {
                // The logo URL is CCApp.imageUrl followed by the bankImg path from the reply,
                // loaded into the icon with a cross-fade.
                Glide.with(this).
                        load(CCApp.imageUrl+ personBankInfoBean.getData().getBankImg()).
                        crossFade().
                        into(imgIco);
                textBankname.setText(personBankInfoBean.getData().getBankName());
                textBankcard.setText(getBankCard(personBankInfoBean.getData().getCardId()));
            }
        }

    @OnClick({R.id.img_back, R.id.text_record, R.id.text_takeout_rule, R.id.text_takeout_all, R.id.text_forget, R.id.text_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_record:
                startActivity(new Intent(TakeOutActivity.this, TakeOutRecordActivity.class));
                break;
            case R.id.text_takeout_rule:
                String title = "提现规则";
                String url = CCApp.baseUrl+ "withdrawRule";
                startActivity(new Intent(this, WebActivity.class).putExtra("title", title).putExtra("url", url));
                break;
            case R.id.text_takeout_all:
                // Copies the raw balance string into the amount field, without the formatting and
                // suffix that the balance label uses.
                editMoney.setText(UserInfo.balance);
                break;
            case R.id.text_forget:
                startActivity(new Intent(TakeOutActivity.this, ResetTradePwdActivity.class));
                break;
            case R.id.text_complete:
                // The 100 threshold is tested on the typed amount, which is then sent as entered;
                // an empty or unparsable amount (e.g. a lone ".") counts as below it.
                if (CommonUtils.convertToDouble(editMoney.getText().toString().trim(), 0) >= 100) {
                    initComplete(true);
                } else {
                    ToastUtils.shortToast("提现金额100起!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the withdrawal with the amount and trade password as they read in the fields when the
     * request map is filled. On success it toasts and closes this screen; on a server failure it
     * toasts the server's message.
     */
    private void initComplete(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_withdraw", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("amount", editMoney.getText().toString().trim());
                map.put("payPassword", editPwd.getText().toString().trim());
            }
        });
        OkgoUitls.postUrl("v1_withdraw", TakeOutActivity.this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtils.shortToast("提现成功!");
                TakeOutActivity.this.finish();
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
    /**
     * Keeps the first six and last four characters and puts exactly four asterisks between them,
     * whatever the length. Example: 6222021234567890123 gives 622202****0123, and 12345678 gives
     * 123456****5678, since the two ends overlap. Input shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    private String getBankCard(String bankcard) {
        String tou = bankcard.substring(0, 6);
        String wei = bankcard.substring(bankcard.length()-4, bankcard.length());
        String yincang = tou + "****" + wei;
        return yincang;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);

    }
}
