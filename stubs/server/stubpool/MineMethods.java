package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub methods of the mine tab and the main screen, computed from state.root.mine (seeded by
 * stubs/data/mine.json: mining accounts with per-coin hashrate histories and payouts,
 * announcements, monitor messages) and the workers in state.root.miners. VIP applications,
 * read monitor messages and the chosen language stay in the state. "profitratiohistory" (the
 * earnings chart of a sha256d account) reads the account's income in state.root.earnings.
 */
public final class MineMethods {
    private MineMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("mininguser", MineMethods::miningUser);
        m.put("userhashratehistory", MineMethods::userHashrateHistory);
        m.put("loaduserhashratehistorybyduration", MineMethods::monthHistory);
        m.put("currenthashrateallusers", MineMethods::currentHashrateAllUsers);
        m.put("listannouncement", MineMethods::listAnnouncement);
        m.put("monitormessagelist", MineMethods::monitorMessageList);
        m.put("readmonitormessage", MineMethods::readMonitorMessage);
        m.put("applyvip", MineMethods::applyVip);
        m.put("changelanguage", MineMethods::changeLanguage);
        m.put("getfirebasesettings", MineMethods::firebaseSettings);
        m.put("walletstatustips", MineMethods::walletStatusTips);
        m.put("poolinfo", MineMethods::poolInfo);
        m.put("enableautoswitch", MineMethods::enableAutoSwitch);
        m.put("profitratiohistory", MineMethods::profitRatioHistory);
        m.putIfAbsent("supportedcurrencies", MineMethods::supportedCurrencies);
    }

    // ---------------------------------------------------------------- state access

    static ObjectNode mine(StubState s) {
        JsonNode n = s.root.get("mine");
        if (n == null || !n.isObject()) {
            n = s.root.putObject("mine");
        }
        return (ObjectNode) n;
    }

    /**
     * The mining accounts of the signed-in user, by sort key: those his users entry lists as
     * sub_accounts (all seeded accounts when there is no such list).
     */
    static List<Map.Entry<String, JsonNode>> accounts(StubState s, StubRequest r) {
        List<Map.Entry<String, JsonNode>> out = new ArrayList<>();
        ObjectNode user = s.user(r.user());
        JsonNode owned = user == null ? null : user.get("sub_accounts");
        mine(s).with("accounts").fields().forEachRemaining(e -> {
            if (owned == null || !owned.isArray() || contains(owned, e.getKey())) {
                out.add(e);
            }
        });
        out.sort(Comparator.comparingLong((Map.Entry<String, JsonNode> e) -> e.getValue().path("sort_key").asLong()));
        return out;
    }

    static boolean contains(JsonNode array, String value) {
        for (JsonNode n : array) {
            if (n.asText().equals(value) || n.path("name").asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String currency(StubRequest r) throws StubError {
        String c = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        if (c.isEmpty()) {
            throw new StubError(1002, "currency_code is required");
        }
        return c;
    }

    static long hourNow() {
        return System.currentTimeMillis() / 1000 / 3600 * 3600;
    }

    /**
     * A hashrate history: the stored values times the coin's scale, one point per step ending now.
     */
    static ObjectNode history(StubState s, JsonNode coin, String currency, String key, long step) {
        ObjectNode h = s.json.createObjectNode();
        h.put("currency", currency);
        h.put("unit", coin.path("unit").asText("hash"));
        h.put("unit_simple", coin.path("unit_simple").asText("H"));
        ArrayNode values = h.putArray("values");
        JsonNode stored = coin.path(key);
        double scale = coin.path("history_scale").asDouble(1);
        long end = step >= 86400 ? hourNow() / 86400 * 86400 : hourNow();
        for (int i = 0; i < stored.size(); i++) {
            ObjectNode v = values.addObject();
            v.put("timestamp", end - (long) (stored.size() - 1 - i) * step);
            v.put("hashrate", stored.get(i).asDouble() * scale);
            v.put("currency_code", currency);
            v.put("hashrate_history_stale_rate", coin.path("stale_rate").asDouble());
            v.put("hashrate_history_delay_rate", coin.path("delay_rate").asDouble());
            v.put("transfer_plan_hashrate", 0.0);
            v.put("transfer_actually_hashrate", 0.0);
        }
        return h;
    }

    /** The per-account block userhashratehistory answers: worker counts and hashrates come from the workers. */
    static ObjectNode accountInfo(StubState s, String name, JsonNode account, JsonNode coin, String currency) {
        double[] t = MinersMethods.totals(s, name, currency);
        ObjectNode u = s.json.createObjectNode();
        u.put("user_name", name);
        u.put("description", account.path("description").asText(""));
        ObjectNode info = u.putObject("info");
        info.put("worker_length", (long) t[0]);
        info.put("worker_length_online", (long) t[1]);
        info.put("worker_length_offline", (long) t[2]);
        info.put("worker_length_expire", (long) t[3]);
        info.put("hashrate_15m", t[4]);
        info.put("hashrate_24h", t[5]);
        info.put("online_rate", t[0] == 0 ? "0%" : String.format(Locale.ENGLISH, "%.0f%%", t[1] / t[0] * 100));
        info.set("payouts", coin.path("payouts").deepCopy());
        u.set("hashrate_history", history(s, coin, currency, "history_24h", 3600));
        u.putObject("message").put("show_donation_warning", false);
        u.put("vip_pool_addr", account.path("vip_pool_addr").asText(""));
        return u;
    }

    // ---------------------------------------------------------------- methods

    static Object miningUser(StubState s, StubRequest r) {
        ObjectNode res = s.json.createObjectNode();
        ArrayNode users = res.putArray("users");
        for (Map.Entry<String, JsonNode> e : accounts(s, r)) {
            JsonNode a = e.getValue();
            ObjectNode u = users.addObject();
            u.put("sort_key", a.path("sort_key").asLong());
            u.put("name", e.getKey());
            u.put("description", a.path("description").asText(""));
            u.put("hide", a.path("hide").asBoolean(false));
            u.put("default_show_currency_code", a.path("default_currency").asText(""));
            u.put("default_show_display_code", a.path("default_currency").asText("").toUpperCase(Locale.ENGLISH));
        }
        return res;
    }

    /**
     * Every account that mines the coin, plus "all": the sums of the accounts' worker counts and
     * hashrates, the payouts added up per currency and the histories added up point by point.
     */
    static Object userHashrateHistory(StubState s, StubRequest r) throws StubError {
        String currency = currency(r);
        ObjectNode res = s.json.createObjectNode();
        ArrayNode users = res.putArray("users");
        ObjectNode all = s.json.createObjectNode();
        all.put("user_name", "All");
        all.put("description", "");
        ObjectNode allInfo = all.putObject("info");
        ArrayNode allPayouts = s.json.createArrayNode();
        ArrayNode allValues = null;
        long[] counts = new long[4];
        double h15 = 0, h24 = 0;
        for (Map.Entry<String, JsonNode> e : accounts(s, r)) {
            JsonNode coin = e.getValue().path("coins").get(currency);
            if (coin == null) {
                continue;
            }
            ObjectNode u = accountInfo(s, e.getKey(), e.getValue(), coin, currency);
            users.add(u);
            JsonNode info = u.get("info");
            counts[0] += info.path("worker_length").asLong();
            counts[1] += info.path("worker_length_online").asLong();
            counts[2] += info.path("worker_length_offline").asLong();
            counts[3] += info.path("worker_length_expire").asLong();
            h15 += info.path("hashrate_15m").asDouble();
            h24 += info.path("hashrate_24h").asDouble();
            for (JsonNode p : coin.path("payouts")) {
                addPayout(allPayouts, p);
            }
            ArrayNode values = (ArrayNode) u.path("hashrate_history").path("values");
            if (allValues == null) {
                all.set("hashrate_history", u.get("hashrate_history").deepCopy());
                allValues = (ArrayNode) all.path("hashrate_history").path("values");
            } else {
                for (int i = 0; i < allValues.size() && i < values.size(); i++) {
                    ObjectNode v = (ObjectNode) allValues.get(i);
                    v.put("hashrate", v.path("hashrate").asDouble() + values.get(i).path("hashrate").asDouble());
                }
            }
        }
        if (allValues == null) {
            ObjectNode h = all.putObject("hashrate_history");
            h.put("currency", currency);
            h.put("unit", "hash");
            h.put("unit_simple", "H");
            h.putArray("values");
        }
        allInfo.put("worker_length", counts[0]);
        allInfo.put("worker_length_online", counts[1]);
        allInfo.put("worker_length_offline", counts[2]);
        allInfo.put("worker_length_expire", counts[3]);
        allInfo.put("hashrate_15m", h15);
        allInfo.put("hashrate_24h", h24);
        allInfo.put("online_rate", counts[0] == 0 ? "0%" : String.format(Locale.ENGLISH, "%.0f%%", counts[1] * 100.0 / counts[0]));
        allInfo.set("payouts", allPayouts);
        all.putObject("message").put("show_donation_warning", false);
        all.put("vip_pool_addr", "");
        res.set("all", all);
        ObjectNode prompt = res.putObject("prompt_text");
        prompt.put("today_paid_title", "Paid today");
        prompt.put("value_today_title", "Earnings today");
        prompt.put("today_paid_tip", "");
        prompt.put("value_today_tip", "");
        return res;
    }

    static void addPayout(ArrayNode sums, JsonNode p) {
        String code = p.path("currency_code").asText();
        for (JsonNode n : sums) {
            if (n.path("currency_code").asText().equals(code)) {
                ObjectNode o = (ObjectNode) n;
                int precision = o.path("amount_precision").asInt(8);
                for (String f : new String[]{"value", "value_last_day", "paid", "balance", "value_change", "value_today", "today_paid"}) {
                    java.math.BigDecimal sum = new java.math.BigDecimal(o.path(f).asText("0")).add(new java.math.BigDecimal(p.path(f).asText("0")));
                    o.put(f, sum.setScale(precision, java.math.RoundingMode.DOWN).toPlainString());
                }
                return;
            }
        }
        sums.add(p.deepCopy());
    }

    /** The month history (one point a day) of the account named by user_name, or of all accounts. */
    static Object monthHistory(StubState s, StubRequest r) throws StubError {
        String currency = currency(r);
        String name = r.param("user_name", "");
        if (name.isEmpty()) {
            // without a user name (the Mine tab): "all" and one entry per account with the coin
            ObjectNode res = s.json.createObjectNode();
            res.set("all", monthHistoryOf(s, r, currency, ""));
            // callers that read one history get the sum of all accounts, as before
            res.set("hashrate_history", res.path("all").get("hashrate_history"));
            ArrayNode users = res.putArray("users");
            for (Map.Entry<String, JsonNode> e : accounts(s, r)) {
                if (e.getValue().path("coins").has(currency)) {
                    users.add(monthHistoryOf(s, r, currency, e.getKey()).put("user_name", e.getKey()));
                }
            }
            return res;
        }
        return monthHistoryOf(s, r, currency, name);
    }

    static ObjectNode monthHistoryOf(StubState s, StubRequest r, String currency, String name) throws StubError {
        ObjectNode res = s.json.createObjectNode();
        ObjectNode sum = null;
        for (Map.Entry<String, JsonNode> e : accounts(s, r)) {
            JsonNode coin = e.getValue().path("coins").get(currency);
            if (coin == null || !name.isEmpty() && !"All".equalsIgnoreCase(name) && !name.equals(e.getKey())) {
                continue;
            }
            ObjectNode h = history(s, coin, currency, "history_month", 86400);
            if (sum == null) {
                sum = h;
            } else {
                ArrayNode a = (ArrayNode) sum.get("values");
                JsonNode b = h.get("values");
                for (int i = 0; i < a.size() && i < b.size(); i++) {
                    ((ObjectNode) a.get(i)).put("hashrate", a.get(i).path("hashrate").asDouble() + b.get(i).path("hashrate").asDouble());
                }
            }
        }
        if (sum == null) {
            sum = s.json.createObjectNode().put("currency", currency).put("unit", "hash").put("unit_simple", "H");
            sum.putArray("values");
        }
        res.set("hashrate_history", sum);
        return res;
    }

    /**
     * The drawer's figures of every account that mines the coin, "All" (their sums) first: worker
     * counts and hashrates from the workers, as userhashratehistory counts them.
     */
    static Object currentHashrateAllUsers(StubState s, StubRequest r) throws StubError {
        String currency = currency(r);
        ArrayNode res = s.json.createArrayNode();
        ObjectNode all = res.addObject().put("user_name", "All").put("currency", currency);
        double[] sums = new double[6];
        for (Map.Entry<String, JsonNode> e : accounts(s, r)) {
            if (e.getValue().path("coins").get(currency) == null) {
                continue;
            }
            double[] t = MinersMethods.totals(s, e.getKey(), currency);
            for (int i = 0; i < t.length; i++) {
                sums[i] += t[i];
            }
            figures(res.addObject().put("user_name", e.getKey()).put("currency", currency)
                    .put("default_show_currency_code", e.getValue().path("default_currency").asText("")), t);
        }
        figures(all, sums);
        return res;
    }

    static void figures(ObjectNode o, double[] t) {
        o.put("worker_length", (long) t[0]);
        o.put("worker_length_online", (long) t[1]);
        o.put("worker_length_offline", (long) t[2]);
        o.put("worker_length_dead", (long) t[3]);
        o.put("hashrate_15m", t[4]);
        o.put("hashrate_24h", t[5]);
    }

    /** The announcements of the coin plus the general ones, newest first. */
    static Object listAnnouncement(StubState s, StubRequest r) {
        String currency = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode a : mine(s).path("announcements")) {
            String c = a.path("currency_code").asText("");
            if (c.isEmpty() || c.equals(currency)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((JsonNode a) -> a.path("created_at").asLong()).reversed());
        ObjectNode res = s.json.createObjectNode();
        ArrayNode texts = res.putArray("announcements");
        ArrayNode out = res.putArray("list");
        for (JsonNode a : list) {
            texts.add(a.path("title").asText());
            out.add(a.deepCopy());
        }
        res.put("status", out.size() > 0 ? "1" : "0");
        return res;
    }

    /** The monitor messages of the user's accounts, newest first, unread ones before read ones. */
    static Object monitorMessageList(StubState s, StubRequest r) {
        List<String> names = new ArrayList<>();
        accounts(s, r).forEach(e -> names.add(e.getKey()));
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode m : mine(s).path("monitor_messages")) {
            if (names.contains(m.path("user_name").asText())) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JsonNode m) -> m.path("has_read").asBoolean())
                .thenComparing(Comparator.comparingLong((JsonNode m) -> m.path("created_at").asLong()).reversed()));
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode m : list) {
            ObjectNode o = out.addObject();
            o.put("id", m.path("id").asLong());
            o.put("has_read", m.path("has_read").asBoolean());
            o.put("created_at", m.path("created_at").asLong());
            o.put("push_type", m.path("push_type").asText());
            ObjectNode pm = o.putObject("push_message");
            pm.put("currency", m.path("currency").asText());
            pm.put("display_code", m.path("display_code").asText());
            pm.put("user_name", m.path("user_name").asText());
            JsonNode acc = mine(s).path("accounts").path(m.path("user_name").asText());
            pm.put("description", acc.path("description").asText(""));
            pm.set("workers", m.path("workers").deepCopy());
        }
        ObjectNode res = s.json.createObjectNode();
        res.set("list", out);
        res.put("count", out.size());
        return res;
    }

    static Object readMonitorMessage(StubState s, StubRequest r) throws StubError {
        String ids = r.param("message_id", "");
        if (ids.isEmpty()) {
            throw new StubError(1201, "no message id");
        }
        int read = 0;
        for (String id : ids.split(",")) {
            for (JsonNode m : mine(s).path("monitor_messages")) {
                if (m.path("id").asText().equals(id.trim())) {
                    ((ObjectNode) m).put("has_read", true);
                    read++;
                }
            }
        }
        return s.json.createObjectNode().put("read", read);
    }

    /** Name, phone and address are required; a user applies once. */
    static Object applyVip(StubState s, StubRequest r) throws StubError {
        String name = r.param("user_name", "").trim();
        String tel = r.param("tel", "").trim();
        String addr = r.param("addr", "").trim();
        if (name.isEmpty() || tel.isEmpty() || addr.isEmpty()) {
            throw new StubError(1301, "name, phone and address are required");
        }
        ArrayNode apps = mine(s).withArray("vip_applications");
        String user = r.user() == null ? "" : r.user();
        for (JsonNode a : apps) {
            if (a.path("user").asText().equals(user)) {
                throw new StubError(1302, "already applied");
            }
        }
        ObjectNode a = apps.addObject();
        a.put("user", user);
        a.put("user_name", name);
        a.put("tel", tel);
        a.put("addr", addr);
        a.put("hashrate", r.param("hashrate", ""));
        a.put("created_at", System.currentTimeMillis() / 1000);
        return s.json.createObjectNode().put("applied", apps.size());
    }

    static Object changeLanguage(StubState s, StubRequest r) {
        String lang = r.param("lang", r.param("language", "en"));
        mine(s).put("language", lang);
        return s.json.createObjectNode().put("language", lang);
    }

    static Object firebaseSettings(StubState s, StubRequest r) {
        ObjectNode settings = mine(s).with("firebase_settings");
        if (!r.param("token", "").isEmpty()) {
            settings.put("token", r.param("token", ""));
        }
        return settings.deepCopy();
    }

    /** "1": the account has no wallet address for the coin, "2": one is waiting to take effect, "0": set. */
    static Object walletStatusTips(StubState s, StubRequest r) throws StubError {
        String currency = currency(r);
        JsonNode coin = mine(s).path("accounts").path(r.param("user_name", "")).path("coins").get(currency);
        if (coin == null) {
            throw new StubError(1001, "no such account or coin");
        }
        String status = coin.path("wallet_address").asText("").isEmpty() ? "1"
                : coin.path("wallet_pending").asBoolean(false) ? "2" : "0";
        return s.json.createObjectNode().put("status", status);
    }

    /** The coins the pool supports (state.root.coins). */
    static Object supportedCurrencies(StubState s, StubRequest r) {
        return s.root.path("coins").deepCopy();
    }

    /**
     * The pool's figures for the coin, as a one-element array: the coin's own data, the network
     * figures kept in state, the pool hashrate summed over every account's workers, the mining
     * address and any mortgage data the earnings part keeps for it.
     */
    static Object poolInfo(StubState s, StubRequest r) throws StubError {
        String currency = currency(r);
        ObjectNode o = s.json.createObjectNode();
        for (JsonNode c : s.root.path("coins")) {
            if (c.path("currency").asText().equalsIgnoreCase(currency)) {
                o.put("currency_code", currency);
                o.put("display_code", c.path("display_code").asText());
                o.put("unit", c.path("unit").asText());
                o.put("scale", c.path("scale").asText());
                o.put("rate_type", c.path("rate_type").asText(""));
                o.put("amount_precision", c.path("amount_precision").asInt(8));
            }
        }
        if (!o.has("currency_code") && !s.root.path("earnings").path("pool_info").has(currency)) {
            throw new StubError(1003, "unsupported currency: " + currency);
        }
        JsonNode stats = mine(s).path("pool_stats").path(currency);
        stats.fields().forEachRemaining(e -> o.set(e.getKey(), e.getValue().deepCopy()));
        double pool = 0;
        java.util.Iterator<String> names = MinersMethods.miners(s).path("accounts").fieldNames();
        while (names.hasNext()) {
            pool += MinersMethods.totals(s, names.next(), currency)[4];
        }
        o.put("hashrate", pool);
        JsonNode addr = MinersMethods.miners(s).path("pool").path(currency);
        o.put("addrs", addr.path("addrs").asText(""));
        o.put("more_port_address", addr.path("more_port_address").asText(""));
        o.put("tutorial_url", addr.path("tutorial_url").asText(""));
        JsonNode earningsInfo = s.root.path("earnings").path("pool_info").path(currency);
        earningsInfo.fields().forEachRemaining(e -> o.set(e.getKey(), e.getValue().deepCopy()));
        o.putArray("extra_coins");
        ArrayNode out = s.json.createArrayNode();
        out.add(o);
        return out;
    }

    /** The signed-in user accepts the profit-switching pool's terms; the flag stays set. */
    static Object enableAutoSwitch(StubState s, StubRequest r) throws StubError {
        ObjectNode user = s.signedInUser(r);
        user.put("enable_auto_switch", true);
        return s.json.createObjectNode().put("enable_auto_switch", true);
    }

    /**
     * The earnings chart of the account named by user_name (the Mine tab's switch, shown for
     * sha256d): one point a day, what the account's income in the pool's SHA256d coins paid above
     * its PPS base, as a share of that base (amount / pps - 1). An observer link's call (apikey)
     * answers for the link's account.
     */
    static Object profitRatioHistory(StubState s, StubRequest r) throws StubError {
        if (!r.param("apikey", "").isEmpty()) {
            return ReadOnlyMethods.asOwner(s, r, "profitratiohistory");
        }
        String name = r.param("user_name", "");
        if (accounts(s, r).stream().noneMatch(e -> e.getKey().equals(name))) {
            throw new StubError(1001, "no such mining account: " + name);
        }
        java.util.TreeMap<Long, double[]> days = new java.util.TreeMap<>();
        for (JsonNode c : PoolMethods.pool(s).path("coins")) {
            if ("SHA256d".equalsIgnoreCase(c.path("algo").asText())) {
                String code = c.path("currency_code").asText();
                for (JsonNode in : EarningsMethods.accounts(s).path(name).path("coins").path(code).path("income")) {
                    if (in.path("pps").asDouble(0) > 0) {
                        double[] d = days.computeIfAbsent(in.path("created_at").asLong() / 86400 * 86400, k -> new double[2]);
                        d[0] += in.path("amount").asDouble();
                        d[1] += in.path("pps").asDouble();
                    }
                }
            }
        }
        ObjectNode res = s.json.createObjectNode();
        ArrayNode list = res.putArray("profit_ratio_data_list");
        days.forEach((day, d) -> list.addObject().put("timestamp", day).put("profit_ratio", d[0] / d[1] - 1));
        return res;
    }
}
