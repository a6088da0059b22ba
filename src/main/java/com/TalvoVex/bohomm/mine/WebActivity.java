/*
 * Shows a web page whose title and URL come from intent extras, with an invite button shown only
 * when the "invite" extra is "1". On each resume it rebuilds the URL to load. When a session
 * exists and the URL's host matches the host of CCApp.baseUrl over http or https, the session id,
 * user id and phone are appended as query parameters; otherwise the URL is loaded unchanged. Page
 * scripts get an object named "android" whose methods open login, the investing tab, bonuses, a
 * share board or a phone call. Share outcomes are shown as toasts.
 */
package com.TalvoVex.bohomm.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.InviteRecordActivity;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.ShimingUtils;
import com.TalvoVex.bohomm.view.Html5Webview;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class WebActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.invite_btn)
    TextView inviteBtn;
    @BindView(R.id.webview)
    Html5Webview webview;
    /**
     * url and title are read from the intent in onCreate; loadUrl is what onResume actually loads.
     */
    private String url,title,jumpurl;
    private String loadUrl = "";

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);


        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        textTitle.setText(title);//设置标题
        String invite = getIntent().getStringExtra("invite");
        if (invite!=null && invite.equals("1")){
            inviteBtn.setVisibility(View.VISIBLE);
        }else{
            inviteBtn.setVisibility(View.GONE);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a session started or ended since the last visit changes
        // which URL is loaded.
        loadUrl = "";
        //判断是否登录，进行拼接
        if (!TextUtils.isEmpty(UserInfo.sessionId) && isAppUrl(url)){
            //已登录
            if (url.contains("?")){
                // The separator depends on whether a query already exists: ".../page?x=1" gets
                // "&sessionid=...", while ".../page" gets "?sessionid=...".
                loadUrl = url + "&sessionid=" + UserInfo.sessionId+ "&userId=" + UserInfo.userId + "&phone=" + UserInfo.mobile;
            }else{
                loadUrl = url + "?sessionid=" + UserInfo.sessionId+ "&userId=" + UserInfo.userId + "&phone=" + UserInfo.mobile;
            }
        }else{
            //未登录或非本站页面
            loadUrl = url;
        }
        // Exposes the object to page scripts as window.android; only its @JavascriptInterface
        // methods are callable from the page.
        webview.addJavascriptInterface(getHtmlObject(),"android");
        webview.loadUrl(loadUrl);
    }

    private boolean isAppUrl(String target) {
        // A null URL or base URL counts as not ours, so the page is then loaded without the user's
        // parameters.
        if (target == null || CCApp.baseUrl == null) {
            return false;
        }
        // Only the host is compared, case-insensitively; port and path play no part, and the
        // scheme must be http or https.
        String baseHost = Uri.parse(CCApp.baseUrl).getHost();
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        return baseHost != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && baseHost.equalsIgnoreCase(uri.getHost());
    }
    @JavascriptInterface
    private Object getHtmlObject(){
        // Script calls arrive off the UI thread, which is why each method posts its work through
        // runOnUiThread.
        Object insertObj = new Object(){
            //去登录
            @JavascriptInterface
            public void goLogin(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(WebActivity.this,LoginActivity.class));
                        // Each of these navigation methods closes the web page after starting its
                        // target.
                        finish();
                    }
                });
            }

            //去投资
            @JavascriptInterface
            public void goInvest(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The "invest" extra set to "1" is passed to MainActivity.
                        startActivity(new Intent(WebActivity.this, MainActivity.class).putExtra("invest","1"));
                        finish();
                    }
                });
            }

            //去红包
            @JavascriptInterface
            public void goBonus(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(WebActivity.this,BonusActivity.class));
                        finish();
                    }
                });
            }

            //去分享
            @JavascriptInterface
            public void goShare(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UMImage image = new UMImage(WebActivity.this, R.drawable.share);
                        // The shared link is CCApp.baseUrl plus invite_register, carrying the
                        // user's phone and invite code.
                        UMWeb web = new UMWeb(CCApp.baseUrl + "invite_register?phone=" + UserInfo.mobile + "&inviteCode=" + UserInfo.inviteCode);
                        web.setTitle("送你一个1188元红包");
                        web.setThumb(image);
                        web.setDescription("点击即享新人礼，更有15%新手年化收益。示例理财，一个简单、安全、智能的理财平台！");
                        // The board offers four platforms. Tapping one rebuilds the same link card
                        // and shares it straight to that platform, and umShareListener reports the
                        // result.
                        new ShareAction(WebActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        UMImage image = new UMImage(WebActivity.this, R.drawable.share);
                                        UMWeb web = new UMWeb(CCApp.baseUrl + "invite_register?phone=" + UserInfo.mobile + "&inviteCode=" + UserInfo.inviteCode);
                                        web.setTitle("送你一个1188元红包");
                                        web.setThumb(image);
                                        web.setDescription("点击即享新人礼，更有15%新手年化收益。示例理财，一个简单、安全、智能的理财平台！");
                                        new ShareAction(WebActivity.this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
                                    }
                                }).setCallback(umShareListener).withMedia(web).open();

                    }
                });
            }

            //去客服
            @JavascriptInterface
            public void goCallPhone(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.service_phonenum)));
                        // The call is placed only if CALL_PHONE is already granted; otherwise the
                        // tap does nothing and no permission is requested.
                        if (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        return insertObj;
    }

    @OnClick({R.id.img_back, R.id.invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The back button steps back through the WebView's history first and closes the
                // screen only when there is no page to return to.
                if (webview.canGoBack()){
                    webview.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.invite_btn:
                // The invite record page needs a session; without one, ShimingUtils handles going
                // to login.
                if (!TextUtils.isEmpty(UserInfo.sessionId)) {
                    //已登录
                    startActivity(new Intent(this, InviteRecordActivity.class));
                } else {
                    //未登录
                    new ShimingUtils(this).goLogin();
                }
                break;
        }
    }

    /**
     * Shared by both the share board and the per-platform share; it gives one toast each for
     * success, error and cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(WebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(WebActivity.this, "分享失败或未安装该应用", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(WebActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result so the share SDK can complete callbacks returning from the platform
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
