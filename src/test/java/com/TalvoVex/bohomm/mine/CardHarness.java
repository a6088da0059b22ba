package com.TalvoVex.bohomm.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import server.Payments;

/** Steps shared by the money jobs (J11-J16): real name, bank card, trade password, recharge. */
abstract class CardHarness extends AppHarness {
    /** Starts with 622202, an ICBC prefix in the server's bank list (stubs/server/data.json). */
    static final String CARD = "6222021234567890123";

    @After
    public void unpaid() {
        Payments.gateway = (orderId, cardId, amount) -> false;
    }

    /** The main screen on its mine tab (the phone-state permission granted, so it asks nothing). */
    ActivityController<MainActivity> mineTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_mine_ll);
        settle();
        return main;
    }

    /** Real name on RealNameActivity, which then opens the bind-card screen. */
    BindCardActivity realName(String name, String idCard) throws Exception {
        RealNameActivity real = open(RealNameActivity.class, intent(RealNameActivity.class));
        type(real, R.id.edit_name, name);
        type(real, R.id.edit_id, idCard);
        click(real, R.id.text_complete);
        return next(real, BindCardActivity.class);
    }

    /** Fills the bind-card form (card, 广东省 深圳市 from the picker, branch, phone, SMS code) and saves. */
    void bindCard(BindCardActivity bind, String card, String mobile) throws Exception {
        type(bind, R.id.edit_bankcard, card);
        click(bind, R.id.ll_pro_city);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(4);
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, 4);
        wheels.get(1).setValue(1);
        tapText(picker.getWindow().getDecorView(), "确定");
        type(bind, R.id.edit_zhihang, "深圳分行营业部");
        type(bind, R.id.edit_phone, mobile);
        type(bind, R.id.edit_code, smsCode(bind, mobile));
        click(bind, R.id.text_complete);
    }

    /** A registered user with real name and the ICBC card bound; returns the trade-password screen it lands on. */
    SetTradePwdActivity userWithCard(String mobile) throws Exception {
        registerAndLogin(mobile, "abc123");
        BindCardActivity bind = realName("张三", "11010119900101" + mobile.substring(7));
        bindCard(bind, CARD, mobile);
        return next(bind, SetTradePwdActivity.class);
    }

    /** Sets the trade password on SetTradePwdActivity with the SMS code the server sent. */
    void setTradePwd(SetTradePwdActivity set, String pwd) throws Exception {
        type(set, R.id.edit_code, smsCode(set, UserInfo.mobile));
        type(set, R.id.edit_pwd, pwd);
        click(set, R.id.text_complete);
        waitFor(set::isFinishing);
    }

    /**
     * Recharges on TakeInActivity: types the amount, taps recharge and, in PayActivity's place, does the
     * browser's part (posts the form, follows the server to its result page and reports that address to
     * PayActivity's WebViewClient, which closes the screen). Returns the result page.
     */
    String recharge(String amount) throws Exception {
        TakeInActivity in = open(TakeInActivity.class, intent(TakeInActivity.class));
        type(in, R.id.edit_money, amount);
        click(in, R.id.text_complete);
        PayActivity pay = next(in, PayActivity.class);
        String result = post(pay);
        assertNotNull(lastPage, result);
        WebView web = pay.findViewById(R.id.wb);
        shadowOf(web).getWebViewClient().onPageStarted(web, result, null);
        assertTrue(pay.isFinishing());
        return get(result);
    }


    /**
     * The browser's part of PayActivity's WebView: posts the form it was given to its URL and returns the
     * address the server sends it on to (its Location), or null when the server answers with a page.
     */
    String post(PayActivity pay) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pay.getIntent().getStringExtra("url")).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(pay.getIntent().getStringExtra("data").getBytes("UTF-8"));
        }
        int status = c.getResponseCode();
        String location = c.getHeaderField("Location");
        lastPage = read(status >= 400 ? c.getErrorStream() : c.getInputStream());
        return status == 302 ? location : null;
    }

    String lastPage;

    static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) return "";
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        in.close();
        return b.toString("UTF-8");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the view {@code id} in each row the list {@code R.id.recycle} shows. */
    static List<String> rows(android.app.Activity a, int id) {
        List<String> l = new ArrayList<>();
        ViewGroup list = a.findViewById(R.id.recycle);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) l.add(((TextView) v).getText().toString());
        }
        return l;
    }

    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) found.add(cls.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        return found;
    }

    static void tapText(View root, String label) {
        for (TextView t : views(root, TextView.class))
            if (t.getText().toString().equals(label)) {
                t.performClick();
                return;
            }
        throw new AssertionError("no " + label);
    }
}
