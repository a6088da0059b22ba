// Part of the stand-in backend (not the real service): products (debts), investments, repayment
// plans and their settlement, rankings, auto-invest.
package server;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.map;
import static server.Server.ok;
import static server.Server.paged;
import static server.Server.reversed;

class Market {
    static final String[] PRODUCT_TYPES = {"", "产融贷", "铂金宝", "车融贷", "恒盈宝", "铂信宝", "新客专享", "VIP尊享", "限时秒杀"};
    static final String[] PAYMENT_TYPES = {"一次性还本付息", "按月付息,到期还本", "收益前置", "等额本金", "等额本息"};
    /** Auto-invest product codes 1..3 as product types. */
    private static final int[] AUTO_TYPES = {0, 2, 4, 5};
    private static final String HOST = "localhost";

    /** A product as data.json gives it (beginTime in days from the server's start); the rest moves with investments. */
    static class Debt {
        int id, debtType, productType, amount, minInvestAmount, maxInvestAmount, period, periodUnit, paymentType;
        double rate, increaseRate, beginTime;
        String title, vipPwd;
        List<String> imgFiles = new ArrayList<>();
        long begin, fullTime;
        int state = 5, invested;
        final List<Invest> invests = new ArrayList<>();

        int days() {
            return periodUnit == 1 ? period * 30 : period;
        }

        double years() {
            return periodUnit == 1 ? period / 12.0 : period / 365.0;
        }

        String unitN() {
            return periodUnit == 1 ? "个月" : "天";
        }
    }

    static class Invest {
        final int id, amount, bonus;
        final Accounts.User user;
        final Debt debt;
        final double couponRate, paid;
        final long time;
        final boolean auto;
        final List<Pay> plan = new ArrayList<>();

        Invest(int id, Accounts.User user, Debt debt, int amount, int bonus, double couponRate, double paid, long time, boolean auto) {
            this.id = id;
            this.user = user;
            this.debt = debt;
            this.amount = amount;
            this.bonus = bonus;
            this.couponRate = couponRate;
            this.paid = paid;
            this.time = time;
            this.auto = auto;
        }

        boolean repaid() {
            return !plan.isEmpty() && plan.stream().allMatch(p -> p.paid);
        }
    }

    /** One scheduled repayment of an investment. */
    static class Pay {
        Invest invest;
        int id, periods, max;
        double corpus, interest, coupon;
        long due, paidTime;
        boolean paid;
    }

    /** Auto-invest settings; serialized as v1_get_autoinvest's data. Rates are fractions. */
    static class Auto {
        int id, accountId, minBalance, minBuy, maxBuy, minPeriodDay, maxPeriodDay, state;
        double minRate, maxRate;
        String productType;
        long lastAutoTime;
    }

    static class Figures {
        double collectCorpus, collectInterest, invested, receivedCorpus, receivedInterest;
        int count, pending;
    }

    private final Server s;
    final Map<Integer, Debt> debts = new LinkedHashMap<>();
    private int investIds, payIds;

    Market(Server s) {
        this.s = s;
        for (Debt d : s.content.data.debts) {
            d.begin = s.content.at(d.beginTime);
            debts.put(d.id, d);
        }
    }

    List<Invest> invests() {
        List<Invest> l = new ArrayList<>();
        for (Debt d : debts.values()) l.addAll(d.invests);
        l.sort(Comparator.comparingInt(i -> i.id));
        return l;
    }

    List<Invest> invests(Accounts.User u) {
        List<Invest> l = invests();
        l.removeIf(i -> i.user != u);
        return l;
    }

    static Figures figures(List<Invest> invests) {
        Figures f = new Figures();
        for (Invest i : invests) {
            f.count++;
            f.invested += i.amount;
            if (!i.repaid()) f.pending++;
            for (Pay p : i.plan) {
                if (p.paid) {
                    f.receivedCorpus += p.corpus;
                    f.receivedInterest += p.interest + p.coupon;
                } else {
                    f.collectCorpus += p.corpus;
                    f.collectInterest += p.interest + p.coupon;
                }
            }
        }
        return f;
    }

    /** Pays what has fallen due, closes repaid debts and runs the users' auto-invest. */
    void tick(long now) {
        for (Debt d : debts.values()) {
            if (d.state != 10) continue;
            for (Invest i : d.invests)
                for (Pay p : i.plan) {
                    if (p.paid || p.due > now) continue;
                    p.paid = true;
                    p.paidTime = now;
                    i.user.balance += p.corpus + p.interest + p.coupon;
                    i.user.flow(4, "回款 " + d.title + " 第" + p.periods + "期", now, p.corpus + p.interest + p.coupon);
                }
            if (d.invests.stream().allMatch(Invest::repaid)) d.state = 15;
        }
        for (Accounts.User u : s.accounts.users.values()) if (u.auto != null && u.auto.state == 1) autoInvest(u, now);
    }

