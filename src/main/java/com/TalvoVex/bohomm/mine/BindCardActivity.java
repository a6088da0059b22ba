/*
 * Lets the user bind a bank card. onCreate fills the bank list, builds the bank and city pickers
 * and shows the masked name and ID number. The province and city picked in the city picker are
 * kept in fields, and the code button asks the server for a verification code for the typed phone.
 * Complete checks the form, then initBankInfo looks up the card's bank, and only its success runs
 * initBinding, which saves the card and moves on to SetTradePwdActivity.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BanknameBean;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.utils.VerificationCodeUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定银行卡
 */

public class BindCardActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_idcard)
    TextView textIdcard;
    @BindView(R.id.text_bankname)
    TextView textBankName;
    @BindView(R.id.edit_bankcard)
    EditText editBankcard;
    @BindView(R.id.text_pro_city)
    TextView textProCity;
    @BindView(R.id.edit_zhihang)
    EditText editZhihang;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.text_xieyi)
    TextView textXieyi;
    @BindView(R.id.text_complete)
    TextView textComplete;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_pro_city)
    LinearLayout llProCity;
    private String idcard = "";//身份证号
    private String realname = "";//真实姓名
    private boolean xieyi = true;//是否同意协议
    /**
     * Built by initBankPicker in onCreate. Its listener writes the chosen name into textBankName.
     */
    private OptionsPickerView bankOptions;
    /**
     * Built by initCityPicker in onCreate and opened from the province/city row. Its onSelected
     * fills province and city.
     */
    private CityPicker cityPicker;
    /**
     * Both stay empty until the city picker reports a choice, and initBinding sends them as they
     * are.
     */
    private String province = "";//开户省
    private String city = "";//开户市
    private List<String> bankNames = new ArrayList<>();
    @BindView(R.id.text_bank_xian)
    TextView textBankXian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window so the focused field stays in view when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_bindcard);
        ButterKnife.bind(this);
        bankNames.add("中国工商银行");
        bankNames.add("招商银行");
        bankNames.add("中国农业银行");
        bankNames.add("中国建设银行");
        bankNames.add("中国邮政储蓄银行");
        bankNames.add("中国银行");
        bankNames.add("光大银行");
        bankNames.add("兴业银行");
        bankNames.add("中信银行");
        bankNames.add("中国民生银行");
        bankNames.add("广东发展银行");
        bankNames.add("交通银行");
        bankNames.add("上海浦东发展银行");
        bankNames.add("华夏银行");
        bankNames.add("平安银行");
        bankNames.add("北京银行");
        bankNames.add("成都银行");
        // This must run after the list is filled. The picker's selected index is used directly as
        // an index into bankNames.
        initBankPicker(bankNames);
        initCityPicker();
        // If either extra is missing or empty, the values come from UserInfo instead. There the
        // name is shown unmasked, and only the ID number goes through getIdcard, which needs a
        // non-null value of at least four characters.
        realname = getIntent().getStringExtra("realname");
        idcard = getIntent().getStringExtra("idcard");
        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(idcard)) {
            textName.setText(UserInfo.realName);
            textIdcard.setText(getIdcard(UserInfo.idCard));
        } else {
            textName.setText(getName(realname));
            textIdcard.setText(getIdcard(idcard));
        }
        initBindCard();
    }

    /**
     * 初始化城市选择器
     */
    private void initCityPicker() {
        // The province wheel wraps and the city and district wheels do not.
        // onlyShowProvinceAndCity limits the choice to two levels, which matches onSelected
        // reading only indexes 0 and 1.
        cityPicker = new CityPicker.Builder(this)
                .textSize(18)
                .title("")
                .titleTextColor("#333333")
                .confirTextColor("#0F65FE")
                .cancelTextColor("#0F65FE")
                .textColor(Color.parseColor("#333333"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(true)
                .build();
        //监听城市选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // The label and the two fields are set together, because Complete checks the label
                // while initBinding sends the fields.
                textProCity.setText(citySelected[0] + " " + citySelected[1]);
                province = citySelected[0];
                city = citySelected[1];
            }

            // Cancelling keeps any earlier choice in the label and fields.
            @Override
            public void onCancel() {

            }
        });
    }

    private void initBindCard() {

    }

    @OnClick({R.id.img_back, R.id.text_code, R.id.img_xieyi, R.id.text_xieyi, R.id.text_complete, R.id.ll_pro_city, R.id.text_bank_xian, R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_xieyi:
                // The flag and the icon change together. The flag starts true, so the first tap
                // clears it, and Complete is refused until it is ticked again.
                if (xieyi) {//勾中去除
                    xieyi = false;
                    imgXieyi.setImageResource(R.drawable.xieyi_unchoose);
                } else {//未勾中时勾中
                    xieyi = true;
                    imgXieyi.setImageResource(R.drawable.xieyi_choose);
                }
                break;
            case R.id.text_xieyi://协议
                break;
            case R.id.text_code:
                // The trimmed phone must pass isMobileNO before any request is made. If it fails,
                // a toast is shown and nothing is sent.
                if (!isMobileNO(editPhone.getText().toString().trim())) {
                    ToastUtils.shortToast("请输入正确的手机号!");
                    return;
                }
                getCode(editPhone.getText().toString().trim(), true);
                break;
            case R.id.ll_bank://选择银行
                break;
            // Fields are checked in screen order, then the agreement tick, and only the first miss is
            // reported. Saving happens in two requests: a bank lookup, then the save.
            case R.id.text_complete://完成
                if (TextUtils.isEmpty(editBankcard.getText().toString().trim())) {
                    ToastUtils.shortToast("请填写银行卡号!");
                } else if (TextUtils.isEmpty(textProCity.getText().toString().trim())) {
                    ToastUtils.shortToast("请选择省市!");
                } else if (TextUtils.isEmpty(editZhihang.getText().toString().trim())) {
                    ToastUtils.shortToast("请填写开户支行!");
                } else if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                    ToastUtils.shortToast("请填写预留手机!");
                } else if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
                    ToastUtils.shortToast("请填写验证码!");
                } else if (!xieyi) {
                    ToastUtils.shortToast("请先同意《银行卡绑定协议》!");
                } else {
                    // Only this branch reaches the network. The save itself runs from
                    // initBankInfo's success callback.
                    initBankInfo(true);
                }
                break;
            case R.id.ll_pro_city://选择省市
                // On a choice, the picker's onSelected updates the label and the province and city
                // fields.
                cityPicker.show();
                break;
            case R.id.text_bank_xian:
                // Opens XianEActivity with no extras, and this screen stays on the back stack.
                startActivity(new Intent(this, XianEActivity.class));
                break;
        }
    }

    /**
     * 获取银行卡信息
     */
    private void initBankInfo(boolean isShowDialog) {
        // Posts the card number with the session id so the server can return the card's bank name.
        HttpParams httpParams = HttpMapUtils.getMap("v1_checkbank_belong", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("bankcard", editBankcard.getText().toString());
            }
        });
        OkgoUitls.postUrl("v1_checkbank_belong", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // If the parse gives null or the bank name is empty, the flow ends here with no
                // toast and the card is not saved.
                BanknameBean banknameBean = JsonUtil.parseJsonToBean(json, BanknameBean.class);
                if (banknameBean != null) {
                    if (!TextUtils.isEmpty(banknameBean.getBankname())) {
                        initBinding(banknameBean.getBankname(), true);
                    }
                }
            }

            @Override
            public void onfail(String json, Call call, Response response) {
                // Shows the server's message taken from the failure body.
                BaseBean baseBean = JsonUtil.parseJsonToBean(json, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String mobile, boolean isShowDialog) {
        // This request carries an empty session id, while both card requests pass
        // UserInfo.sessionId.
        HttpParams httpParams = HttpMapUtils.getMap("v1_send_code", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("mobile", mobile);
                map.put("type", "5");
            }
        });
        OkgoUitls.postUrl("v1_send_code", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                ToastUtils.shortToast("验证码发送成功！");
                // The countdown on textCode starts only after the server accepts the send, so a
                // failed send does not start it.
                VerificationCodeUtils.getWenZiCode(textCode, 120000L);
            }

            @Override
            public void onfail(String json, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(json, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 确认绑卡
     */
    private void initBinding(final String bankname, boolean isShowDialog) {
        // The bank name comes from the server lookup, not from textBankName. Province and city
        // come from the city picker's fields, and the other values are trimmed input.
        HttpParams httpParams = HttpMapUtils.getMap("v1_save_bankcard", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("bank", bankname);
                map.put("cardId", editBankcard.getText().toString().trim());
                map.put("branch", editZhihang.getText().toString().trim());
                map.put("mobile", editPhone.getText().toString().trim());
                map.put("province", province);
                map.put("city", city);
                map.put("code", editCode.getText().toString().trim());
            }
        });
        OkgoUitls.postUrl("v1_save_bankcard", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                ToastUtils.shortToast("绑卡成功!");
                // The flag is stored as the string "true". finish() removes this screen from the
                // back stack, so Back from SetTradePwdActivity does not return to the filled form.
                UserInfo.bindCard = "true";
                startActivity(new Intent(BindCardActivity.this, SetTradePwdActivity.class));
                finish();
            }

            @Override
            public void onfail(String json, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(json, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 获取隐藏处理后的身份证
     */
    private String getIdcard(String idcard) {
        // Keeps the first four and last two characters around ten asterisks, so the result is
        // always 16 characters long: "ABCDEFGHIJKLMNOPQR" becomes "ABCD**********QR". A null
        // input, or one shorter than four characters, throws.
        String tou = idcard.substring(0, 4);
        String wei = idcard.substring(idcard.length() - 2, idcard.length());
        String yincang = tou + "**********" + wei;
        return yincang;
    }

    /**
     * 获取隐藏处理后的名字
     */
    private String getName(String name) {// 账户名进行隐藏处理
        // Keeps only the first character and adds two asterisks, so "ABC" becomes "A**". An empty
        // or null name throws.
        String tou = name.substring(0, 1);
        String realname = tou + "**";
        return realname;
    }

    /**
     * 银行选择
     */
    private void initBankPicker(final List<String> bankNames) {
        //选项选择器
        bankOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row chosen in the single column and indexes bankNames.
                textBankName.setText(bankNames.get(options1));
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)//标题文字大小
                .setTitleColor(0xffffffff)//标题文字颜色
                .setSubmitColor(0xff0f65fe)//确定按钮文字颜色
                .setCancelColor(0xff0f65fe)//取消按钮文字颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setBgColor(0xffEDEDED)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        // One list and two nulls give a single column, and its row index is the options1 that the
        // listener reads.
        bankOptions.setNPicker(bankNames, null, null);
    }

    /**
     * 验证是否为手机号
     */
    public boolean isMobileNO(String mobiles) {
        // Accepts exactly eleven digits: a three-digit prefix from the listed ranges, then eight
        // more. "13800000000" passes. "15412345678" fails because the 15 range skips 4, and a
        // twelfth digit fails at the $ anchor.
        Pattern p = Pattern.compile("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
