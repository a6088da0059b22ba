/*
 * Covers inviting. The invite web page carries the user's invite code and a share bridge, and the
 * records list shows who registered with that code. A guest who taps invite is sent to log in
 * first. In landscape, the records list still retries a failed next page.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.InviteRecordActivity;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

public class InviteTest extends AppHarness {

    @Test
    public void invitePageSharesTheCodeAndRecordsListWhoRegisteredWithIt() throws Exception {
        registerAndLogin("13800002101", "abc123");
        MainActivity main = mineTab().get();
        click(main, R.id.ll_my_invite);
        WebActivity page = next(main, WebActivity.class);
        assertEquals("邀请有礼", text(page, R.id.text_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.invite_btn).getVisibility());
        WebView web = page.findViewById(R.id.webview);
        // The code is read back from the URL the page loaded and used to register the second user.
        // The resulting record proves that the code in the page belongs to this user.
        String code = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("inviteCode");
        // The page's "立即邀请" button calls the bridge; the share stand-in reports it did not go out.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The bridge is only known as an Object, so goShare is called through reflection.
        bridge.getClass().getMethod("goShare").invoke(bridge);
        assertEquals("分享失败或未安装该应用", toast());

        registerAndLogin("13800002102", "abc123", code);
        // The second registration logged in as the invitee, so the inviter logs back in before the
        // records are opened.
        login("13800002101", "abc123");
        click(page, R.id.invite_btn);
        InviteRecordActivity records = next(page, InviteRecordActivity.class);
        View list = records.findViewById(R.id.recycle);
        waitFor(() -> !texts(list, R.id.text_phone).isEmpty());
        // Here the number keeps its first four and last four digits: 13800002102 becomes
        // 1380****2102.
        assertEquals(Collections.singletonList("1380****2102"), texts(list, R.id.text_phone));
        assertEquals(Collections.singletonList("已注册"), texts(list, R.id.text_method));
    }

    @Test
    public void homeInviteAsksToLogInFirstThenOpensTheInvitePage() throws Exception {
        UserInfo.doAfterLogout(RuntimeEnvironment.getApplication());
        MainActivity guest = open(MainActivity.class, intent(MainActivity.class));
        click(guest, R.id.ll_invite);
        next(guest, LoginActivity.class);
        // The guest is sent to LoginActivity with a toast instead of reaching the invite page.
        assertEquals("您还未登录!", toast());

        registerAndLogin("13800002103", "abc123");
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        waitFor(() -> main.findViewById(R.id.ll_invite) != null);
        click(main, R.id.ll_invite);
        WebActivity page = next(main, WebActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Requiring the "&" after the code makes the check fail if the code is only a prefix of a
        // longer value.
        assertTrue(url, url.contains("inviteCode=" + UserInfo.inviteCode + "&"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.invite_btn).getVisibility());
    }

    @Test
    @Config(qualifiers = "+land")
    public void aRecordsPageThatFailedLoadsWhenTheUserScrollsToTheEndAgain() throws Exception {
        registerAndLogin("13800002104", "abc123");
        // i runs from 10 to 20, giving eleven invitees 13800002110 to 13800002120, one past a page
        // of ten. Each is registered through the API with the inviter's mobile passed as invite.
        for (int i = 10; i <= 20; i++) {
            String invitee = "138000021" + i;
            AccountSetup.post("v1_send_code", "mobile", invitee, "type", "1");
            AccountSetup.post("v1_register", "mobile", invitee, "pwd", "abc123", "code", server.lastSmsCode(invitee), "invite", "13800002104");
        }
        nextPageAfterAFailedOne(open(InviteRecordActivity.class, intent(InviteRecordActivity.class)).findViewById(R.id.recycle), 11);
    }
}
