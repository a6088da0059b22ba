/*
 * Drives the account screen, swapping between a logged-in panel and a logged-out panel according
 * to whether UserInfo.sessionId is empty. On every resume and on each pull-to-refresh while a
 * session exists, it posts "v1_get_user" and writes the returned balances, level, phone and
 * counters into the bound views. A single click handler routes taps to other screens, gating each
 * on login and, for money operations, on identity, bound card and trade password through
 * ShimingUtils. The eye icon swaps each amount with a masked twin, and the service row opens a
 * dialog that places a phone call once the CALL_PHONE permission is granted.
 */
package com.TalvoVex.bohomm.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.MyBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.dialog.KefuDialog;
import com.TalvoVex.bohomm.invest.AutoInvestActivity;
import com.TalvoVex.bohomm.utils.GetUserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ShimingUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.MyTextview;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MineFragment extends Fragment {
    @BindView(R.id.img_my_touxiang_nlogin)
    ImageView imgMyTouxiangNlogin;
    @BindView(R.id.lin_my_login)
    LinearLayout linMyLogin;
    @BindView(R.id.rela_my_nlogin)
    RelativeLayout relaMyNlogin;
    @BindView(R.id.img_my_touxiang_login)
    ImageView imgMyTouxiangLogin;
    @BindView(R.id.text_my_money)
    MyTextview textMyMoney;
    @BindView(R.id.text_takein)
    TextView textTakein;
    @BindView(R.id.text_takeout)
    TextView textTakeout;
    @BindView(R.id.rela_my_login)
    RelativeLayout relaMyLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.text_my_return)
    TextView textMyReturn;
    @BindView(R.id.text_my_bonus)
    TextView textMyBonus;
    @BindView(R.id.text_my_invite)
    TextView textMyInvite;
    @BindView(R.id.text_my_money_close)
    MyTextview textMyMoneyClose;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_balance_close)
    MyTextview textBalanceClose;
    @BindView(R.id.text_daishou)
    TextView textDaishou;
    @BindView(R.id.text_daishou_close)
    MyTextview textDaishouClose;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_my_bhjf)
    TextView tvMyBhjf;
    @BindView(R.id.text_level)
    TextView textLevel;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.rl_auto_invest)
    RelativeLayout rlAutoInvest;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_invest_record)
    RelativeLayout rlInvestRecord;
    @BindView(R.id.rl_money_info)
    RelativeLayout rlMoneyInfo;
    @BindView(R.id.rl_my_bonus)
    RelativeLayout rlMyBonus;
    @BindView(R.id.rl_return_money)
    RelativeLayout rlReturnMoney;
    @BindView(R.id.ll_my_integral)
    LinearLayout llMyIntegral;
    @BindView(R.id.ll_my_invite)
    LinearLayout llMyInvite;
    @BindView(R.id.text_my_integral)
    TextView textMyIntegral;

    // 1: amounts shown, 0: amounts hidden
    private int eye = 1;
    /**
     * Only incremented on a resume that finds a session, so the first such resume passes true as
     * the isShow flag to initUserInfo (and on to OkgoUitls.postUrl), while later resumes and
     * refreshes pass false.
     */
    private int count = 0;
    private View view;
    /**
     * Looked up with the same id as textMyMoney, so it is the same view; it exists only to carry
     * the click listener set below.
     */
    private TextView tvMyZiChan;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before any bound field is used; the refresh listener below dereferences smart
        // right after this.
        ButterKnife.bind(this, view);
        tvMyZiChan = view.findViewById(R.id.text_my_money);
        tvMyZiChan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the visible total opens the assets screen for a logged-in user;
                // otherwise it shows a toast and opens the login screen directly rather than going
                // through ShimingUtils.
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    startActivity(new Intent(getActivity(), MyAssetsActivity.class));
                } else {
                    ToastUtils.shortToast("您尚未登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }


            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The logged-in branch ends the refresh from the request callbacks in
                // initUserInfo; the logged-out branch sends no request, so it has to call
                // finishRefresh itself or the spinner would keep running.
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    initUserInfo(false);
                    relaMyLogin.setVisibility(View.VISIBLE);
                    relaMyNlogin.setVisibility(View.GONE);
                } else {
                    relaMyLogin.setVisibility(View.GONE);
                    relaMyNlogin.setVisibility(View.VISIBLE);
                    // Same zeroed placeholder texts that onResume writes for a logged-out user.
                    textMyReturn.setText("有0笔投资待回款");
                    textMyBonus.setText("您有0张可用");
                    textMyInvite.setText(0 + "元 " + "邀请奖励");
                    textMyIntegral.setText(0 + " " + "积分可用");
                    smart.finishRefresh();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from the login screen with a new
        // sessionId switches to the logged-in panel and loads data.
        if (!TextUtils.isEmpty(UserInfo.sessionId)) {
            if (count == 0) {
                count++;
                initUserInfo(true);
            } else {
                initUserInfo(false);
            }
            relaMyLogin.setVisibility(View.VISIBLE);
            relaMyNlogin.setVisibility(View.GONE);
        } else {
            // Logged out: only the four counter labels are reset here; the amount texts keep
            // whatever they last held while their panel is hidden.
            relaMyLogin.setVisibility(View.GONE);
            relaMyNlogin.setVisibility(View.VISIBLE);
            textMyReturn.setText("有0笔投资待回款");
            textMyBonus.setText("您有0张可用");
            textMyInvite.setText(0 + "元 " + "邀请奖励");
            textMyIntegral.setText(0 + " " + "积分可用");
        }
    }

    private void initUserInfo(boolean isShow) {

        // The empty addRequest adds no extra fields, so the request carries just what
        // HttpMapUtils.getMap builds from the action name and the session id.
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_user", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {

            }
        });
        // All three callbacks call smart.finishRefresh, so a pull-to-refresh ends whether the
        // request succeeds, returns a failure body or errors out.
        OkgoUitls.postUrl("v1_get_user", getActivity(), httpParams, isShow, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null bean or null data skips every view update, but the refresh is still
                // finished below.
                MyBean bean = JsonUtil.parseJsonToBean(s, MyBean.class);
                if (bean != null) {
                    MyBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Runs before initUserData, which reads UserInfo.InviteAwardSum and
                        // UserInfo.score instead of fields of data, so those two labels show
                        // whatever UserInfo holds after this call.
                        new GetUserInfo(getActivity()).initUserInfo(data);
                        initUserData(data);
                    }
                }
                smart.finishRefresh();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // A failure response is parsed as a BaseBean only to show its message in a toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
                smart.finishRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors show nothing to the user; they only stop the refresh.
                smart.finishRefresh();
            }
        });

    }

    /**
     * Each amount arrives as a string and goes through Double.parseDouble, which throws on null or
     * non-numeric text. Example: balance "100.5", freeze "20", collectCorpus "300",
     * collectInterest "12.25" give a total of 432.75, handed to NumUtils.addNum as "432.75".
     */
    private void initUserData(MyBean.DataBean data) {
        //总资产
        Double sum = Double.parseDouble(data.getBalance()) + Double.parseDouble(data.getFreeze()) + Double.parseDouble(data.getCollectCorpus()) + Double.parseDouble(data.getCollectInterest());
        textMyMoney.setText(NumUtils.addNum(sum + ""));
        //用户账号等级
        textLevel.setText(data.getLevel() + "会员");
        //手机号
        textPhone.setText(data.getMobile());
        //账户可用余额
        textBalance.setText(NumUtils.addNum(data.getBalance()));
        //代收金额
        Double daishou = Double.parseDouble(data.getCollectCorpus()) + Double.parseDouble(data.getCollectInterest());
        // The pending amount counts only principal plus interest still to be collected; with the
        // numbers above it is 312.25. Balance and frozen funds are left out.
        textDaishou.setText(NumUtils.addNum(daishou + ""));
        //可用优惠券
        textMyBonus.setText("您有" + data.getWaitUse() + "张可用");
        //待收笔数
        textMyReturn.setText("有" + data.getBillDebt() + "笔投资待回款");
        //邀请奖励
        textMyInvite.setText(UserInfo.InviteAwardSum + "元 " + "邀请奖励");
        //积分
        textMyIntegral.setText(UserInfo.score + " " + "积分可用");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ll_kefu is listed here but has no case in the switch, so this method ignores it; its dialog
     * comes from the no-argument handler at the end of the class.
     */
    @OnClick({R.id.ll_login, R.id.text_my_money_close, R.id.img_eye, R.id.rl_auto_invest, R.id.rl_bankcard, R.id.rl_invest_record, R.id.rl_money_info, R.id.rl_my_bonus, R.id.rl_return_money, R.id.img_my_touxiang_nlogin, R.id.img_my_touxiang_login, R.id.ll_kefu, R.id.lin_my_login, R.id.text_takein, R.id.text_takeout, R.id.ll_my_integral, R.id.ll_my_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击登录注册
            case R.id.ll_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            //点击眼睛隐藏金额
            case R.id.img_eye:
                // Each amount view has a masked twin, and the two are swapped with INVISIBLE
                // rather than GONE so the layout keeps its space and does not shift. eye starts at
                // 1, so the first tap hides amounts and sets 0, and the next tap restores them.
                if (eye == 0) {
                    imgEye.setImageResource(R.drawable.eye_open_white);
                    textMyMoney.setVisibility(View.VISIBLE);
                    textMyMoneyClose.setVisibility(View.INVISIBLE);
                    textBalance.setVisibility(View.VISIBLE);
                    textBalanceClose.setVisibility(View.INVISIBLE);
                    textDaishou.setVisibility(View.VISIBLE);
                    textDaishouClose.setVisibility(View.INVISIBLE);
                    eye = 1;
                } else if (eye == 1) {

                    imgEye.setImageResource(R.drawable.eye_close_white);
                    textMyMoney.setVisibility(View.INVISIBLE);
                    textMyMoneyClose.setVisibility(View.VISIBLE);
                    textBalance.setVisibility(View.INVISIBLE);
                    textBalanceClose.setVisibility(View.VISIBLE);
                    textDaishou.setVisibility(View.INVISIBLE);
                    textDaishouClose.setVisibility(View.VISIBLE);
                    eye = 0;
                }

                break;
            //未登录情况下  点击头像
            case R.id.img_my_touxiang_nlogin:
                // No sessionId check here, unlike the other avatar; this tap goes straight to
                // ShimingUtils.goLogin.
                new ShimingUtils(getActivity()).goLogin();
                break;
            //登录点击头像或我的登录名
            case R.id.img_my_touxiang_login:
            // Falls through: the logged-in avatar and the login-name row share one handler.
            case R.id.lin_my_login:
                //判断登录状态
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    startActivity(new Intent(getActivity(), PersonActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //我的资产
            case R.id.text_my_money_close:
                //判断登录状态
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    // The masked total opens the same assets screen as the visible total's
                    // listener in onCreateView, though its logged-out path uses goLogin instead of
                    // a toast.
                    startActivity(new Intent(getActivity(), MyAssetsActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }


                break;
            //充值
            case R.id.text_takein:
                //判断登录状态
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    //判断是否实名
                    if (!TextUtils.isEmpty(UserInfo.idCard)) {
                        //判断银行卡
                        if (!TextUtils.isEmpty(UserInfo.bindCard) && UserInfo.bindCard.equals("true")) {
                            // Deposit checks three things in order: a session, a non-empty idCard,
                            // and bindCard equal to the string "true". The first check that fails
                            // picks goLogin, shiming or bindcard instead. The isEmpty test also
                            // keeps equals from being reached on a null bindCard.
                            startActivity(new Intent(getActivity(), TakeInActivity.class));
                        } else {
                            new ShimingUtils(getActivity()).bindcard();
                        }
                    } else {
                        new ShimingUtils(getActivity()).shiming();
                    }
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //提现
            case R.id.text_takeout:
                //判断登录状态
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    //判断是否实名
                    if (!TextUtils.isEmpty(UserInfo.idCard)) {
                        //判断银行卡
                        if (!TextUtils.isEmpty(UserInfo.bindCard) && UserInfo.bindCard.equals("true")) {
                            // Withdrawal adds a fourth check after the deposit chain: payPassword
                            // must be the string "true", otherwise the user is sent to
                            // setTradePwd.
                            if (!TextUtils.isEmpty(UserInfo.payPassword) && UserInfo.payPassword.equals("true")) {
                                startActivity(new Intent(getActivity(), TakeOutActivity.class));
                            } else {
                                new ShimingUtils(getActivity()).setTradePwd();
                            }
                        } else {
                            new ShimingUtils(getActivity()).bindcard();
                        }
                    } else {
                        new ShimingUtils(getActivity()).shiming();
                    }
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //投资记录
            case R.id.rl_invest_record:
                //判断登录状态
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    // Record screens such as this one and the return-money details below need only
                    // a session.
                    startActivity(new Intent(getActivity(), InvestRecordActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //回款明细
            case R.id.rl_return_money:
                //判断登录状态
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    startActivity(new Intent(getActivity(), ReturnMoneyActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //自动投资设置
            case R.id.rl_auto_invest:
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    //判断是否实名
                    if (!TextUtils.isEmpty(UserInfo.idCard)) {
                        //判断银行卡
                        if (!TextUtils.isEmpty(UserInfo.bindCard) && UserInfo.bindCard.equals("true")) {
                            // Auto-invest uses the same session, identity and bound-card chain as
                            // deposit.
                            startActivity(new Intent(getActivity(), AutoInvestActivity.class));
                        } else {
                            new ShimingUtils(getActivity()).bindcard();
                        }
                    } else {
                        new ShimingUtils(getActivity()).shiming();
                    }
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //我的优惠券
            case R.id.rl_my_bonus:
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    // Coupons, like fund details and points below, only require a session.
                    startActivity(new Intent(getActivity(), BonusActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //资金详情
            case R.id.rl_money_info:
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    startActivity(new Intent(getActivity(), MoneyTypeActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
            //我的银行卡
            case R.id.rl_bankcard:
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    //判断是否实名
                    if (!TextUtils.isEmpty(UserInfo.idCard)) {
                        //判断银行卡
                        if (!TextUtils.isEmpty(UserInfo.bindCard) && UserInfo.bindCard.equals("true")) {
                            // The bank card screen opens only once a card is already bound;
                            // otherwise the user is sent to bind one first.
                            startActivity(new Intent(getActivity(), MyBankActivity.class));
                        } else {
                            new ShimingUtils(getActivity()).bindcard();
                        }
                    } else {
                        new ShimingUtils(getActivity()).shiming();
                    }
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }
                break;
            case R.id.ll_my_integral:
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;

            case R.id.ll_my_invite:
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    // The invite page URL is built by appending inviteUrl and inviteCode from
                    // UserInfo to CCApp.baseUrl as-is. The extras title, url and invite "1" are
                    // what WebActivity receives.
                    startActivity(new Intent(getActivity(), WebActivity.class).
                            putExtra("title", "邀请有礼").
                            putExtra("url", CCApp.baseUrl + "invite?inviteUrl=" + UserInfo.inviteUrl + "&inviteCode=" + UserInfo.inviteCode)
                            .putExtra("invite","1"));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
        }
    }
    @OnClick(R.id.ll_kefu)
    public void onViewClicked() {

        // Second click handler for ll_kefu; it builds the service dialog fresh on every tap.
        final KefuDialog kefuDialog = new KefuDialog(getActivity(), R.style.dialog);
        // Not cancelable, so back and outside taps do nothing; the dialog closes only through the
        // cancel button or after a call is started.
        kefuDialog.setCancelable(false);
        kefuDialog.show();
        // The lookups come after show(), by which point the dialog's content view has been
        // created; looking them up earlier could return null.
        TextView dialog_cancel_tv = kefuDialog.findViewById(R.id.dialog_cancel_tv);
        TextView dialog_next_tv = kefuDialog.findViewById(R.id.dialog_next_tv);
        dialog_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefuDialog.dismiss();
            }
        });
        dialog_next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials immediately instead of opening the dialer, which is why the
                // CALL_PHONE permission is checked before starting it.
                Intent i = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getString(R.string.service_phonenum)));
                // NEW_TASK launches the call activity in its own task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(i);
                    kefuDialog.dismiss();
                } else {
                    // The result of request code 300 is delivered to the hosting activity, not to
                    // this fragment. The dialog stays open, so after granting the permission the
                    // user taps the button again to call.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 300);
                }
            }
        });
    }


}
