/*
 * Builds the home page: each resume reloads the ad banner and the product list, then uses the
 * stored session id to decide how the newcomer area looks. Logged out shows a gray register
 * prompt. A new user gets an orange two-step guide whose steps swap on tap. An existing user gets
 * the activity-center link and a three-row investment ranking. UserInfo's static fields (session
 * id, account id, new-user flag, invite data) are shared with other screens and read by every
 * request. The counters refresh, paihang and count mark first-time work, so later resumes skip the
 * loading dialog and the extra list spacing.
 */
package com.TalvoVex.bohomm.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.adapter.HomeListAdapter;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.HomeBillborad;
import com.TalvoVex.bohomm.bean.InvestRankBean;
import com.TalvoVex.bohomm.bean.MyBean;
import com.TalvoVex.bohomm.bean.ProductBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.found.HuodongCenterActivity;
import com.TalvoVex.bohomm.invest.InvestDetailsActivity;
import com.TalvoVex.bohomm.libs.SpaceItemDecoration;
import com.TalvoVex.bohomm.mine.BonusActivity;
import com.TalvoVex.bohomm.mine.LoginActivity;
import com.TalvoVex.bohomm.mine.WebActivity;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.utils.GetUserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.MyLinearLayoutManager;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.PrefUtils;
import com.TalvoVex.bohomm.utils.ShimingUtils;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页
 */

