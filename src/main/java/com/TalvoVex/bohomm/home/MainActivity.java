/*
 * Hosts the app's four bottom tabs. It keeps one instance of each tab fragment and swaps the
 * visible one by hide/show inside content_fl, while renderTab marks the matching tab layout as
 * selected. On creation it builds the fragments, picks the starting tab from the "target" extra,
 * asks the server for the newest version, and requests phone-state permission before filling the
 * shared device id. A newer version opens either a dismissible or a non-cancelable dialog.
 * Accepting downloads the package, checks its package name and signatures against the installed
 * app, launches the installer and ends the process. The beforeFragment and downloadUrl fields
 * carry state between these callbacks and the permission result handler.
 */
package com.TalvoVex.bohomm.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.VersionBean;
import com.TalvoVex.bohomm.dialog.VersionDialog;
import com.TalvoVex.bohomm.dialog.VersionQGDialog;
import com.TalvoVex.bohomm.found.FoundFragment;
import com.TalvoVex.bohomm.invest.InvestFragment;
import com.TalvoVex.bohomm.mine.MineFragment;
import com.TalvoVex.bohomm.utils.CommonUtils;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.TalvoVex.bohomm.view.FloatingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The bound views are only usable after ButterKnife.bind in onCreate, which is why init, which
 * calls renderTab on these layouts, runs after binding.
 */
