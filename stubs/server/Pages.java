// Part of the stand-in backend (not the real service): the web pages the app opens under the base
// URL, as plain HTML built from the server's state, and a placeholder PNG for every image.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Pages {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private final Server s;

    Pages(Server s) {
        this.s = s;
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static String button(String label, String js) {
        return "<p><button onclick=\"" + js + "\">" + esc(label) + "</button></p>";
    }

    void serve(HttpExchange ex, String path, Map<String, String> p, String base) throws IOException {
        if (path.startsWith("img/")) {
            Server.send(ex, 200, "image/png", PNG);
            return;
        }
        if (s.content.files.containsKey(path)) {
            Server.send(ex, 200, "application/vnd.android.package-archive", s.content.files.get(path));
            return;
        }
        String page = page(path, p, base);
        Server.send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                (page == null ? html("页面不存在", "") : page).getBytes(StandardCharsets.UTF_8));
    }

    private String page(String path, Map<String, String> p, String base) {
        Accounts.User u = s.accounts.sessions.get(p.getOrDefault("sessionid", ""));
        List<String> text = s.content.data.pages.get(path.equals("product_safety") && "1".equals(p.get("change")) ? "safety" : path);
        if (text != null) return html(text.get(0), text.get(1));
        StringBuilder b = new StringBuilder();
        int arg = Server.num(path.substring(path.indexOf('/') + 1), -1);
        switch (path.contains("/") ? path.substring(0, path.indexOf('/')) : path) {
            case "inform": {
                Content.Inform i = s.content.inform(arg);
                if (i == null) return null;
                b.append("<p>").append(date(s.content.at(i.time))).append(" ").append(esc(i.author)).append("</p>");
                if (i.img != null) b.append("<img src=\"").append(Content.abs(base, i.img)).append("\" width=\"100%\">");
                return html(i.title, b.append(i.content).toString());
            }
            case "api": {
                Accounts.Order o = path.equals("api/result") ? s.accounts.order(Server.num(p.get("orderId"), -1)) : null;
                if (o == null) return null;
                return html("充值结果", "<p>订单号：" + o.id + "</p><p>金额：" + Accounts.m2(o.amount) + "元</p><p>状态：" + o.stateN + "</p>");
            }
            case "protocol": {
                Market.Invest i = null;
                for (Market.Invest each : s.market.invests()) if (each.id == arg) i = each;
                if (i == null) return null;
                if (i.user != u) return html("出借合同", "<p>请登录后查看本人的出借合同</p>");
                Market.Debt d = i.debt;
                return html("出借合同", "<p>合同编号：HT" + (100000 + i.id) + "</p><p>出借人：" + esc(u.realName) + "（" + Accounts.mask(u.mobile)
                        + "）</p><p>出借项目：" + esc(d.title) + "</p><p>出借金额：" + i.amount + "元</p><p>年化利率：" + d.rate + "%"
                        + (i.couponRate > 0 ? " + 加息" + Market.r2(i.couponRate * 100) + "%" : "") + "</p><p>期限：" + d.period
                        + d.unitN() + "</p><p>还款方式：" + Market.PAYMENT_TYPES[d.paymentType]
                        + "</p><p>签订时间：" + date(i.time) + "</p>");
            }
            case "invite": {
                if (u == null) return html("邀请有礼", "<p>登录后即可邀请好友，好友首次投资您可获得"
                        + Accounts.m2(s.content.data.inviteReward) + "元现金奖励</p>" + button("立即登录", "android.goLogin()"));
                return html("邀请有礼", "<p>我的邀请码：<b>" + esc(u.inviteCode) + "</b></p><p>已邀请好友：" + s.accounts.invitees(u).size()
                        + "人</p><p>累计邀请奖励：" + Accounts.m2(Accounts.rewards(u)) + "元</p><p>好友首次投资，您可获得"
                        + Accounts.m2(s.content.data.inviteReward) + "元现金奖励</p>" + button("立即邀请", "android.goShare()"));
            }
            case "invite_register":
                return html("送你一个新人红包", "<p>您的好友 " + esc(Accounts.mask(p.getOrDefault("phone", ""))) + " 邀请您注册</p><p>注册时填写邀请码：<b>"
                        + esc(p.get("inviteCode")) + "</b>，即可领取新人红包</p>" + gifts());
            case "newUser":
                return html("新手福利", "<p>注册即送：</p>" + gifts() + (u == null ? button("立即注册", "android.goLogin()")
                        : button("查看我的红包", "android.goBonus()") + button("立即投资", "android.goInvest()")));
            case "investmentRankings": {
                b.append("<table><tr><th>排名</th><th>用户</th><th>累计投资(元)</th></tr>");
                int n = 0;
                for (Map<String, Object> row : s.market.ranking())
                    b.append("<tr><td>").append(++n).append("</td><td>").append(row.get("mobile")).append("</td><td>").append(row.get("amount")).append("</td></tr>");
                return html("投资排行榜", b.append("</table>").append(n == 0 ? "<p>暂无投资记录</p>" : "").toString());
            }
            case "pData": {
                Market.Figures f = Market.figures(s.market.invests());
                return html("平台数据", "<p>注册用户：" + s.accounts.users.size() + "人</p><p>累计成交：" + f.count + "笔，"
                        + Accounts.m2(f.invested) + "元</p><p>累计为用户赚取收益：" + Accounts.m2(f.receivedInterest) + "元</p><p>在售项目："
                        + s.market.debts.values().stream().filter(d -> d.state == 5).count() + "个</p>");
            }
            default:
                return null;
        }
    }

    private String gifts() {
        StringBuilder b = new StringBuilder("<ul>");
        for (Content.Gift g : s.content.data.gifts)
            b.append("<li>").append(esc(g.name)).append("：").append(g.rate > 0 ? "加息" + Market.r2(g.rate * 100) + "%" : g.amount + "元")
                    .append("，投资满").append(g.buy_amount).append("元可用</li>");
        return b.append("</ul>").toString();
    }
}
