/*
 * Contact screen. onCreate shows the app's version name, read from PackageManager. The service row
 * opens KefuDialog, whose call button dials the number in service_phonenum through ACTION_CALL
 * when CALL_PHONE is granted and asks for that permission otherwise. The intro row opens
 * WebActivity on CCApp.baseUrl plus "product_safety".
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.dialog.KefuDialog;

/**
 * 联系我们
 */

public class ConnectUsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_version)
    TextView textVersion;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_jieshao)
    LinearLayout llJieshao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectus);
        ButterKnife.bind(this);
        // getVersionName declares Exception. On failure the version text keeps its layout value.
        try {
            textVersion.setText("示例平台  V " + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.ll_service, R.id.ll_jieshao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_service:
                // The dialog is not cancelable, so Back and taps outside leave it open. Only the
                // cancel button or a placed call dismisses it.
                final KefuDialog kefuDialog = new KefuDialog(this, R.style.dialog);
                kefuDialog.setCancelable(false);
                kefuDialog.show();
                // Both buttons are looked up on the dialog after show(). Each tap on the service
                // row builds a new dialog with new listeners.
                TextView cancelTv = kefuDialog.findViewById(R.id.dialog_cancel_tv);
                TextView callTv = kefuDialog.findViewById(R.id.dialog_next_tv);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kefuDialog.dismiss();
                    }
                });
                callTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL starts the call without the dialer's confirm step, which is
                        // why CALL_PHONE is checked before the intent is used.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.service_phonenum)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        int checkCallPhonePermission = ActivityCompat.checkSelfPermission(ConnectUsActivity.this, android.Manifest.permission.CALL_PHONE);
                        // Without the permission no call is made: the permission is requested and
                        // the dialog stays open, so that a tap once it is granted calls.
                        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            kefuDialog.dismiss();
                        } else {
                            // 300 is the request code that comes back with the permission result.
                            ActivityCompat.requestPermissions(ConnectUsActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 300);
                        }
                    }
                });
                break;
            case R.id.ll_jieshao:
                // The page address is CCApp.baseUrl with "product_safety" appended, and it is
                // passed as an extra along with the title.
                startActivity(new Intent(this, WebActivity.class).putExtra("title", "平台介绍").putExtra("url", CCApp.baseUrl + "product_safety"));
                break;
        }
    }

    /**
     * 获取版本号名称
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = this.getPackageManager();
        // Flags 0 asks for no extra package details. A missing package throws
        // NameNotFoundException, which the Exception signature passes up to onCreate. A null
        // versionName would show as "V null".
        PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        String versionName = packInfo.versionName;
        return versionName;
    }
}
