// Part of the stand-in backend (not the real service): the content the app only reads (products,
// notices, ads, activities, versions, banks and their limits, gifts, page texts), loaded from data.json.
package server;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.map;
import static server.Server.ok;
import static server.Server.paged;

class Content {
    static class Data {
        List<Market.Debt> debts;
        List<Inform> informs;
        List<Ad> ads;
        Ad topAd;
        List<Activity> activities;
        List<Version> versions;
        List<Bank> banks;
        List<Gift> gifts;
        double inviteReward;
        Map<String, List<String>> pages;
    }

    /** A notice (type 0), news (1), FAQ (2) or splash image (3); time in days from the server's start. */
    static class Inform {
        int id, type;
        double time;
        String title, author, img, content;
    }

    static class Ad {
        String img, url, name;
        int debtId;
    }

    static class Activity {
        String title, img, url;
        double beginTime, endTime;
    }

    static class Version {
        int type, verSion, isForce;
        String versionName, content, downloadUrl;
    }

    static class Bank {
        String bankName, bankImg;
        int state, limitSingle, limitDaily;
        List<String> prefixes;
    }

    /** A red bag (amount) or rate coupon (rate) given at registration, valid for days. */
    static class Gift {
        String name;
        int amount, buy_amount, minDays, days;
        double rate;
    }

    final long start = System.currentTimeMillis();
    /** As data.json gives it, the notices sorted latest first. */
    final Data data;
    /** Files served for download at their path (e.g. a version's downloadUrl); none in data.json. */
    final Map<String, byte[]> files = new java.util.HashMap<>();

    Content() {
        try (Reader in = new InputStreamReader(Content.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = Server.GSON.fromJson(in, Data.class);
            data.informs.sort(Comparator.comparingDouble(i -> -i.time));
        } catch (Exception e) {
            throw new IllegalStateException("server/data.json not found or unreadable", e);
        }
    }

    long at(double days) {
        return start + Math.round(days * Accounts.DAY);
    }

    /** Relative paths in the data point at this server. */
    static String abs(String base, String s) {
        return s == null || s.isEmpty() || s.startsWith("http") ? s : base + s;
    }

    /** The bank whose card-number prefix is the longest match. */
    Bank bankOf(String card) {
        Bank best = null;
        int len = 0;
        for (Bank b : data.banks)
            for (String p : b.prefixes)
                if (card.startsWith(p) && p.length() > len) {
                    best = b;
                    len = p.length();
                }
        return best;
    }

    Bank bank(String name) {
        for (Bank b : data.banks) if (b.bankName.equals(name)) return b;
        throw fail("暂不支持该银行");
    }

    Map<String, Object> bankLimits(Server.Req r) {
        List<Object> l = new ArrayList<>();
        for (Bank b : data.banks)
            l.add(map("bankImg", b.bankImg, "bankName", b.bankName, "state", b.state, "limitSingle", b.limitSingle, "limitDaily", b.limitDaily));
        return ok("查询成功", "data", l);
    }

    private static Map<String, Object> ad(Ad a, String base) {
        return map("img", abs(base, a.img), "url", abs(base, a.url), "name", a.name, "debtId", a.debtId);
    }

    Map<String, Object> topAd(Server.Req r) {
        return ok("查询成功", "date", ad(data.topAd, r.base));
    }

    Map<String, Object> ads(Server.Req r) {
        List<Object> l = new ArrayList<>();
        for (Ad a : data.ads) l.add(ad(a, r.base));
        return ok("查询成功", "list", l);
    }

    Map<String, Object> activities(Server.Req r) {
        List<Object> l = new ArrayList<>();
        for (Activity a : data.activities)
            l.add(map("title", a.title, "beginTime", at(a.beginTime), "endTime", at(a.endTime),
                    "img", abs(r.base, a.img), "url", abs(r.base, a.url), "expiry", at(a.endTime) < r.now));
        return paged(r, "list", l);
    }

    Inform inform(int id) {
        for (Inform i : data.informs) if (i.id == id) return i;
        return null;
    }

    Map<String, Object> informs(Server.Req r) {
        int type = r.num("type", 0);
        List<Object> l = new ArrayList<>();
        for (Inform i : data.informs)
            if (i.type == type)
                l.add(map("id", i.id, "type", i.type, "title", i.title, "time", at(i.time), "author", i.author, "img", abs(r.base, i.img)));
        return paged(r, "list", l);
    }

    Map<String, Object> version(Server.Req r) {
        int type = r.num("type", 0);
        Version v = data.versions.stream().filter(x -> x.type == type)
                .max(Comparator.comparingInt(x -> x.verSion)).orElseThrow(() -> fail("暂无版本信息"));
        return ok("查询成功", "verSion", v.verSion, "isForce", v.isForce, "versionName", v.versionName,
                "content", v.content, "downloadUrl", abs(r.base, v.downloadUrl));
    }
}
