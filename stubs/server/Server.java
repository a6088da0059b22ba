// Stand-in for the app's backend (a stand-in written for local runs and tests, not the real service):
// HTTP on the JDK's built-in server, form posts in, JSON {code, message, ...} out, state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {
    static final String KEY = "YOUR_SIGN_KEY";
    /** Writes whole numbers without ".0" and others without floating-point noise. */
    private static final TypeAdapter<Double> NUMBER = new TypeAdapter<Double>() {
        @Override
        public void write(JsonWriter out, Double d) throws IOException {
            if (d == null) out.nullValue();
            else if (d == Math.rint(d)) out.value(d.longValue());
            else out.value(Math.round(d * 1e8) / 1e8);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            return in.nextDouble();
        }
    };
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(Double.class, NUMBER).registerTypeAdapter(double.class, NUMBER).create();

    interface Service {
        Map<String, Object> call(Req r);
    }

    /** A refusal: the reply carries this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(0, message);
    }

    /** One request: its form fields, the server's base URL as the client sees it, the session's user. */
    static class Req {
        final Map<String, String> p;
        final String base;
        final Accounts.User user;
        final long now = System.currentTimeMillis();

        Req(Map<String, String> p, String base, Accounts.User user) {
            this.p = p;
            this.base = base;
            this.user = user;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int dflt) {
            return Server.num(get(k), dflt);
        }

        Accounts.User user() {
            if (user == null) throw new Fail(-2, "登录已失效,请重新登录");
            return user;
        }

        /** The page of items asked for by pn/size (1-based), or pageNo/pageSize. */
        <T> List<T> page(List<T> all) {
            int pn = Math.max(1, num(p.containsKey("pageNo") ? "pageNo" : "pn", 1));
            int size = Math.max(1, num(p.containsKey("pageSize") ? "pageSize" : "size", 10));
            int from = Math.min(all.size(), (pn - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    static int num(String t, int dflt) {
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = map("code", 1, "message", message);
        m.putAll(map(kv));
        return m;
    }

    static <T> Map<String, Object> paged(Req r, String key, List<T> all) {
        return ok("查询成功", "total", all.size(), key, r.page(all));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    final Content content = new Content();
    final Accounts accounts = new Accounts(this);
    final Market market = new Market(this);
    final Pages pages = new Pages(this);
    private final Map<String, Service> services = new HashMap<>();
    private HttpServer http;

    private Server() {
        Accounts a = accounts;
        Market m = market;
        Content c = content;
        services.put("v1_exists_mobile", a::existsMobile);
        services.put("v1_send_code", a::sendCode);
        services.put("v1_register", a::register);
        services.put("v1_login", a::login);
        services.put("v1_find_loginPassword", a::findLoginPassword);
        services.put("v1_reset_loginPassword", a::resetLoginPassword);
        services.put("v1_get_user", a::getUser);
        services.put("v1_save_realName", a::saveRealName);
        services.put("v1_save_payPassowrd", a::savePayPassword);
        services.put("v1_reset_payPassword", a::resetPayPassword);
        services.put("v1_checkbank_belong", a::checkBank);
        services.put("v1_save_bankcard", a::saveBankCard);
        services.put("v1_get_bankcard", a::getBankCard);
        services.put("vl_get_userBankLimit", a::userBankLimit);
        services.put("vl_get_bankLimit", c::bankLimits);
        services.put("v1_withdraw", a::withdraw);
        services.put("v1_get_recharges", r -> paged(r, "list", reversed(r.user().recharges)));
        services.put("v1_get_withdraws", r -> paged(r, "list", reversed(r.user().withdraws)));
        services.put("v1_get_cashflow", a::cashflow);
        services.put("v1_get_integrals", r -> paged(r, "list", reversed(r.user().points)));
        services.put("v1_get_bonus", r -> a.bags(r, false));
        services.put("v1_get_coupons", r -> a.bags(r, true));
        services.put("v1_find_userBonus", r -> paged(r, "list", reversed(r.user().cash)));
        services.put("get_invite_byuser", a::invites);
        services.put("v1_get_home_debts", m::homeDebts);
        services.put("v1_get_debtList", m::debtList);
        services.put("v1_get_debt", m::debt);
        services.put("v1_get_debtInvests", m::debtInvests);
        services.put("v1_get_sortInvest", m::sortInvest);
        services.put("v1_buy", m::buy);
        services.put("v1_get_invests", m::invests);
        services.put("v1_get_payments", m::payments);
        services.put("v1_get_autoinvest", m::getAuto);
        services.put("v1_save_autoinvest", m::saveAuto);
        services.put("v1_change_autoinvest", m::changeAuto);
        services.put("v1_getTopDebtAds", c::topAd);
        services.put("v1_get_ads", c::ads);
        services.put("v1_get_activity", c::activities);
        services.put("v1_get_informs", c::informs);
        services.put("v1_get_new_version", c::version);
    }

    /** Starts a server on localhost at the port (0: any free port; see {@link #port()}). */
    public static Server start(int port) throws IOException {
        Server s = new Server();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        System.out.println("[server] listening on http://localhost:" + s.port() + "/");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the mobile (what its owner would receive), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return accounts.lastCode.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + port() : host) + "/";
            market.tick(System.currentTimeMillis());
            Service service = services.get(path);
            if (service != null) {
                Map<String, Object> reply;
                try {
                    reply = service.call(new Req(p, base, signed(path, p)));
                } catch (Fail f) {
                    reply = map("code", f.code, "message", f.getMessage());
                }
                System.out.println("[server] " + path + " " + fields(p) + " -> " + reply.get("code") + " " + reply.get("message"));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("v1_recharge")) {
                try {
                    Req r = new Req(p, base, signed(path, p));
                    int order = accounts.recharge(r.user(), r.get("amount"), r.now);
                    System.out.println("[server] v1_recharge " + fields(p) + " -> order " + order);
                    ex.getResponseHeaders().set("Location", base + "api/result?orderId=" + order);
                    send(ex, 302, "text/html; charset=utf-8", new byte[0]);
                } catch (Fail f) {
                    System.out.println("[server] v1_recharge " + fields(p) + " -> " + f.getMessage());
                    String html = Pages.html("充值失败", "<p>" + Pages.esc(f.getMessage()) + "</p>");
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                System.out.println("[server] " + ex.getRequestMethod() + " /" + path + " " + p);
                pages.serve(ex, path, p, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Checks the sign HttpMapUtils computes; returns the session's user (null when none or unknown). */
    private Accounts.User signed(String service, Map<String, String> p) {
        String session = p.getOrDefault("sessionid", "");
        if (!md5("3" + service + p.getOrDefault("ticks", "") + session + KEY).equals(p.get("sign")))
            throw fail("签名错误");
        return accounts.sessions.get(session);
    }

    /** The request's own fields, without the envelope's, for the log. */
    private static Map<String, String> fields(Map<String, String> p) {
        Map<String, String> m = new HashMap<>(p);
        m.keySet().removeAll(java.util.Arrays.asList("ticks", "route", "service", "sign"));
        return m;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Parses k=v&k=v (URL-encoded or not, as the recharge page posts it, trailing & allowed). */
    static Map<String, String> form(String s) {
        if (s == null || s.isEmpty()) return new HashMap<>();
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}
