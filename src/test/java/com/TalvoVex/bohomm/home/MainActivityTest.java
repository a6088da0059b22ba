/*
 * Robolectric tests for the main screen. They cover switching its four tabs by tap, by a target
 * extra at launch and by extras on a later intent, the double back press that finishes it and
 * exits the process, and the update check. The update check shows an optional or a forced version
 * dialog and installs a downloaded archive only when its package name and signature match the
 * app's. The version tests share the fields main and offered: versionDialog reopens the screen and
 * stores it in main, and installer then reads the activities started by that same instance. update
 * bumps offered so that each offer is newer than the one before.
 */
package com.TalvoVex.bohomm.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.dialog.VersionDialog;
import com.TalvoVex.bohomm.dialog.VersionQGDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import server.TestContent;

public class MainActivityTest extends AppHarness {

    /**
     * Checks that the tab's view is selected and that, of the four fragments, only the given one
     * is visible; a wrong fragment for the tab fails on both the shown one and the hidden one.
     */
    private void assertTab(MainActivity main, int tab, Fragment shown) {
        assertTrue(main.findViewById(tab).isSelected());
        for (Fragment f : new Fragment[]{main.homeFragment, main.investFragment, main.foundFragment, main.mineFragment}) {
            assertEquals(f == shown, f.isVisible());
        }
    }

