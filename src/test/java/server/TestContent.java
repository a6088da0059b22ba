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
}
