package com.TalvoVex.bohomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.mine.LoginActivity;
import com.TalvoVex.bohomm.mine.SetFingerPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Server;

/** Runs the app under Robolectric against the stand-in server on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppHarness {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        CCApp.baseUrl = "http://localhost:" + server.port() + "/";
        CCApp.imageUrl = CCApp.baseUrl;
        CCApp.webUrl = CCApp.baseUrl;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where the replies arrive) until the condition holds, for 15 s at most. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Lets the app's pending replies and posted work arrive. */
    protected void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the activity the app launched last from {@code from}, checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** Registers a new user on the login screen's register form (SMS code from the server) and logs in. */
    protected void registerAndLogin(String mobile, String password) throws Exception {
        next(registerForm(mobile, password, ""), SetFingerPwdActivity.class);
        assertNotNull(UserInfo.sessionId);
    }

    /** Fills the login screen's register form (with the code the server sent) and taps register. */
    protected LoginActivity registerForm(String mobile, String password, String invite) throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        click(login, R.id.register_tv);
        type(login, R.id.edit_register_phonenum, mobile);
        type(login, R.id.edit_register_code, smsCode(login, mobile));
        type(login, R.id.edit_set_login_pwd, password);
        type(login, R.id.edit_register_invite, invite);
        click(login, R.id.submit_iv);
        return login;
    }

    /** Taps the screen's "get code" button; once the app says it was sent, returns the code the server sent. */
    protected String smsCode(Activity screen, String mobile) throws Exception {
        ShadowToast.reset();
        click(screen, R.id.text_code);
        waitFor(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastSmsCode(mobile);
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper has run. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * A new user (registered on the register form) with a real name, an ICBC card and {@code amount} yuan
     * recharged, all posted by AccountSetup. Ends on the mine tab once its own v1_get_user refresh shows the
     * balance (the phone-state permission granted first, so that no permission request waits for next()).
     */
    protected void fundedUser(String mobile, String amount) throws Exception {
        registerAndLogin(mobile, "abc12345");
        AccountSetup.realNameAndCard(server, mobile, "1101011990" + mobile.substring(3));
        AccountSetup.recharge(Integer.parseInt(amount));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        open(MainActivity.class, intent(MainActivity.class).putExtra("target", "mine"));
        waitFor(() -> Double.parseDouble(UserInfo.balance) == Double.parseDouble(amount));
    }
}
