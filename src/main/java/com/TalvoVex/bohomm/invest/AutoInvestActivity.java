/*
 * Screen for viewing and editing a user's automatic-bidding settings: it fetches the current
 * settings from the server, shows them in edit fields and labels, and either saves them or
 * switches bidding on or off. onCreate binds the views, registers for EventBus, requests the
 * settings through initAutoInvestInfo, and posts LOAD_DATA so mHandler starts a worker thread that
 * parses the day.json and rate.json assets into picker option lists. The worker reports back
 * through mHandler, which sets dayLoaded and rateLoaded on the main thread; the period and rate
 * rows only open their pickers once these are set. The product type chosen in ProductTypeDialog
 * arrives as a ProductTypeBean event in getInvestInfo, and initSave reads every value back from
 * the displayed text, turning the "%", "天" and "个月" labels into plain numbers.
 */
package com.TalvoVex.bohomm.invest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.AutoBidInfoBean;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.JsonBean;
import com.TalvoVex.bohomm.bean.ProductTypeBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.dialog.ProductTypeDialog;
import com.TalvoVex.bohomm.mine.WebActivity;
import com.TalvoVex.bohomm.utils.GetJsonDataUtil;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 自动投标
 */

public class AutoInvestActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_complete)
    TextView textComplete;
    @BindView(R.id.img_change_button)
    ImageView imgChangeButton;
    @BindView(R.id.edit_balance)
    EditText editBalance;
    @BindView(R.id.text_product_type)
    TextView textProductType;
    @BindView(R.id.edit_amount1)
    EditText editAmount1;
    @BindView(R.id.edit_amount2)
    EditText editAmount2;
    @BindView(R.id.text_day1)
    TextView textDay1;
    @BindView(R.id.text_day2)
    TextView textDay2;
    @BindView(R.id.text_rate1)
    TextView textRate1;
    @BindView(R.id.text_rate2)
    TextView textRate2;
    @BindView(R.id.ll_product_type)
    LinearLayout llProductType;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.text_guize)
    TextView textGuize;
    /**
     * 0 means bidding is off and shows the gray switch; any other value shows the green switch. It
     * is set from the fetched settings and changes again only after a successful
     * v1_change_autoinvest call.
     */
    private int state = 0;//自动投标状态
    /**
     * Stays null until v1_get_autoinvest succeeds; the switch and save clicks do nothing while it
     * is null, so nothing is sent before the server settings are known.
     */
    private AutoBidInfoBean autoBidInfoBean;
    private OptionsPickerView pvOptionsDay;//选择期限展示框
    private OptionsPickerView pvOptionsRate;//选择利率展示框

    //处理data
    private Thread thread;
    /**
     * LOAD_DATA is posted by onCreate to start the asset parsing; the other four codes are posted
     * from the worker thread to report how each asset parse ended.
     */
    private static final int LOAD_DATA = 1;
    private static final int DAY_LOAD_SUCCESS = 2;
    private static final int DAY_LOAD_FAILED = 3;
    private static final int RATE_LOAD_SUCCESS = 4;
    private static final int RATE_LOAD_FAILED = 5;

    private ProductTypeBean productTypeBean;
    /**
     * options1Items and options2Items are index-aligned: options2Items.get(i) holds the
     * second-level names nested under options1Items.get(i), and the day picker relies on this when
     * it reads a selection back.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();//期限第一级
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//期限第二级
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//期限第三级
    /**
     * Same layout as the three period lists, filled from rate.json by initJsonRateData and read by
     * selectRate.
     */
    private ArrayList<JsonBean> options4Items = new ArrayList<>();//利率第一级
    private ArrayList<ArrayList<String>> options5Items = new ArrayList<>();//利率第二级
    private ArrayList<ArrayList<ArrayList<String>>> options6Items = new ArrayList<>();//利率第三级
    /**
     * Written only inside mHandler, so the click handler on the main thread never sees a flag that
     * a background thread has set.
     */
    private boolean dayLoaded = false;//是否加载完成
    private boolean rateLoaded = false;//是否加载完成

    /**
     * Holds the chosen product digits as a string, or "0" for no restriction; initSave sends "0"
     * as "1,2,3". It stays empty until the settings arrive or a ProductTypeBean event comes in,
     * and the product row ignores clicks while it is empty.
     */
    private String productType = "";
    private String minBuy = "";
    private String maxBuy = "";
    private String minBalance = "";
    private String minRate = "";
    private String maxRate = "";
    /**
     * minPeriodDay and maxPeriodDay are assigned inside initSave's request builder from the period
     * labels before they are put into the request.
     */
    private String minPeriodDay = "";
    private String maxPeriodDay = "";

    /**
     * The Handler is created during construction, on the main thread, so its messages run there;
     * the worker thread posts its results here instead of writing the flags itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DATA:
                    // Because thread is kept after it starts, a repeated LOAD_DATA message never
                    // starts a second parse.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Both parses run one after the other on the same thread, so the
                                // period lists are finished before rate.json is read.
                                initJsonDayData();
                                initJsonRateData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case DAY_LOAD_SUCCESS://期限加载完成
                    dayLoaded = true;
                    break;
                // Only a log entry is written here. initJsonDayData still posts DAY_LOAD_SUCCESS
                // afterwards with whatever parseDayData returned, so dayLoaded becomes true even
                // after a failure.
                case DAY_LOAD_FAILED://期限加载失败
                    Log.i("MMMMMM", "解析失败DAY");
                    break;
                case RATE_LOAD_SUCCESS://利率加载完成
                    rateLoaded = true;
                    break;
                case RATE_LOAD_FAILED://利率加载失败
                    Log.i("MMMMMM", "解析失败RATE");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so that a focused amount field stays visible above the
        // keyboard instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_autoinvest);
        // Views must be bound before the settings request, because its success callback writes
        // straight into them.
        ButterKnife.bind(this);
        // Registration comes before any dialog can be opened, so a ProductTypeBean event cannot be
        // missed.
        EventBus.getDefault().register(this);
        initAutoInvestInfo(true);
        mHandler.sendEmptyMessage(LOAD_DATA);
    }

    /**
     * 获取自动投标配置信息
     *
     * @param isShowDialog
     */
    private void initAutoInvestInfo(boolean isShowDialog) {
        //请求参数设置
        HttpParams httpParams = HttpMapUtils.getMap("v1_get_autoinvest", UserInfo.sessionId,
                new HttpMapUtils.HttpMap() {
                    // No extra fields are added: the request carries only what getMap builds from
                    // the action name and the session id.
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                    }
                });

        OkgoUitls.postUrl("v1_get_autoinvest", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Storing the parsed bean is what allows the switch and save clicks to work;
                // initInfo then fills the views from it.
                autoBidInfoBean = JsonUtil.parseJsonToBean(s, AutoBidInfoBean.class);
                initInfo(autoBidInfoBean);
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // Server-side failures show the message from the parsed BaseBean as a toast, and
                // autoBidInfoBean keeps whatever value it had before.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            // Transport errors are ignored, so the views keep their layout defaults and
            // autoBidInfoBean stays null.
            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    private void initInfo(AutoBidInfoBean autoBidInfoBean) {
        if (autoBidInfoBean != null) {
            if (autoBidInfoBean.getData() != null) {
                //自动设置的最低可用余额
                if (autoBidInfoBean.getData().getMinBalance() < 100) {
                    // A minimum balance below 100 is shown as 100, so the field never starts lower
                    // than that; 250, for example, is shown unchanged.
                    editBalance.setText("100");
                } else {
                    editBalance.setText(autoBidInfoBean.getData().getMinBalance() + "");
                }
                //每笔设置金额1
                if (autoBidInfoBean.getData().getMinBuy() < 100) {
                    // The per-bid lower and upper amounts use the same floor of 100.
                    editAmount1.setText("100");
                } else {
                    editAmount1.setText(autoBidInfoBean.getData().getMinBuy() + "");
                }
                //每笔设置金额2
                if (autoBidInfoBean.getData().getMaxBuy() < 100) {
                    editAmount2.setText("100");
                } else {
                    editAmount2.setText(autoBidInfoBean.getData().getMaxBuy() + "");
                }
                //产品类型
                if (!TextUtils.isEmpty(autoBidInfoBean.getData().getProductType())) {
                    String textproduct = "";
                    // Each digit is checked separately, so a value such as "1,3" shows the first
                    // and third product labels, each with a leading space.
                    productType = autoBidInfoBean.getData().getProductType();
                    if (productType.contains("1")) {
                        textproduct = textproduct + " 铂金宝";
                    }
                    if (productType.contains("2")) {
                        textproduct = textproduct + " 恒盈宝";
                    }
                    if (productType.contains("3")) {
                        textproduct = textproduct + " 铂信宝";
                    }
                    textProductType.setText(textproduct);
                } else {
                    // An empty product type from the server is treated as unrestricted.
                    productType = "0";
                    textProductType.setText("不限");
                }
                //最低期限
                if (autoBidInfoBean.getData().getMinPeriodDay() < 30) {
                    // Periods under 30 days are shown as "15天"; longer ones are divided by 30 and
                    // shown with the "个月" suffix, which initSave multiplies back by 30.
                    textDay1.setText("15天");
                } else {
                    textDay1.setText(autoBidInfoBean.getData().getMinPeriodDay() / 30 + "个月");
                }
                //最高期限
                if (autoBidInfoBean.getData().getMaxPeriodDay() < 30) {
                    textDay2.setText("15天");
                } else {
                    textDay2.setText(autoBidInfoBean.getData().getMaxPeriodDay() / 30 + "个月");
                }
                //最低利率
                if (autoBidInfoBean.getData().getMinRate() * 100.0 < 1.0) {
                    textRate1.setText("1%");
                } else {
                    String minrate = NumUtils.addNum(autoBidInfoBean.getData().getMinRate() * 100.0 + "");
                    // The last three characters of the formatted number are dropped before the
                    // integer parse, so a string like "18.00" becomes 18; that exceeds 15, so the
                    // label is capped at 15%.
                    if (Integer.parseInt(minrate.substring(0, minrate.length() - 3)) > 15) {
                        textRate1.setText("15%");
                    } else {
                        textRate1.setText(minrate.substring(0, minrate.length() - 3) + "%");
                    }
                }
                //最高利率
                if (autoBidInfoBean.getData().getMaxRate() * 100.0 < 1.0) {
                    textRate2.setText("1%");
                } else {
                    String maxrate = NumUtils.addNum(autoBidInfoBean.getData().getMaxRate() * 100.0 + "");
                    if (Integer.parseInt(maxrate.substring(0, maxrate.length() - 3)) > 15) {
                        textRate2.setText("15%");
                    } else {
                        textRate2.setText(maxrate.substring(0, maxrate.length() - 3) + "%");
                    }
                }
                //当前状态
                state = autoBidInfoBean.getData().getState();
                if (state == 0) {
                    imgChangeButton.setImageResource(R.drawable.gray_button);
                } else {
                    imgChangeButton.setImageResource(R.drawable.green_button);
                }
            } else {
                // Without data, fixed defaults are shown; editBalance and editAmount2 keep their
                // layout text, and the upper period label "不限" becomes 360 days in initSave.
                productType = "0";
                textProductType.setText("不限");
                state = 0;
                imgChangeButton.setImageResource(R.drawable.gray_button);
                editAmount1.setText("100");
                textDay1.setText("15天");
                textDay2.setText("不限");
                textRate1.setText("5%");
                textRate2.setText("15%");
            }

        }

    }

    @OnClick({R.id.img_back, R.id.img_change_button, R.id.ll_product_type, R.id.ll_rate, R.id.ll_day, R.id.text_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_change_button://切换状态
                // The request asks for the opposite of the current state; state and the icon
                // change only in the success callback.
                if (autoBidInfoBean != null) {
                    if (state == 1) {
                        initChangeState(0, true);
                    } else {
                        initChangeState(1, true);
                    }
                }
                break;
            case R.id.ll_product_type://产品类型
                if (!TextUtils.isEmpty(productType)) {
                    // The dialog is given the current product digits so it can start from them;
                    // getInvestInfo handles the ProductTypeBean events this screen receives.
                    ProductTypeDialog productTypeDialog = new ProductTypeDialog(this, R.style.dialog, productType);
                    // With cancel disabled, Back does not close the dialog; it has to be closed
                    // through its own controls.
                    productTypeDialog.setCancelable(false);
                    productTypeDialog.show();
                }
                break;
            case R.id.ll_rate://利率选择
                // Clicks are ignored until the worker thread has finished parsing the matching
                // asset.
                if (rateLoaded) {
                    selectRate();
                }
                break;
            case R.id.ll_day://期限选择
                if (dayLoaded) {
                    selectDay();
                }
                break;
            case R.id.text_complete://保存
                // Saving is only allowed once the server settings have loaded, so default text is
                // never saved over them unnoticed.
                if (autoBidInfoBean != null) {
                    initSave(true);
                }
                break;
        }
    }

    /**
     * 保存设置
     */
    private void initSave(final boolean isShowDialog) {
        //请求参数设置
        HttpParams httpParams = HttpMapUtils.getMap("v1_save_autoinvest", UserInfo.sessionId,
                new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                        // "0" means unrestricted, and the server is sent all three product codes
                        // instead.
                        if (productType.equals("0")) {
                            map.put("productType", "1,2,3");
                        } else {
                            map.put("productType", productType);
                        }
                        map.put("minBuy", editAmount1.getText().toString().trim());
                        map.put("maxBuy", editAmount2.getText().toString().trim());
                        map.put("minBalance", editBalance.getText().toString().trim());
                        // Only the "%" is removed from the rate labels, so "8%" is sent as "8", a
                        // percentage and not the fraction that was received.
                        map.put("minRate", textRate1.getText().toString().replace("%", ""));
                        map.put("maxRate", textRate2.getText().toString().replace("%", ""));
                        //期限
                        if (textDay1.getText().toString().contains("天")) {
                            minPeriodDay = textDay1.getText().toString().replace("天", "");
                        } else if (textDay1.getText().toString().contains("个月")) {
                            minPeriodDay = (Integer.parseInt(textDay1.getText().toString().replace("个月", "")) * 30) + "";
                        } else {
                            minPeriodDay = "360";
                        }
                        map.put("minPeriodDay", minPeriodDay);
                        //期限
                        if (textDay2.getText().toString().contains("天")) {
                            maxPeriodDay = textDay2.getText().toString().replace("天", "");
                        } else if (textDay2.getText().toString().contains("个月")) {
                            maxPeriodDay = (Integer.parseInt(textDay2.getText().toString().replace("个月", "")) * 30) + "";
                        } else {
                            maxPeriodDay = "360";
                        }
                        map.put("maxPeriodDay", maxPeriodDay);
                    }
                });

        OkgoUitls.postUrl("v1_save_autoinvest", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A successful save closes the screen right after the toast.
                ToastUtils.shortToast("设置成功!");
                finish();
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                // A save failure keeps the screen open and shows the server's message.
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
    /**
     * 修改状态
     */
    private void initChangeState(final int stateChange, final boolean isShowDialog) {
        //请求参数设置
        HttpParams httpParams = HttpMapUtils.getMap("v1_change_autoinvest", UserInfo.sessionId,
                new HttpMapUtils.HttpMap() {
                    @Override
                    public void addRequest(HashMap<String, String> map) {
                        // The target state is sent as "0" or "1" from the value chosen in the
                        // click handler.
                        map.put("state", stateChange + "");
                    }
                });

        OkgoUitls.postUrl("v1_change_autoinvest", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The local state and icon are changed only after the server accepts the change,
                // so the switch does not show a state that was rejected.
                state = stateChange;
                if (state == 0) {
                    imgChangeButton.setImageResource(R.drawable.gray_button);
                    ToastUtils.shortToast("关闭成功!");
                } else {
                    imgChangeButton.setImageResource(R.drawable.green_button);
                    ToastUtils.shortToast("开启成功!");
                }
            }

            @Override
            public void onfail(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(s, BaseBean.class);
                // On failure, state and the icon keep their previous values.
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 选择期限展示框
     */
    private void selectDay() {
        // A new picker is built on every open, so it always uses the current option lists.
        pvOptionsDay = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textDay1.setText(options1Items.get(options1).getPickerViewText());
                // The second column lists the names nested under the chosen first-level entry, so
                // options2Items.get(options1).get(options2) gives the upper bound that fits the
                // chosen lower bound.
                textDay2.setText(options2Items.get(options1).get(options2));
            }
        })

                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("期限选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(0xFF0F65FE)//确定按钮文字颜色
                .setCancelColor(0xFF0F65FE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(0xFFEDEDED)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Only the first two levels are passed to the picker, matching the two labels set in the
        // selection callback.
        pvOptionsDay.setPicker(options1Items, options2Items);//二级选择器
        pvOptionsDay.show();
    }

    /**
     * 选择利率展示框
     */
    private void selectRate() {
        pvOptionsRate = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textRate1.setText(options4Items.get(options1).getPickerViewText());
                // The upper rate comes from the list nested under the chosen lower rate, just as
                // for the period.
                textRate2.setText(options5Items.get(options1).get(options2));
            }
        })

                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("利率选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(0xFF0F65FE)//确定按钮文字颜色
                .setCancelColor(0xFF0F65FE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(0xFFEDEDED)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Two levels, matching the two rate labels set in the callback.
        pvOptionsRate.setPicker(options4Items, options5Items);//二级选择器
        pvOptionsRate.show();
    }

    /**
     * 期限数据
     */
    private void initJsonDayData() {//解析数据
        // Runs on the worker thread; it reads the asset text that the following parse turns into
        // first-level entries.
        String JsonData = new GetJsonDataUtil().getJson(this, "day.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseDayData(JsonData);//用Gson 转成实体

        //第一级数据
        options1Items = jsonBean;

        // For each first-level entry, one list of second-level names and one matching list of
        // third-level lists are built.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历第一级
            ArrayList<String> CityList = new ArrayList<>();//第二级列表
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//第三级列表

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历第二级
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();

                //无第三级数据时添加空字符串，防止选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // An empty string is added when there is no third-level data, so each
                    // second-level name still has one inner list and the levels keep the same
                    // length.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }

            // The lists are appended in order, so their index i matches options1Items index i;
            // this alignment is what the picker callback depends on.
            options2Items.add(CityList);

            options3Items.add(Province_AreaList);
        }

        // Sent from the worker thread; mHandler sets dayLoaded on the main thread.
        mHandler.sendEmptyMessage(DAY_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted to JSON text and mapped to a JsonBean with Gson. Any
     * failure, including a non-object element whose optJSONObject returns null, ends the loop,
     * posts DAY_LOAD_FAILED and returns the entries parsed before the failure.
     */
    public ArrayList<JsonBean> parseDayData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(DAY_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 利率数据
     */
    private void initJsonRateData() {//解析数据
        // Mirrors initJsonDayData for rate.json, filling options4Items, options5Items and
        // options6Items and posting RATE_LOAD_SUCCESS when done.
        String JsonData = new GetJsonDataUtil().getJson(this, "rate.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseRateData(JsonData);//用Gson 转成实体

        //第一级数据
        options4Items = jsonBean;

        // Same index alignment as the period lists: options5Items.get(i) belongs to
        // options4Items.get(i).
        for (int i = 0; i < jsonBean.size(); i++) {//遍历第一级
            ArrayList<String> CityList = new ArrayList<>();//第二级列表
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//第三级列表

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历第二级
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();

                //无第三级数据时添加空字符串，防止选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The empty string keeps each second-level name matched by one third-level
                    // list.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }

            options5Items.add(CityList);

            options6Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(RATE_LOAD_SUCCESS);
    }

    /**
     * Same parsing as parseDayData, but a failure posts RATE_LOAD_FAILED and still returns the
     * entries read so far.
     */
    public ArrayList<JsonBean> parseRateData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(RATE_LOAD_FAILED);
        }
        return detail;
    }

    //这里需要取消注册EventBus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
        //取消okgo请求
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread, so the handler can update the label directly. It also replaces
     * productType, which the next save sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInvestInfo(ProductTypeBean productTypeBean) {
        this.productTypeBean = productTypeBean;
        productType = productTypeBean.getProductType();

        // "0" means unrestricted; any other value is shown by checking each of the three digits,
        // just as initInfo does.
        if (productType.equals("0")) {
            textProductType.setText("不限");
        } else {
            String text = "";
            if (productType.contains("1")) {
                text = text + " 铂金宝";
            }
            if (productType.contains("2")) {
                text = text + " 恒盈宝";
            }
            if (productType.contains("3")) {
                text = text + " 铂信宝";
            }
            textProductType.setText(text);
        }
    }

    @OnClick(R.id.text_guize)
    public void onViewClicked() {
        // Opens the rules page in WebActivity, passing a title and a URL built from CCApp.baseUrl
        // plus "autoRule".
        startActivity(new Intent(this, WebActivity.class).putExtra("title", "自动投标规则")
                .putExtra("url", CCApp.baseUrl + "autoRule"));
    }
}
