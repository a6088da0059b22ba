/*
 * Loads one investment product by id from the server and shows its header: rate, term, amounts,
 * progress and an income estimate, with an animated progress bar and a sliding percentage label.
 * onCreateView reads the product id from the arguments and sends the request. post parses the
 * reply, assemblyBean renders it, and post then publishes it on EventBus for other subscribers.
 * Rendering stores lilv, period and the money limits in fields that getData and the
 * InvestDetailEvent subscriber read later, so both give results only after a successful load. Both
 * host callbacks must be set before the reply arrives, because assemblyBean calls them.
 */
package com.TalvoVex.bohomm.invest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.InvestDetailBean;
import com.TalvoVex.bohomm.callback.InvestDetailEvent;
import com.TalvoVex.bohomm.callback.InvestDetailsAcEvent;
import com.TalvoVex.bohomm.callback.InvestDetailsVIPEvent;
import com.TalvoVex.bohomm.callback.OnDebtPwdIsCorrectListener;
import com.TalvoVex.bohomm.dialog.DebtDialog;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.BooheeRuler;
import com.TalvoVex.bohomm.view.KgNumberLayout;
import com.lzy.okgo.model.HttpParams;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestDetailFristFragment extends Fragment {
    protected View view;
    @BindView(R.id.tv_novice_mark)
    TextView tvNoviceMark;
    private TextView investDetailPercentage;
    @BindView(R.id.invest_detail_progress)
    ProgressBar investDetailProgress;
    private InvestDetailsCallBack investDetailsCallBack;
    private BooheeRuler mBooheeRuler;
    private KgNumberLayout mKgNumberLayout;
    private int productId;
    private InvestDetailBean investDetailBean;
    /**
     * Base rate and added rate as displayed text; getData passes both on.
     */
    private String bigRate = "";
    private String addRate = "";
    private int period;
    private String startMoney;
    private int limtMoney;
    private TextView tvInvestTime;
    private TextView tvRemain;
    private TextView tvTotalMoney;
    private TextView tvType;
    private TextView tvLimt;
    private TextView tvStartMoney;
    private TextView tvRefund;
    private TextView tvRate;
    private TextView tvAddRate;
    private TextView tvInvestShouRu;
    private TextView tvInvestShouRuDes;
    private TextView textDebtName;
    /**
     * Amount still open for investment, truncated to a whole number; it keeps its previous value
     * when the product is cut, since only the label is set to zero then.
     */
    private int remain;
    private ClickCallBack clickCallBack;
    private TextView textViewDaoqiTime;
    private TextView textViewQixiTime;
    Unbinder unbinder;
    /**
     * Annual rate in percent used by every income estimate; it is zero until a product is
     * rendered, and the event subscriber does nothing while it is zero.
     */
    private double lilv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invest_first, container, false);
        // Arguments are required here; a missing "productId" key gives 0, which is then sent as
        // the id.
        productId = getArguments().getInt("productId");
        initView();
        // Unregistered only in onDestroy, so a view made again must not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only tvNoviceMark and investDetailProgress come from this binding; initView sets all
        // other views by hand.
        unbinder = ButterKnife.bind(this, view);
        // Shows the loading dialog and asks the server again every time the view is created.
        post(true);
        return view;
    }

    private void initView() {
        investDetailPercentage = view.findViewById(R.id.invest_detail_percentage);
        mBooheeRuler = view.findViewById(R.id.br);
        mKgNumberLayout = view.findViewById(R.id.knl);
        tvInvestTime = view.findViewById(R.id.tv_invest_time);
        tvRemain = view.findViewById(R.id.tv_remain);
        tvTotalMoney = view.findViewById(R.id.tv_total_money);
        tvType = view.findViewById(R.id.tv_type);
        tvLimt = view.findViewById(R.id.tv_limt);
        tvStartMoney = view.findViewById(R.id.tv_start_money_first);
        tvRefund = view.findViewById(R.id.tv_refund);
        tvRate = view.findViewById(R.id.invest_detail_rate);
        tvAddRate = view.findViewById(R.id.tv_add_rate);
        tvInvestShouRu = view.findViewById(R.id.tv_invest_shouru);
        tvInvestShouRuDes = view.findViewById(R.id.tv_invest_shouru_des);
        textDebtName = view.findViewById(R.id.invest_detail_des_one);
        textViewDaoqiTime = view.findViewById(R.id.text_daoqi_time);
        textViewQixiTime = view.findViewById(R.id.text_qixi_time);
    }


    private void post(boolean isShowDialog) {
        // Builds the request for "v1_get_debt" with a single "id" entry taken from productId.
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_debt", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                map.put("id", String.valueOf(productId));
            }
        });
        OkgoUitls.postUrl("v1_get_debt", getActivity(), httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                investDetailBean = JsonUtil.parseJsonToBean(s, InvestDetailBean.class);
                assemblyBean();
                // Publishes the parsed bean after the view is filled, so any subscriber for
                // InvestDetailBean gets the same data.
                EventBus.getDefault().post(investDetailBean);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // On a server-side failure the body is read as a BaseBean only to toast its
                // message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }


    /**
     * Packs the product for the next screen, every value as a string except period; call it only
     * after a successful load, because it reads investDetailBean's data.
     */
    public Bundle getData() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", "" + productId);
        bundle.putString("debtpwd", investDetailBean.getData().getDebtPwd());
        bundle.putString("title", investDetailBean.getData().getTitle());
        bundle.putString("remainder", "" + remain);
        bundle.putString("rate", "" + bigRate);
        bundle.putString("addRate", "" + addRate);
        bundle.putString("startMoney", "" + startMoney);
        bundle.putString("limtMoney", "" + limtMoney);
        bundle.putInt("period", period);
        bundle.putString("periodN", investDetailBean.getData().getPeriodUnitN());
        return bundle;
    }

    private void assemblyBean() {
        // A reply after onDestroyView finds the bound views unbound; a new view asks again.
        if (investDetailBean == null || investDetailBean.getData() == null || getView() == null) {
            return;
        }
        // clickCallBack must be set before the reply arrives; it is called on every render.
        clickCallBack.setClick();
        //设置标题
        textDebtName.setText(investDetailBean.getData().getTitle());
        InvestDetailBean.DataBean data = investDetailBean.getData();
        String title = data.getTitle();
        period = data.getPeriod();
        //新手标
        if (data.getState() == 5 && data.isIsNew()) {
            tvNoviceMark.setVisibility(View.VISIBLE);
        } else if (data.getState() == 5 && data.getInvestPeriodType() == 1) {

            if (data.getBeginTime() > data.getCurrentTime()) {
                // The countdown event carries the gap between begin time and server time, and it
                // is sent only while the begin time is still ahead.
                long time = data.getBeginTime() - data.getCurrentTime();
                EventBus.getDefault().post(new InvestDetailsAcEvent(time, false, 0));
            }

        } else if (data.getState() > 5) {
            EventBus.getDefault().post(new InvestDetailsAcEvent(1000000, true, data.getState()));

        } else if (data.getState() == 5 && data.getDebtPwd() != null) {
            InvestDetailsVIPEvent investDetailsVIPEvent = new InvestDetailsVIPEvent();
            investDetailsVIPEvent.setIsVIP(1);
            EventBus.getDefault().post(investDetailsVIPEvent);
        }
        //剩余可投金额
        if (data.isIsCut()) {
            tvRemain.setText("0元");
        } else {
            // Example: amount 50000 and invested 12000.5 give (int) 37999.5 = 37999.
            remain = (int) (data.getAmount() - data.getInvestedAmount());
            tvRemain.setText(String.valueOf(remain) + "元");
        }
        //年化利率
        double increaseRate = data.getIncreaseRate();
        double rate = Double.parseDouble(data.getRate());
        // With an added rate, the shown base is the rate minus the increase, e.g. rate 10 and
        // increase 2 show 8 plus a "+2" label.
        if (increaseRate > 0) {
            tvAddRate.setVisibility(View.VISIBLE);
            bigRate = CommonUtils.doubleToShowString(rate - increaseRate);
            tvRate.setText(bigRate);
            addRate = CommonUtils.doubleToShowString(increaseRate);
            tvAddRate.setText("%+" + addRate + "%");
            // lilv is rebuilt from the two formatted parts, so the estimate uses the same figures
            // the user sees.
            lilv = Double.parseDouble(CommonUtils.doubleToShowString(rate - increaseRate)) +
                    Double.parseDouble(CommonUtils.doubleToShowString(increaseRate));
        } else {
            tvAddRate.setText("%");
            bigRate = data.getRate();
            tvRate.setText(bigRate);
            lilv = Double.parseDouble(CommonUtils.doubleToShowString(rate - increaseRate));
        }
        if (investDetailBean.getData().getPeriodUnitN().equals("天")) {
            // Example: lilv 8.5 over 30 days gives 1000 × 0.085 × 30 / 365 ≈ 6.986, shown as
            // "6.99"; any unit other than "天" is treated as months, so 12 % over 6 gives 60.00.
            double income = 1000 * (lilv / 100) * period / 365;
            tvInvestShouRu.setText(doubleToString(income));
        } else {
            double income = 1000 * (lilv / 100) * period / 12;
            tvInvestShouRu.setText(doubleToString(income));
        }
        //进度
        int progress = (int) (data.getSchedule() * 100);
        // 起投-最大投资
        startMoney = String.valueOf(data.getMinInvestAmount());
        tvStartMoney.setText(startMoney + "元");
        limtMoney = data.getMaxInvestAmount();
        tvLimt.setText(limtMoney + "元");
        tvType.setText(data.getProductTypeN());
        tvTotalMoney.setText(CommonUtils.doubleToIntString(data.getAmount()) + "元");

        investDetailsCallBack.setTitle(title);
        tvRefund.setText(data.getPaymentTypeN());
        investDetailPercentage.setText(progress + "%");
        // Measuring with unspecified specs gives the label's width before layout, which the slide
        // distance below needs.
        investDetailPercentage.measure(0, 0);
        if (investDetailBean.getData().getPeriodUnitN().equals("天")) {
            tvInvestShouRuDes.setText(String.valueOf(period) + "天后预计收益");
            tvInvestTime.setText(String.valueOf(period) + "天");
        } else {
            tvInvestShouRuDes.setText(String.valueOf(period) + "月后预计收益");
            tvInvestTime.setText(String.valueOf(period) + "月");
        }

        final int width = investDetailPercentage.getMeasuredWidth();

        WindowManager wm = (WindowManager) CCApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        final int widthPM = wm.getDefaultDisplay().getWidth();
        // Runs from 0 to progress × 100, so a schedule of 0.375 gives progress 37 and ends at
        // 3700.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress * 100);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (investDetailProgress != null) {
                    investDetailProgress.setProgress((Integer) animation.getAnimatedValue());
                }
                // 百分比文字随进度平移
                int i = widthPM - width - DensityUtils.dip2px(CCApp.getAppContext(), 15);
                // Integer arithmetic: with i = 1000 px and value 3700, the label moves 3700 × 1000
                // / 10000 = 370 px.
                float yidong = (Integer) animation.getAnimatedValue() * i / 10000;
                if (investDetailPercentage != null) {
                    investDetailPercentage.setTranslationX(yidong);
                }
            }

        });
        if (investDetailBean.getData().getPeriodUnitN().equals("天")) {
            mKgNumberLayout.setText(tvInvestShouRu, lilv, period, "天");

        } else {
            mKgNumberLayout.setText(tvInvestShouRu, lilv, period, "月");
        }
        // The ruler's range is the total amount divided by 1000, e.g. 50000 gives 50.
        mBooheeRuler.setMaxScale(investDetailBean.getData().getAmount() / 1000);// 设置最多能看到的范围
        mKgNumberLayout.bindRuler(mBooheeRuler);// 关联尺子

        textViewDaoqiTime.setText(CommonUtils.msToDateAccurateToDay(investDetailBean.getData().getBeginTime()));
        textViewQixiTime.setText(investDetailBean.getData().getInterestTypeN());
    }

    // 弹出密码框，密码正确后进入投资页面
    private void checkDebtPwd() {

        final DebtDialog debtDialog = new DebtDialog(getActivity(), R.style.dialog, investDetailBean.getData().getDebtPwd(), investDetailBean.getData().getHost());
        final EditText editText = debtDialog.findViewById(R.id.edit_text);

        debtDialog.show();

        debtDialog.setListener(new OnDebtPwdIsCorrectListener() {
            @Override
            public void isCorrect(String pwd) {
                Intent intent = new Intent(getActivity(), InvestActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("debtPwd", pwd);
                startActivity(intent);
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentPager(InvestDetailEvent event) {
        Double money = event.getMoney();
        TextView textView = event.getTextView();
        if (lilv == 0 || investDetailBean == null) {
            return;
        }
        if (investDetailBean.getData().getPeriodUnitN().equals("天")) {
            double income = money * (lilv / 100) * period / 365;
            textView.setText(doubleToString(income) + "元");
        } else {
            double income = money * (lilv / 100) * period / 12;
            textView.setText(doubleToString(income) + "元");
        }

    }

    /**
     * Always two decimals, rounded by DecimalFormat's default half-even mode, e.g. 6.9863 becomes
     * "6.99".
     */
    public String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the two bound views; the animator listener checks both for null, so it
        // can keep running after this.
        unbinder.unbind();
    }

    /**
     * Two overloads share this name and are chosen by the argument type; each stores only its own
     * callback.
     */
    public void setInvestDetailsback(InvestDetailsCallBack investDetailsCallBack) {
        this.investDetailsCallBack = investDetailsCallBack;
    }

    public interface InvestDetailsCallBack {
        void setTitle(String title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events keep arriving while only the view
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void setInvestDetailsback(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void setClick();
    }
}
