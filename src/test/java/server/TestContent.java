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
}
