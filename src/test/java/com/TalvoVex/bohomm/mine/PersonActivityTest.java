/*
 * Walks the account screens: the personal page with its password and contact-us branches, the
 * customer-service dialog, and the message and capital lists. The dialog is reached both from the
 * mine tab and from contact us. The two dialog tests check that the confirm button places a call
 * only once the phone permission is granted. Before that, the button asks for the permission and
 * the dialog stays open. Permissions are granted through the shadow application, so the second tap
 * in each test runs against the changed state.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account screens. */
public class PersonActivityTest extends AppHarness {

    @Test
    public void accountScreenLeadsToPasswordsAndContactUs() throws Exception {
        registerAndLogin("13800000031", "secret31");
        MainActivity main = mineTab().get();
        click(main, R.id.lin_my_login);
        PersonActivity person = next(main, PersonActivity.class);
        // A user without real name or card shows the phone number with not-verified and not-bound
        // markers.
        assertEquals("13800000031", text(person, R.id.text_phone));
        assertEquals("未认证", text(person, R.id.text_name));
        assertEquals("未绑定", text(person, R.id.text_bankcard));

        click(person, R.id.ll_pwd_manage);
        PwdManageActivity manage = next(person, PwdManageActivity.class);
        // Changing the trade password before real-name verification sends the user to
        // verification.
        click(manage, R.id.ll_change_trade);
        next(manage, RealNameActivity.class);

        // The personal screen is still live under the screens opened from it, so it can be tapped
        // again.
        click(person, R.id.ll_connect_us);
        ConnectUsActivity us = next(person, ConnectUsActivity.class);
        assertEquals("示例平台  V 1.9.0", text(us, R.id.text_version));
        click(us, R.id.ll_jieshao);
        WebActivity page = next(us, WebActivity.class);
        assertEquals("平台介绍", text(page, R.id.text_title));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL must carry the session id as its query parameter; the URL itself is the
        // assertion message.
        assertTrue(url, url.startsWith(CCApp.baseUrl + "product_safety?sessionid="));

        click(us, R.id.ll_service);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without starting anything.
        dialog.findViewById(R.id.dialog_cancel_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The customer-service dialog calls only with the call permission granted. */
    @Test
    public void serviceDialogCallsOnlyWithPermission() throws Exception {
        MainActivity main = mineTab().get();
        click(main, R.id.ll_kefu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_next_tv).performClick();
        // Asking for a permission shows up as a started intent with the request-permissions
        // action, with nothing queued after it, so no call was placed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.dialog_next_tv).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call targets the service number from the app's string resources.
        assertEquals("tel:" + main.getString(R.string.service_phonenum), call.getDataString());
        assertFalse(dialog.isShowing());
    }

    /** Contact us asks for the call permission it lacks, and calls once it is granted. */
    @Test
    public void contactUsAsksForTheCallPermission() throws Exception {
        ConnectUsActivity us = open(ConnectUsActivity.class, intent(ConnectUsActivity.class));
        click(us, R.id.ll_service);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_next_tv).performClick();
        // Here the request is read from the shadow's recorded permission request rather than from
        // started intents.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(us).getLastRequestedPermission().requestedPermissions);
        assertTrue(dialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.dialog_next_tv).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(us).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messagesAndCapitalShowThreeRows() throws Exception {
        for (Class<? extends Activity> cls : java.util.Arrays.asList(MessageActivity.class, CapitalActivity.class)) {
            Activity a = open(cls, intent(cls));
            // Lets the lists lay out before rows are counted.
            settle();
            RecyclerView list = a.findViewById(R.id.recycle);
            assertEquals(3, list.getAdapter().getItemCount());
            // The child count shows all three rows were laid out, not only counted by the adapter.
            assertEquals(3, list.getChildCount());
        }
    }
}