public class MainActivity extends BaseActivity
{

    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.tab_home_ll)
    LinearLayout tabHomeLl;
    @BindView(R.id.tab_invest_ll)
    LinearLayout tabInvestLl;
    @BindView(R.id.tab_shop_ll)
    LinearLayout tabShopLl;
    @BindView(R.id.tab_mine_ll)
    LinearLayout tabMineLl;

    /**
     * Each tab fragment is created once in init and reused on every switch, so a hidden tab stays
     * added to the FragmentManager instead of being rebuilt.
     */
    public HomeFragment homeFragment;
    public InvestFragment investFragment;
    public FoundFragment foundFragment;
    public MineFragment mineFragment;
    /**
     * The fragment currently shown; it starts as homeFragment, and changeFragment hides it before
     * showing the next one and then replaces it.
     */
    private Fragment beforeFragment;
    /**
     * Set from the version response just before initGengxin, and read again when initGengxin
     * reruns after the storage permission is granted.
     */
    private String downloadUrl;
    private FloatingView mFloatingView;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // init must follow binding because it calls renderTab on the bound tab layouts.
        init();
        initVersion();
        // Request code 100 routes the user's answer to initDeviceUID in
        // onRequestPermissionsResult; when the permission is already held, the id is filled at
        // once.
        int checkPhonePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (checkPhonePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);

        } else {
            initDeviceUID();
        }
    }


    private void initVersion()
    {
        // Builds the parameters for the new-version call with type set to "0"; the parsed response
        // decides which dialog, if any, appears.
        HttpParams map = HttpMapUtils.getMap("v1_get_new_version", "",
                new HttpMapUtils.HttpMap()
                {
                    @Override
                    public void addRequest(HashMap<String, String> mData)
                    {
                        mData.put("type", "0");
                    }
                });
        OkgoUitls.postUrl("v1_get_new_version", MainActivity.this, map, false,
                new OkgoUitls.MyHttpUtilsInterface()
                {

                    @Override
                    public void onSuccess(String res, Call call, Response response)
                    {
                        final VersionBean bean = JsonUtil.parseJsonToBean(res,
                                VersionBean.class);
                        // An update is offered only when the server's version number is strictly
                        // greater than the installed versionCode: server 12 against installed 11
                        // shows a dialog, while 11 against 11 does nothing.
                        if (bean != null && bean.getVerSion() > getVersionCode()) {
                            // isForce 0 gives a cancelable dialog with decline and accept buttons,
                            // 1 gives a non-cancelable one with only accept, and any other value
                            // shows nothing.
                            if (bean.getIsForce() == 0) {
                                final VersionDialog dialog = new VersionDialog(MainActivity.this, R.style.dialog);
                                dialog.setCancelable(true);
                                TextView text_no = dialog.findViewById(R.id.text_no);
                                TextView text_yes = dialog.findViewById(R.id.text_yes);
                                TextView text_content = dialog.findViewById(R.id.text_content);
                                TextView text_version = dialog.findViewById(R.id.text_version);
                                text_version.setText("发现新版本  " + bean.getVersionName());  // 版本号
                                text_content.setText(bean.getContent());
                                text_no.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                                text_yes.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The URL is stored in the field before initGengxin, so a
                                        // retry from the permission callback can reuse it.
                                        downloadUrl = bean.getDownloadUrl();
                                        initGengxin();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else if (bean.getIsForce() == 1) {
                                final VersionQGDialog versionQGDialog = new VersionQGDialog(MainActivity.this, R.style.dialog);
                                // Back presses and outside taps cannot close this dialog; its only
                                // button starts the download.
                                versionQGDialog.setCancelable(false);
                                TextView tx_content = versionQGDialog.findViewById(R.id.text_content);
                                TextView text_yes = versionQGDialog.findViewById(R.id.text_yes);
                                tx_content.setText(bean.getContent());
                                text_yes.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        downloadUrl = bean.getDownloadUrl();
                                        initGengxin();
                                        versionQGDialog.dismiss();
                                    }
                                });
                                versionQGDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e)
                    {

                    }

                    @Override
                    public void onfail(String res, Call call, Response response)
                    {
                        // On failure the response body is parsed as a BaseBean and its message is
                        // shown.
                        BaseBean baseBean = JsonUtil.parseJsonToBean(res, BaseBean.class);
                        ToastUtils.shortToast(baseBean.getMessage());
                    }
                });
    }

    /**
     * Either asks for storage permission with request code 200, whose grant re-enters this method,
     * or downloads downloadUrl to a file.
     */
    private void initGengxin()
    {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            //后台下载保存更新
            OkGo.get(downloadUrl).execute(new FileCallback()
            {
                @Override
                public void onSuccess(File file, Call call, Response response)
                {
                    // The downloaded archive must declare this app's package name and carry
                    // matching signatures; otherwise nothing is installed and a retry toast
                    // appears.
                    if (!hasSameSignature(file)) {
                        ToastUtils.shortToast(DeviceConfig.context, "下载失败请重试!");
                        return;
                    }
                    ToastUtils.shortToast("后台下载中,请稍候...");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens the file with the package-archive MIME type so the system installer
                    // handles it.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android" +
                            ".package-archive");
                    startActivity(intent);
                    // Ends this app's process right after handing the file to the installer.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onError(Call call, Response response, Exception e)
                {
                    super.onError(call, response, e);
                    ToastUtils.shortToast(DeviceConfig.context, "下载失败请重试!");
                }

            });
        }
    }

    /**
     * Returns true only when the archive can be read, declares this app's package name, and its
     * signature array equals the installed one element by element and in order. An unreadable
     * archive, missing signatures or a missing installed package all give false.
     */
    private boolean hasSameSignature(File file)
    {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes match those used in onCreate (100, phone state) and initGengxin (200,
        // storage). Each request asks for a single permission, so only the first result is
        // checked. An empty result array, which Android delivers when the request is interrupted,
        // counts as denied.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDeviceUID();
                } else {
                    ToastUtils.shortToast(this, "请您开启权限后使用APP!");
                }
                break;
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initGengxin();
                } else {
                    ToastUtils.shortToast(this, "请您开启权限!");
                }
                break;
        }
    }


    /**
     * 初始化设备唯一标识符
     */
    public void initDeviceUID()
    {
        // Fills the shared CCApp.device only when it is empty, so a value from an earlier call is
        // kept.
        if (TextUtils.isEmpty(CCApp.device)) {
            CCApp.device = CommonUtils.getDeviceDeviceUID(getApplicationContext());
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent rather than the one that first started
        // the activity. "invest" is checked before "mine", so if both are "1" the invest tab wins;
        // if neither is "1", the current tab stays.
        setIntent(intent);
        String invest = getIntent().getStringExtra("invest");
        String mine = getIntent().getStringExtra("mine");
        if ("1".equals(invest)) {
            changeFragment(investFragment);
            renderTab(tabInvestLl);
        } else if ("1".equals(mine)) {
            changeFragment(mineFragment);
            renderTab(tabMineLl);
        }
    }

    /**
     * 初始化默认Fragment
     */
    private void init()
    {
        // All four fragments exist before any switch, but only homeFragment is added here; the
        // others are added on first use by changeFragment.
        homeFragment = new HomeFragment();
        investFragment = new InvestFragment();
        foundFragment = new FoundFragment();
        mineFragment = new MineFragment();
        beforeFragment = homeFragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content_fl, homeFragment);
        renderTab(tabHomeLl);
        // Accepted targets are "invest", "shop" and "mine"; a null or any other value keeps the
        // home tab. For a target tab, changeFragment commits its own transaction before this one
        // is committed.
        String target = getIntent().getStringExtra("target");
        if ("invest".equals(target)) {
            changeFragment(investFragment);
            renderTab(tabInvestLl);
        } else if ("shop".equals(target)) {
            changeFragment(foundFragment);
            renderTab(tabShopLl);
        } else if ("mine".equals(target)) {
            changeFragment(mineFragment);
            renderTab(tabMineLl);
        } else {
            ft.show(homeFragment);
        }
        // commitAllowingStateLoss lets the commit go ahead even after instance state was saved;
        // the cost is that this change may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * @param tabLl
     * 底部点击事件
     */
    @OnClick({R.id.tab_home_ll, R.id.tab_invest_ll, R.id.tab_shop_ll, R.id.tab_mine_ll})
    public void onViewClicked(View tabLl)
    {
        // Each case pairs a fragment with its own tab layout, keeping the shown content and the
        // highlight in step.
        switch (tabLl.getId()) {
            case R.id.tab_home_ll:
                changeFragment(homeFragment);
                renderTab(tabHomeLl);
                break;
            case R.id.tab_invest_ll:
                changeFragment(investFragment);
                renderTab(tabInvestLl);
                break;
            case R.id.tab_shop_ll:
                changeFragment(foundFragment);
                renderTab(tabShopLl);
                break;
            case R.id.tab_mine_ll:
                changeFragment(mineFragment);
                renderTab(tabMineLl);
                break;
        }
    }

    /**
     * @param newFragment
     * 切换Fragment
     */
    public void changeFragment(Fragment newFragment)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The branches differ only in the add: a fragment that is already attached is just shown
        // again, while a new one is first added to content_fl. Picking the current tab hides and
        // shows the same fragment in one transaction.
        if (newFragment.isAdded()) {
            if (beforeFragment != null) {
                ft.hide(beforeFragment);
            }
        } else {
            if (beforeFragment != null) {
                ft.hide(beforeFragment);
            }
            ft.add(R.id.content_fl, newFragment);
        }
        ft.show(newFragment);
        ft.commitAllowingStateLoss();
        // Recorded after the commit so that the next switch hides this fragment.
        beforeFragment = newFragment;
    }

    /**
     * @param tabLl
     * 绘制tab选中UI
     */
    public void renderTab(LinearLayout tabLl)
    {
        // All four tabs are cleared first, so exactly one is selected afterwards.
        tabHomeLl.setSelected(false);
        tabInvestLl.setSelected(false);
        tabMineLl.setSelected(false);
        tabShopLl.setSelected(false);
        tabLl.setSelected(true);
    }

    /**
     * Static, so it is shared by every MainActivity instance and lives as long as the process.
     */
    private static boolean backKeyPressed = false;// 记录是否有首次按键

    @Override
    public void onBackPressed()
    {
        if (!backKeyPressed) {// 点击返回键时的操作
            Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            backKeyPressed = true;
            // A second back press within 2000 ms exits; the Timer runs on its own thread,
            // clears the flag once that window has passed and then ends.
            final Timer resetTimer = new Timer();
            resetTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    backKeyPressed = false;// 2秒内没按过返回键，则重置backKeyPressed标志
                    resetTimer.cancel();
                }
            }, 2000);
        } else {// 处理第二次Back键按下时的操作
            finish();
            // System.exit after finish ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    /**
     * @return 当前应用的版本号
     * 获取当前版本
     */
    private int getVersionCode()
    {
        // Reads the installed package's versionCode through the application context; initVersion
        // compares it with the server's version.
        PackageManager pm = CCApp.getAppContext().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(CCApp.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionCode;
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A service is stopped only when the intent field is set; pending OkGo requests tagged
        // with this activity are then cancelled.
        if (intent != null) {
            stopService(intent);
        }
        OkGo.getInstance().cancelTag(this);
    }
}
