/*
 * Shows the details of one investment product in two stacked fragments and sends the user on from
 * there to invest. onCreate reads the product id, registers for EventBus events and builds the
 * fragments. The first fragment's callbacks and the subscribed events then fill the shared fields
 * dialogBt, dialogBiao, vipEvent and investDetailBean. Those fields decide how the bottom button
 * and the calculator dialog look, whether a countdown runs, and whether investing opens
 * InvestActivity at once or first asks for a six-character password checked against an MD5 value.
 * Both invest buttons run the same login, identity and bound-card checks before either path.
 */
package com.TalvoVex.bohomm.invest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.InvestDetailBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.callback.InvestDetailEvent;
import com.TalvoVex.bohomm.callback.InvestDetailsAcEvent;
import com.TalvoVex.bohomm.callback.InvestDetailsVIPEvent;
import com.TalvoVex.bohomm.dialog.VIPDialog;
import com.TalvoVex.bohomm.utils.MD5Encoder;
import com.TalvoVex.bohomm.utils.ShimingUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.DragLayout;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestDetailsActivity extends BaseActivity {

    /**
     * Set to true once the first fragment reports through its ClickCallBack; calculator dialogs
     * built after that enable their own invest button up front.
     */
    private Boolean dialogBt=false;

    /**
     * Holds the product state last recorded by setBiao, one of "还款中", "已还款" or "秒杀", and is empty
     * before any event; the calculator dialog copies the main button's look from it.
     */
    private String dialogBiao="";
    /**
     * Latest VIP event. While it is null, both invest buttons skip the password dialog and open
     * InvestActivity directly.
     */
    private InvestDetailsVIPEvent vipEvent;

    /**
     * These views belong to the calculator dialog and are looked up again each time it is built;
     * the dialog's listeners reach them through these fields.
     */
    private CountdownView countdownView;

    private TextView tvDialogTouzi;

    private TextView tvDialogBehindStart;

    private LinearLayout lin;

    /**
     * Detail data from the last InvestDetailBean event; checkPwd reads the host and the expected
     * password slice from it.
     */
    private InvestDetailBean investDetailBean;

    /**
     * Static handle to the live activity. It is set at the end of onCreate and cleared in
     * onDestroy only while it still points at this instance.
     */
    public static InvestDetailsActivity instance;

    /**
     * Read from the "productId" extra, or -1 when the extra is absent, and handed to the first
     * fragment as an argument.
     */
    public int productId;

    private View inflate;

    private Dialog dialog;

    private EditText editText;

    private TextView textView;

    /**
     * Fetched in onCreate; the keyboard helpers below look up their own manager instead.
     */
    private InputMethodManager inputMgr;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.invest_detail_title)
    TextView investDetailTitle;
    @BindView(R.id.invest_calculator)
    ImageView investCalculator;
    @BindView(R.id.dl_layout)
    DragLayout dlLayout;
    @BindView(R.id.ll_container1)
    FrameLayout llContainer1;
    @BindView(R.id.ll_container2)
    FrameLayout llContainer2;
    @BindView(R.id.invest_countdownview)
    CountdownView investCountdownview;
    @BindView(R.id.tv_invest_detail)
    TextView tvInvestDetail;
    @BindView(R.id.tv_behind_start)
    TextView tvBehindStart;
    @BindView(R.id.lin_invest_bt)
    LinearLayout linInvestBt;

    /**
     * Created in initView. onCreate and both invest paths rely on it being non-null, and every
     * InvestActivity launch takes its extras from its getData().
     */
    private InvestDetailFristFragment investDetailFristFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_detail);
        // Must run before initView, which copies productId into the fragment's arguments.
        productId = getIntent().getIntExtra("productId", -1);
        ButterKnife.bind(this);
        // Registered before the fragments are committed, so events they post as they load reach
        // the subscriber methods below.
        EventBus.getDefault().register(this);
        initView();
        inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // When the start countdown finishes, the bottom bar switches from the countdown back to
        // the invest button, reversing what the non-full branch of setBiao did.
        investCountdownview.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                tvInvestDetail.setVisibility(View.VISIBLE);
                investCountdownview.setVisibility(View.GONE);
                tvBehindStart.setVisibility(View.GONE);
                linInvestBt.setBackgroundResource(R.color.invest_bottom_color);
            }
        });
        // Needs initView to have created the fragment first. The callback enables the main invest
        // button and lets later calculator dialogs enable theirs.
        investDetailFristFragment.setInvestDetailsback(new InvestDetailFristFragment.ClickCallBack() {
            @Override
            public void setClick() {
                tvInvestDetail.setEnabled(true);
                dialogBt=true;

            }
        });
        instance = this;
    }

    private void initView() {
        // Puts the detail fragment in the upper container and the second fragment in the lower
        // one. commit is asynchronous, so the fragments attach after this method returns.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        investDetailFristFragment = new InvestDetailFristFragment();
        // Registers a title callback that does nothing with the title.
        investDetailFristFragment.setInvestDetailsback(new InvestDetailFristFragment.InvestDetailsCallBack() {
            @Override
            public void setTitle(String title) {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        investDetailFristFragment.setArguments(bundle);
        InvestDetailSecondFragment detailSecondFragment = new InvestDetailSecondFragment();
        transaction.replace(R.id.ll_container1, investDetailFristFragment);
        transaction.replace(R.id.ll_container2, detailSecondFragment);
        transaction.commit();
    }

    /**
     * Handles two views: the calculator icon, which builds a fresh bottom dialog on every click,
     * and the main invest button.
     */
    @OnClick({R.id.invest_calculator, R.id.tv_invest_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invest_calculator:
                dialog = new Dialog(this, R.style.dialog);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_invest_calculator, null);
                editText = inflate.findViewById(R.id.et_invest_dialog);
                textView = inflate.findViewById(R.id.tv_invest_shouyi);
                tvDialogTouzi = inflate.findViewById(R.id.tv_dialog_touzi);
                tvDialogBehindStart = inflate.findViewById(R.id.tv_dialog_behind_start);
                countdownView = inflate.findViewById(R.id.invest_dialog_countdownview);
                lin = inflate.findViewById(R.id.lin_invest_bt_dialog);

                // dialogBt enables the dialog's invest button first; the state checks below can
                // still disable it again.
                if (dialogBt) {
                    tvDialogTouzi.setEnabled(true);
                }

                // Mirrors the main bar: in both repayment states the dialog's invest button is
                // disabled, relabelled and given the grey line colour.
                if ("已还款".equals(dialogBiao)) {
                    tvDialogTouzi.setEnabled(false);
                    tvDialogTouzi.setText("已还款");
                    lin.setBackgroundResource(R.color.colorLine);
                } else if ("还款中".equals(dialogBiao)) {
                    tvDialogTouzi.setEnabled(false);
                    tvDialogTouzi.setText("还款中");
                    lin.setBackgroundResource(R.color.colorLine);
                } else if ("秒杀".equals(dialogBiao)) {
                    // In the timed case, the main button's visibility shows whether the main
                    // countdown has already ended. If it is still running, the dialog starts its
                    // own countdown from the main view's remaining time, so both show the same
                    // time left.
                    if (tvInvestDetail.getVisibility() == View.VISIBLE) {
                        tvDialogTouzi.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.GONE);
                        tvDialogBehindStart.setVisibility(View.GONE);
                        lin.setBackgroundResource(R.color.invest_bottom_color);
                    } else {
                        tvDialogTouzi.setVisibility(View.GONE);
                        countdownView.setVisibility(View.VISIBLE);
                        tvDialogBehindStart.setVisibility(View.VISIBLE);
                        countdownView.start(investCountdownview.getRemainTime());
                        lin.setBackgroundResource(R.color.colorLine);
                    }
                }else {
                    tvDialogTouzi.setEnabled(true);
                }

                // When the dialog's countdown ends it reveals the invest button, matching the end
                // listener on the main bar.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        lin.setBackgroundResource(R.color.invest_bottom_color);
                        tvDialogTouzi.setVisibility(View.VISIBLE);
                        tvDialogBehindStart.setVisibility(View.GONE);

                    }
                });

                dialog.setContentView(inflate);
                // Anchors the dialog to the bottom of the screen at full width and its content's
                // height.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                dialog.show();
                // Forces the keyboard open for the amount field.
                this.showSoftInput(this);

                // On dismiss, the keyboard is closed only if isSoftShowing finds it open, because
                // hideSoftInput toggles and would otherwise open it. The amount field is also made
                // non-focusable.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isSoftShowing()) {
                            InvestDetailsActivity.hideSoftInput(InvestDetailsActivity.this);
                        }
                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                    }
                });
                // Each edit posts the amount together with the result TextView, so whichever
                // subscriber handles InvestDetailEvent can write the computed return into the
                // dialog.
                editText.addTextChangedListener(new TextWatcher() {

                    private CharSequence temp;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps the latest text for afterTextChanged.
                        temp = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A non-empty entry such as "1000" is parsed to 1000.0 and posted;
                        // clearing the field posts 0.0 instead.
                        if (!TextUtils.isEmpty(s)) {
                            String money = temp.toString();
                            double m = Double.parseDouble(money);
                            EventBus.getDefault().post(new InvestDetailEvent(m,textView));
                        } else {
                            EventBus.getDefault().post(new InvestDetailEvent(0.0,textView));
                        }
                    }
                });

                tvDialogTouzi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: logged in, identity card present, card bound with
                        // the exact string "true". The first failing check hands over to the
                        // matching ShimingUtils step, and no investing happens.
                        if (TextUtils.isEmpty(UserInfo.sessionId)) {
                            new ShimingUtils(InvestDetailsActivity.this).goLogin();
                        } else if (TextUtils.isEmpty(UserInfo.idCard)) {
                            new ShimingUtils(InvestDetailsActivity.this).shiming();
                        } else if (TextUtils.isEmpty(UserInfo.bindCard) || !UserInfo.bindCard.equals("true")) {
                            new ShimingUtils(InvestDetailsActivity.this).bindcard();
                        } else {
                            // After either the VIP password dialog or InvestActivity is opened,
                            // the calculator dialog is dismissed.
                            if (vipEvent != null) {
                                if (vipEvent.getIsVIP() == 1) {
                                    initVipDialog();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    Bundle bundle = investDetailFristFragment.getData();
                                    startActivity(new Intent(InvestDetailsActivity.this, InvestActivity.class).putExtras(bundle));
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                Bundle bundle = investDetailFristFragment.getData();
                                startActivity(new Intent(InvestDetailsActivity.this, InvestActivity.class).putExtras(bundle));
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.tv_invest_detail:
                // Same checks as the dialog's button, without a dialog to dismiss.
                if (TextUtils.isEmpty(UserInfo.sessionId)) {
                    new ShimingUtils(this).goLogin();
                } else if (TextUtils.isEmpty(UserInfo.idCard)) {
                    new ShimingUtils(this).shiming();
                } else if (TextUtils.isEmpty(UserInfo.bindCard) || !UserInfo.bindCard.equals("true")) {
                    new ShimingUtils(this).bindcard();
                } else {
                    // A vipEvent whose getIsVIP() is 1 asks for the password first. Any other
                    // value, or no event yet, opens InvestActivity with the fragment's bundle.
                    if (vipEvent != null) {
                        if (vipEvent.getIsVIP() == 1) {
                            initVipDialog();
                        } else {
                            Bundle bundle = investDetailFristFragment.getData();
                            startActivity(new Intent(InvestDetailsActivity.this, InvestActivity.class).putExtras(bundle));
                        }
                    } else {
                        Bundle bundle = investDetailFristFragment.getData();
                        startActivity(new Intent(InvestDetailsActivity.this, InvestActivity.class).putExtras(bundle));
                    }
                }
                break;
        }
    }

    /**
     * Builds a non-cancelable password dialog. One EditText feeds six single-character boxes,
     * tapping any box focuses the field and shows the keyboard, and the confirm button checks the
     * length before calling checkPwd.
     */
    private void initVipDialog() {
        final VIPDialog vipDialog = new VIPDialog(this, R.style.dialog);
        vipDialog.setCancelable(false);
        final TextView text1 = vipDialog.findViewById(R.id.text1);
        final TextView text2 = vipDialog.findViewById(R.id.text2);
        final TextView text3 = vipDialog.findViewById(R.id.text3);
        final TextView text4 = vipDialog.findViewById(R.id.text4);
        final TextView text5 = vipDialog.findViewById(R.id.text5);
        final TextView text6 = vipDialog.findViewById(R.id.text6);

        final LinearLayout llcode1 = vipDialog.findViewById(R.id.ll_code1);
        final LinearLayout llcode2 = vipDialog.findViewById(R.id.ll_code2);
        final LinearLayout llcode3 = vipDialog.findViewById(R.id.ll_code3);
        final LinearLayout llcode4 = vipDialog.findViewById(R.id.ll_code4);
        final LinearLayout llcode5 = vipDialog.findViewById(R.id.ll_code5);
        final LinearLayout llcode6 = vipDialog.findViewById(R.id.ll_code6);

        final EditText editText = vipDialog.findViewById(R.id.edit_text);
        TextView textyes = vipDialog.findViewById(R.id.text_dialog_yes);
        TextView textno = vipDialog.findViewById(R.id.text_dialog_no);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Redraws the boxes from the whole text on each change. For a length n below 6, it
                // first blanks boxes n+1 to 6 and then writes character i into box i+1. Typing
                // "123" gives 1, 2 and 3 in the first three boxes and blanks in the rest;
                // characters after the sixth are not shown.
                char[] chars = charSequence.toString().toCharArray();
                if (chars.length == 0) {
                    text1.setText("");
                    text2.setText("");
                    text3.setText("");
                    text4.setText("");
                    text5.setText("");
                    text6.setText("");
                } else if (chars.length == 1) {
                    text2.setText("");
                    text3.setText("");
                    text4.setText("");
                    text5.setText("");
                    text6.setText("");
                } else if (chars.length == 2) {
                    text3.setText("");
                    text4.setText("");
                    text5.setText("");
                    text6.setText("");
                } else if (chars.length == 3) {
                    text4.setText("");
                    text5.setText("");
                    text6.setText("");
                } else if (chars.length == 4) {
                    text5.setText("");
                    text6.setText("");
                } else if (chars.length == 5) {
                    text6.setText("");
                }

                for (int m = 0; m < chars.length; m++) {
                    if (m == 0) {
                        text1.setText("" + chars[m]);
                    } else if (m == 1) {
                        text2.setText("" + chars[m]);
                    } else if (m == 2) {
                        text3.setText("" + chars[m]);
                    } else if (m == 3) {
                        text4.setText("" + chars[m]);
                    } else if (m == 4) {
                        text5.setText("" + chars[m]);
                    } else if (m == 5) {
                        text6.setText("" + chars[m]);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // All six boxes do the same thing, so tapping anywhere on the code row brings up the
        // keyboard for the single input field.
        llcode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInputFromWindow(InvestDetailsActivity.this, editText);
            }
        });
        llcode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInputFromWindow(InvestDetailsActivity.this, editText);
            }
        });
        llcode3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInputFromWindow(InvestDetailsActivity.this, editText);
            }
        });
        llcode4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInputFromWindow(InvestDetailsActivity.this, editText);
            }
        });
        llcode5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInputFromWindow(InvestDetailsActivity.this, editText);
            }
        });
        llcode6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSoftInputFromWindow(InvestDetailsActivity.this, editText);

            }
        });

        textno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });

        textyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a six-character entry reaches checkPwd; any other length gets a toast and
                // the dialog stays open.
                if (editText.getText().toString().length() != 6) {
                    ToastUtils.shortToast("约标密码为6位!");
                } else {
                    checkPwd(vipDialog, editText.getText().toString());
                }

            }
        });

        vipDialog.show();
    }

    /**
     * Appends the product host to the entered password, hashes the result and compares the slice
     * with getDebtPwd(), ignoring case. On a match, the plain password goes to InvestActivity as
     * the "pwd" extra next to the fragment's bundle, and the dialog closes. Otherwise the dialog
     * stays open and shows a toast.
     */
    private void checkPwd(VIPDialog vipDialog, String pwd) {
        // The expected value is a 15-character slice of MD5(password + host)
        String encodePwd = MD5Encoder.encode(pwd + investDetailBean.getData().getHost());
        if (investDetailBean.getData().getDebtPwd().equalsIgnoreCase(encodePwd.substring(10, 25))) {
            Bundle bundle = investDetailFristFragment.getData();
            startActivity(new Intent(this, InvestActivity.class).putExtras(bundle).putExtra("pwd", pwd));
            vipDialog.dismiss();
        } else {
            ToastUtils.shortToast("约标密码错误!");
        }
    }

    /**
     * toggleSoftInput with SHOW_FORCED opens the keyboard and keeps it open until it is hidden
     * explicitly.
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * This is a toggle rather than a hide, so callers check that the keyboard is open first, as
     * the dismiss listener does.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the window
     * height. With a 1920-pixel decor view the limit is 1280, so a visible bottom of 1100 returns
     * true and 1920 returns false.
     */
    private boolean isSoftShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;

    }

    /**
     * Sets the bottom bar from the product state and records that state in dialogBiao for the
     * calculator dialog. A full product (isManBiao) disables the button and shows "还款中" for state
     * 10 or "已还款" for any other state. Otherwise the button is hidden and the countdown runs for
     * event.getTime().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBiao(InvestDetailsAcEvent event) {
        if (event.isManBiao()) {
            tvInvestDetail.setEnabled(false);
            //为满标时
            if (event.getState() == 10) {
                tvInvestDetail.setText("还款中");
                linInvestBt.setBackgroundResource(R.color.colorLine);
                dialogBiao = "还款中";

            } else {
                tvInvestDetail.setText("已还款");
                linInvestBt.setBackgroundResource(R.color.colorLine);
                dialogBiao = "已还款";
            }
        } else {
            tvInvestDetail.setVisibility(View.GONE);
            investCountdownview.setVisibility(View.VISIBLE);
            tvBehindStart.setVisibility(View.VISIBLE);
            linInvestBt.setBackgroundResource(R.color.colorLine);
            investCountdownview.start(event.getTime());
            dialogBiao = "秒杀";

        }
    }

    /**
     * Keeps the latest VIP event; a null event leaves the previous one in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVIP(InvestDetailsVIPEvent event) {
        if (event != null) {
            vipEvent = event;

        }
    }

    /**
     * Stores the detail data that checkPwd needs; a null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setInfo(InvestDetailBean investDetailBean) {
        if (investDetailBean != null) {
            this.investDetailBean = investDetailBean;

        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Unregisters from EventBus and cancels OkGo requests tagged with this activity. The static
     * instance is cleared only if no newer activity has replaced it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Makes the field focusable again, focuses it, and asks the system input manager to show the
     * keyboard for that field.
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);

    }

}
