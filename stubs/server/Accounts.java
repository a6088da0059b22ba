// Part of the stand-in backend (not the real service): users, sessions, SMS codes, bank cards,
// recharges, withdrawals, ledgers, red bags and rate coupons, cash bonuses, invites.
package server;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.map;
import static server.Server.ok;
import static server.Server.paged;
import static server.Server.reversed;

class Accounts {
    static final long DAY = 86400000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static class User {
        final int id;
        final String mobile, inviteCode;
        final User inviter;
        final long time;
        String pwd, payPwd = "", realName = "", idCard = "";
        double balance, freeze;
        Card card;
        Market.Auto auto;
        final List<Flow> cashflow = new ArrayList<>();
        final List<Order> recharges = new ArrayList<>(), withdraws = new ArrayList<>();
        final List<Point> points = new ArrayList<>();
        final List<Cash> cash = new ArrayList<>();
        final List<Bag> bags = new ArrayList<>();

        User(int id, String mobile, String pwd, String inviteCode, User inviter, long time) {
            this.id = id;
            this.mobile = mobile;
            this.pwd = pwd;
            this.inviteCode = inviteCode;
            this.inviter = inviter;
            this.time = time;
        }

        void flow(int type, String memo, long time, double amount) {
            cashflow.add(new Flow(type, memo, time, amount));
        }
    }

    static class Card {
        String bank, cardId;
    }

    /** Cash-flow line; type 1 recharge, 2 withdraw, 3 buy, 4 repayment, 5 reward. */
    static class Flow {
        final transient int type;
        final String memo;
        final long time;
        final double amount;

        Flow(int type, String memo, long time, double amount) {
            this.type = type;
            this.memo = memo;
            this.time = time;
            this.amount = amount;
        }
    }

    /** A recharge order or a withdrawal. */
    static class Order {
        final transient int id;
        transient boolean paid;
        final long time;
        final double amount;
        String stateN;

        Order(int id, long time, double amount, String stateN) {
            this.id = id;
            this.time = time;
            this.amount = amount;
            this.stateN = stateN;
        }
    }

    static class Point {
        final String actionN;
        final long time;
        final int number;

        Point(String actionN, long time, int number) {
            this.actionN = actionN;
            this.time = time;
            this.number = number;
        }
    }

    static class Cash {
        final String name, action;
        final long time;
        final double amount;

        Cash(String name, String action, long time, double amount) {
            this.name = name;
            this.action = action;
            this.time = time;
            this.amount = amount;
        }
    }

    /** A red bag (amount off what is paid) or, with rate set, a rate coupon. */
    static class Bag {
        int id;
        String name;
        Integer amount;
        Double rate;
        double buy_amount;
        String buyAmountN, productTypeN = "全部产品", periodN;
        long begin_time, end_time;
        int state;
        transient int minDays;
        transient boolean used;

        boolean usable(long now) {
            return !used && now <= end_time;
        }
    }

    private static class Code {
        final String code;
        final long until;

        Code(String code, long until) {
            this.code = code;
            this.until = until;
        }
    }

    private final Server s;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private int bagIds, orderIds;

    Accounts(Server s) {
        this.s = s;
    }

    Order order(int id) {
        return orders.get(id);
    }

