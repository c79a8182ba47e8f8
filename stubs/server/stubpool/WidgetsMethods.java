package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub methods of the Widgets part: "widgetinfo" (the home-screen widgets' figures for one stored
 * account, computed from the mining accounts in state.root.mine and their workers in
 * state.root.miners) and "readallmonitormessage" (the push list's "read all", which stays marked;
 * "umengreadallmonitormessage" the same for an observer link's or a watched address's list).
 * A read-only API key is one of the read-only links in state.root.readonly.links (its "value",
 * the accounts of its user_name_list and the coins of its currency_code_list).
 */
public final class WidgetsMethods {
    private WidgetsMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("widgetinfo", WidgetsMethods::widgetInfo);
        m.put("readallmonitormessage", WidgetsMethods::readAllMonitorMessage);
        m.put("umengreadallmonitormessage", WidgetsMethods::umengReadAllMonitorMessage);
    }

    /**
     * account_type "user": account is a mining account of the signed-in user; "apikey": account is
     * a read-only key and user_name one of its accounts (empty: its first one); "anonymous":
     * account is the wallet address an account mines the currency to.
     */
    static Object widgetInfo(StubState s, StubRequest r) throws StubError {
        String type = r.param("account_type", "");
        String account = r.param("account", "");
        String currency = r.param("currency", "").toLowerCase(Locale.ENGLISH);
        if (account.isEmpty() || currency.isEmpty()) {
            throw new StubError(1002, "account and currency are required");
        }
        JsonNode accounts = MineMethods.mine(s).path("accounts");
        String name;
        switch (type) {
            case "user": {
                r.requireUser();
                name = null;
                for (Map.Entry<String, JsonNode> e : MineMethods.accounts(s, r)) {
                    if (e.getKey().equals(account)) {
                        name = account;
                    }
                }
                if (name == null) {
                    throw new StubError(1004, "no such mining account: " + account);
                }
                break;
            }
            case "apikey": {
                JsonNode link = null;
                for (JsonNode l : s.root.path("readonly").path("links")) {
                    if (account.equals(l.path("value").asText())) {
                        link = l;
                    }
                }
                if (link == null) {
                    throw new StubError(1005, "invalid api key");
                }
                String coins = link.path("currency_code_list").asText("");
                if (!"all_coin".equals(coins) && !Arrays.asList(coins.split(",")).contains(currency)) {
                    throw new StubError(1006, "the api key cannot see " + currency);
                }
                List<String> names = Arrays.asList(link.path("user_name_list").asText("").split(","));
                String wanted = r.param("user_name", "");
                name = wanted.isEmpty() ? names.get(0) : names.contains(wanted) ? wanted : null;
                if (name == null || name.isEmpty()) {
                    throw new StubError(1006, "the api key cannot see " + wanted);
                }
                break;
            }
            case "anonymous": {
                name = null;
                for (Map.Entry<String, JsonNode> e : (Iterable<Map.Entry<String, JsonNode>>) accounts::fields) {
                    if (account.equals(e.getValue().path("coins").path(currency).path("wallet_address").asText())) {
                        name = e.getKey();
                    }
                }
                if (name == null) {
                    throw new StubError(1007, "no account mines " + currency + " to " + account);
                }
                break;
            }
            default:
                throw new StubError(1003, "unknown account_type " + type);
        }
        JsonNode acc = accounts.path(name);
        JsonNode coin = acc.path("coins").get(currency);
        if (coin == null) {
            throw new StubError(1008, name + " does not mine " + currency);
        }
        double[] t = MinersMethods.totals(s, name, currency);
        JsonNode payout = null;
        for (JsonNode p : coin.path("payouts")) {
            if (currency.equals(p.path("currency_code").asText())) {
                payout = p;
            }
        }
        ObjectNode o = s.json.createObjectNode();
        o.put("account", "anonymous".equals(type) ? account : name);
        o.put("description", acc.path("description").asText(""));
        o.put("account_type", type);
        o.put("currency", currency);
        o.put("display_code", coin.path("display_code").asText(currency.toUpperCase(Locale.ENGLISH)));
        o.put("unit", coin.path("unit_simple").asText("H"));
        o.put("hashrate_15m", t[4]);
        o.put("hashrate_24h", t[5]);
        o.put("worker_length_online", (long) t[1]);
        o.put("worker_length_offline", (long) t[2]);
        o.put("worker_length_dead", (long) t[3]);
        o.put("today_paid", payout == null ? 0.0 : payout.path("today_paid").asDouble());
        o.put("value_today", payout == null ? 0.0 : payout.path("value_today").asDouble());
        o.put("amount_precision", payout == null ? 8 : payout.path("amount_precision").asInt(8));
        o.put("settle_status", payout == null ? "" : payout.path("settle_status").asText(""));
        return o;
    }

    /** Marks every monitor message of the signed-in user's accounts read; answers how many changed. */
    static Object readAllMonitorMessage(StubState s, StubRequest r) throws StubError {
        r.requireUser();
        int read = 0;
        for (Map.Entry<String, JsonNode> e : MineMethods.accounts(s, r)) {
            for (JsonNode m : MineMethods.mine(s).path("monitor_messages")) {
                if (e.getKey().equals(m.path("user_name").asText()) && !m.path("has_read").asBoolean()) {
                    ((ObjectNode) m).put("has_read", true);
                    read++;
                }
            }
        }
        return read;
    }

    /** Marks read the messages "umengmonitormessagelist" lists for the link or address; answers how many changed. */
    static Object umengReadAllMonitorMessage(StubState s, StubRequest r) throws StubError {
        int read = 0;
        for (JsonNode listed : ((JsonNode) ReadOnlyMethods.monitorMessageList(s, r)).path("list")) {
            for (JsonNode m : MineMethods.mine(s).path("monitor_messages")) {
                if (m.path("id").asLong() == listed.path("id").asLong() && !m.path("has_read").asBoolean()) {
                    ((ObjectNode) m).put("has_read", true);
                    read++;
                }
            }
        }
        return read;
    }
}
