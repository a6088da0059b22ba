/*
 * Checks the in-app web screen: each page opens with its title and loads its server URL, and the
 * page's buttons call into the JavaScript bridge registered as "android", whose methods open other
 * screens. The load helper opens the screen and fetches the served HTML. Calls and press then read
 * that HTML: calls lists the bridge method names in the page, and press invokes one by reflection
 * and returns the intent it started. The same URL serves a login button before registration and
 * bonus and invest buttons after it.
 */
package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.TalvoVex.bohomm.AccountSetup;
import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.utils.JavaScriptinterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebActivityTest extends AppHarness {

    /**
     * Set by load and read by calls and press, so load must run before either in each test.
     */
    private WebActivity web;
    private String html;

    /** Opens the page as the app does and reads what the server serves at the URL the web view loaded. */
    private void load(String title, String url, String invite) throws Exception {
        web = open(WebActivity.class, intent(WebActivity.class).putExtra("title", title).putExtra("url", url).putExtra("invite", invite));
        assertEquals(title, text(web, R.id.text_title));
        String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the prefix is checked because the screen may append to the URL, as the session id
        // added once logged in shows.
        assertTrue(loaded, loaded.startsWith(url));
        html = AccountSetup.get(loaded);
        assertTrue(html, html.contains("<title>" + title + "</title>"));
    }

    /** The bridge calls the page's buttons make, in page order. */
    private List<String> calls() {
        List<String> calls = new ArrayList<>();
        // Collects each no-argument bridge call in page order, so android.goBonus() yields
        // goBonus; calls written with arguments are not matched.
        for (Matcher m = Pattern.compile("android\\.(\\w+)\\(\\)").matcher(html); m.find(); ) calls.add(m.group(1));
        return calls;
    }

    /** A button's call through the "android" bridge the page sees; returns the screen it opened. */
    private Intent press(String call) throws Exception {
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
        // getMethod finds only public methods taking no arguments, so press throws for a name the
        // bridge lacks.
        Method method = bridge.getClass().getMethod(call);
        method.setAccessible(true);
        method.invoke(bridge);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each press sees
        // only what it started, or null if it started nothing.
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void pagesLoadWithTheirTitleAndTheirBridgeCallsOpenWhatTheyName() throws Exception {
        load("新手福利", CCApp.webUrl + "newUser", null);
        assertEquals(Arrays.asList("goLogin"), calls());
        assertEquals(LoginActivity.class.getName(), press("goLogin").getComponent().getClassName());
        // goLogin also closes the web screen.
        assertTrue(web.isFinishing());

        registerAndLogin("13800000031", "abc123");
        load("新手福利", CCApp.webUrl + "newUser", null);
        // Once logged in, the session id is passed to the server in the loaded URL.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().contains("sessionid=" + UserInfo.sessionId));
        assertEquals(Arrays.asList("goBonus", "goInvest"), calls());
        assertEquals(BonusActivity.class.getName(), press("goBonus").getComponent().getClassName());
        Intent invest = press("goInvest");
        assertEquals(MainActivity.class.getName(), invest.getComponent().getClassName());
        // goInvest opens the main screen with the invest extra set to "1".
        assertEquals("1", invest.getStringExtra("invest"));

        load("邀请有礼", CCApp.baseUrl + "invite?inviteUrl=" + UserInfo.inviteUrl + "&inviteCode=" + UserInfo.inviteCode, "1");
        // With the invite extra set to "1", the invite button is expected to be visible.
        assertEquals(View.VISIBLE, web.findViewById(R.id.invite_btn).getVisibility());
        assertTrue(html, html.contains(UserInfo.inviteCode));
        assertEquals(Arrays.asList("goShare"), calls());
        press("goShare");
        // Sharing is expected to fail here, which shows as a toast.
        assertEquals("分享失败或未安装该应用", toast());
    }

    @Test
    public void theUtilsBridgeOpensTheMainScreen() {
        // This bridge class is built on the application context, so the started screen is read
        // from the application's shadow, not an activity's.
        new JavaScriptinterface(RuntimeEnvironment.getApplication()).startMainActivity();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
