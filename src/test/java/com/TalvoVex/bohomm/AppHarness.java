package com.TalvoVex.bohomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.home.MainActivity;
import com.TalvoVex.bohomm.invest.BuySucActivity;
import com.TalvoVex.bohomm.invest.InvestActivity;
import com.TalvoVex.bohomm.invest.InvestDetailsActivity;
import com.TalvoVex.bohomm.mine.BindCardActivity;
import com.TalvoVex.bohomm.mine.InvestRecordActivity;
import com.TalvoVex.bohomm.mine.LoginActivity;
import com.TalvoVex.bohomm.mine.RealNameActivity;
import com.TalvoVex.bohomm.mine.SetFingerPwdActivity;
import com.TalvoVex.bohomm.mine.SetTradePwdActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Payments;
import server.Server;

/** Runs the app under Robolectric against the stand-in server on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppHarness {
    /** Starts with 622202, an ICBC prefix in the server's bank list (stubs/server/data.json). */
    protected static final String CARD = "6222021234567890123";

    protected Server server;

    /** Also grants the phone-state permission, so that MainActivity starts no permission request. */
    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        online();
        CCApp.imageUrl = CCApp.baseUrl;
        CCApp.webUrl = CCApp.baseUrl;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Also puts back the payment gateway that leaves every order unpaid. */
    @After
    public void stopServer() {
        server.stop();
        Payments.gateway = (orderId, cardId, amount) -> false;
    }

    /** Points the app at a port where nothing listens, so that its requests fail as with no network; online() undoes it. */
    protected static void offline() {
        CCApp.baseUrl = "http://localhost:1/";
    }

    protected void online() {
        CCApp.baseUrl = "http://localhost:" + server.port() + "/";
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
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper's clock on by one 100 ms frame, in which lists lay out their rows. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the list's data has arrived, then gives it a frame to lay out its rows. */
    protected void waitForRows(Callable<Boolean> arrived) throws Exception {
        waitFor(arrived);
        frame();
    }

    /** Registers a new user on the login screen's register form (SMS code from the server) and logs in. */
    protected void registerAndLogin(String mobile, String password) throws Exception {
        registerAndLogin(mobile, password, "");
    }

    /** The same with the inviter's code typed in. */
    protected void registerAndLogin(String mobile, String password, String invite) throws Exception {
        next(registerForm(mobile, password, invite), SetFingerPwdActivity.class);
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

    /** Logs in on the login screen's login form. */
    protected void login(String mobile, String password) throws Exception {
        next(loginForm(mobile, password), SetFingerPwdActivity.class);
        assertNotNull(UserInfo.sessionId);
    }

    /** Fills the login screen's login form and taps log in. */
    protected LoginActivity loginForm(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.edit_login_phonenum, mobile);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.submit_iv);
        return login;
    }

    /** Taps the screen's "get code" button; once the app says it was sent, returns the code the server sent. */
    protected String smsCode(Activity screen, String mobile) throws Exception {
        ShadowToast.reset();
        click(screen, R.id.text_code);
        toast("验证码发送成功！");
        return server.lastSmsCode(mobile);
    }

    /** A six-digit code other than the one the server sent. */
    protected static String wrongCode(String code) {
        return code.equals("000000") ? "111111" : "000000";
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

    /** The latest toast's text. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the app to show this toast. */
    protected void toast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the text view with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of these views under root (a row's columns), joined by spaces. */
    protected static String line(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(text(root, id));
        return b.toString();
    }

    /** The texts of the views with this id under root (a list's rows), in order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) if (t.getId() == id) out.add(t.getText().toString());
        return out;
    }

    /** The texts of the views with this id in the rows of the screen's list {@code R.id.recycle}. */
    protected static List<String> rows(Activity activity, int id) {
        return texts(activity.findViewById(R.id.recycle), id);
    }

    /** The views of this class under root, root first, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) found.add(cls.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        return found;
    }

    /** Taps the first text view under root that reads label. */
    protected static void tapText(View root, String label) {
        for (TextView t : views(root, TextView.class))
            if (t.getText().toString().equals(label)) {
                t.performClick();
                return;
            }
        throw new AssertionError("no " + label);
    }

    /** Turns the open picker dialog's two wheels to these rows, as a user scrolls them, and taps its button. */
    protected static void pick(int first, int second, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(root, NumberPicker.class);
        wheels.get(0).setValue(first);
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, first);
        wheels.get(1).setValue(second);
        tapText(root, button);
    }

    /** The main screen on its mine tab. */
    protected ActivityController<MainActivity> mineTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_mine_ll);
        settle();
        return main;
    }

    /**
     * A new user (registered on the register form) with a real name, an ICBC card and {@code amount} yuan
     * recharged, all posted by AccountSetup. Ends on the mine tab once its own v1_get_user refresh shows the balance.
     */
    protected void fundedUser(String mobile, String amount) throws Exception {
        registerAndLogin(mobile, "abc12345");
        AccountSetup.realNameAndCard(server, mobile, "1101011990" + mobile.substring(3));
        AccountSetup.recharge(Integer.parseInt(amount));
        mineTab();
        waitFor(() -> Double.parseDouble(UserInfo.balance) == Double.parseDouble(amount));
    }

    /** A registered user with real name and card {@link #CARD} (posted by AccountSetup), on SetTradePwdActivity. */
    protected SetTradePwdActivity userWithCard(String mobile) throws Exception {
        registerAndLogin(mobile, "abc123");
        AccountSetup.realNameAndCard(server, mobile, "11010119900101" + mobile.substring(7), CARD);
        return open(SetTradePwdActivity.class, intent(SetTradePwdActivity.class));
    }

    /** Real name on RealNameActivity, which then opens the bind-card screen. */
    protected BindCardActivity realName(String name, String idCard) throws Exception {
        RealNameActivity real = open(RealNameActivity.class, intent(RealNameActivity.class));
        type(real, R.id.edit_name, name);
        type(real, R.id.edit_id, idCard);
        click(real, R.id.text_complete);
        return next(real, BindCardActivity.class);
    }

    /** Fills the bind-card form (card, 广东省 深圳市 from the picker, branch, phone, SMS code) and saves. */
    protected void bindCard(BindCardActivity bind, String card, String mobile) throws Exception {
        type(bind, R.id.edit_bankcard, card);
        click(bind, R.id.ll_pro_city);
        pick(4, 1, "确定");
        type(bind, R.id.edit_zhihang, "深圳分行营业部");
        type(bind, R.id.edit_phone, mobile);
        type(bind, R.id.edit_code, smsCode(bind, mobile));
        click(bind, R.id.text_complete);
    }

    /** Sets the trade password on SetTradePwdActivity with the SMS code the server sent. */
    protected void setTradePwd(SetTradePwdActivity set, String pwd) throws Exception {
        type(set, R.id.edit_code, smsCode(set, UserInfo.mobile));
        type(set, R.id.edit_pwd, pwd);
        click(set, R.id.text_complete);
        waitFor(set::isFinishing);
    }

    /** The product's detail screen, its invest button tapped: the buy screen once it shows the user's coupons. */
    protected InvestActivity investScreen(int product) throws Exception {
        InvestDetailsActivity detail = open(InvestDetailsActivity.class, intent(InvestDetailsActivity.class).putExtra("productId", product));
        waitFor(() -> detail.findViewById(R.id.tv_invest_detail).isEnabled());
        click(detail, R.id.tv_invest_detail);
        InvestActivity invest = next(detail, InvestActivity.class);
        waitFor(() -> !text(invest, R.id.text_bonus).equals("不使用红包") && !text(invest, R.id.text_rate_bonus).equals("不使用加息券"));
        return invest;
    }

    /** Taps buy and confirms in the dialog (toasts cleared first). */
    protected void confirmBuy(InvestActivity invest) {
        ShadowToast.reset();
        click(invest, R.id.btn_invest_touzi);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_touzi_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buys the amount on the screens (detail, buy screen, confirm) and taps on from the success screen to the records. */
    protected void buy(int product, String amount) throws Exception {
        InvestActivity invest = investScreen(product);
        type(invest, R.id.et_invest_act_quantou, amount);
        confirmBuy(invest);
        BuySucActivity suc = next(invest, BuySucActivity.class);
        click(suc, R.id.text_complete);
        next(suc, InvestRecordActivity.class);
    }

    /**
     * Once the list's first page of ten rows has arrived: scrolls to its end with no network, so that the app's
     * load-more fails, then, back online, there again, and waits until the list's data comes to this many rows
     * (a list that fits on the screen whole is tested in landscape).
     */
    protected void nextPageAfterAFailedOne(RecyclerView list, int rows) throws Exception {
        waitFor(() -> loaded(list) == 10);
        ShadowToast.reset();
        offline();
        scrollToEnd(list);
        toast("网络连接失败!");
        online();
        scrollToEnd(list);
        waitFor(() -> loaded(list) == rows);
    }

    /** The rows of data the list's adapter holds (0 with no adapter), without its footer and end rows. */
    protected static int loaded(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Takes the page's view down and has it built anew, the fragment kept, as a pager does with a page it leaves; returns the new list. */
    protected static RecyclerView rebuilt(FragmentActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        return page.getView().findViewById(R.id.recycle);
    }

    /** Scrolls the list to its top, then to its last row, where the app asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -100000);
        frame();
        list.scrollBy(0, 100000);
        frame();
    }
}
