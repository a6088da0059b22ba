package server;

/** Test hook: content a test adds to a running stand-in server, as data.json would hold it. */
public final class TestContent {
    private TestContent() {
    }

    /** Offers an app version (type 0) whose file the server serves at path. */
    public static void version(Server s, int verSion, int isForce, String path, byte[] file) {
        synchronized (s) {
            Content.Version v = new Content.Version();
            v.verSion = verSion;
            v.isForce = isForce;
            v.versionName = verSion / 10 + "." + verSion % 10;
            v.content = "1.修复已知问题";
            v.downloadUrl = path;
            s.content.data.versions.add(v);
            s.content.files.put(path, file);
        }
    }

    /** Adds a product (state 5 open, 15 repaid) that begins beginDays from now (debtType 3: flash sale). */
    public static void debt(Server s, int id, String title, int debtType, int state, double beginDays) {
        synchronized (s) {
            Market.Debt d = new Market.Debt();
            d.id = id;
            d.title = title;
            d.debtType = debtType;
            d.productType = 2;
            d.amount = 100000;
            d.minInvestAmount = 100;
            d.maxInvestAmount = 100000;
            d.rate = 9;
            d.period = 3;
            d.periodUnit = 1;
            d.state = state;
            d.begin = System.currentTimeMillis() + Math.round(beginDays * Accounts.DAY);
            s.market.debts.put(id, d);
        }
    }

    /** Adds a notice (type 0), news (1) or FAQ (2), older than those in data.json. */
    public static void inform(Server s, int id, int type, String title) {
        synchronized (s) {
            Content.Inform i = new Content.Inform();
            i.id = id;
            i.type = type;
            i.time = -100 - id;
            i.title = title;
            i.author = "运营部";
            s.content.data.informs.add(i);
        }
    }

    /** Adds an activity that runs from yesterday for 30 days. */
    public static void activity(Server s, String title) {
        synchronized (s) {
            Content.Activity a = new Content.Activity();
            a.title = title;
            a.beginTime = -1;
            a.endTime = 30;
            a.url = "newUser";
            s.content.data.activities.add(a);
        }
    }

    /** Gives the registered user count 20-yuan red bags or 2% rate coupons that end days from now (below 0: expired). */
    public static void bags(Server s, String mobile, int count, boolean coupons, int days) {
        synchronized (s) {
            Accounts.User u = s.accounts.users.get(mobile);
            long now = System.currentTimeMillis();
            for (int i = 0; i < count; i++) {
                Accounts.Bag b = new Accounts.Bag();
                b.id = 9001 + u.bags.size();
                b.name = coupons ? "活动加息券" : "活动红包";
                if (coupons) b.rate = 0.02;
                else b.amount = 20;
                b.buy_amount = 100;
                b.buyAmountN = "满100元可用";
                b.periodN = "不限期限";
                b.begin_time = now - 30 * Accounts.DAY;
                b.end_time = now + days * Accounts.DAY;
                u.bags.add(b);
            }
        }
    }

    /** Pays the registered user count 20-yuan invite rewards, as count invitees' first investments do. */
    public static void inviteRewards(Server s, String mobile, int count) {
        synchronized (s) {
            Accounts.User u = s.accounts.users.get(mobile);
            for (int i = 0; i < count; i++)
                u.cash.add(new Accounts.Cash(Accounts.INVITE, "好友" + i + "首次投资", System.currentTimeMillis(), 20));
        }
    }
}
