/*
 * Tests the update download service against Robolectric's DownloadManager shadow, with the test
 * playing the system's part. The first test offers a version file on the test server and starts
 * the service with its URL. It checks the single queued request, writes the fetched file to the
 * request's destination, marks it successful and broadcasts completion. The service must then
 * start the package installer on that file and stop itself. The second test starts the service
 * with no URL, then with the null intent a sticky restart delivers, and expects no request and a
 * self-stop.
 */
package com.TalvoVex.bohomm.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.TestContent;

public class UpdataServiceTest extends AppHarness {

    @Test
    public void queuesTheDownloadAndHandsTheFinishedFileToTheInstaller() throws Exception {
        byte[] apk = "the new version".getBytes();
        // Offers version 20, not forced, and makes the server serve these bytes at this path.
        TestContent.version(server, 20, 0, "download/bohomm-2.0.apk", apk);
        String url = com.TalvoVex.bohomm.base.CCApp.baseUrl + "download/bohomm-2.0.apk";
        Application app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        ServiceController<UpdataService> service = Robolectric.buildService(UpdataService.class,
                new Intent(app, UpdataService.class).putExtra("APK_DOWNLOAD_URL", url)).create().startCommand(0, 1);
        assertEquals("后台下载中，请稍候...", toast());

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        assertEquals(1, downloads.getRequestCount());
        long id;
        // The id is read back from the cursor because the service, not the test, enqueued the
        // request; try-with-resources closes the cursor.
        try (Cursor queued = dm.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(Uri.parse(url), request.getUri());
        assertEquals("application/vnd.android.package-archive", request.getMimeType().toString());

        // The system fetches the file into the request's destination, then broadcasts the completion.
        File target = new File(request.getDestination().getPath());
        // The text is plain ASCII, so its bytes survive the UTF-8 round trip through
        // AccountSetup.get and match the apk array checked at the installer.
        Files.write(target.toPath(), AccountSetup.get(request.getUri().toString()).getBytes(StandardCharsets.UTF_8));
        // Marking success before broadcasting means any query the service makes for this id
        // already reports the download finished.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
        // Lets queued main-looper work, such as the completion receiver, run before the installer
        // intent is read.
        settle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must get the downloaded file byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void withoutAUrlNothingIsQueued() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(UpdataService.class, new Intent(app, UpdataService.class)).create().startCommand(0, 1);
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // No toast either, since the download message appears only when a URL is given.
        assertNull(toast());

        // The system restarts the sticky service it killed with no intent at all.
        UpdataService restarted = Robolectric.buildService(UpdataService.class).create().get();
        // onStartCommand is called directly so that a null intent reaches it, since the controller
        // would pass the intent it was built with.
        restarted.onStartCommand(null, 0, 2);
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
