/*
 * Investment purchase screen: it shows a product's terms from the launching Intent, takes an
 * amount, lets the user apply a deduction voucher and a rate-increase coupon, then submits the
 * purchase. onCreate reads the Intent, fills the views and requests the user's vouchers and
 * coupons for this product. Every amount edit, and every voucher or coupon selection, goes through
 * initShuaXin, which recomputes expected earnings, the amount actually paid and the availability
 * labels. Selections arrive as EventBus events that set usedAmount, usedRate and their IDs, and
 * initTouzi sends those IDs with the purchase.
 */
package com.TalvoVex.bohomm.invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.BuyBean;
import com.TalvoVex.bohomm.bean.CouponsBean;
import com.TalvoVex.bohomm.bean.EventChooseBonusBean;
import com.TalvoVex.bohomm.bean.EventChooseRateBonusBean;
import com.TalvoVex.bohomm.bean.RedBagBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.dialog.InvestDialog;
import com.TalvoVex.bohomm.mine.TakeInActivity;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.SoftkeyboardUtil;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投资信息界面
 */

public class InvestActivity extends BaseActivity implements View.OnTouchListener, TextView.OnEditorActionListener {
    @BindView(R.id.img_invest_act_back)
    ImageView imgInvestActBack;
    @BindView(R.id.tv_invest_lilv)
    TextView tvInvestLilv;
    @BindView(R.id.tv_invest_vote)
    TextView tvInvestVote;
    @BindView(R.id.tv_invest_vote_money)
    TextView tvInvestVoteMoney;
    @BindView(R.id.tv_invest_yuqi_lilv)
    TextView tvInvestYuqiLilv;
    @BindView(R.id.tv_invest_start_money)
    TextView tvInvestStartMoney;
    @BindView(R.id.tv_invest_start_money_des)
    TextView tvInvestStartMoneyDes;
    @BindView(R.id.tv_invest_high_money)
    TextView tvInvestHighMoney;
    @BindView(R.id.tv_invest_high_money_des)
    TextView tvInvestHighMoneyDes;
    @BindView(R.id.et_invest_act_quantou)
    EditText etInvestActQuantou;
    @BindView(R.id.tv_invest_quantou)
    TextView tvInvestQuantou;
    @BindView(R.id.tv_invest_expected_earnings)
    TextView tvInvestExpectedEarnings;
    @BindView(R.id.tv_invest_recharge)
    TextView tvInvestRecharge;
    @BindView(R.id.tv_invest_touzi_money)
    TextView tvInvestTouziMoney;
    @BindView(R.id.invest_go_next_one)
    ImageView investGoNextOne;
    @BindView(R.id.invest_go_next_two)
    ImageView investGoNextTwo;
    @BindView(R.id.tv_invest_act_xieyi)
    TextView tvInvestActXieyi;
    @BindView(R.id.im_invest_check)
    ImageView imInvestCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_invest_touzi)
    Button btnInvestTouzi;
    /**
     * Mirrors the selected state of the agreement checkbox. It starts true to match initview,
     * which sets the checkbox to selected.
     */
    private boolean select = true;
    private String productId;//产品id
    private String debtpwd;
    private String remainder;//剩余可投金额（元）
    private String rate;//年利率
    private String addRate;//预期加息利率(可能为null)
    private String title;//标题
    /**
     * Total annual rate in percent, equal to the base rate plus any added rate. It stays 0 when
     * rate is empty, and initShuaXin does nothing at all while it is 0.
     */
    private double lilv = 0;//总利率
    private String startMoney = "";//起投金额
    private String limtMoney;//最高投资金额
    private Dialog dialog;//弹出确认框
    private View inflate;//dialog布局
    /**
     * Length of the term, counted in the unit held in periodN. Bundle.getInt returns 0 when the
     * extra is absent.
     */
    private int period;
    /**
     * Only "天" (days) makes initShuaXin divide by 365. Any other value is treated as months and
     * divided by 12.
     */
    private String periodN;//期限单位
    @BindView(R.id.tv_invest_shifu)
    TextView tvInvestShifu;
    @BindView(R.id.text_shifu)
    TextView textShiFu;//实付
    @BindView(R.id.text_balance)
    TextView textBalance;//当前余额
    /**
     * Last voucher selection event received. changeBonus copies its id and amount into
     * usedAmountID and usedAmount.
     */
    private EventChooseBonusBean eventChooseBonusBean;
    private EventChooseRateBonusBean eventChooseRateBonusBean;
    private CouponsBean couponsBean;//可用加息券
    private RedBagBean redBagBean;//可用红包
    @BindView(R.id.rela_invest_deductible)
    RelativeLayout relaInvestDeductible;
    @BindView(R.id.rela_invest_increase_interest)
    RelativeLayout relaInvestIncreaseInterest;
    @BindView(R.id.text_bonus)
    TextView textBonus;//可用红包数量
    @BindView(R.id.text_rate_bonus)
    TextView textRateBonus;//可用加息券数量
    /**
     * Vouchers whose buy_amount threshold is at or below the entered amount. They are rebuilt on
     * each refresh and used only for the "可用N张" count.
     */
    private List<RedBagBean.ListBean> listBonusUse = new ArrayList<>();
    private List<CouponsBean.ListBean> listRateUse = new ArrayList<>();
    /**
     * Subtracted from the entered amount to get the paid figure. beforeTextChanged resets it on
     * every edit.
     */
    private int usedAmount = 0;//选择过的红包金额
    /**
     * Stored as a fraction, not a percent. initShuaXin adds it directly to lilv / 100 and
     * multiplies it by 100 for display.
     */
    private double usedRate = 0;//选择过的加息券利率
    /**
     * 0 means no voucher is selected, and initTouzi then sends an empty bonusIds.
     */
    private int usedAmountID = 0;//选择过的红包ID
    private int usedRateID = 0;//选择过的加息券ID
    /**
     * Comes from the "pwd" Intent extra and is sent as debtPwd. An empty or missing value sends
     * "".
     */
    private String inputPwd = "";
    /**
     * 软键盘
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so getBonus and getRateBonus receive
        // selection events only while this screen exists.
        EventBus.getDefault().register(this);
        // Must run before initview, because initview displays the fields that intent() fills.
        intent();
        initview();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both lists load with the loading dialog shown. Until they arrive, redBagBean and
        // couponsBean stay null and the voucher and coupon rows ignore clicks.
        initBonus(productId, true);
        initRateBonus(productId, true);

        inputPwd = getIntent().getStringExtra("pwd");
    }

    /**
     * 红包列表接口
     */
    private void initBonus(final String productId, boolean isShowDialog) {
        // Requests the first page of up to 100 vouchers for this product, with isExpiry "true" and
        // state "0".
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_bonus", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> parameters) {
                parameters.put("pn", "1");
                parameters.put("size", "100");
                parameters.put("isExpiry", "true");
                parameters.put("state", "0");
                parameters.put("debtId", productId);
            }
        });
        OkgoUitls.postUrl("v1_get_bonus", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Keeps the whole unfiltered list. Before any amount is typed, the label counts
                // every voucher; afterTextChanged and initShuaXin later narrow the count by
                // amount.
                redBagBean = JsonUtil.parseJsonToBean(result, RedBagBean.class);
                if (redBagBean != null) {
                    if (redBagBean.getList().size() == 0) {
                        textBonus.setText("暂无可用抵扣券");
                    } else {
                        textBonus.setText("可用" + redBagBean.getList().size() + "张");
                    }
                }
            }

            // A network error leaves the label as it is and redBagBean unchanged.
            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String result, Call call, Response response) {
                // A server-side failure is parsed as BaseBean, and its message is shown as a
                // toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }

    /**
     * 加息券列表接口
     */
    private void initRateBonus(final String productId, boolean isShowDialog) {
        // Same paging as initBonus (page 1, size 100, state "0", this product), but with no
        // isExpiry parameter.
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_coupons", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> parameters) {
                parameters.put("pn", "1");
                parameters.put("size", "100");
                parameters.put("state", "0");
                parameters.put("debtId", productId);
            }
        });
        OkgoUitls.postUrl("v1_get_coupons", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The coupon list is kept whole here, like the voucher list in initBonus, and
                // filtered by amount later.
                couponsBean = JsonUtil.parseJsonToBean(result, CouponsBean.class);
                if (couponsBean != null) {
                    if (couponsBean.getList().size() == 0) {
                        textRateBonus.setText("暂无可用加息券");
                    } else {
                        textRateBonus.setText("可用" + couponsBean.getList().size() + "张");
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String result, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }

    /**
     * 数据初始化
     */
    private void initview() {
        textTitle.setText(title);
        // Shows the user's balance formatted by NumUtils.addNum.
        textBalance.setText(NumUtils.addNum(UserInfo.balance));
        tvInvestVoteMoney.setText(remainder + "元");
        tvInvestStartMoney.setText(startMoney + "元");
        tvInvestHighMoney.setText(limtMoney + "元");


        // addRate defaults to "" in intent(), so only a real value takes this branch. For example,
        // rate "8" and addRate "1.5" display "8%+1.5%" and set lilv to 9.5.
        if (addRate != null && !TextUtils.isEmpty(addRate)) {
            //有加息利率
            tvInvestYuqiLilv.setText(rate + "%" + "+" + addRate + "%");
            lilv = Double.parseDouble(rate) + Double.parseDouble(addRate);
        } else {
            tvInvestYuqiLilv.setText(rate + "%");
            // With an empty rate, lilv stays 0, which turns off every earnings calculation in
            // initShuaXin.
            if (!TextUtils.isEmpty(rate) && rate != null)
                lilv = Double.parseDouble(rate);
        }

        imInvestCheck.setSelected(true);
        // For example, startMoney "100" gives the hint "100起投,100递增".
        etInvestActQuantou.setHint(startMoney + "起投," + startMoney + "递增");
        // Touch and editor-action handling re-enable focus on this field after dispatchTouchEvent
        // has made it unfocusable.
        etInvestActQuantou.setOnTouchListener(this);
        etInvestActQuantou.setOnEditorActionListener(this);
        // For each edit, Android calls beforeTextChanged, then onTextChanged, then
        // afterTextChanged, so the reset below always runs before the recalculation.
        etInvestActQuantou.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can parse it.
                temp = s;

            }

            // Any change to the amount discards the chosen voucher and coupon by zeroing their
            // values and IDs, so the user has to pick them again for the new amount.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //重置
                usedAmount = 0;
                usedRate = 0;
                usedAmountID = 0;
                usedRateID = 0;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts only the vouchers and coupons whose buy_amount is at or below the typed
                // amount. For example, with amount 500 and vouchers needing 100 and 1000, the
                // label shows one usable voucher.
                if (!TextUtils.isEmpty(s)) {
                    String money = temp.toString();
                    double m = Double.parseDouble(money);
                    //当前可用红包
                    if (redBagBean != null) {
                        if (redBagBean.getList().size() == 0) {
                            textBonus.setText("暂无可用抵扣券");
                        } else {
                            listBonusUse.clear();
                            for (RedBagBean.ListBean nlistBean : redBagBean.getList()) {
                                if (nlistBean.getBuy_amount() <= m) {
                                    listBonusUse.add(nlistBean);
                                }
                            }
                            if (listBonusUse.size() == 0) {
                                textBonus.setText("暂无可用抵扣券");
                            } else {
                                textBonus.setText("可用" + listBonusUse.size() + "张");
                            }
                        }
                    }
                    //当前可用加息券
                    if (couponsBean != null) {
                        if (couponsBean.getList().size() == 0) {
                            textRateBonus.setText("暂无可用加息券");
                        } else {
                            listRateUse.clear();
                            for (CouponsBean.ListBean nlistBean : couponsBean.getList()) {
                                if (nlistBean.getBuy_amount() <= m) {
                                    listRateUse.add(nlistBean);
                                }
                            }
                            if (listRateUse.size() == 0) {
                                textRateBonus.setText("暂无可用加息券");
                            } else {
                                textRateBonus.setText("可用" + listRateUse.size() + "张");
                            }
                        }
                    }
                    // Recomputes earnings and the paid amount. Because the selections were just
                    // reset to 0, it also repeats the same availability counts.
                    initShuaXin();
                } else {
                    // Cleared text zeroes the earnings and resets both labels. The paid-amount
                    // label is left as it was.
                    tvInvestExpectedEarnings.setText("0元");
                    textRateBonus.setText("暂无可用加息券");
                    textBonus.setText("暂无可用抵扣券");
                }
            }
        });


    }

    /**
     * Needs getExtras() to be non-null. The string fields default to "" so initview shows "元"
     * rather than "null元"; productId, debtpwd and title have no default.
     */
    private void intent() {
        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        debtpwd = bundle.getString("debtpwd");
        title = bundle.getString("title");
        period = bundle.getInt("period");

        remainder = bundle.getString("remainder", "");
        rate = bundle.getString("rate", "");
        addRate = bundle.getString("addRate", "");
        startMoney = bundle.getString("startMoney", "");
        limtMoney = bundle.getString("limtMoney", "");
        periodN = bundle.getString("periodN", "");

    }

    /**
     * One handler for all clickable views, chosen by view id.
     */
    @OnClick({R.id.img_invest_act_back, R.id.tv_invest_recharge, R.id.tv_invest_quantou, R.id.rela_invest_deductible
            , R.id.rela_invest_increase_interest, R.id.btn_invest_touzi
            , R.id.im_invest_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_invest_act_back:
                finish();
                break;
            case R.id.tv_invest_recharge:
                // Opens the recharge screen. The balance label is set only in initview, so it does
                // not refresh when the user returns.
                startActivity(new Intent(InvestActivity.this, TakeInActivity.class));
                break;
            //最大投资金额从余额和剩余金额选择较小
            case R.id.tv_invest_quantou://可投金额
                // Fills the largest amount the user can invest. If the balance exceeds the
                // remaining amount, remainder is used as is. Otherwise the formatted balance loses
                // its last three characters and its commas, then is rounded down to a multiple of
                // 100; for example, "1,234.56" becomes "1,234", then 1234, then 12 * 100 = 1200.
                if (Double.parseDouble(UserInfo.balance) > Double.parseDouble(remainder)) {
                    etInvestActQuantou.setText(remainder);
                } else {
                    String num = NumUtils.addNum(UserInfo.balance).substring(0, NumUtils.addNum(UserInfo.balance).length() - 3);
                    num = num.replace(",", "");
                    // A balance under 100 cannot cover one step of 100. The field is set to "0"
                    // and the user is told.
                    if (Integer.parseInt(num) < 100) {
                        etInvestActQuantou.setText("0");
                        ToastUtils.shortToast("余额不足100元!");
                    } else {
                        int bei = Integer.parseInt(num) / 100;
                        etInvestActQuantou.setText("" + bei * 100);
                    }
                }
                // Refreshes earnings and the paid amount for the filled value.
                initShuaXin();
                break;
            case R.id.rela_invest_deductible://红包
                // The voucher picker needs a non-empty amount and a loaded list. It receives the
                // typed amount, the full unfiltered list and the current selection ID (0 when
                // none).
                if (!TextUtils.isEmpty(etInvestActQuantou.getText().toString().trim())) {
                    if (redBagBean != null) {
                        startActivity(new Intent(this, ChooseBonusActivity.class).putExtra("money", etInvestActQuantou.getText().toString().trim()).putExtra("redBags", (Serializable) redBagBean.getList()).putExtra("id", usedAmountID));
                    }
                } else {
                    ToastUtils.shortToast("投资金额不能为空!");

                }

                break;
            case R.id.rela_invest_increase_interest://加息券
                if (!TextUtils.isEmpty(etInvestActQuantou.getText().toString().trim())) {
                    if (couponsBean != null) {
                        // Works the same way as the voucher case, passing the full coupon list and
                        // usedRateID.
                        startActivity(new Intent(this, ChooseRateActivity.class).putExtra("money", etInvestActQuantou.getText().toString().trim()).putExtra("rateBags", (Serializable) couponsBean.getList()).putExtra("id", usedRateID));
                    }
                } else {
                    ToastUtils.shortToast("投资金额不能为空!");
                }
                break;
            // Toggles the agreement checkbox and keeps select in step with its selected state.
            case R.id.im_invest_check:
                if (select) {
                    imInvestCheck.setSelected(false);
                    select = false;
                } else {
                    imInvestCheck.setSelected(true);
                    select = true;
                }
                break;
            //投资
            case R.id.btn_invest_touzi:
                final InvestDialog dialog = new InvestDialog(this, R.style.dialog);//创建Dialog并设置样式主题
                // Once shown, the dialog closes only through its own cancel and confirm buttons.
                dialog.setCancelable(false);//设置点击Dialog外部任意区域不关闭Dialog
                TextView cancle = dialog.findViewById(R.id.dialog_touzi_cancle);
                TextView confirm = dialog.findViewById(R.id.dialog_touzi_confirm);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // 确定按钮的点击监听
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in this order: empty, below the start amount, above the
                        // balance, above the maximum limit, above the remaining amount. The first
                        // failure shows a toast and closes the dialog. For example, with start
                        // 100, balance 5000, limit 10000 and remainder 3000, an amount of 4000
                        // passes the first four checks and fails on the remainder.
                        if (TextUtils.isEmpty(etInvestActQuantou.getText().toString())) {
                            ToastUtils.shortToast("投资金额不能为空!");
                            dialog.dismiss();
                        } else if (Double.parseDouble(etInvestActQuantou.getText().toString()) < Double.parseDouble(startMoney)) {
                            ToastUtils.shortToast("投资金额不能小于起投金额!");
                            dialog.dismiss();
                        } else if (Double.parseDouble(etInvestActQuantou.getText().toString()) > Double.parseDouble(UserInfo.balance)) {
                            ToastUtils.shortToast("余额不足!");
                            dialog.dismiss();
                        } else if (Double.parseDouble(etInvestActQuantou.getText().toString()) > Double.parseDouble(limtMoney)) {
                            ToastUtils.shortToast("投资金额不能高于最高限额!");
                            dialog.dismiss();

                        } else if (Double.parseDouble(etInvestActQuantou.getText().toString()) > Double.parseDouble(remainder)) {
                            ToastUtils.shortToast("投资金额不能高于剩余可投!");
                            dialog.dismiss();

                        } else {
                            // Submits only after every check passes, then closes the dialog.
                            initTouzi(true);
                            dialog.dismiss();
                        }
                    }
                });

                dialog.show();//显示对话框

                break;
        }
    }

    /**
     * 投标接口
     */
    private void initTouzi(boolean isShowDialog) {
        // The request carries the trimmed amount, the product id, and at most one voucher ID and
        // one coupon ID; an ID of 0 is sent as "".
        HttpParams httpParams = HttpMapUtils.getMap("v1_buy", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> parameters) {
                parameters.put("amount", etInvestActQuantou.getText().toString().trim());
                Log.i("amount", etInvestActQuantou.getText().toString().trim());
                parameters.put("debtId", "" + productId);
                if (usedAmountID == 0) {
                    parameters.put("bonusIds", "");
                } else {
                    parameters.put("bonusIds", String.valueOf(usedAmountID));//use selected red bags
                }
                if (usedRateID == 0) {
                    parameters.put("couponIds", "");
                } else {
                    parameters.put("couponIds", String.valueOf(usedRateID));
                }
                // inputPwd comes from the "pwd" extra, so a missing extra sends an empty password.
                parameters.put("debtPwd", TextUtils.isEmpty(inputPwd) ? "" : inputPwd);
            }
        });
        OkgoUitls.postUrl("v1_buy", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // mobileFee 1 sets the huafei extra to 1, and any other value sets it to 0. benxi
                // is the earnings label plus the amount, after stripping "元" and commas. For
                // example, "12.50元" and "1000" give 1012.5.
                BuyBean buyBean = JsonUtil.parseJsonToBean(result, BuyBean.class);
                if (buyBean.getMobileFee() == 1) {
                    startActivity(new Intent(InvestActivity.this, BuySucActivity.class).putExtra("huafei", 1).putExtra("amount", etInvestActQuantou.getText().toString().trim()).putExtra("benxi", (Double.parseDouble(tvInvestExpectedEarnings.getText().toString().replace("元", "").replace(",", "")) + Double.parseDouble(etInvestActQuantou.getText().toString().replace("元", "").replace(",", ""))) + ""));
                } else {
                    startActivity(new Intent(InvestActivity.this, BuySucActivity.class).putExtra("huafei", 0).putExtra("amount", etInvestActQuantou.getText().toString().trim()).putExtra("benxi", (Double.parseDouble(tvInvestExpectedEarnings.getText().toString().replace("元", "").replace(",", "")) + Double.parseDouble(etInvestActQuantou.getText().toString().replace("元", "").replace(",", ""))) + ""));
                }

                ToastUtils.shortToast("购标成功!");
                // Closes this screen after the success screen starts, so pressing back skips the
                // purchase form.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String result, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(result, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });

    }


    /**
     * Recalculates the figures that depend on the amount and the selections. Nothing happens while
     * lilv is 0, and the amount field must hold a number because it is parsed straight away.
     */
    private void initShuaXin() {
        if (lilv != 0) {
            double m = Double.parseDouble(etInvestActQuantou.getText().toString().trim());
            if (periodN.equals("天")) {
                //预期收益
                double v = (lilv / 100 + usedRate) * m * period / 365;
                tvInvestExpectedEarnings.setText(doubleToString(v) + "元");
            } else {
                // By months instead: the same product divided by 12. For example, 0.105 × 10000 ×
                // 6 / 12 = 525.00.
                double v = (lilv / 100 + usedRate) * m * period / 12;
                tvInvestExpectedEarnings.setText(doubleToString(v) + "元");
            }

            if (!TextUtils.isEmpty(etInvestActQuantou.getText().toString().trim())) {
                // The paid amount is the entered integer minus the voucher amount; for example,
                // 1000 with a 20 voucher shows "980元". Parsing with Integer.parseInt expects a
                // whole-number amount.
                textShiFu.setText(Integer.parseInt(etInvestActQuantou.getText().toString().trim()) - usedAmount + "元");
            } else {
                textShiFu.setText("0元");
            }

            // A chosen voucher shows the amount it deducts. Otherwise the label goes back to the
            // count of vouchers usable at this amount.
            if (usedAmount != 0) {
                textBonus.setText("已抵扣" + usedAmount + "元");
            } else {
                if (redBagBean != null) {
                    if (redBagBean.getList().size() == 0) {
                        textBonus.setText("暂无可用抵扣券");
                    } else {
                        listBonusUse.clear();
                        for (RedBagBean.ListBean nlistBean : redBagBean.getList()) {
                            if (nlistBean.getBuy_amount() <= m) {
                                listBonusUse.add(nlistBean);
                            }
                        }
                        if (listBonusUse.size() == 0) {
                            textBonus.setText("暂无可用抵扣券");
                        } else {
                            textBonus.setText("可用" + listBonusUse.size() + "张");
                        }
                    }
                }
            }

            if (usedRate != 0) {
                // usedRate is a fraction, so 0.01 becomes "1.0" before formatting and is shown as
                // a percent.
                textRateBonus.setText("已加息" + NumUtils.addNum(usedRate * 100 + "") + "%");
            } else {
                if (couponsBean != null) {
                    if (couponsBean.getList().size() == 0) {
                        textRateBonus.setText("暂无可用加息券");
                    } else {
                        listRateUse.clear();
                        for (CouponsBean.ListBean nlistBean : couponsBean.getList()) {
                            if (nlistBean.getBuy_amount() <= m) {
                                listRateUse.add(nlistBean);
                            }
                        }
                        if (listRateUse.size() == 0) {
                            textRateBonus.setText("暂无可用加息券");
                        } else {
                            textRateBonus.setText("可用" + listRateUse.size() + "张");
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Makes the field focusable again after dispatchTouchEvent turned that off. Returning
        // false lets the EditText still handle the touch itself.
        etInvestActQuantou.setFocusable(true);
        etInvestActQuantou.setFocusableInTouchMode(true);
        etInvestActQuantou.requestFocus();
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (v.getId() == R.id.et_invest_act_quantou) {
            // The Done key keeps focus on the amount field and shows the keyboard instead of
            // closing it. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etInvestActQuantou.setFocusable(true);
                etInvestActQuantou.setFocusableInTouchMode(true);
                etInvestActQuantou.requestFocus();
                imm.showSoftInput(etInvestActQuantou, 0);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press that SoftkeyboardUtil.isHideInput judges to be outside the focused input, the
        // keyboard hides and the amount field becomes unfocusable. The event is passed on in every
        // case.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得了焦点的View
            View v = getCurrentFocus();
            if (SoftkeyboardUtil.isHideInput(v, event)) {
                //点击如果不是输入框，则会关闭软键盘
                SoftkeyboardUtil.hideSoftInput(v, this);
                etInvestActQuantou.setFocusable(false);
                etInvestActQuantou.setFocusableInTouchMode(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    //保留两位小数,四舍五入
    public String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 选择完红包后回调
     *
     * @param eventChooseBonusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBonus(final EventChooseBonusBean eventChooseBonusBean) {
        // Runs on the main thread because of ThreadMode.MAIN, so the refresh it triggers can
        // update views directly.
        this.eventChooseBonusBean = eventChooseBonusBean;
        changeBonus(eventChooseBonusBean);
    }


    /**
     * 选择红包后执行
     *
     * @param eventChooseBonusBean
     */
    private void changeBonus(final EventChooseBonusBean eventChooseBonusBean) {

        if (eventChooseBonusBean != null) {
            // The event's ID is what initTouzi sends as bonusIds, and its amount is what
            // initShuaXin subtracts and shows as "已抵扣".
            usedAmountID = eventChooseBonusBean.getId();
            usedAmount = eventChooseBonusBean.getAmount();
            //刷新数据
            initShuaXin();
        }

    }

    /**
     * 选择完加息券后回调
     *
     * @param eventChooseRateBonusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRateBonus(final EventChooseRateBonusBean eventChooseRateBonusBean) {
        // Handles a coupon selection the same way getBonus handles a voucher, also on the main
        // thread.
        this.eventChooseRateBonusBean = eventChooseRateBonusBean;
        changeRateBonus(eventChooseRateBonusBean);
    }

    /**
     * 选择加息券后执行
     *
     * @param eventChooseRateBonusBean
     */
    private void changeRateBonus(final EventChooseRateBonusBean eventChooseRateBonusBean) {
        if (eventChooseRateBonusBean != null) {
            usedRateID = eventChooseRateBonusBean.getId();
            // The rate is treated as a fraction: initShuaXin adds it to lilv / 100 without
            // scaling.
            usedRate = eventChooseRateBonusBean.getRate();
            //刷新数据
            initShuaXin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further selection events reach this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this activity, so their callbacks do not reach
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
    }

}
