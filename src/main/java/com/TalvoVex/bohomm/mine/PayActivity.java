/*
 * Posts form data to a URL inside a WebView and closes the screen once navigation reaches a result
 * page. getLoadDate reads the URL, body and flag from the intent and must run before postUrl,
 * which uses the first two. The WebViewClient keeps every link inside the WebView and checks each
 * page start for "api/result". The back key first steps back through WebView history and finishes
 * the activity only when none is left.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;

public class PayActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.wb)
    WebView wb;
    private String url;
    private String data;
    /**
     * Makes sure finish is requested only once, even if several result pages start loading.
     */
    private boolean isFirst = false;
    private boolean isAttestation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);


        getLoadDate();

        //支持js
        WebSettings settings = wb.getSettings();
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);

        //网页在webview中处理,不跳到浏览器中处理
        wb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Example: a redirect to a URL containing "api/result" flips isFirst to true and
                // finishes the activity; later matching page starts skip the finish.
                if (s.contains("api/result")){
                    if (!isFirst) {
                        isFirst = !isFirst;
                        PayActivity.this.finish();
                    }
                }
                super.onPageStarted(webView, s, bitmap);
            }
        });
        wb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });
        // The body is the data string's bytes in the platform default charset, sent as a POST.
        wb.postUrl(url, data.getBytes());

    }
    private void getLoadDate() {
        Intent intent = getIntent();
         url = intent.getStringExtra("url");
         data = intent.getStringExtra("data");
         isAttestation = intent.getBooleanExtra("isAttestation",false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 监听什么时候返回键 webview.canGoBack() 判断是否有上层路经 webview.goBack()返回上层


        if (wb == null) return super.onKeyDown(keyCode, event);

        // With history, going back consumes the key. Without history, finish is called and the key
        // still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wb.canGoBack()) {
                wb.goBack();
                //返回true 消费当前动作
                return true;
            } else {

                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }


}