public class HomeFragment extends Fragment {
    /**
     * Filled by initBanner with the ad list from v1_get_ads; its click handler picks a product
     * page or a web page.
     */
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * Ranking rows: the fields ending in 1 get a phone number and those ending in 2 get the
     * cumulative amount, both written by initRank.
     */
    @BindView(R.id.text_invest_first1)
    TextView textInvestFirst1;
    @BindView(R.id.text_invest_first2)
    TextView textInvestFirst2;
    @BindView(R.id.text_invest_second1)
    TextView textInvestSecond1;
    @BindView(R.id.text_invest_second2)
    TextView textInvestSecond2;
    @BindView(R.id.text_invest_third1)
    TextView textInvestThird1;
    @BindView(R.id.text_invest_third2)
    TextView textInvestThird2;
    /**
     * Product list rebuilt by initRecycle after every v1_get_home_debts reply.
     */
    @BindView(R.id.home_bid_rv)
    RecyclerView homeBidRv;
    /**
     * imgGuide, textGuide1 and textGuide2 are swapped between the two newcomer steps; their
     * container llNewGuide is hidden once the user is no longer new.
     */
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.text_guide1)
    TextView textGuide1;
    @BindView(R.id.text_guide2)
    TextView textGuide2;
    @BindView(R.id.ll_new_guide)
    LinearLayout llNewGuide;
    /**
     * textHomeNew, imgHomeJiantou and imgNewBuy form the second step marker: gray when logged out,
     * orange for a new user.
     */
    @BindView(R.id.text_home_new)
    TextView textHomeNew;
    @BindView(R.id.img_home_jiantou)
    ImageView imgHomeJiantou;
    @BindView(R.id.text_first)
    TextView textFirst;
    @BindView(R.id.img_first)
    ImageView imgFirst;
    @BindView(R.id.img_new_buy)
    ImageView imgNewBuy;
    /**
     * Shown only when the user record reports isNew as "false"; hidden in the logged-out and
     * new-user states.
     */
    @BindView(R.id.ll_invest1)
    LinearLayout llInvest1;
    @BindView(R.id.ll_invest2)
    LinearLayout llInvest2;
    /**
     * Its background and click target change with the state: login screen, invest tab or bonus
     * list.
     */
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.img_new)
    ImageView imgNew;
    /**
     * Labels the llNewActivity entry: "新手福利" for logged-out and new users, "活动中心" for existing
     * users.
     */
    @BindView(R.id.text_new)
    TextView textNew;
    @BindView(R.id.ll_new_activity)
    LinearLayout llNewActivity;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the fields above against it.
     */
    private View view;
    /**
     * Lets the new-user layout be built once. Later resumes that still report a new user skip the
     * rebuild, so the step the user chose stays. A logged-out resume sets it back to true.
     */
    private boolean isFirstNew = true;
    /**
     * Lets the spacing decoration be added only on the first initRecycle; each further
     * addItemDecoration would stack another 10dp gap.
     */
    private int count = 0;

    /**
     * Zero only before the first resume, so only that first load of banner and list shows the
     * loading dialog.
     */
    private int refresh = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);

        // Must run before onResume touches any bound field; every view set up there comes from
        // this binding.
        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Plays the same role as refresh for the ranking request: the dialog shows only on its first
     * load.
     */
    private int paihang = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, before the requests below, so that a login or logout done on
        // another screen changes this page when the user returns.
        UserInfo.sessionId = PrefUtils.getString(getActivity(), "id", "");
        // First resume passes true to show the loading dialog; later resumes refresh silently with
        // false.
        if (refresh == 0) {
            initBannerData(true);
            initBidList(true);
            refresh++;
        } else {
            initBannerData(false);
            initBidList(false);
        }
        // An empty stored id means logged out. Otherwise the guide state waits for the v1_get_user
        // reply in initUserInfo.
        if (!TextUtils.isEmpty(UserInfo.sessionId)) {
            //有登录
            initUserInfo();
        } else {
            // 没有登录
            isFirstNew = true;
            // Logged-out layout: gray step marker, register prompt, and ranking rows hidden,
            // restoring the screen after a logout.
            llNewGuide.setVisibility(View.VISIBLE);
            imgNewBuy.setImageResource(R.drawable.home_new_2_gray);
            textHomeNew.setTextColor(getResources().getColor(R.color.cg_text_gray_light));
            imgHomeJiantou.setImageResource(R.drawable.home_jiantou_gray);
            imgGuide.setImageResource(R.drawable.home_new_first);
            textGuide1.setText("注册即享1188元现金红包");
            textGuide2.setText("立即注册");
            textNew.setText("新手福利");
            llNewActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), WebActivity.class)
                            .putExtra("title", "新手福利")
                            .putExtra("url", CCApp.webUrl + "newUser"));
                }
            });
            // In this state the guide's action button leads to the login screen.
            llNew.setBackgroundResource(R.drawable.home_new_bg1);
            llNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
            llInvest1.setVisibility(View.GONE);
            llInvest2.setVisibility(View.GONE);

            // These no-op listeners replace the step-switching ones a new-user pass may have set,
            // so the step markers do nothing while logged out.
            textFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            imgFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            imgNewBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            textHomeNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

    }


    /**
     * Fetches the logged-in user's record with no extra parameters and no dialog, then chooses
     * between the new-user guide and the ranking from the reply.
     */
    private void initUserInfo() {
        HttpParams params = HttpMapUtils.getMap("v1_get_user", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> maps) {
            }
        });
        OkgoUitls.postUrl("v1_get_user", getActivity(), params, false, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                MyBean bean = JsonUtil.parseJsonToBean(responseBody, MyBean.class);
                if (bean != null) {
                    MyBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Runs before the isNew check below, so that check reads whatever this
                        // call leaves in UserInfo.
                        new GetUserInfo(getActivity()).initUserInfo(data);

                        // Three outcomes: "true" on the first pass builds the step-two guide;
                        // "false" shows the ranking; any other value, or "true" on a later pass,
                        // leaves the area as it is.
                        if (UserInfo.isNew.equals("true") && isFirstNew) {
                            isFirstNew = false;

                            // Opens on step two, buying a newcomer product. Tapping the step
                            // markers below switches between step one (red packet) and step two.
                            llNewGuide.setVisibility(View.VISIBLE);
                            imgNewBuy.setImageResource(R.drawable.home_new_2);
                            textHomeNew.setTextColor(getResources().getColor(R.color.cg_text_orange));
                            imgHomeJiantou.setImageResource(R.drawable.home_jiantou);
                            imgGuide.setImageResource(R.drawable.home_new_second);
                            textGuide1.setText("购买新手产品\n专享15.00%新手标年化收益");
                            textGuide2.setText("去完成");
                            textNew.setText("新手福利");
                            llNewActivity.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getActivity(), WebActivity.class)
                                            .putExtra("title", "新手福利")
                                            .putExtra("url", CCApp.webUrl + "newUser"));
                                }
                            });
                            llNew.setBackgroundResource(R.drawable.home_new_bg2);
                            llNew.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The cast assumes this fragment sits in MainActivity; it
                                    // switches to the invest fragment and then highlights that
                                    // tab.
                                    MainActivity activity = (MainActivity) getActivity();
                                    activity.changeFragment(activity.investFragment);
                                    activity.renderTab(activity.tabInvestLl);
                                }
                            });

                            // Step one: the guide shows the 1188 red packet and the action button
                            // opens the bonus list.
                            textFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imgGuide.setImageResource(R.drawable.home_new_first);
                                    textGuide1.setText("1188红包\n可用于新手标");
                                    textGuide2.setText("立即使用");
                                    llNew.setBackgroundResource(R.drawable.home_new_bg1);
                                    llNew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), BonusActivity.class));
                                        }
                                    });
                                }
                            });
                            // Same as the textFirst listener, so either the icon or the label
                            // selects step one.
                            imgFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imgGuide.setImageResource(R.drawable.home_new_first);
                                    textGuide1.setText("1188红包\n可用于新手标");
                                    textGuide2.setText("立即使用");
                                    llNew.setBackgroundResource(R.drawable.home_new_bg1);
                                    llNew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), BonusActivity.class));
                                        }
                                    });
                                }
                            });
                            // Step two: restores the newcomer-product text and routes the action
                            // button back to the invest tab.
                            imgNewBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imgGuide.setImageResource(R.drawable.home_new_second);
                                    textGuide1.setText("购买新手产品\n专享15.00%新手标年化收益");
                                    textGuide2.setText("去完成");
                                    llNew.setBackgroundResource(R.drawable.home_new_bg2);
                                    llNew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            MainActivity activity = (MainActivity) getActivity();
                                            activity.changeFragment(activity.investFragment);
                                            activity.renderTab(activity.tabInvestLl);
                                        }
                                    });
                                }
                            });
                            // Same as the imgNewBuy listener, so the label also selects step two.
                            textHomeNew.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imgGuide.setImageResource(R.drawable.home_new_second);
                                    textGuide1.setText("购买新手产品\n专享15.00%新手标年化收益");
                                    textGuide2.setText("去完成");
                                    llNew.setBackgroundResource(R.drawable.home_new_bg2);
                                    llNew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            MainActivity activity = (MainActivity) getActivity();
                                            activity.changeFragment(activity.investFragment);
                                            activity.renderTab(activity.tabInvestLl);
                                        }
                                    });
                                }
                            });
                            llInvest1.setVisibility(View.GONE);
                            llInvest2.setVisibility(View.GONE);
                        } else if (UserInfo.isNew.equals("false")) {
                            // Existing user: the newcomer guide gives way to the ranking rows and
                            // the activity-center link.
                            llNewGuide.setVisibility(View.GONE);
                            llInvest1.setVisibility(View.VISIBLE);
                            llInvest2.setVisibility(View.VISIBLE);
                            textNew.setText("活动中心");
                            llNewActivity.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getActivity(), HuodongCenterActivity.class));
                                }
                            });

                            // The first ranking load shows a dialog; later loads, on later
                            // resumes, do not.
                            if (paihang == 0) {
                                initPaihang(true);
                                paihang++;
                            } else {
                                initPaihang(false);
                            }

                        }
                    }
                }
            }

            @Override
            public void onfail(String responseBody, Call call, Response response) {
                // The server message from a failed reply is shown as a short toast.
                BaseBean baseBean = JsonUtil.parseJsonToBean(responseBody, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });

    }

    /**
     * Requests the investment ranking without a session id; the parsed reply goes to initRank,
     * which ignores incomplete data.
     */
    private void initPaihang(boolean isShowDialog) {
        HttpParams params = HttpMapUtils.getMap("v1_get_sortInvest", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> maps) {
            }
        });
        OkgoUitls.postUrl("v1_get_sortInvest", getActivity(), params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                InvestRankBean bean = JsonUtil.parseJsonToBean(responseBody, InvestRankBean.class);
                initRank(bean);
            }

            @Override
            public void onfail(String responseBody, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(responseBody, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Fills the three podium rows from the first three entries of totalInvest, in list order.
     * Amounts are divided by 10000 to show them in 万元; for example, 250000 becomes 25.0 before
     * NumUtils.addNum formats it between "累计" and "万元". A reply that does not parse, or has fewer
     * than three entries, leaves the rows as they are.
     */
    private void initRank(InvestRankBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().getTotalInvest() == null
                || bean.getData().getTotalInvest().size() < 3) {
            return;
        }
        textInvestFirst1.setText(bean.getData().getTotalInvest().get(0).getMobile());
        textInvestSecond1.setText(bean.getData().getTotalInvest().get(1).getMobile());
        textInvestThird1.setText(bean.getData().getTotalInvest().get(2).getMobile());
        textInvestFirst2.setText("累计" + NumUtils.addNum("" + bean.getData().getTotalInvest().get(0).getAmount() / 10000d) + "万元");
        textInvestSecond2.setText("累计" + NumUtils.addNum("" + bean.getData().getTotalInvest().get(1).getAmount() / 10000d) + "万元");
        textInvestThird2.setText("累计" + NumUtils.addNum("" + bean.getData().getTotalInvest().get(2).getAmount() / 10000d) + "万元");
    }

    /**
     * Loads the home product list for the current session and account; the reply rebuilds the
     * RecyclerView.
     */
    private void initBidList(boolean isShowDialog) {
        HttpParams params = HttpMapUtils.getMap("v1_get_home_debts", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> maps) {
                // First page of up to 100 items with type and novice both "0"; the account id
                // comes from UserInfo and is sent even when empty.
                maps.put("pn", "1");
                maps.put("size", "100");
                maps.put("type", "0");
                maps.put("novice", "0");
                maps.put("accountId", UserInfo.accountId);
            }
        });
        OkgoUitls.postUrl("v1_get_home_debts", getActivity(), params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                ProductBean bean = JsonUtil.parseJsonToBean(responseBody, ProductBean.class);
                initRecycle(bean);
            }

            @Override
            public void onfail(String responseBody, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(responseBody, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });

    }

    /**
     * Loads the banner ads without a session id; a successful reply replaces the banner's data and
     * handlers.
     */
    private void initBannerData(boolean isShowDialog) {
        HttpParams params = HttpMapUtils.getMap("v1_get_ads", "", new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> maps) {
            }
        });
        OkgoUitls.postUrl("v1_get_ads", getActivity(), params, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                HomeBillborad bean = JsonUtil.parseJsonToBean(responseBody, HomeBillborad.class);
                initBanner(bean);
            }

            @Override
            public void onfail(String responseBody, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseJsonToBean(responseBody, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });

    }

    /**
     * Image loading and click handling both index homeBillborad.getList() by position, the same
     * list handed to setData, so the handlers must use the same bean.
     */
    private void initBanner(final HomeBillborad homeBillborad) {
        banner.setData(homeBillborad.getList(), null);
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The cast relies on each banner page view being an ImageView; Glide then fills it
                // from the item's img address with a cross-fade.
                ImageView img = (ImageView) view;
                Glide.with(getActivity()).load(homeBillborad.getList().get(position).getImg()).crossFade().into(img);
            }

        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                String url = homeBillborad.getList().get(position).getUrl();
                int id = homeBillborad.getList().get(position).getDebtId();
                // A nonzero debtId wins: for example, an item with debtId 12 and a url opens
                // product 12. debtId 0 with a url opens the web page titled with the item name.
                // debtId 0 with an empty url does nothing.
                if (id != 0) {
                    startActivity(new Intent(getActivity(), InvestDetailsActivity.class).putExtra("productId", id));
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(getActivity(), WebActivity.class)
                                .putExtra("url", url)
                                .putExtra("title", homeBillborad.getList().get(position).getName()));
                    }
                }
            }
        });
    }

    /**
     * Each reply gets a fresh adapter and layout manager, replacing the previous ones, so the list
     * always shows the latest data.
     */
    private void initRecycle(final ProductBean bean) {
        if (count == 0) {
            // The 10dp gap is converted to pixels for the current screen density before the
            // decoration uses it.
            homeBidRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10)));
            count++;
        }

        HomeListAdapter adapter = new HomeListAdapter(R.layout.item_home_list, bean.getList());
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        homeBidRv.setLayoutManager(manager);
        homeBidRv.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list handed to the adapter, and its id is passed as
                // productId to the details screen.
                startActivity(new Intent(getActivity(), InvestDetailsActivity.class).putExtra("productId", bean.getList().get(position).getId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only ll_safe and ll_invite have cases here. onResume and initUserInfo set their own
     * listeners on img_first and text_first, replacing this binding.
     */
    @OnClick({R.id.ll_safe, R.id.ll_invite, R.id.img_first, R.id.text_first})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_safe:
                // The safety page URL is built from CCApp.baseUrl with a fixed change=1 parameter.
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", "安全保障")
                        .putExtra("url", CCApp.baseUrl + "product_safety?change=1"));
                break;
            case R.id.ll_invite:
                // The invite page needs a logged-in user, since its URL carries the invite URL and
                // code from UserInfo; without a session id, ShimingUtils starts the login flow.
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    startActivity(new Intent(getActivity(), WebActivity.class)
                            .putExtra("title", "邀请有礼")
                            .putExtra("url", CCApp.baseUrl + "invite?inviteUrl=" + UserInfo.inviteUrl + "&inviteCode=" + UserInfo.inviteCode)
                            .putExtra("invite", "1"));
                } else {
                    new ShimingUtils(getActivity()).goLogin();
                }

                break;
        }
    }

    /**
     * Opens the platform statistics page from CCApp.baseUrl in the shared WebActivity.
     */
    @OnClick(R.id.ll_data)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), WebActivity.class)
                .putExtra("title", "平台数据")
                .putExtra("url", CCApp.baseUrl + "pData"));
    }
}
