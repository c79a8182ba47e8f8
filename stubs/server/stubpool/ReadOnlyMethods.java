package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub methods of the ReadOnly part: observer links (read-only API keys) and what the read-only
 * screens ask with one.
 *
 * State: root.readonly (stubs/data/readonly.json): "links" (a signed-in user's observer links:
 * value, owner, name, user_name_list, currency_code_list ("all_coin" or "btc,ltc"), authority,
 * created_at), "link_seq", "notification_support" (coin to whether payout notices exist),
 * "notifications" (per observed account: payout switch and alarm settings, as last saved).
 * A key also signs in when it is one of an account's own keys (settings.api_keys, written by
 * "generalapikey") or a widget key (widgets.api_keys).
 *
 * The figures a key shows (home, transfers, mortgages, messages) are the owner's mining data: the
 * call is answered by the same method the signed-in owner would use, run as the owner.
 * A wallet address looked at without signing in (the "anonymous" methods: anonymoushome,
 * loadanonymousworkeronlinechart, loadanonymousworkerhashratedistribution,
 * loadanonymoushashratehistory, anonymousworkers, anonymousworkerpagination,
 * anonymousworkerhashratehistory, anonymousincomeoutcomehistory, loadanonymousmultiincomehistory,
 * loadanonymousmultioutcomehistory) shows the account that mines its coin (currency_code) to it
 * the same way; an address no account mines is error 10001 (its home: one without it).
 */
public final class ReadOnlyMethods {
    private static Map<String, StubMethod> methods;

