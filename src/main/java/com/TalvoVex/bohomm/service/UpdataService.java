/*
 * Downloads an APK through the system DownloadManager into the public Downloads folder, using a
 * URL passed in the start intent, then opens the package installer on the file. onStartCommand
 * builds the file name, registers a download-complete receiver and calls startDownload. The
 * receiver and startDownload share the name field, so the path that is enqueued and the path that
 * is installed match.
 */
package com.TalvoVex.bohomm.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.ToastUtils;

import java.io.File;

public class UpdataService extends Service {
    private BroadcastReceiver receiver;
    private String apk_download_url;
    private String name;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system gets a null intent, so it stops instead of
        // downloading again.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

      // Keeps the first seven digits of the millisecond clock, so a 13-digit value drops its last
      // six and the name changes only every 1,000,000 ms, about 17 minutes.
      name = String.valueOf(System.currentTimeMillis()).substring(0,7);
        apk_download_url = intent.getStringExtra("APK_DOWNLOAD_URL");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first means only the first completion broadcast after registration
                // launches the installer.
                unregisterReceiver(receiver);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS), "zaiC" + name + ".apk")),
                        "application/vnd.android.package-archive");
                startActivity(install);
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        return START_STICKY;
    }

    private void startDownload() {
        // A missing or empty URL enqueues nothing and shows no toast.
        if (!TextUtils.isEmpty(apk_download_url)) {
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(apk_download_url));
            request.setTitle(getResources().getString(R.string.app_name) + name);
            request.setDescription("新版本下载中");
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "zaiC" + name + ".apk");
            // allowScanningByMediaScanner and setNotificationVisibility need API 11 (Honeycomb) or
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            dm.enqueue(request);
            ToastUtils.shortToast("后台下载中，请稍候...");
        }
    }
}
