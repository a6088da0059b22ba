package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The harness plus what the coupon, points, invite and auto-invest jobs need before they start: a
 * user registered with an invite code, a login, and reading what the screens show (the investor
 * itself is made through the server's services by AccountSetup).
 */
public abstract class InvestorHarness extends AppHarness {
    /** Registers on the login screen's register form with the inviter's code typed in. */
    protected void registerInvited(String mobile, String password, String inviteCode) throws Exception {
        forgetStarted(open(LoginActivity.class, intent(LoginActivity.class)));
        next(registerForm(mobile, password, inviteCode), SetFingerPwdActivity.class);
    }

    /** Logs in on the login screen's login form. */
    protected void login(String mobile, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        forgetStarted(login);
        type(login, R.id.edit_login_phonenum, mobile);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.submit_iv);
        next(login, SetFingerPwdActivity.class);
        assertNotNull(UserInfo.sessionId);
    }

    /** Drops the starts screens asked for so far (such as MainActivity's permission request). */
    protected static void forgetStarted(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) {
        }
    }

    /** The text of the text view with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views with this id under root (a list's rows), in order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }
}