    private ReadOnlyMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        methods = m;
        m.put("getapikey", ReadOnlyMethods::getApiKey);
        m.put("addapikey", ReadOnlyMethods::addApiKey);
        m.put("updateapikey", ReadOnlyMethods::updateApiKey);
        m.put("deleteapikey", ReadOnlyMethods::deleteApiKey);
        m.put("apikeysignin", ReadOnlyMethods::apiKeySignIn);
        m.put("quickaccountlist", ReadOnlyMethods::quickAccountList);
        m.put("apikeyhome", ReadOnlyMethods::apiKeyHome);
        m.put("apikeygettransferchart", (s, r) -> asOwner(s, r, "gettransferchart"));
        m.put("apikeygettransferremainedchart", ReadOnlyMethods::apiKeyRemainedChart);
        m.put("apikeytransferbuydetail", (s, r) -> transferRecords(s, r, false));
        m.put("apikeytransferselldetail", (s, r) -> transferRecords(s, r, true));
        m.put("loadapikeymortgagehistory", (s, r) -> asOwner(s, r, "loadmortgagehistory"));
        m.put("loadapikeyincomeoutcomehistory", ReadOnlyMethods::apiKeyIncomeOutcome);
        m.put("apikeyworkers", (s, r) -> asOwner(s, r, "workerlist"));
        // The app spells this one with a capital K.
        m.put("apiKeyworkerpagination", (s, r) -> asOwner(s, r, "workerpagination"));
        m.put("loadapikeyworkeronlinechart", (s, r) -> asOwner(s, r, "loadworkeronlinechart"));
        m.put("loadapikeyworkerhashratedistribution", (s, r) -> asOwner(s, r, "loadworkerhashratedistribution"));
        m.put("loadapikeyhashratehistory", (s, r) -> asOwner(s, r, "loaduserhashratehistorybyduration"));
        m.put("notificationsupportstatus", ReadOnlyMethods::notificationSupportStatus);
        m.put("payoutnotificationstatusaddr", (s, r) -> notification(s, r).path("payout_enabled").asBoolean(false));
        m.put("switchpayoutnotificationaddr", ReadOnlyMethods::switchPayoutNotification);
        m.put("umengconfiglist", ReadOnlyMethods::configList);
        m.put("umengupdateconfig", ReadOnlyMethods::updateConfig);
        m.put("hashratenotificationaddr", ReadOnlyMethods::hashrateNotification);
        m.put("umengmonitormessagelist", ReadOnlyMethods::monitorMessageList);
        m.put("anonymoushome", ReadOnlyMethods::apiKeyHome);
        m.put("loadanonymousworkeronlinechart", (s, r) -> asOwner(s, r, "loadworkeronlinechart"));
        m.put("loadanonymousworkerhashratedistribution", (s, r) -> asOwner(s, r, "loadworkerhashratedistribution"));
        m.put("loadanonymoushashratehistory", (s, r) -> asOwner(s, r, "loaduserhashratehistorybyduration"));
        m.put("anonymousworkers", (s, r) -> asOwner(s, r, "workerlist"));
        m.put("anonymousworkerpagination", (s, r) -> asOwner(s, r, "workerpagination"));
        m.put("anonymousworkerhashratehistory", (s, r) -> asOwner(s, r, "workerhashratehistory"));
        m.put("anonymousincomeoutcomehistory", ReadOnlyMethods::apiKeyIncomeOutcome);
        m.put("loadanonymousmultiincomehistory", (s, r) -> asOwner(s, r, "loadmultiincomehistory"));
        m.put("loadanonymousmultioutcomehistory", (s, r) -> asOwner(s, r, "loadmultioutcomehistory"));
    }

    static ObjectNode readonly(StubState s) {
        return s.root.with("readonly");
    }

    static ArrayNode links(StubState s) {
        return readonly(s).withArray("links");
    }

    /** The owner's mining accounts (sub-accounts). */
    static List<String> subAccounts(StubState s, String owner) {
        List<String> out = new ArrayList<>();
        ObjectNode user = s.user(owner);
        if (user != null) {
            for (JsonNode n : user.path("sub_accounts")) {
                out.add(n.asText());
            }
        }
        return out;
    }

    /**
     * What a key opens: owner, accounts, coins ("all_coin" or a list), authority, name; null for
     * an unknown key.
     */
    static ObjectNode keyInfo(StubState s, String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (JsonNode link : links(s)) {
            if (link.path("value").asText().equals(key)) {
                ObjectNode info = s.json.createObjectNode();
                info.put("owner", link.path("owner").asText());
                info.put("name", link.path("name").asText());
                info.put("user_name_list", link.path("user_name_list").asText());
                info.put("currency_code_list", link.path("currency_code_list").asText("all_coin"));
                info.put("authority", link.path("authority").asText("1,3,4"));
                return info;
            }
        }
        // A mining account's own key (settings.api_keys: account to its keys).
        JsonNode accountKeys = s.root.path("settings").path("api_keys");
        for (Map.Entry<String, JsonNode> e : iterable(accountKeys)) {
            for (JsonNode k : e.getValue()) {
                if (k.path("apikey").asText().equals(key)) {
                    ObjectNode info = s.json.createObjectNode();
                    info.put("owner", ownerOf(s, e.getKey()));
                    info.put("name", k.path("name").asText());
                    info.put("user_name_list", e.getKey());
                    info.put("currency_code_list", "all_coin");
                    info.put("authority", k.path("authority").asText("1,3,4"));
                    return info;
                }
            }
        }
        // A widget key (widgets.api_keys: key to the accounts it sees).
        JsonNode widgetKey = s.root.path("widgets").path("api_keys").get(key);
        if (widgetKey != null) {
            List<String> accounts = new ArrayList<>();
            for (JsonNode n : widgetKey.path("accounts")) {
                accounts.add(n.asText());
            }
            ObjectNode info = s.json.createObjectNode();
            info.put("owner", accounts.isEmpty() ? "" : ownerOf(s, accounts.get(0)));
            info.put("name", key);
            info.put("user_name_list", String.join(",", accounts));
            info.put("currency_code_list", "all_coin");
            info.put("authority", "1,3,4");
            return info;
        }
        return null;
    }

    static Iterable<Map.Entry<String, JsonNode>> iterable(JsonNode node) {
        List<Map.Entry<String, JsonNode>> out = new ArrayList<>();
        node.fields().forEachRemaining(out::add);
        return out;
    }

    /** The user whose sub-accounts include the mining account, "" when none. */
    static String ownerOf(StubState s, String account) {
        for (Map.Entry<String, JsonNode> e : iterable(s.root.path("users"))) {
            for (JsonNode n : e.getValue().path("sub_accounts")) {
                if (n.asText().equals(account)) {
                    return e.getKey();
                }
            }
        }
        return "";
    }

    static ObjectNode requireKey(StubState s, StubRequest r) throws StubError {
        ObjectNode info = keyInfo(s, r.param("apikey", ""));
        if (info == null) {
            throw new StubError(10004, "the read-only link is not valid");
        }
        return info;
    }

    static List<String> keyAccounts(ObjectNode info) {
        List<String> out = new ArrayList<>();
        for (String n : info.path("user_name_list").asText().split(",")) {
            if (!n.trim().isEmpty()) {
                out.add(n.trim());
            }
        }
        return out;
    }

    /** The coins a key opens, as the coin list's entries. */
    static ArrayNode keyCoins(StubState s, ObjectNode info) {
        String list = info.path("currency_code_list").asText("all_coin");
        List<String> wanted = new ArrayList<>();
        for (String c : list.split(",")) {
            wanted.add(c.trim().toLowerCase(Locale.ENGLISH));
        }
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode coin : s.root.path("coins")) {
            if ("all_coin".equals(list) || wanted.contains(coin.path("currency").asText())) {
                out.add(coin.deepCopy());
            }
        }
        return out;
    }

    /** The key's account the request names (user_name), or its first account. */
    static String keyAccount(ObjectNode info, StubRequest r) throws StubError {
        List<String> accounts = keyAccounts(info);
        String wanted = r.param("user_name", "");
        if (wanted.isEmpty()) {
            if (accounts.isEmpty()) {
                throw new StubError(10004, "the read-only link opens no mining account");
            }
            return accounts.get(0);
        }
        if (!accounts.contains(wanted)) {
            throw new StubError(10005, "the read-only link cannot see " + wanted);
        }
        return wanted;
    }

    /** A key's plain link; the app names a link's first coin other than btc in the path itself. */
    static String linkUrl(String value) {
        return "https://www.apool.example/mining-user/" + value;
    }

    static ObjectNode linkAnswer(StubState s, JsonNode link) {
        ObjectNode o = s.json.createObjectNode();
        String value = link.path("value").asText();
        o.put("name", link.path("name").asText());
        o.put("value", value);
        o.put("url", linkUrl(value));
        o.put("currency_code_list", link.path("currency_code_list").asText("all_coin"));
        o.put("user_name_list", link.path("user_name_list").asText());
        o.put("user_name", link.path("user_name_list").asText().split(",")[0]);
        o.put("authority", link.path("authority").asText());
        o.put("created_at", link.path("created_at").asText());
        return o;
    }

    // ---------------------------------------------------------------- links

    /**
     * Without user_name: the signed-in user's observer links, newest first. With user_name (one
     * of the user's mining accounts): that account's own keys.
     */
    static Object getApiKey(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        ArrayNode out = s.json.createArrayNode();
        String account = r.param("user_name", "");
        if (!account.isEmpty()) {
            if (!subAccounts(s, user).contains(account)) {
                throw new StubError(1004, "no such mining account: " + account);
            }
            for (JsonNode k : s.root.path("settings").path("api_keys").path(account)) {
                ObjectNode o = out.addObject();
                String value = k.path("apikey").asText();
                o.put("name", k.path("name").asText());
                o.put("value", value);
                o.put("user_name", account);
                o.put("url", linkUrl(value) + "?user_name=" + account);
                o.put("created_at", k.path("created_at").asText());
                o.put("authority", k.path("authority").asText());
            }
            return out;
        }
        List<JsonNode> own = new ArrayList<>();
        for (JsonNode link : links(s)) {
            if (link.path("owner").asText().equals(user)) {
                own.add(link);
            }
        }
        own.sort((a, b) -> Long.compare(b.path("created_at").asLong(), a.path("created_at").asLong()));
        for (JsonNode link : own) {
            out.add(linkAnswer(s, link));
        }
        return out;
    }

    /** Checks a link's fields as the create and edit screens send them. */
    static void checkLink(StubState s, String user, StubRequest r) throws StubError {
        String name = r.param("name", "").trim();
        if (name.isEmpty() || name.length() > 64) {
            throw new StubError(1502, "the description must be 1 to 64 characters");
        }
        if (!r.param("authority", "").matches("[134](,[134])*")) {
            throw new StubError(1503, "choose at least one permission");
        }
        String accounts = r.param("user_name_list", "");
        if (accounts.isEmpty()) {
            throw new StubError(1504, "choose at least one mining account");
        }
        List<String> own = subAccounts(s, user);
        for (String a : accounts.split(",")) {
            if (!own.contains(a.trim())) {
                throw new StubError(1004, "no such mining account: " + a);
            }
        }
        if (r.param("currency_code_list", "").isEmpty()) {
            throw new StubError(1505, "choose at least one coin");
        }
    }

    static Object addApiKey(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        checkLink(s, user, r);
        ObjectNode ro = readonly(s);
        long seq = ro.path("link_seq").asLong(0) + 1;
        ro.put("link_seq", seq);
        ObjectNode link = links(s).addObject();
        link.put("value", String.format(Locale.ENGLISH, "ro%04d%s", seq, Long.toHexString(StubState.sha256(user + seq).hashCode() & 0xffffffL)));
        link.put("owner", user);
        link.put("name", r.param("name", "").trim());
        link.put("user_name_list", r.param("user_name_list", ""));
        link.put("currency_code_list", r.param("currency_code_list", ""));
        link.put("authority", r.param("authority", ""));
        link.put("created_at", System.currentTimeMillis() / 1000L);
        return linkAnswer(s, link);
    }

    static Object updateApiKey(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        checkLink(s, user, r);
        for (JsonNode n : links(s)) {
            ObjectNode link = (ObjectNode) n;
            if (link.path("value").asText().equals(r.param("apikey_value", "")) && link.path("owner").asText().equals(user)) {
                link.put("name", r.param("name", "").trim());
                link.put("user_name_list", r.param("user_name_list", ""));
                link.put("currency_code_list", r.param("currency_code_list", ""));
                link.put("authority", r.param("authority", ""));
                return linkAnswer(s, link);
            }
        }
        throw new StubError(10004, "the read-only link is not valid");
    }

    /**
     * apikey_value_list (comma separated): the user's observer links; or user_name and value: one
     * of that mining account's own keys. Nothing matching is an error.
     */
    static Object deleteApiKey(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        int removed = 0;
        String account = r.param("user_name", "");
        if (!account.isEmpty()) {
            if (!subAccounts(s, user).contains(account)) {
                throw new StubError(1004, "no such mining account: " + account);
            }
            JsonNode keys = s.root.path("settings").path("api_keys").path(account);
            if (keys instanceof ArrayNode) {
                ArrayNode arr = (ArrayNode) keys;
                for (int i = arr.size() - 1; i >= 0; i--) {
                    if (arr.get(i).path("apikey").asText().equals(r.param("value", ""))) {
                        arr.remove(i);
                        removed++;
                    }
                }
            }
        } else {
            List<String> values = new ArrayList<>();
            for (String v : r.param("apikey_value_list", "").split(",")) {
                if (!v.trim().isEmpty()) {
                    values.add(v.trim());
                }
            }
            ArrayNode arr = links(s);
            for (int i = arr.size() - 1; i >= 0; i--) {
                JsonNode link = arr.get(i);
                if (values.contains(link.path("value").asText()) && link.path("owner").asText().equals(user)) {
                    arr.remove(i);
                    removed++;
                }
            }
        }
        if (removed == 0) {
            throw new StubError(10004, "no such read-only link");
        }
        return removed;
    }

    /**
     * Signs a read-only link in: the accounts and coins it opens (as the JSON lists the app keeps
     * with the link), the first account's name and description.
     */
    static Object apiKeySignIn(StubState s, StubRequest r) throws StubError {
        ObjectNode info = requireKey(s, r);
        List<String> accounts = keyAccounts(info);
        JsonNode mineAccounts = s.root.path("mine").path("accounts");
        ArrayNode users = s.json.createArrayNode();
        for (String a : accounts) {
            ObjectNode u = users.addObject();
            u.put("user_name", a);
            u.put("description", mineAccounts.path(a).path("description").asText(""));
        }
        ObjectNode res = s.json.createObjectNode();
        res.put("key", r.param("apikey"));
        res.put("user_name", accounts.isEmpty() ? "" : accounts.get(0));
        res.put("description", accounts.isEmpty() ? "" : mineAccounts.path(accounts.get(0)).path("description").asText(""));
        res.put("user_name_list", users.toString());
        res.put("currency_code_list", keyCoins(s, info).toString());
        res.put("authority", info.path("authority").asText());
        ObjectNode owner = s.user(info.path("owner").asText());
        res.put("is_vip", owner != null && owner.path("is_vip").asBoolean(false));
        res.put("vip_skin", owner == null ? "" : owner.path("vip_skin").asText(""));
        return res;
    }

    /**
     * The drawer's observed accounts, each with its workers and hashrate now: account_list is a
     * JSON array of {account_type ("apikey" or "anonymous"), account (key or wallet address),
     * user_name, currency}. An entry that can't be resolved comes back without figures.
     */
    static Object quickAccountList(StubState s, StubRequest r) throws StubError {
        ArrayNode out = s.json.createArrayNode();
        JsonNode list;
        try {
            list = s.json.readTree(r.param("account_list", "[]"));
        } catch (Exception e) {
            throw new StubError(1002, "account_list is not a list");
        }
        for (JsonNode entry : list) {
            ObjectNode o = out.addObject();
            o.setAll((ObjectNode) entry.deepCopy());
            String currency = entry.path("currency").asText("btc").toLowerCase(Locale.ENGLISH);
            String name = null;
            if ("apikey".equals(entry.path("account_type").asText())) {
                ObjectNode info = keyInfo(s, entry.path("account").asText());
                if (info != null) {
                    String wanted = entry.path("user_name").asText("");
                    List<String> accounts = keyAccounts(info);
                    name = accounts.contains(wanted) ? wanted : accounts.isEmpty() ? null : accounts.get(0);
                }
            } else {
                name = accountByAddress(s, entry.path("account").asText(), currency);
            }
            boolean has = name != null;
            o.put("has_data", has);
            if (has) {
                double[] t = MinersMethods.totals(s, name, currency);
                o.put("worker_length", (long) t[0]);
                o.put("worker_length_online", (long) t[1]);
                o.put("worker_length_offline", (long) t[2]);
                o.put("worker_length_expire", (long) t[3]);
                o.put("hashrate_15m", t[4]);
                o.put("hashrate_24h", t[5]);
            }
        }
        return out;
    }

    /**
     * The mining account whose payout wallet (settings.wallets) or mining wallet
     * (mine.accounts.NAME.coins.COIN.wallet_address) for the coin is the address, null when none.
     */
    static String accountByAddress(StubState s, String address, String currency) {
        for (Map.Entry<String, JsonNode> e : iterable(s.root.path("settings").path("wallets"))) {
            if (e.getValue().path(currency).path("address").asText().equals(address) && !address.isEmpty()) {
                return e.getKey();
            }
        }
        for (Map.Entry<String, JsonNode> e : iterable(MineMethods.mine(s).path("accounts"))) {
            if (e.getValue().path("coins").path(currency).path("wallet_address").asText().equals(address) && !address.isEmpty()) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * The account a read-only call looks at: for a wallet address (an anonymous call), the one
     * that mines a coin of currency_code (one or a comma list) to it; else the key's account.
     */
    static String viewedAccount(StubState s, StubRequest r) throws StubError {
        if (r.param("address") == null) {
            return keyAccount(requireKey(s, r), r);
        }
        for (String c : StubState.commaList(r.param("currency_code", "").toLowerCase(Locale.ENGLISH))) {
            String account = accountByAddress(s, r.param("address"), c);
            if (account != null) {
                return account;
            }
        }
        throw new StubError(10001, "no account mines " + r.param("currency_code", "") + " to this address");
    }

    // ---------------------------------------------------------------- what a key shows

    /**
     * Runs the owner's own method for the key's (or the address's) account: the answer is what
     * the signed-in owner sees for it (user_name is set to that account).
     */
    static Object asOwner(StubState s, StubRequest r, String method) throws StubError {
        String account = viewedAccount(s, r);
        Map<String, String> params = new LinkedHashMap<>(r.params());
        params.remove("apikey");
        params.remove("address");
        params.put("user_name", account);
        String session = s.newSession(ownerOf(s, account));
        try {
            return methods.get(method).call(s, new StubRequest(method, params, session, s));
        } finally {
            s.endSession(session);
        }
    }

    /** The home figures of the key's account for one coin, under the account's name (or the address). */
    static Object apiKeyHome(StubState s, StubRequest r) throws StubError {
        String account;
        try {
            account = viewedAccount(s, r);
        } catch (StubError e) {
            if (r.param("address") == null) {
                throw e;
            }
            // An address no account mines: a home without it, which the app answers with its own message.
            return s.json.createObjectNode();
        }
        String currency = r.param("currency_code", "btc").toLowerCase(Locale.ENGLISH);
        JsonNode acc = MineMethods.mine(s).path("accounts").path(account);
        JsonNode coin = acc.path("coins").get(currency);
        ObjectNode res = s.json.createObjectNode();
        ObjectNode u = coin == null
                ? MineMethods.accountInfo(s, account, acc, s.json.createObjectNode(), currency)
                : MineMethods.accountInfo(s, account, acc, coin, currency);
        res.set(r.param("address", account), u);
        ObjectNode prompt = res.putObject("prompt_text");
        prompt.put("today_paid_title", "Paid today");
        prompt.put("value_today_title", "Earnings today");
        prompt.put("today_paid_tip", "");
        prompt.put("value_today_tip", "");
        // The pool's figures for the coin (the coin list's entry), as the pool panel lists them.
        ArrayNode pool = s.json.createArrayNode();
        for (JsonNode c : s.root.path("coins")) {
            if (c.path("currency").asText().equals(currency)) {
                ObjectNode p = pool.addObject();
                p.setAll((ObjectNode) c.deepCopy());
                JsonNode stats = MineMethods.mine(s).path("pool_stats").path(currency);
                if (stats.isObject()) {
                    p.setAll((ObjectNode) stats.deepCopy());
                }
            }
        }
        res.put("pool_info", pool.toString());
        return res;
    }

    /**
     * The key account's earnings (the owner's answer), with whether the account has received
     * (has_transfer_info) and sold (has_sell_transfer_info) hashrate of the coin.
     */
    static Object apiKeyIncomeOutcome(StubState s, StubRequest r) throws StubError {
        ObjectNode res = (ObjectNode) asOwner(s, r, "loadincomeoutcomehistory");
        String account = viewedAccount(s, r);
        String currency = r.param("currency_code", "btc").toLowerCase(Locale.ENGLISH);
        boolean bought = false;
        boolean sold = false;
        for (JsonNode t : s.root.path("settings").path("transfers")) {
            if (t.path("currency").asText().equals(currency) && !t.path("cancelled").asBoolean()) {
                bought |= t.path("to").asText().equals(account);
                sold |= t.path("from").asText().equals(account);
            }
        }
        res.put("has_transfer_info", bought);
        res.put("has_sell_transfer_info", sold);
        return res;
    }

    /** The key account's promised hashrate for the coming days (the "remained" chart). */
    static Object apiKeyRemainedChart(StubState s, StubRequest r) throws StubError {
        Object days = asOwner(s, r, "gettransferremainedchart");
        ObjectNode res = s.json.createObjectNode();
        ObjectNode info = requireKey(s, r);
        String account = keyAccount(info, r);
        String currency = r.param("currency_code", "btc").toLowerCase(Locale.ENGLISH);
        res.put("currentHash", SettingsMoneyMethods.currentHash(s, account, currency));
        res.set("transfer_remained_info", s.json.valueToTree(days));
        return res;
    }

    /**
     * The key account's hashrate transfers of the coin, one record per transfer: sold (sent) or
     * bought (received), with the counterpart, the promised and the delivered hashrate.
     */
    static Object transferRecords(StubState s, StubRequest r, boolean sell) throws StubError {
        ObjectNode info = requireKey(s, r);
        String account = keyAccount(info, r);
        String currency = r.param("currency_code", "btc").toLowerCase(Locale.ENGLISH);
        double mined = sell ? MinersMethods.totals(s, account, currency)[5] : 0;
        ArrayNode out = s.json.createArrayNode();
        long day = 86400L;
        long today = System.currentTimeMillis() / 1000L / day * day;
        for (JsonNode t : s.root.path("settings").path("transfers")) {
            if (!t.path(sell ? "from" : "to").asText().equals(account) || !t.path("currency").asText().equals(currency)
                    || t.path("cancelled").asBoolean()) {
                continue;
            }
            double hashes = t.path("hashes").asDouble();
            double delivered = sell ? Math.min(hashes, mined) : Math.min(hashes, MinersMethods.totals(s, t.path("from").asText(), currency)[5]);
            ObjectNode o = out.addObject();
            o.put("timestamp", today + t.path("start_day").asLong() * day);
            o.put(sell ? "buy_name" : "sell_name", t.path(sell ? "to" : "from").asText());
            o.put("hashes_order", String.valueOf(hashes));
            o.put("hashes_real", String.valueOf(delivered));
            o.put("scale", "T");
            o.put("unit", "hash");
        }
        return out;
    }

    // ---------------------------------------------------------------- notifications

    /** The observed account a settings call names: "apikey:KEY" or "anonymous:ADDRESS:COIN". */
    static String observedAccount(StubState s, StubRequest r) throws StubError {
        String type = r.param("account_type", "");
        String address = r.param("address", "");
        if ("apikey".equals(type)) {
            if (keyInfo(s, address) == null) {
                throw new StubError(10004, "the read-only link is not valid");
            }
            String user = r.param("user_name", "");
            return "apikey:" + address + (user.isEmpty() ? "" : ":" + user);
        }
        if ("anonymous".equals(type)) {
            if (address.isEmpty()) {
                throw new StubError(1002, "address is required");
            }
            return "anonymous:" + address + ":" + r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        }
        throw new StubError(1002, "unknown account_type " + type);
    }

    static ObjectNode notification(StubState s, StubRequest r) throws StubError {
        return readonly(s).with("notifications").with(observedAccount(s, r));
    }

    static Object notificationSupportStatus(StubState s, StubRequest r) {
        String coin = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        ObjectNode res = s.json.createObjectNode();
        res.put("support_worker_offline_status", readonly(s).path("notification_support").path(coin).asBoolean(false));
        return res;
    }

    /** Turns the observed account's payout notices on ("1") or off; the answer is the new state. */
    static Object switchPayoutNotification(StubState s, StubRequest r) throws StubError {
        String enable = r.param("enable", "");
        if (!"1".equals(enable) && !"0".equals(enable)) {
            throw new StubError(1002, "enable must be 1 or 0");
        }
        ObjectNode n = notification(s, r);
        n.put("payout_enabled", "1".equals(enable));
        return n.path("payout_enabled").asBoolean();
    }

    /** One coin's alarm settings of the observed account, the defaults until first saved. */
    static ObjectNode coinConfig(StubState s, StubRequest r, String currency) throws StubError {
        String observed = observedAccount(s, r);
        ObjectNode config = notification(s, r).with("configs").with(currency);
        if (!config.has("id")) {
            config.put("id", String.valueOf(Math.abs((observed + "/" + currency).hashCode()) % 1000000));
            config.put("alert", 0);
            config.put("interval_hours", 1);
            config.put("quiet", 0);
            config.put("quiet_interval", "22:00-08:00");
            ObjectNode sounds = config.putObject("sounds");
            sounds.put("lev0", "default");
            sounds.put("lev20", "default");
            sounds.put("lev50", "default");
            sounds.put("lev100", "default");
            config.put("hashrate_threshold", 0);
            config.put("scale", "T");
        }
        return config;
    }

    /** The coins the observed account's alarms are kept for: a key's coins, or the wallet's coin. */
    static List<String> alarmCoins(StubState s, StubRequest r) throws StubError {
        List<String> coins = new ArrayList<>();
        if ("apikey".equals(r.param("account_type", ""))) {
            ObjectNode info = keyInfo(s, r.param("address", ""));
            if (info == null) {
                throw new StubError(10004, "the read-only link is not valid");
            }
            for (JsonNode c : keyCoins(s, info)) {
                coins.add(c.path("currency").asText());
            }
        } else {
            String coin = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
            if (coin.isEmpty()) {
                throw new StubError(1002, "currency_code is required");
            }
            coins.add(coin);
        }
        return coins;
    }

    /**
     * The observed account's alarm settings, one entry per coin ({"alert": [...]}): the stored
     * values plus the coin's codes, hashrate unit and the scales a threshold can use.
     */
    static Object configList(StubState s, StubRequest r) throws StubError {
        ArrayNode list = s.json.createArrayNode();
        for (String currency : alarmCoins(s, r)) {
            ObjectNode entry = coinConfig(s, r, currency).deepCopy();
            entry.put("currency", currency);
            entry.put("display_code", currency.toUpperCase(Locale.ENGLISH));
            entry.put("unit", "H");
            for (JsonNode c : s.root.path("coins")) {
                if (c.path("currency").asText().equals(currency)) {
                    entry.put("display_code", c.path("display_code").asText());
                    entry.put("unit", c.path("unit_simple").asText("H"));
                }
            }
            entry.put("is_support_hashrate_monitor", true);
            ArrayNode scales = entry.putArray("scale_list");
            for (String sc : new String[]{"K", "M", "G", "T", "P"}) {
                scales.add(sc);
            }
            list.add(entry);
        }
        ObjectNode res = s.json.createObjectNode();
        res.set("alert", list);
        return res;
    }

    /** The stored settings the request names: by their id (setting_), else by currency_code. */
    static ObjectNode targetConfig(StubState s, StubRequest r) throws StubError {
        List<String> coins = alarmCoins(s, r);
        String id = r.param("setting_", "");
        for (String currency : coins) {
            ObjectNode config = coinConfig(s, r, currency);
            if (!id.isEmpty() && id.equals(config.path("id").asText())) {
                return config;
            }
        }
        String currency = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        if (!id.isEmpty() || !coins.contains(currency)) {
            throw new StubError(1002, "no alarm settings " + (id.isEmpty() ? currency : id));
        }
        return coinConfig(s, r, currency);
    }

    /** Saves the alarm settings sent (alert, interval_hours, quiet, quiet_interval, sounds). */
    static Object updateConfig(StubState s, StubRequest r) throws StubError {
        ObjectNode config = targetConfig(s, r);
        String hours = r.param("interval_hours", null);
        if (hours != null && !hours.matches("\\d+")) {
            throw new StubError(1002, "interval_hours must be a number of hours");
        }
        String interval = r.param("quiet_interval", null);
        if (interval != null && !interval.matches("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
            throw new StubError(1002, "quiet_interval must read HH:MM-HH:MM");
        }
        for (String flag : new String[]{"alert", "quiet"}) {
            String v = r.param(flag, null);
            if (v != null) {
                config.put(flag, "1".equals(v) ? 1 : 0);
            }
        }
        if (hours != null) {
            config.put("interval_hours", Integer.parseInt(hours));
        }
        if (interval != null) {
            config.put("quiet_interval", interval);
        }
        String sounds = r.param("sounds", null);
        if (sounds != null && !sounds.isEmpty()) {
            try {
                config.set("sounds", s.json.readTree(sounds));
            } catch (Exception ex) {
                throw new StubError(1002, "sounds is not JSON");
            }
        }
        return true;
    }

    /** Sets the hashrate alarm: threshold (0 = off) and its scale. */
    static Object hashrateNotification(StubState s, StubRequest r) throws StubError {
        ObjectNode config = targetConfig(s, r);
        String threshold = r.param("hashrate_threshold", "");
        if (!threshold.matches("\\d+")) {
            throw new StubError(1002, "hashrate_threshold must be a whole number");
        }
        config.put("hashrate_threshold", Long.parseLong(threshold));
        config.put("scale", r.param("scale", config.path("scale").asText("T")));
        return true;
    }

    /**
     * The monitor (alarm) messages of the observed account, newest first: a key's accounts, or
     * the account a wallet address pays, for the coin when one is named.
     */
    static Object monitorMessageList(StubState s, StubRequest r) throws StubError {
        observedAccount(s, r);
        List<String> accounts = new ArrayList<>();
        String currency = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        if ("apikey".equals(r.param("account_type", ""))) {
            accounts.addAll(keyAccounts(keyInfo(s, r.param("address", ""))));
        } else {
            String a = accountByAddress(s, r.param("address", ""), currency);
            if (a != null) {
                accounts.add(a);
            }
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode m : MineMethods.mine(s).path("monitor_messages")) {
            if (accounts.contains(m.path("user_name").asText())
                    && (currency.isEmpty() || "apikey".equals(r.param("account_type", "")) || m.path("currency").asText().equals(currency))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.path("created_at").asLong(), a.path("created_at").asLong()));
        ObjectNode res = s.json.createObjectNode();
        ArrayNode list = res.putArray("list");
        for (JsonNode m : found) {
            ObjectNode o = list.addObject();
            o.put("id", m.path("id").asLong());
            o.put("has_read", m.path("has_read").asBoolean(false));
            o.put("created_at", m.path("created_at").asLong());
            o.put("push_type", m.path("push_type").asText("1"));
            ObjectNode push = o.putObject("push_message");
            push.put("currency", m.path("currency").asText());
            push.put("display_code", m.path("display_code").asText());
            push.put("user_name", m.path("user_name").asText());
            push.put("description", MineMethods.mine(s).path("accounts").path(m.path("user_name").asText()).path("description").asText(""));
            push.set("workers", m.path("workers").deepCopy());
        }
        res.put("total", found.size());
        return res;
    }
}
