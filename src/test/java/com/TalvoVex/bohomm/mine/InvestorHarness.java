package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Payments;

/**
 * The harness plus what the coupon, points, invite and auto-invest jobs need before they start: a
 * user registered with an invite code, a login, and a user made an investor through the server's
 * services (signed as the app signs them), so that the jobs show what the server computed from it.
 */
public abstract class InvestorHarness extends AppHarness {
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().followRedirects(false).build();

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

    /** Posts a service as the logged-in user; returns the reply, failing on a refusal. */
    protected static String post(String service, String... kv) throws IOException {
        Map<String, String> fields = HttpMapUtils.getMap(service, UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
                for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
            }
        }).fields;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) form.add(e.getKey(), e.getValue());
        try (Response r = HTTP.newCall(new Request.Builder().url(CCApp.baseUrl + service).post(form.build()).build()).execute()) {
            String body = r.body().string();
            if (r.code() != 302 && !body.contains("\"code\":1")) throw new AssertionError(service + ": " + body);
            return body;
        }
    }

    /** Verifies the logged-in user's real name and binds a card (mobile: the user's). */
    protected void bindCard(String mobile) throws IOException {
        post("v1_save_realName", "realName", "张三", "idCard", "1101011990" + mobile.substring(4) + "1");
        post("v1_send_code", "mobile", mobile, "type", "5");
        post("v1_save_bankcard", "cardId", "62220200" + mobile, "bank", "中国工商银行", "branch", "北京分行",
                "province", "北京市", "city", "北京市", "mobile", mobile, "code", server.lastSmsCode(mobile));
    }

    /** Recharges the amount through a gateway that pays (test only) and leaves it unpaid again. */
    protected void recharge(int amount) throws IOException {
        Payments.Gateway unpaid = Payments.gateway;
        Payments.gateway = (orderId, cardId, money) -> true;
        try {
            post("v1_recharge", "amount", "" + amount);
        } finally {
            Payments.gateway = unpaid;
        }
    }

    /** Buys the amount of the debt with the red bag / rate coupon ids given ("" for none). */
    protected void buy(int debtId, int amount, String bonusId, String couponId) throws IOException {
        post("v1_buy", "debtId", "" + debtId, "amount", "" + amount, "bonusIds", bonusId, "couponIds", couponId, "debtPwd", "");
    }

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
