package com.TalvoVex.bohomm;

import static org.junit.Assert.assertTrue;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.MD5Encoder;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.Payments;
import server.Server;

/**
 * Brings the logged-in user (UserInfo.sessionId) to a state another job starts from, by posting to
 * the stand-in server's own services as the app's screens would (signed like HttpMapUtils).
 */
public final class AccountSetup {
    private AccountSetup() {
    }

    public static String post(String service, String... kv) throws Exception {
        String session = UserInfo.sessionId == null ? "" : UserInfo.sessionId;
        long ticks = System.currentTimeMillis();
        FormBody.Builder form = new FormBody.Builder().add("ticks", "" + ticks).add("service", service)
                .add("sessionid", session).add("route", "3")
                .add("sign", MD5Encoder.encode("3" + service + ticks + session + HttpMapUtils.KEY));
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(CCApp.baseUrl + service).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Real name, then an ICBC card bound with the SMS code the server sent. */
    public static void realNameAndCard(Server server, String mobile, String idCard) throws Exception {
        assertTrue(post("v1_save_realName", "realName", "张三", "idCard", idCard).contains("\"code\":1"));
        post("v1_send_code", "mobile", mobile, "type", "5");
        assertTrue(post("v1_save_bankcard", "cardId", "6222020000" + mobile.substring(2), "bank", "中国工商银行",
                "branch", "北京分行", "province", "北京", "city", "北京", "mobile", mobile,
                "code", server.lastSmsCode(mobile)).contains("\"code\":1"));
    }

    /** Recharges through a payment gateway that pays (test only), then buys into the product. */
    public static void invest(int debtId, int amount) throws Exception {
        Payments.Gateway unpaid = Payments.gateway;
        Payments.gateway = (orderId, cardId, money) -> true;
        try {
            post("v1_recharge", "amount", "" + amount);
        } finally {
            Payments.gateway = unpaid;
        }
        assertTrue(post("v1_buy", "debtId", "" + debtId, "amount", "" + amount).contains("\"code\":1"));
    }
}