    private static String random(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static String mask(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static LocalDate day(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String mobile(Server.Req r, String key) {
        String m = r.get(key);
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    private User registered(String mobile) {
        User u = users.get(mobile);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    private static String loginPwd(Server.Req r) {
        String pwd = r.get("pwd");
        if (pwd.length() < 6) throw fail("登录密码不能少于6位");
        return pwd;
    }

    private static String payPwd(Server.Req r) {
        String pwd = r.get("pwd");
        if (!pwd.matches("\\d{6}")) throw fail("交易密码须为6位数字");
        return pwd;
    }

    private void checkCode(String mobile, int type, Server.Req r) {
        Code c = codes.get(mobile + "/" + type);
        if (c == null || r.now > c.until || !c.code.equals(r.get("code"))) throw fail("验证码错误或已失效");
        codes.remove(mobile + "/" + type);
    }

    private String inviteCode() {
        String code = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        for (User u : users.values()) if (u.inviteCode.equals(code)) return inviteCode();
        return code;
    }

    private String session(User u) {
        String token = random("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 32);
        sessions.put(token, u);
        return token;
    }

    Map<String, Object> existsMobile(Server.Req r) {
        if (!users.containsKey(r.get("mobile"))) throw new Server.Fail(-1, "该手机号未注册,请先注册");
        return ok("该手机号已注册");
    }

    Map<String, Object> sendCode(Server.Req r) {
        String mobile = mobile(r, "mobile");
        int type = r.num("type", 0);
        if (type == 1 && users.containsKey(mobile)) throw fail("该手机号已注册");
        if (type == 2 || type == 3) registered(mobile);
        else if (type != 1 && type != 5) throw fail("验证码类型错误");
        String code = random("0123456789", 6);
        codes.put(mobile + "/" + type, new Code(code, r.now + 10 * 60000L));
        lastCode.put(mobile, code);
        // The code is only printed to standard output and kept in lastCode; no text message
        // reaches the phone, as the real service's SMS would.
        System.out.println("[SMS] to " + mobile + " (type " + type + "): 您的验证码是" + code + ",10分钟内有效");
        return ok("验证码发送成功");
    }

    Map<String, Object> register(Server.Req r) {
        String mobile = mobile(r, "mobile");
        if (users.containsKey(mobile)) throw fail("该手机号已注册");
        // The older register screens (RegisterSecActivity) send the mobile, the code and type 1, but no password.
        String pwd = r.get("type").equals("1") && r.get("pwd").isEmpty() ? "" : loginPwd(r);
        String invite = r.get("invite");
        User inviter = users.get(invite);
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(invite)) inviter = u;
        if (!invite.isEmpty() && inviter == null) throw fail("邀请码不存在");
        checkCode(mobile, 1, r);
        User u = new User(1001 + users.size(), mobile, pwd, inviteCode(), inviter, r.now);
        users.put(mobile, u);
        for (Content.Gift g : s.content.data.gifts) {
            Bag b = new Bag();
            b.id = ++bagIds;
            b.name = g.name;
            if (g.rate > 0) b.rate = g.rate;
            else b.amount = g.amount;
            b.buy_amount = g.buy_amount;
            b.buyAmountN = "满" + g.buy_amount + "元可用";
            b.minDays = g.minDays;
            b.periodN = g.minDays > 0 ? "期限≥" + g.minDays + "天" : "不限期限";
            b.begin_time = r.now;
            b.end_time = r.now + g.days * DAY;
            u.bags.add(b);
        }
        return ok("注册成功", "sessionid", session(u));
    }

    Map<String, Object> login(Server.Req r) {
        User u = registered(r.get("mobile"));
        if (!u.pwd.equals(r.get("password"))) throw fail("登录密码错误");
        return ok("登录成功", "sessionid", session(u));
    }

    Map<String, Object> findLoginPassword(Server.Req r) {
        User u = registered(r.get("mobile"));
        String pwd = loginPwd(r);
        checkCode(u.mobile, 3, r);
        u.pwd = pwd;
        return ok("密码重置成功", "sessionid", session(u));
    }

    Map<String, Object> resetLoginPassword(Server.Req r) {
        User u = r.user();
        String pwd = loginPwd(r);
        checkCode(u.mobile, 3, r);
        u.pwd = pwd;
        return ok("密码修改成功");
    }

    Map<String, Object> getUser(Server.Req r) {
        User u = r.user();
        Market.Figures f = Market.figures(s.market.invests(u));
        long waitUse = u.bags.stream().filter(b -> b.usable(r.now)).count();
        double reward = u.cash.stream().mapToDouble(c -> c.amount).sum();
        return ok("查询成功", "data", map("isNew", String.valueOf(f.count == 0),
                "bindCard", String.valueOf(u.card != null), "payPassword", String.valueOf(!u.payPwd.isEmpty()),
                "validEmail", "false", "email", "", "headImg", "",
                "balance", m2(u.balance), "freeze", m2(u.freeze),
                "collectCorpus", m2(f.collectCorpus), "collectInterest", m2(f.collectInterest),
                "totalInvestAmount", m2(f.invested), "totalReceivedCorpus", m2(f.receivedCorpus),
                "totalReceivedInterest", m2(f.receivedInterest), "totalRewardAmount", m2(reward),
                "level", f.invested >= 100000 ? "黄金" : f.invested >= 10000 ? "白银" : "普通",
                "mobile", u.mobile, "realName", u.realName, "idCard", u.idCard,
                "score", String.valueOf(u.points.stream().mapToInt(p -> p.number).sum()),
                "inviteCode", u.inviteCode, "inviteUrl", u.inviteCode,
                "waitUse", String.valueOf(waitUse), "billDebt", String.valueOf(f.pending),
                "inviteAwardSum", m2(rewards(u)), "userId", String.valueOf(u.id), "accountId", String.valueOf(u.id)));
    }

    static String m2(double d) {
        return String.format("%.2f", d);
    }

    Map<String, Object> saveRealName(Server.Req r) {
        User u = r.user();
        String name = r.get("realName"), id = r.get("idCard").toUpperCase();
        if (name.isEmpty()) throw fail("请输入真实姓名");
        if (!id.matches("\\d{17}[\\dX]")) throw fail("身份证号格式不正确");
        if (!u.idCard.isEmpty()) throw fail("您已完成实名认证");
        if (users.values().stream().anyMatch(o -> o.idCard.equals(id))) throw fail("该身份证号已被认证");
        u.realName = name;
        u.idCard = id;
        return ok("实名认证成功");
    }

    Map<String, Object> savePayPassword(Server.Req r) {
        User u = r.user();
        if (!u.payPwd.isEmpty()) throw fail("交易密码已设置");
        String pwd = payPwd(r);
        checkCode(u.mobile, 2, r);
        u.payPwd = pwd;
        return ok("设置交易密码成功");
    }

    Map<String, Object> resetPayPassword(Server.Req r) {
        User u = r.user();
        String pwd = payPwd(r);
        checkCode(u.mobile, 2, r);
        u.payPwd = pwd;
        return ok("修改交易密码成功");
    }

    private Content.Bank bankOf(String card) {
        if (!card.matches("\\d{16,19}")) throw fail("银行卡号格式不正确");
        Content.Bank b = s.content.bankOf(card);
        if (b == null) throw fail("暂不支持该银行的银行卡");
        return b;
    }

    Map<String, Object> checkBank(Server.Req r) {
        r.user();
        return ok("查询成功", "bankname", bankOf(r.get("bankcard")).bankName);
    }

    Map<String, Object> saveBankCard(Server.Req r) {
        User u = r.user();
        if (u.idCard.isEmpty()) throw fail("请先完成实名认证");
        if (u.card != null) throw fail("您已绑定银行卡");
        Card c = new Card();
        c.cardId = r.get("cardId");
        c.bank = r.get("bank");
        if (!bankOf(c.cardId).bankName.equals(c.bank)) throw fail("银行卡与所属银行不符");
        if (r.get("branch").isEmpty()) throw fail("请填写开户支行");
        if (r.get("province").isEmpty() || r.get("city").isEmpty()) throw fail("请选择开户地区");
        checkCode(mobile(r, "mobile"), 5, r);
        u.card = c;
        return ok("绑卡成功");
    }

    private static Card card(User u) {
        if (u.card == null) throw fail("您尚未绑定银行卡");
        return u.card;
    }

    Map<String, Object> getBankCard(Server.Req r) {
        Card c = card(r.user());
        return ok("查询成功", "data", map("bankN", c.bank, "cardId", c.cardId));
    }

    Map<String, Object> userBankLimit(Server.Req r) {
        Card c = card(r.user());
        Content.Bank b = s.content.bank(c.bank);
        return ok("查询成功", "data", map("bankImg", b.bankImg, "bankName", c.bank, "cardId", c.cardId,
                "limitSingle", b.limitSingle, "limitDaily", b.limitDaily));
    }

    private static double money(String text, String what) {
        try {
            double d = Double.parseDouble(text);
            if (d > 0 && Math.abs(d * 100 - Math.rint(d * 100)) < 1e-6) return d;
        } catch (NumberFormatException ignored) {
        }
        throw fail(what + "金额格式不正确");
    }

    /** Creates a recharge order, hands it to the payment gateway and returns the order id. */
    int recharge(User u, String text, long now) {
        double amount = money(text, "充值");
        if (amount < 2) throw fail("充值金额2元起");
        Content.Bank b = s.content.bank(card(u).bank);
        if (b.state != 1) throw fail("银行系统维护升级中,请稍后再试");
        if (amount > b.limitSingle) throw fail("超过银行单笔限额");
        double today = u.recharges.stream().filter(o -> o.paid && day(o.time).equals(day(now))).mapToDouble(o -> o.amount).sum();
        if (today + amount > b.limitDaily) throw fail("超过银行每日限额");
        Order o = new Order(++orderIds, now, amount, "待支付");
        orders.put(o.id, o);
        u.recharges.add(o);
        o.paid = Payments.gateway.pay(o.id, u.card.cardId, amount);
        if (o.paid) {
            u.balance += amount;
            u.flow(1, "充值", now, amount);
        }
        o.stateN = o.paid ? "充值成功" : "未支付";
        return o.id;
    }

    Map<String, Object> withdraw(Server.Req r) {
        User u = r.user();
        card(u);
        if (u.payPwd.isEmpty()) throw fail("请先设置交易密码");
        double amount = money(r.get("amount"), "提现");
        if (amount < 100) throw fail("提现金额100元起");
        if (amount > u.balance + 1e-9) throw fail("可用余额不足");
        if (!u.payPwd.equals(r.get("payPassword"))) throw fail("交易密码错误");
        u.balance -= amount;
        u.withdraws.add(new Order(0, r.now, amount, "提现成功"));
        u.flow(2, "提现", r.now, -amount);
        return ok("提现成功");
    }

    Map<String, Object> cashflow(Server.Req r) {
        String type = r.get("type");
        List<Flow> l = new ArrayList<>();
        for (Flow f : reversed(r.user().cashflow)) if (type.isEmpty() || type.equals("" + f.type)) l.add(f);
        return paged(r, "list", l);
    }

    /** Red bags (coupons false) or rate coupons: state 0 lists the usable (for debtId if given), 1 the used (1) or expired (2). */
    Map<String, Object> bags(Server.Req r, boolean coupons) {
        User u = r.user();
        Market.Debt d = s.market.debts.get(r.num("debtId", 0));
        boolean spent = r.get("state").equals("1");
        List<Bag> l = new ArrayList<>();
        for (Bag b : u.bags) {
            if ((b.rate != null) != coupons || spent == b.usable(r.now)) continue;
            if (!spent && d != null && b.minDays > d.days()) continue;
            b.state = b.used ? 1 : spent ? 2 : 0;
            l.add(b);
        }
        return paged(r, "list", l);
    }

    static final String INVITE = "邀请奖励";

    /** Pays the inviter's reward when a user invests for the first time. */
    void firstInvest(User u, long now) {
        double reward = s.content.data.inviteReward;
        if (u.inviter == null || reward <= 0) return;
        u.inviter.balance += reward;
        u.inviter.cash.add(new Cash(INVITE, "好友" + mask(u.mobile) + "首次投资", now, reward));
        u.inviter.flow(5, INVITE, now, reward);
    }

    /** The users the user invited, in registration order. */
    List<User> invitees(User me) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.inviter == me) l.add(u);
        return l;
    }

    /** The invite rewards the user has received. */
    static double rewards(User u) {
        return u.cash.stream().filter(c -> c.name.equals(INVITE)).mapToDouble(c -> c.amount).sum();
    }

    Map<String, Object> invites(Server.Req r) {
        List<Object> l = new ArrayList<>();
        for (User u : reversed(invitees(r.user())))
            l.add(map("mobile", u.mobile, "time", u.time, "typeN", s.market.invests(u).isEmpty() ? "已注册" : "已投资"));
        return paged(r, "data", l);
    }
}