    @Test
    public void tabsByTapAndByIntentExtrasAndBackTwiceExits() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        MainActivity main = controller.get();
        assertTab(main, R.id.tab_home_ll, main.homeFragment);
        click(main, R.id.tab_invest_ll);
        assertTab(main, R.id.tab_invest_ll, main.investFragment);
        click(main, R.id.tab_shop_ll);
        assertTab(main, R.id.tab_shop_ll, main.foundFragment);
        click(main, R.id.tab_home_ll);
        assertTab(main, R.id.tab_home_ll, main.homeFragment);
        // singleTask: a web page's goInvest and other screens reach the running MainActivity again
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("mine", "1"));
        settle();
        assertTab(main, R.id.tab_mine_ll, main.mineFragment);
        // With both the invest and mine extras, the invest tab is expected to win.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("invest", "1").putExtra("mine", "1"));
        settle();
        assertTab(main, R.id.tab_invest_ll, main.investFragment);

        // The first press only warns with a toast and leaves the activity running; the second
        // press, inside its window, is expected to end the process with status 0.
        main.onBackPressed();
        assertEquals("再按一次退出示例应用", toast());
        assertFalse(main.isFinishing());
        assertEquals(0, secondBackExitStatus(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTargetExtraStartsOnThatTab() throws Exception {
        String[] targets = {"invest", "shop", "mine"};
        int[] tabs = {R.id.tab_invest_ll, R.id.tab_shop_ll, R.id.tab_mine_ll};
        for (int i = 0; i < targets.length; i++) {
            MainActivity main = open(MainActivity.class, intent(MainActivity.class).putExtra("target", targets[i]));
            settle();
            assertTab(main, tabs[i], new Fragment[]{main.investFragment, main.foundFragment, main.mineFragment}[i]);
        }
    }

    /** The second back press ends the process; the exit is caught here so the test JVM goes on. */
    @SuppressWarnings("removal")
    private static int secondBackExitStatus(MainActivity main) {
        // Carries the exit status out of the security manager; it extends SecurityException
        // because that is the exception checkExit may throw.
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        // The previous manager is kept so the finally block restores it whether the press exits,
        // returns or throws.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so installing this manager changes nothing but
            // exits.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            main.onBackPressed();
            // -1 means the press returned without trying to exit, which fails the caller's check
            // for 0.
            return -1;
        } catch (Exit e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
            // Resets the static flag so that a later test's first press warns again instead of
            // exiting.
            ReflectionHelpers.setStaticField(MainActivity.class, "backKeyPressed", false); // its timer clears it 2 s later
        }
    }

    /**
     * The screen last opened by versionDialog; installer reads its started activities.
     */
    private MainActivity main;
    /**
     * Version code last offered by update, starting at the installed 19 so that the first call
     * offers 20.
     */
    private int offered = 19;

    /** The version dialog the main screen shows once the server answered, or null. */
    private Dialog versionDialog() throws Exception {
        // Clears the dialogs recorded by earlier openings, so only this screen's dialog can be
        // returned.
        ShadowDialog.reset();
        main = open(MainActivity.class, intent(MainActivity.class));
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VersionDialog || d instanceof VersionQGDialog) return d;
        }
        return null;
    }

    /** The installer the screen started with the downloaded file, or null. */
    private Intent installer() {
        // Drains the queue of started activities, dropping any that are not ACTION_VIEW, until one
        // is found or the queue is empty.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() throws Exception {
        assertNull(versionDialog()); // data.json's version 19 is the installed one

        // Version 20 with 0 as the next argument gives a cancelable VersionDialog; version 21 with
        // 1 below gives the non-cancelable VersionQGDialog.
        TestContent.version(server, 20, 0, "download/bohomm-2.0.apk", new byte[1]);
        Dialog optional = versionDialog();
        assertTrue(optional instanceof VersionDialog);
        assertEquals("发现新版本  2.0", text(optional.getWindow().getDecorView(), R.id.text_version));
        assertEquals("1.修复已知问题", text(optional.getWindow().getDecorView(), R.id.text_content));
        assertTrue(shadowOf(optional).isCancelable());
        optional.findViewById(R.id.text_no).performClick();
        assertFalse(optional.isShowing());

        TestContent.version(server, 21, 1, "download/bohomm-2.1.apk", new byte[1]);
        Dialog forced = versionDialog();
        assertTrue(forced instanceof VersionQGDialog);
        assertFalse(shadowOf(forced).isCancelable());
        assertTrue(forced.isShowing());
    }

    /** Offers a newer version with this file, taps "update" (storage permission granted) and waits for the toast. */
    private void update(String path, byte[] file, String toast) throws Exception {
        ShadowToast.reset();
        TestContent.version(server, ++offered, 0, path, file); // each a newer version than the last
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        versionDialog().findViewById(R.id.text_yes).performClick();
        toast(toast);
    }

    /**
     * Builds the info the shadow package manager reports for a downloaded file: a package name and
     * a single signature.
     */
    private static PackageInfo archive(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{signature};
        return info;
    }

    @Test
    public void updateInstallsOnlyTheFileOfThisAppSignedAlike() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Signature ours = new Signature("0a0b0c"), theirs = new Signature("0d0e0f");
        // The installed app is given the signature ours; the three downloads below have no archive
        // info, a foreign signature, and ours.
        shadowOf(pm).getInternalMutablePackageInfo(app).signatures = new Signature[]{ours};
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        byte[] file = "the new version".getBytes();

        update("download/a.apk", file, "下载失败请重试!"); // not a package archive at all
        assertNull(installer());

        // Same package name but signature theirs: the download is refused with the same toast as a
        // file that is not an archive.
        shadowOf(pm).setPackageArchiveInfo(new File(downloads, "bb.apk").getPath(), archive(app, theirs));
        update("download/bb.apk", file, "下载失败请重试!");
        assertNull(installer());

        // Only this archive, with the app's package and the signature ours, leads to the
        // ACTION_VIEW install intent.
        shadowOf(pm).setPackageArchiveInfo(new File(downloads, "ccc.apk").getPath(), archive(app, ours));
        update("download/ccc.apk", file, "后台下载中,请稍候...");
        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the intent points at holds the served bytes, so the download itself reached the
        // downloads folder.
        assertArrayEquals(file, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        assertEquals(Uri.fromFile(new File(downloads, "ccc.apk")), install.getData());
        // After starting the installer, the app kills its own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