    private Map<String, Object> item(Debt d, long now) {
        return map("id", d.id, "title", d.title, "rate", d.rate, "increaseRate", d.increaseRate,
                "period", d.period, "periodUnit", d.periodUnit, "periodUnitN", d.unitN(),
                "amount", d.amount, "investedAmount", d.invested, "minInvestAmount", d.minInvestAmount,
                "maxInvestAmount", d.maxInvestAmount, "debtType", d.state == 5 ? d.debtType : 5, "state", d.state,
                "stateN", d.state == 5 ? "投标中" : d.state == 10 ? "还款中" : "已还款", "productType", d.productType,
                "paymentType", d.paymentType, "schedule", (double) d.invested / d.amount, "isNew", d.debtType == 1,
                "beginTime", d.begin, "currentTime", now, "periodDay", d.days());
    }

    private Debt debt(int id) {
        Debt d = debts.get(id);
        if (d == null) throw fail("项目不存在");
        return d;
    }

    Map<String, Object> homeDebts(Server.Req r) {
        boolean novice = r.user == null || invests(r.user).isEmpty();
        List<Object> l = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++)
            for (Debt d : debts.values())
                if (d.state == 5 && (d.debtType == 1) == (pass == 0) && (pass == 1 || novice)) l.add(item(d, r.now));
        return paged(r, "list", l);
    }

    Map<String, Object> debtList(Server.Req r) {
        List<Debt> l = new ArrayList<>(debts.values());
        l.sort(Comparator.comparingInt(d -> d.state == 5 ? 0 : 1));
        List<Object> items = new ArrayList<>();
        for (Debt d : l) items.add(item(d, r.now));
        return paged(r, "list", items);
    }

    Map<String, Object> debt(Server.Req r) {
        Debt d = debt(r.num("id", 0));
        Map<String, Object> m = item(d, r.now);
        m.putAll(map("debtId", d.id, "rate", Accounts.m2(d.rate), "investedAmount", (double) d.invested,
                "isCut", false, "investPeriodType", d.debtType == 3 ? 1 : 0, "productTypeN", PRODUCT_TYPES[d.productType],
                "paymentTypeN", PAYMENT_TYPES[d.paymentType], "interestTypeN", "满标计息", "host", HOST, "imgFiles", d.imgFiles));
        if (d.vipPwd != null) m.put("debtPwd", Server.md5(d.vipPwd + HOST).substring(10, 25));
        return ok("查询成功", "data", m);
    }

    Map<String, Object> debtInvests(Server.Req r) {
        List<Object> l = new ArrayList<>();
        for (Invest i : reversed(debt(r.num("debtId", 0)).invests))
            l.add(map("amount", i.amount, "mobile", Accounts.mask(i.user.mobile), "time", i.time));
        return paged(r, "list", l);
    }

    /** Investors by total invested, largest first, mobiles masked. */
    List<Map<String, Object>> ranking() {
        Map<Accounts.User, Integer> sum = new HashMap<>();
        for (Invest i : invests()) sum.merge(i.user, i.amount, Integer::sum);
        List<Map<String, Object>> l = new ArrayList<>();
        sum.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> l.add(map("mobile", Accounts.mask(e.getKey().mobile), "amount", e.getValue())));
        return l;
    }

    Map<String, Object> sortInvest(Server.Req r) {
        List<Map<String, Object>> l = ranking();
        l = new ArrayList<>(l.subList(0, Math.min(10, l.size())));
        while (l.size() < 3) l.add(map("mobile", "虚位以待", "amount", 0));
        return ok("查询成功", "data", map("totalInvest", l));
    }

    private static Accounts.Bag bag(Accounts.User u, String id, boolean coupon, long now) {
        if (id.isEmpty()) return null;
        for (Accounts.Bag b : u.bags)
            if (String.valueOf(b.id).equals(id) && (b.rate != null) == coupon && b.usable(now)) return b;
        throw fail(coupon ? "加息券不可用" : "红包不可用");
    }

    Map<String, Object> buy(Server.Req r) {
        Accounts.User u = r.user();
        Debt d = debt(r.num("debtId", 0));
        int amount = r.num("amount", -1);
        if (amount <= 0) throw fail("投资金额须为整数");
        invest(u, d, amount, bag(u, r.get("bonusIds"), false, r.now), bag(u, r.get("couponIds"), true, r.now), r.get("debtPwd"), false, r.now);
        return ok("投资成功", "mobileFee", 0);
    }

    private void invest(Accounts.User u, Debt d, int amount, Accounts.Bag bonus, Accounts.Bag coupon, String pwd, boolean auto, long now) {
        if (u.idCard.isEmpty() || u.card == null) throw fail("请先完成实名认证并绑定银行卡");
        if (d.state != 5) throw fail("该项目已满标");
        if (d.begin > now) throw fail("该项目尚未开始");
        if (d.vipPwd != null && !d.vipPwd.equals(pwd)) throw fail("项目密码错误");
        boolean first = invests(u).isEmpty();
        if (d.debtType == 1 && !first) throw fail("新手标仅限新用户投资一次");
        if (amount < d.minInvestAmount) throw fail("投资金额不能小于起投金额");
        if (amount > d.maxInvestAmount) throw fail("投资金额不能高于最高限额");
        if (amount > d.amount - d.invested) throw fail("投资金额不能高于剩余可投");
        if (bonus != null && (bonus.buy_amount > amount || bonus.minDays > d.days())) throw fail("该红包不满足使用条件");
        if (coupon != null && (coupon.buy_amount > amount || coupon.minDays > d.days())) throw fail("该加息券不满足使用条件");
        int off = bonus == null ? 0 : bonus.amount;
        double pay = amount - off;
        if (pay > u.balance + 1e-9) throw fail("可用余额不足");
        u.balance -= pay;
        u.freeze += pay;
        if (bonus != null) bonus.used = true;
        if (coupon != null) coupon.used = true;
        Invest i = new Invest(++investIds, u, d, amount, off, coupon == null ? 0 : coupon.rate, pay, now, auto);
        d.invests.add(i);
        d.invested += amount;
        u.flow(3, "投资 " + d.title, now, -pay);
        if (amount >= 100) u.points.add(new Accounts.Point("投资" + d.title, now, amount / 100));
        if (first) s.accounts.firstInvest(u, now);
        if (d.invested == d.amount) {
            d.state = 10;
            d.fullTime = now;
            for (Invest each : d.invests) {
                each.user.freeze -= each.paid;
                plan(each, now);
            }
        }
    }

    /** The repayment schedule of an investment from amount, rate (+coupon), term and payment type. */
    private void plan(Invest i, long t0) {
        Debt d = i.debt;
        double a = i.amount, rate = d.rate / 100, c = i.couponRate, left = a;
        if (d.paymentType == 2) {
            add(i, 1, 2, 0, a * rate * d.years(), a * c * d.years(), t0);
            add(i, 2, 2, a, 0, 0, due(t0, d, d.period));
            return;
        }
        int n = d.periodUnit == 1 && d.paymentType != 0 ? d.period : 1;
        if (n == 1) {
            add(i, 1, 1, a, a * rate * d.years(), a * c * d.years(), due(t0, d, d.period));
            return;
        }
        double m = rate / 12, annuity = m == 0 ? a / n : a * m * Math.pow(1 + m, n) / (Math.pow(1 + m, n) - 1);
        for (int k = 1; k <= n; k++) {
            double base = d.paymentType == 1 ? a : left, interest = r2(base * m);
            double corpus = k == n ? left : d.paymentType == 1 ? 0 : r2(d.paymentType == 3 ? a / n : annuity - interest);
            add(i, k, n, corpus, interest, base * c / 12, due(t0, d, k));
            left -= corpus;
        }
    }

    private void add(Invest i, int k, int n, double corpus, double interest, double coupon, long due) {
        Pay p = new Pay();
        p.invest = i;
        p.id = ++payIds;
        p.periods = k;
        p.max = n;
        p.corpus = r2(corpus);
        p.interest = r2(interest);
        p.coupon = r2(coupon);
        p.due = due;
        i.plan.add(p);
    }

    private static long due(long t0, Debt d, int months) {
        if (d.periodUnit != 1) return t0 + d.period * Accounts.DAY;
        return Instant.ofEpochMilli(t0).atZone(ZoneId.systemDefault()).plusMonths(months).toInstant().toEpochMilli();
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String frac(double percent) {
        return BigDecimal.valueOf(percent).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> payItem(Pay p) {
        Invest i = p.invest;
        Debt d = i.debt;
        return map("id", p.id, "invest_id", i.id, "debt_id", d.id, "investor_id", i.user.id, "title", d.title,
                "periods", p.periods, "max_periods", p.max, "time", d.fullTime, "payment_time", p.due,
                "payment_corpus", p.corpus, "payment_interest", p.interest, "payment_coupon_interest", p.coupon,
                "real_payment_corpus", p.paid ? p.corpus : 0.0, "real_payment_interest", p.paid ? r2(p.interest + p.coupon) : 0.0,
                "real_payment_time", p.paidTime, "overdue_fine", 0.0, "is_overdue", false, "product_type", d.productType,
                "state", p.paid ? "1" : "0", "stateN", p.paid ? "已回款" : "待回款");
    }

    Map<String, Object> invests(Server.Req r) {
        Accounts.User u = r.user();
        List<Object> l = new ArrayList<>();
        for (Invest i : reversed(invests(u))) {
            Debt d = i.debt;
            List<Object> plan = new ArrayList<>();
            for (Pay p : i.plan) plan.add(payItem(p));
            int state = d.state == 5 ? 5 : i.repaid() ? 15 : 10;
            l.add(map("id", i.id, "debtId", "" + d.id, "title", d.title, "time", i.time, "debtstate", "" + state,
                    "state", state, "stateN", state == 5 ? "待回款" : state == 10 ? "回款中" : "已回款",
                    "amount", "" + i.amount, "debtRate", frac(d.rate), "couponRate", frac(i.couponRate * 100),
                    "debtPeriod", d.period, "debtPeriodUnit", "" + d.periodUnit, "productType", "" + d.productType,
                    "payment_type", "" + d.paymentType, "bonusAmount", "" + i.bonus, "isAutomaticInvest", i.auto,
                    "openProtocol", r.base + "protocol/" + i.id, "mobile", u.mobile, "realName", u.realName, "payment", plan));
        }
        return paged(r, "list", l);
    }

    /** Repayments: state "0" to come (by due date), "1" received (latest first), else all. */
    Map<String, Object> payments(Server.Req r) {
        String state = r.get("state");
        List<Pay> pays = new ArrayList<>();
        for (Invest i : invests(r.user()))
            for (Pay p : i.plan)
                if (!(state.equals("0") && p.paid || state.equals("1") && !p.paid)) pays.add(p);
        pays.sort(Comparator.comparingLong(p -> p.due));
        if (state.equals("1")) pays = reversed(pays);
        List<Object> l = new ArrayList<>();
        for (Pay p : pays) l.add(payItem(p));
        return paged(r, "list", l);
    }

    Map<String, Object> getAuto(Server.Req r) {
        return ok("查询成功", "data", r.user().auto);
    }

    Map<String, Object> saveAuto(Server.Req r) {
        Accounts.User u = r.user();
        int[] v = new int[7];
        String[] keys = {"minBuy", "maxBuy", "minBalance", "minRate", "maxRate", "minPeriodDay", "maxPeriodDay"};
        for (int k = 0; k < 7; k++)
            if ((v[k] = r.num(keys[k], -1)) < 0) throw fail("请完整填写自动投标设置");
        String types = r.get("productType");
        if (v[0] < 100 || v[1] < 100) throw fail("投资金额不能低于100元");
        if (v[0] > v[1]) throw fail("最小投资金额不能大于最大投资金额");
        if (v[3] > v[4]) throw fail("最低利率不能大于最高利率");
        if (v[5] > v[6]) throw fail("最短期限不能大于最长期限");
        if (!types.matches("([123](,[123])*)?")) throw fail("产品类型不正确");
        Auto a = u.auto == null ? new Auto() : u.auto;
        a.id = a.accountId = u.id;
        a.minBuy = v[0];
        a.maxBuy = v[1];
        a.minBalance = v[2];
        a.minRate = v[3] / 100.0;
        a.maxRate = v[4] / 100.0;
        a.minPeriodDay = v[5];
        a.maxPeriodDay = v[6];
        a.productType = types;
        u.auto = a;
        return ok("设置成功");
    }

    Map<String, Object> changeAuto(Server.Req r) {
        Accounts.User u = r.user();
        String state = r.get("state");
        if (!state.matches("[01]")) throw fail("参数错误");
        if (u.auto == null) throw fail("请先保存自动投标设置");
        u.auto.state = Integer.parseInt(state);
        return ok(u.auto.state == 1 ? "开启成功" : "关闭成功");
    }

    /** Buys once, for a user whose auto-invest is on, into each open product that fits the settings. */
    private void autoInvest(Accounts.User u, long now) {
        Auto a = u.auto;
        List<Integer> types = new ArrayList<>();
        for (String t : a.productType.split(",")) if (!t.isEmpty()) types.add(AUTO_TYPES[t.charAt(0) - '0']);
        for (Debt d : debts.values()) {
            boolean typeFits = a.productType.isEmpty() || types.contains(d.productType);
            double rate = d.rate / 100;
            int amount = (int) Math.min(Math.min(a.maxBuy, u.balance - a.minBalance), Math.min(d.amount - d.invested, d.maxInvestAmount));
            if (!typeFits || d.state != 5 || d.invests.stream().anyMatch(i -> i.user == u) || d.begin > now || d.vipPwd != null || d.debtType == 1 || rate < a.minRate - 1e-9
                    || rate > a.maxRate + 1e-9 || d.days() < a.minPeriodDay || d.days() > a.maxPeriodDay
                    || amount < Math.max(a.minBuy, d.minInvestAmount)) continue;
            try {
                invest(u, d, amount, null, null, null, true, now);
                a.lastAutoTime = now;
            } catch (Server.Fail ignored) {
            }
        }
    }
}
