package com.TalvoVex.bohomm;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.Payments;
import server.Server;

/**
 * Brings the logged-in user (UserInfo.sessionId) to a state another test starts from, by posting to
 * the stand-in server's own services as the app's screens would (signed by HttpMapUtils).
 */
public final class AccountSetup {
    /** Follows no redirects: a caller sees the server's 302 and its Location. */
    public static final OkHttpClient HTTP = new OkHttpClient.Builder().followRedirects(false).build();

    private AccountSetup() {
    }

    /** Posts a service as the logged-in user; returns the reply, failing on a refusal. */
    public static String post(String service, String... kv) throws Exception {
        Map<String, String> fields = HttpMapUtils.getMap(service, UserInfo.sessionId, map -> {
            for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        }).fields;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) form.add(e.getKey(), e.getValue());
        try (Response r = HTTP.newCall(new Request.Builder().url(CCApp.baseUrl + service).post(form.build()).build()).execute()) {
            String body = r.body().string();
            if (r.code() != 302 && !body.contains("\"code\":1")) throw new AssertionError(service + ": " + body);
            return body;
        }
    }

    /** Fetches a page (or file) the server serves at the URL. */
    public static String get(String url) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** Real name, then an ICBC card bound with the SMS code the server sent. */
    public static void realNameAndCard(Server server, String mobile, String idCard) throws Exception {
        realNameAndCard(server, mobile, idCard, "6222020000" + mobile.substring(2));
    }

    /** Real name "张三", then this ICBC card (622202...) bound with the SMS code the server sent. */
    public static void realNameAndCard(Server server, String mobile, String idCard, String card) throws Exception {
        post("v1_save_realName", "realName", "张三", "idCard", idCard);
        post("v1_send_code", "mobile", mobile, "type", "5");
        post("v1_save_bankcard", "cardId", card, "bank", "中国工商银行",
                "branch", "北京分行", "province", "北京", "city", "北京", "mobile", mobile, "code", server.lastSmsCode(mobile));
    }

    /** Recharges the amount through a gateway that pays (test only) and leaves it unpaid again. */
    public static void recharge(int amount) throws Exception {
        Payments.Gateway unpaid = Payments.gateway;
        Payments.gateway = (orderId, cardId, money) -> true;
        try {
            post("v1_recharge", "amount", "" + amount);
        } finally {
            Payments.gateway = unpaid;
        }
    }

    /** Buys the amount of the debt with the red bag / rate coupon ids given ("" for none). */
    public static void buy(int debtId, int amount, String bonusIds, String couponIds) throws Exception {
        post("v1_buy", "debtId", "" + debtId, "amount", "" + amount, "bonusIds", bonusIds, "couponIds", couponIds);
    }
}
