package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stub methods of the settings-money part: the mining accounts list (kept in root.mine.accounts,
 * which the mine part answers "mininguser" from), payout wallets per account and coin
 * (root.settings.wallets: address, thresholds with their change log, payout scheme, pause state,
 * address history), the payout coin, and revenue distributions between accounts
 * (root.settings.distributions). Every change stays in the state, so the next load shows it.
 * Protected changes (thresholds, payout pause, addresses, distributions, deleting accounts,
 * hashrate transfers) are refused without the signed-in user's verification: a passkey, or the
 * password and the codes this server issued (see verified).
 */
public final class SettingsMoneyMethods {
    private SettingsMoneyMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        // accounts list
        m.put("addmininguser", SettingsMoneyMethods::addMiningUser);
        m.put("miningusersort", SettingsMoneyMethods::sortMiningUsers);
        m.put("mininguserdescription", SettingsMoneyMethods::describeMiningUser);
        m.put("hidemininguser", (s, r) -> setHidden(s, r, true));
        m.put("cancelhidemininguser", (s, r) -> setHidden(s, r, false));
        m.put("deletemininguser", SettingsMoneyMethods::deleteMiningUsers);
        m.put("checkusername", SettingsMoneyMethods::checkUserName);
        // payout
        m.put("loadwalletsetting", SettingsMoneyMethods::walletSetting);
        m.put("getpaymentcoin", SettingsMoneyMethods::paymentCoin);
        m.put("setpaymentcoin", SettingsMoneyMethods::setPaymentCoin);
        m.put("loadalluserwallet", SettingsMoneyMethods::allUserWallets);
        m.put("getwallethistory", SettingsMoneyMethods::walletHistory);
        m.put("getpayoutthresholdmodifylog", SettingsMoneyMethods::thresholdLog);
        m.put("getpayoutseizedmodifylog", SettingsMoneyMethods::seizedLog);
        m.put("changethreshold", SettingsMoneyMethods::changeThreshold);
        m.put("changethresholdvalue", SettingsMoneyMethods::changeThresholdValue);
        m.put("changepayoutseized", SettingsMoneyMethods::changeSeized);
        m.put("changesettlemode", SettingsMoneyMethods::changeSettleMode);
        m.put("changeaddressdesc", SettingsMoneyMethods::changeAddressDesc);
        m.put("lockaddress", SettingsMoneyMethods::lockAddress);
        m.put("changeaddress", SettingsMoneyMethods::changeAddress);
        m.put("changeandsyncaddress", SettingsMoneyMethods::changeAddress);
        m.put("syncaddress", SettingsMoneyMethods::syncAddress);
        m.put("cancelchangeaddress", SettingsMoneyMethods::cancelChange);
        m.put("cancelsyncaddress", SettingsMoneyMethods::cancelChange);
        m.put("resendactivatedaddressemail", SettingsMoneyMethods::resendEmail);
        m.put("resendsyncaddressemail", SettingsMoneyMethods::resendEmail);
        m.put("checkdogeaddress", SettingsMoneyMethods::checkDogeAddress);
        m.put("validpartneraddress", SettingsMoneyMethods::validPartnerAddress);
        m.put("bindspecialcurrencykey", SettingsMoneyMethods::bindSpecialKey);
        // revenue distribution
        m.put("getrevenuedistribute", SettingsMoneyMethods::revenueDistribute);
        m.put("addrevenuedistribute", SettingsMoneyMethods::addRevenueDistribute);
        m.put("addbatchrevenuedistribute", SettingsMoneyMethods::addBatchRevenueDistribute);
        m.put("deleterevenuedistribute", SettingsMoneyMethods::deleteRevenueDistribute);
        m.put("checkolddividend", SettingsMoneyMethods::checkOldDividend);
        m.put("deleteolddividend", SettingsMoneyMethods::deleteOldDividend);
        // hashrate distribution (transfers of hashrate between accounts)
        m.put("loadtransferinfo", SettingsMoneyMethods::transferInfo);
        m.put("loadtransferhistory", (s, r) -> transferHistory(s, r, true));
        m.put("loadtransferhistorybuy", (s, r) -> transferHistory(s, r, false));
        m.put("gettransferchart", SettingsMoneyMethods::transferChart);
        m.put("gettransferremainedchart", SettingsMoneyMethods::remainedChart);
        m.put("transferhashrate", SettingsMoneyMethods::transferHashrate);
        m.put("transferextend", SettingsMoneyMethods::transferExtend);
        m.put("canceltransferhistory", SettingsMoneyMethods::cancelTransfer);
        m.put("transferhistoryselldetail", SettingsMoneyMethods::transferDetail);
        m.put("newtransferhistorybuydetail", SettingsMoneyMethods::transferDetail);
        m.put("checkbuyuser", SettingsMoneyMethods::checkBuyUser);
        // API keys of a mining account (read-only links)
        m.put("generalapikey", SettingsMoneyMethods::generalApiKey);
    }

    // ---------------------------------------------------------------- state access

    static ObjectNode settings(StubState s) {
        JsonNode n = s.root.get("settings");
        if (n == null || !n.isObject()) {
            n = s.root.putObject("settings");
        }
        return (ObjectNode) n;
    }

    /** The mining accounts, shared with the mine part (root.mine.accounts). */
    static ObjectNode accounts(StubState s) {
        JsonNode mine = s.root.get("mine");
        if (mine == null || !mine.isObject()) {
            mine = s.root.putObject("mine");
        }
        return ((ObjectNode) mine).with("accounts");
    }

    /** The accounts the signed-in user owns (users.name.sub_accounts), or all without that list. */
    static List<String> ownedAccounts(StubState s, StubRequest r) {
        List<String> out = new ArrayList<>();
        ObjectNode user = s.user(r.user());
        JsonNode owned = user == null ? null : user.get("sub_accounts");
        Iterator<String> names = accounts(s).fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            if (owned == null || !owned.isArray() || StubState.contains(owned, name)) {
                out.add(name);
            }
        }
        return out;
    }

    static String userName(StubRequest r) throws StubError {
        String name = r.param("user_name", "").trim();
        if (name.isEmpty()) {
            throw new StubError(1001, "user_name is required");
        }
        return name;
    }

    static ObjectNode account(StubState s, String name) throws StubError {
        JsonNode a = accounts(s).get(name);
        if (a == null || !a.isObject()) {
            throw new StubError(1101, "mining account " + name + " not found");
        }
        return (ObjectNode) a;
    }

    static JsonNode coin(StubState s, String currency) {
        for (JsonNode c : s.root.path("coins")) {
            if (c.path("currency").asText().equalsIgnoreCase(currency)) {
                return c;
            }
        }
        return null;
    }

    static String currencyCode(StubRequest r, String field) throws StubError {
        String c = r.param(field, "").toLowerCase(Locale.ENGLISH);
        if (c.isEmpty()) {
            throw new StubError(1002, field + " is required");
        }
        return c;
    }

    /** The wallet of an account and coin, created empty the first time it is asked for. */
    static ObjectNode wallet(StubState s, String account, String currency) {
        ObjectNode perAccount = settings(s).with("wallets").with(account);
        JsonNode w = perAccount.get(currency);
        if (w == null || !w.isObject()) {
            ObjectNode created = perAccount.putObject(currency);
            JsonNode c = coin(s, currency);
            created.put("display_code", c == null ? currency.toUpperCase(Locale.ENGLISH) : c.path("display_code").asText());
            created.put("address", "");
            created.put("address_desc", "");
            created.put("await_address", "");
            created.put("locked", false);
            created.put("seized", false);
            created.put("support_seized", false);
            created.put("payout_threshold", "0.01");
            created.put("support_custom_payout_threshold_value", true);
            created.put("default_payout_threshold_value", "0.01");
            created.putArray("payout_threshold_list");
            created.putArray("settle_mode_list").add("PPS+");
            created.put("current_settle_mode", "PPS+");
            created.putArray("threshold_log");
            created.putArray("seized_log");
            created.putArray("history");
            w = created;
        }
        return (ObjectNode) w;
    }

    /**
     * A protected change (not its validate_only check) carries the signed-in user's verification:
     * a passkey assertion, or codes of which every one sent is right (LoginMethods.verify).
     */
    static void verified(StubState s, StubRequest r) throws StubError {
        LoginMethods.verify(s, r, r.requireUser());
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date());
    }

    // ---------------------------------------------------------------- accounts list

    /** A new account needs a name of 3 to 20 letters, digits or underscores that no account has. */
    static Object addMiningUser(StubState s, StubRequest r) throws StubError {
        String name = userName(r);
        if (!name.matches("[A-Za-z0-9_]{3,20}")) {
            throw new StubError(1102, "the account name must be 3 to 20 letters, digits or underscores");
        }
        if (accounts(s).has(name)) {
            throw new StubError(1103, "the account name " + name + " is taken");
        }
        ObjectNode a = accounts(s).putObject(name);
        long maxKey = 0;
        for (JsonNode other : accounts(s)) {
            maxKey = Math.max(maxKey, other.path("sort_key").asLong());
        }
        a.put("sort_key", maxKey + 1);
        a.put("description", r.param("description", ""));
        a.put("hide", false);
        a.put("default_currency", r.param("default_show_currency_code", ""));
        a.putObject("coins");
        ObjectNode user = s.user(r.user());
        if (user != null) {
            JsonNode subs = user.get("sub_accounts");
            if (subs == null || !subs.isArray()) {
                subs = user.putArray("sub_accounts");
            }
            ((ArrayNode) subs).add(name);
        }
        return s.json.createObjectNode().put("user_name", name);
    }

    /** user_name_list is a JSON array of names in the new order; their sort keys follow it. */
    static Object sortMiningUsers(StubState s, StubRequest r) throws StubError {
        JsonNode list;
        try {
            list = s.json.readTree(r.param("user_name_list", "[]"));
        } catch (Exception e) {
            throw new StubError(1104, "user_name_list is not a JSON array");
        }
        int key = 1;
        for (JsonNode n : list) {
            account(s, n.asText()).put("sort_key", key++);
        }
        return s.json.createObjectNode();
    }

    /** Sets the description and/or the default currency that were sent. */
    static Object describeMiningUser(StubState s, StubRequest r) throws StubError {
        ObjectNode a = account(s, userName(r));
        String description = r.param("description");
        if (description != null) {
            if (description.length() > 32) {
                throw new StubError(1105, "the description is longer than 32 characters");
            }
            a.put("description", description);
        }
        String currency = r.param("default_show_currency_code");
        if (currency != null) {
            a.put("default_currency", currency.toLowerCase(Locale.ENGLISH));
        }
        return s.json.createObjectNode();
    }

    static Object setHidden(StubState s, StubRequest r, boolean hide) throws StubError {
        List<String> list = StubState.commaList(r.param("user_name", ""));
        if (list.isEmpty()) {
            throw new StubError(1001, "user_name is required");
        }
        for (String name : list) {
            if (hide && name.equals(r.user())) {
                throw new StubError(1106, "the account you signed in with cannot be hidden");
            }
            account(s, name).put("hide", hide);
        }
        return s.json.createObjectNode();
    }

    static Object deleteMiningUsers(StubState s, StubRequest r) throws StubError {
        List<String> list = StubState.commaList(r.param("user_name", ""));
        for (String name : list) {
            account(s, name);
        }
        verified(s, r);
        for (String name : list) {
            accounts(s).remove(name);
            ObjectNode user = s.user(r.user());
            JsonNode subs = user == null ? null : user.get("sub_accounts");
            if (subs instanceof ArrayNode) {
                for (int i = subs.size() - 1; i >= 0; i--) {
                    if (subs.get(i).asText().equals(name)) {
                        ((ArrayNode) subs).remove(i);
                    }
                }
            }
        }
        return s.json.createObjectNode();
    }

    /** A revenue recipient must be an existing mining account other than the giving one. */
    static Object checkUserName(StubState s, StubRequest r) throws StubError {
        String recipient = r.param("recipient_user_name", "").trim();
        if (recipient.isEmpty()) {
            throw new StubError(1001, "recipient_user_name is required");
        }
        if (!accounts(s).has(recipient)) {
            throw new StubError(1107, "mining account " + recipient + " does not exist");
        }
        if (recipient.equals(r.param("user_name", ""))) {
            throw new StubError(1108, "an account cannot distribute to itself");
        }
        return s.json.createObjectNode().put("exist", true);
    }

    // ---------------------------------------------------------------- payout

    /** user: the signed-in user, whose verification methods the wallet screen offers (null: none). */
    static ObjectNode walletJson(StubState s, String account, String currency, ObjectNode w, ObjectNode user) {
        ObjectNode o = s.json.createObjectNode();
        o.put("currency_code", currency);
        o.put("display_code", w.path("display_code").asText());
        for (String field : new String[]{"address", "address_desc", "wallet_type", "exchange", "await_address",
                "await_address_desc", "await_wallet_type", "await_exchange", "payout_threshold",
                "default_payout_threshold_value", "current_settle_mode"}) {
            o.put(field, w.path(field).asText(""));
        }
        for (String field : new String[]{"locked", "seized", "support_seized", "is_support_exchange",
                "support_custom_payout_threshold_value", "is_sync_address"}) {
            o.put(field, w.path(field).asBoolean(false));
        }
        o.put("current_settle_mode_actived_at", w.path("current_settle_mode_actived_at").asLong(0));
        o.set("payout_threshold_list", w.path("payout_threshold_list").deepCopy());
        o.set("settle_mode_list", w.path("settle_mode_list").deepCopy());
        if (w.has("extra_coins")) {
            o.set("extra_coins", w.get("extra_coins").deepCopy());
        }
        o.put("isOpenGA", user != null && user.path("isOpenGA").asBoolean(false));
        o.put("is_banned_mobile", user != null && user.path("is_banned_mobile").asBoolean(false));
        ObjectNode prompt = o.putObject("prompt_text");
        prompt.put("wallet_tip", "Payouts go to this address once the balance reaches the threshold.");
        if (w.has("extra_coins")) {
            prompt.put("bonus_title", "Bonus coins");
            prompt.put("bonus_title_tip", "Merged-mining coins paid with " + w.path("display_code").asText());
        }
        return o;
    }

    static Object walletSetting(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        String currency = currencyCode(r, "currency_code");
        if (coin(s, currency) == null && !settings(s).path("wallets").path(account).has(currency)) {
            throw new StubError(1201, "unsupported currency " + currency);
        }
        return walletJson(s, account, currency, wallet(s, account, currency), s.user(r.user()));
    }

    static Object paymentCoin(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        return s.json.createObjectNode().put("coin", settings(s).path("payment_coin").path(account).asText(""));
    }

    /** coin "btc" pays a SHA-256 account in BTC, "" in the mined coin. */
    static Object setPaymentCoin(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        String coin = r.param("coin", "");
        if (!coin.isEmpty() && !"btc".equalsIgnoreCase(coin)) {
            throw new StubError(1202, "the payout coin must be btc or the mined coin");
        }
        settings(s).with("payment_coin").put(account, coin.toLowerCase(Locale.ENGLISH));
        return s.json.createObjectNode().put("coin", coin);
    }

    /** The other accounts of the user with the state of their wallet for the coin. */
    static Object allUserWallets(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ArrayNode out = s.json.createArrayNode();
        for (String name : ownedAccounts(s, r)) {
            if (name.equals(account)) {
                continue;
            }
            ObjectNode w = wallet(s, name, currency);
            ObjectNode o = out.addObject();
            o.put("user_name", name);
            o.put("current_address", w.path("address").asText(""));
            if (w.path("locked").asBoolean()) {
                o.put("status", "locked");
                o.put("message", "The address of this account is locked");
            } else if (!w.path("await_address").asText("").isEmpty()) {
                o.put("status", "pending");
                o.put("message", "An address change is waiting for e-mail confirmation");
            } else {
                o.put("status", "ok");
                o.put("message", "");
            }
        }
        return out;
    }

    static Object walletHistory(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ObjectNode w = wallet(s, account, currency);
        ArrayNode out = s.json.createArrayNode();
        // newest first
        List<JsonNode> list = new ArrayList<>();
        w.path("history").forEach(list::add);
        list.sort((a, b) -> Long.compare(b.path("created_at").asLong(), a.path("created_at").asLong()));
        for (JsonNode h : list) {
            out.add(h.deepCopy());
        }
        return out;
    }

    static Object thresholdLog(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency");
        ObjectNode res = s.json.createObjectNode();
        ArrayNode records = res.putArray("records");
        List<JsonNode> list = new ArrayList<>();
        wallet(s, account, currency).path("threshold_log").forEach(list::add);
        for (int i = list.size() - 1; i >= 0; i--) {
            records.add(list.get(i).deepCopy());
        }
        return res;
    }

    static Object seizedLog(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ObjectNode w = wallet(s, account, currency);
        ObjectNode res = s.json.createObjectNode();
        res.put("current_setting", w.path("seized").asBoolean() ? "Y" : "N");
        ArrayNode records = res.putArray("records");
        List<JsonNode> list = new ArrayList<>();
        w.path("seized_log").forEach(list::add);
        for (int i = list.size() - 1; i >= 0; i--) {
            records.add(list.get(i).deepCopy());
        }
        return res;
    }

    static void logThreshold(ObjectNode w, String value) {
        w.put("payout_threshold", value);
        ObjectNode entry = ((ArrayNode) w.withArray("threshold_log")).addObject();
        entry.put("threshold", value);
        entry.put("created_at", now());
    }

    /** A listed threshold, picked by its key. */
    static Object changeThreshold(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        String key = r.param("threshold_key", "");
        for (JsonNode t : w.path("payout_threshold_list")) {
            if (t.path("threshold_key").asText().equals(key)) {
                verified(s, r);
                logThreshold(w, t.path("threshold_value").asText());
                return s.json.createObjectNode().put("payout_threshold", w.path("payout_threshold").asText());
            }
        }
        throw new StubError(1203, "unknown threshold " + key);
    }

    /** A custom threshold: a number no lower than the coin's minimum. */
    static Object changeThresholdValue(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        if (!w.path("support_custom_payout_threshold_value").asBoolean()) {
            throw new StubError(1204, "this coin only takes the listed thresholds");
        }
        double value;
        try {
            value = Double.parseDouble(r.param("threshold_value", ""));
        } catch (NumberFormatException e) {
            throw new StubError(1205, "the threshold is not a number");
        }
        double min = w.path("default_payout_threshold_value").asDouble(0);
        if (value < min) {
            throw new StubError(1206, "the threshold is below the minimum of " + w.path("default_payout_threshold_value").asText());
        }
        verified(s, r);
        logThreshold(w, r.param("threshold_value"));
        return s.json.createObjectNode().put("payout_threshold", r.param("threshold_value"));
    }

    /** setting Y pauses the payouts, N resumes them; the change is logged. */
    static Object changeSeized(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        if (!w.path("support_seized").asBoolean()) {
            throw new StubError(1207, "payouts of this coin cannot be paused");
        }
        String setting = r.param("setting", "");
        if (!"Y".equals(setting) && !"N".equals(setting)) {
            throw new StubError(1208, "setting must be Y or N");
        }
        verified(s, r);
        w.put("seized", "Y".equals(setting));
        ObjectNode entry = ((ArrayNode) w.withArray("seized_log")).addObject();
        entry.put("setting", setting);
        entry.put("operated_at", now());
        entry.put("effective_at", now());
        return s.json.createObjectNode();
    }

    static Object changeSettleMode(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        String mode = r.param("settle_mode", "");
        if (!StubState.contains(w.path("settle_mode_list"), mode)) {
            throw new StubError(1209, "unknown payout scheme " + mode);
        }
        w.put("current_settle_mode", mode);
        // A scheme change takes effect at the next day's start (UTC).
        long next = (System.currentTimeMillis() / 86_400_000L + 1) * 86_400L;
        w.put("current_settle_mode_actived_at", next);
        ObjectNode res = s.json.createObjectNode();
        res.put("current_settle_mode_actived_at", next);
        res.putObject("prompt_text").put("current_settle_mode_actived_at_tip", "The new scheme applies from {} (UTC)");
        return res;
    }

    static Object changeAddressDesc(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        String desc = r.param("address_desc", "");
        if (desc.length() > 32) {
            throw new StubError(1210, "the description is longer than 32 characters");
        }
        w.put("address_desc", desc);
        return s.json.createObjectNode();
    }

    static Object lockAddress(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        if (w.path("address").asText("").isEmpty()) {
            throw new StubError(1211, "there is no address to lock");
        }
        w.put("locked", "Y".equals(r.param("setting", "Y")));
        return s.json.createObjectNode();
    }

    /** The address must match the coin's address pattern (core.json coins[].addr_regx). */
    static void checkAddress(StubState s, String currency, String address) throws StubError {
        if (address.isEmpty()) {
            throw new StubError(1212, "the address is empty");
        }
        JsonNode c = coin(s, currency);
        String regex = c == null ? "" : c.path("addr_regx").asText("");
        if (!regex.isEmpty() && !address.matches(regex)) {
            throw new StubError(1213, "this is not a valid " + currency.toUpperCase(Locale.ENGLISH) + " address");
        }
    }

    static void applyAddress(StubState s, String account, String currency, StubRequest r, boolean sync) {
        ObjectNode w = wallet(s, account, currency);
        String old = w.path("address").asText("");
        if (!old.isEmpty()) {
            ObjectNode h = ((ArrayNode) w.withArray("history")).addObject();
            h.put("address", old);
            h.put("created_at", System.currentTimeMillis() / 1000L);
            h.put("activation_time", now());
        }
        w.put("address", r.param("address", ""));
        w.put("address_desc", r.param("address_desc", ""));
        w.put("wallet_type", r.param("wallet_type", ""));
        w.put("exchange", r.param("exchange", ""));
        w.put("await_address", "");
        w.put("is_sync_address", sync);
    }

    /**
     * validate_only 1 only checks the address (and the sync targets); 0 applies it to the account
     * and to every account in sync_users.
     */
    static Object changeAddress(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        String currency = currencyCode(r, "currency_code");
        ObjectNode w = wallet(s, account, currency);
        if (w.path("locked").asBoolean()) {
            throw new StubError(1214, "the address is locked");
        }
        String address = r.param("address", "").trim();
        checkAddress(s, currency, address);
        List<String> sync = StubState.commaList(r.param("sync_users", ""));
        for (String name : sync) {
            account(s, name);
        }
        if ("1".equals(r.param("validate_only", "0"))) {
            return s.json.createObjectNode().put("valid", true);
        }
        verified(s, r);
        applyAddress(s, account, currency, r, false);
        for (String name : sync) {
            applyAddress(s, name, currency, r, true);
        }
        return s.json.createObjectNode().put("address", address);
    }

    /** Copies the account's address to the accounts in sync_users. */
    static Object syncAddress(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ObjectNode w = wallet(s, account, currency);
        String address = w.path("address").asText("");
        if (address.isEmpty()) {
            throw new StubError(1215, "this account has no address to sync");
        }
        List<String> sync = StubState.commaList(r.param("sync_users", ""));
        if (sync.isEmpty()) {
            throw new StubError(1216, "no account to sync to");
        }
        for (String name : sync) {
            account(s, name);
            if (wallet(s, name, currency).path("locked").asBoolean()) {
                throw new StubError(1214, "the address of " + name + " is locked");
            }
        }
        ObjectNode res = s.json.createObjectNode();
        res.put("to_user", sync.get(0));
        res.put("desc", account(s, sync.get(0)).path("description").asText(""));
        if ("1".equals(r.param("validate_only", "0"))) {
            return res;
        }
        verified(s, r);
        for (String name : sync) {
            ObjectNode target = wallet(s, name, currency);
            target.put("address", address);
            target.put("address_desc", w.path("address_desc").asText(""));
            target.put("is_sync_address", true);
        }
        return res;
    }

    static Object cancelChange(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        if (w.path("await_address").asText("").isEmpty()) {
            throw new StubError(1217, "there is no address change to cancel");
        }
        w.put("await_address", "");
        w.put("await_address_desc", "");
        return s.json.createObjectNode();
    }

    static Object resendEmail(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        if (w.path("await_address").asText("").isEmpty()) {
            throw new StubError(1217, "there is no address change waiting for confirmation");
        }
        ObjectNode user = s.user(r.user());
        String email = user == null ? "" : user.path("email").asText("");
        s.issueCode(email);
        return s.json.createObjectNode().put("email", email);
    }

    /** LTC accounts need a DOGE address before they can distribute revenue (merged mining). */
    static Object checkDogeAddress(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        if (wallet(s, account, "doge").path("address").asText("").isEmpty()) {
            throw new StubError(1218, "set a DOGE address for " + account + " first");
        }
        return s.json.createObjectNode();
    }

    /** A partner address is one that another account of the pool already uses for the coin. */
    static Object validPartnerAddress(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        String address = r.param("address", "").trim();
        boolean partner = false;
        JsonNode wallets = settings(s).path("wallets");
        Iterator<Map.Entry<String, JsonNode>> it = wallets.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getKey().equals(account) && address.equals(e.getValue().path(currency).path("address").asText(null))) {
                partner = true;
            }
        }
        return s.json.createObjectNode().put("is_partner_address", partner);
    }

    static Object bindSpecialKey(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        ObjectNode w = wallet(s, account, currencyCode(r, "currency_code"));
        String key = r.param("special_key", "").trim();
        if (key.isEmpty()) {
            throw new StubError(1219, "the signature key is empty");
        }
        ArrayNode keys = (ArrayNode) w.withArray("special_keys");
        if (keys.size() >= 5) {
            throw new StubError(1220, "at most 5 keys can be bound");
        }
        keys.add(key);
        return s.json.createObjectNode();
    }

    // ---------------------------------------------------------------- revenue distribution

    static ArrayNode distributions(StubState s) {
        return (ArrayNode) settings(s).withArray("distributions");
    }

    static double givenOut(StubState s, String from, String currency, String exceptTo) {
        double sum = 0;
        for (JsonNode d : distributions(s)) {
            if (d.path("from").asText().equals(from) && d.path("currency").asText().equals(currency)
                    && !d.path("to").asText().equals(exceptTo)) {
                sum += d.path("proportion").asDouble();
            }
        }
        return sum;
    }

    static Object revenueDistribute(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        String currency = currencyCode(r, "currency_code");
        ObjectNode res = s.json.createObjectNode();
        ArrayNode sent = res.putArray("distribute_data");
        ArrayNode received = res.putArray("recipient_data");
        for (JsonNode d : distributions(s)) {
            if (!d.path("currency").asText().equals(currency)) {
                continue;
            }
            if (d.path("from").asText().equals(account)) {
                ObjectNode o = sent.addObject();
                o.put("id", d.path("id").asText());
                o.put("recipient", d.path("to").asText());
                o.put("proportion", d.path("proportion").asDouble());
                o.put("description", d.path("description").asText(""));
            }
            if (d.path("to").asText().equals(account)) {
                ObjectNode o = received.addObject();
                o.put("id", d.path("id").asText());
                o.put("proportion", d.path("proportion").asDouble());
                o.put("distributor", d.path("from").asText());
            }
        }
        res.putArray("extra_coin");
        ObjectNode prompt = res.putObject("prompt_text");
        prompt.put("extra_coin_revenue_distribute_tip", "");
        prompt.put("extra_coin_revenue_distribute_ratio_title", "");
        return res;
    }

    /** Checks one row: an existing recipient, not the giver, a share above 0 with 2 decimals. */
    static double checkRow(StubState s, String from, String to, String proportion) throws StubError {
        if (!accounts(s).has(to)) {
            throw new StubError(1107, "mining account " + to + " does not exist");
        }
        if (to.equals(from)) {
            throw new StubError(1108, "an account cannot distribute to itself");
        }
        double p;
        try {
            p = Double.parseDouble(proportion);
        } catch (NumberFormatException e) {
            throw new StubError(1301, "the share is not a number");
        }
        if (p <= 0 || !proportion.matches("\\d+(\\.\\d{1,2})?")) {
            throw new StubError(1302, "the share must be above 0 with at most two decimals");
        }
        return p;
    }

    static void addDistribution(StubState s, String from, String to, String currency, double p, String description) {
        for (JsonNode d : distributions(s)) {
            if (d.path("from").asText().equals(from) && d.path("to").asText().equals(to)
                    && d.path("currency").asText().equals(currency)) {
                ((ObjectNode) d).put("proportion", p);
                ((ObjectNode) d).put("description", description);
                return;
            }
        }
        int id = settings(s).path("distribution_seq").asInt(0) + 1;
        settings(s).put("distribution_seq", id);
        ObjectNode d = distributions(s).addObject();
        d.put("id", String.valueOf(id));
        d.put("from", from);
        d.put("to", to);
        d.put("currency", currency);
        d.put("proportion", p);
        d.put("description", description);
    }

    static Object addRevenueDistribute(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        String currency = currencyCode(r, "currency_code");
        String to = r.param("recipient_user_name", "").trim();
        double p = checkRow(s, account, to, r.param("distribution_proportion", "").trim());
        // The shares given out, this one included, may not pass 100%.
        if (givenOut(s, account, currency, to) + p > 100.0001) {
            throw new StubError(1303, "the shares add up to more than 100%");
        }
        if ("1".equals(r.param("validate_only", "0"))) {
            return s.json.createObjectNode().put("valid", true);
        }
        verified(s, r);
        addDistribution(s, account, to, currency, p, r.param("description", ""));
        return s.json.createObjectNode();
    }

    static Object addBatchRevenueDistribute(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        String currency = currencyCode(r, "currency_code");
        JsonNode rows;
        try {
            rows = s.json.readTree(r.param("batch_distribution", "[]"));
        } catch (Exception e) {
            throw new StubError(1304, "batch_distribution is not a JSON array");
        }
        if (!rows.isArray() || rows.size() == 0 || rows.size() > 50) {
            throw new StubError(1305, "send 1 to 50 rows");
        }
        Set<String> seen = new HashSet<>();
        double total = 0;
        for (JsonNode row : rows) {
            String to = row.path("user_name").asText("").trim();
            if (!seen.add(to)) {
                throw new StubError(1306, to + " appears more than once");
            }
            total += checkRow(s, account, to, row.path("proportion").asText("").trim());
        }
        double others = 0;
        for (JsonNode d : distributions(s)) {
            if (d.path("from").asText().equals(account) && d.path("currency").asText().equals(currency)
                    && !seen.contains(d.path("to").asText())) {
                others += d.path("proportion").asDouble();
            }
        }
        if (others + total > 100.0001) {
            throw new StubError(1303, "the shares add up to more than 100%");
        }
        if ("1".equals(r.param("validate_only", "0"))) {
            return s.json.createObjectNode().put("valid", true);
        }
        verified(s, r);
        for (JsonNode row : rows) {
            addDistribution(s, account, row.path("user_name").asText("").trim(), currency,
                    Double.parseDouble(row.path("proportion").asText()), row.path("description").asText(""));
        }
        return s.json.createObjectNode();
    }

    static Object deleteRevenueDistribute(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String id = r.param("dividend_data_id", "");
        ArrayNode list = distributions(s);
        for (int i = 0; i < list.size(); i++) {
            JsonNode d = list.get(i);
            if (d.path("id").asText().equals(id) && d.path("from").asText().equals(account)) {
                list.remove(i);
                return s.json.createObjectNode();
            }
        }
        throw new StubError(1307, "no such distribution");
    }

    /** An old-style dividend is one listed in settings.old_dividends for the account and coin. */
    static Object checkOldDividend(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        boolean exist = false;
        for (JsonNode d : settings(s).withArray("old_dividends")) {
            if (d.path("user_name").asText().equals(account) && d.path("currency").asText().equals(currency)) {
                exist = true;
            }
        }
        return s.json.createObjectNode().put("exist", exist);
    }

    static Object deleteOldDividend(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ArrayNode list = (ArrayNode) settings(s).withArray("old_dividends");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonNode d = list.get(i);
            if (d.path("user_name").asText().equals(account) && d.path("currency").asText().equals(currency)) {
                list.remove(i);
            }
        }
        return s.json.createObjectNode();
    }

    // ---------------------------------------------------------------- hashrate distribution

    static final long DAY = 86_400L;

    static long todayStart() {
        return System.currentTimeMillis() / 1000L / DAY * DAY;
    }

    /** The transfers, with seeded day offsets turned into Unix seconds (UTC midnights) once. */
    static ArrayNode transfers(StubState s) {
        ArrayNode list = (ArrayNode) settings(s).withArray("transfers");
        for (JsonNode n : list) {
            ObjectNode t = (ObjectNode) n;
            if (!t.has("start_timestamp")) {
                t.put("start_timestamp", todayStart() + t.path("start_day").asLong() * DAY);
                t.put("end_timestamp", todayStart() + t.path("end_day").asLong() * DAY);
            }
        }
        return list;
    }

    static String status(JsonNode t) {
        long now = System.currentTimeMillis() / 1000L;
        if (t.path("cancelled").asBoolean()) {
            return "cancelled";
        }
        if (now < t.path("start_timestamp").asLong()) {
            return "not-start";
        }
        return now < t.path("end_timestamp").asLong() ? "processing" : "done";
    }

    static long daysDone(JsonNode t) {
        long now = Math.min(System.currentTimeMillis() / 1000L, t.path("end_timestamp").asLong());
        return Math.max(0, (now - t.path("start_timestamp").asLong()) / DAY);
    }

    /** The account's current hashrate of the coin in TH/s (summed from its workers). */
    static double currentHash(StubState s, String account, String currency) {
        double h = MinersMethods.totals(s, account, currency)[4] / 1e12;
        return Math.round(h * 100) / 100.0;
    }

    /** Hashrate the account has promised to others for the given moment. */
    static double promisedAt(StubState s, String account, String currency, long at) {
        double sum = 0;
        for (JsonNode t : transfers(s)) {
            if (t.path("from").asText().equals(account) && t.path("currency").asText().equals(currency)
                    && !t.path("cancelled").asBoolean()
                    && t.path("start_timestamp").asLong() <= at && at < t.path("end_timestamp").asLong()) {
                sum += t.path("hashes").asDouble();
            }
        }
        return sum;
    }

    static Object transferInfo(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        double current = currentHash(s, account, currency);
        double sent = promisedAt(s, account, currency, System.currentTimeMillis() / 1000L);
        ObjectNode res = s.json.createObjectNode();
        res.put("currentHash", current);
        res.put("remainingHash", Math.max(0, Math.floor(current - sent)));
        res.put("transferedHash", sent);
        res.put("scale", "T");
        res.put("unit", "hash");
        ObjectNode user = s.user(r.user());
        res.put("contact", user == null ? "" : user.path("contact").asText(""));
        res.put("country_calling_code", user == null ? "" : user.path("country_calling_code").asText(""));
        res.put("isOpenGA", user != null && user.path("isOpenGA").asBoolean(false));
        res.put("is_banned_mobile", false);
        return res;
    }

    static Object transferHistory(StubState s, StubRequest r, boolean sent) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode t : transfers(s)) {
            if (!t.path("currency").asText().equals(currency)
                    || !t.path(sent ? "from" : "to").asText().equals(account)) {
                continue;
            }
            ObjectNode o = out.addObject();
            o.put("id", t.path("id").asText());
            o.put(sent ? "buy_name" : "sell_name", t.path(sent ? "to" : "from").asText());
            o.put("hashes", t.path("hashes").asText());
            o.put("scale", "T");
            o.put("unit", "hash");
            o.put("start_timestamp", t.path("start_timestamp").asLong());
            o.put("end_timestamp", t.path("end_timestamp").asLong());
            o.put("status", status(t));
            if (sent) {
                o.put("transferred_days", daysDone(t));
            } else {
                o.put("days_transferred", String.valueOf(daysDone(t)));
                o.put("invalid_at", t.path("cancelled").asBoolean() ? t.path("start_timestamp").asLong() : 0);
            }
        }
        return out;
    }

    /** duration "30": 30 daily points, "1": 24 hourly points, each with promised and delivered. */
    static Object transferChart(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        boolean day = "1".equals(r.param("duration", "30"));
        boolean sell = !"buy".equals(r.param("trade", "sell"));
        double current = currentHash(s, account, currency);
        ObjectNode res = s.json.createObjectNode();
        res.put("scale", "T");
        res.put("unit", "hash");
        ArrayNode chart = res.putArray("transfer_chart");
        long step = day ? 3600L : DAY;
        long now = System.currentTimeMillis() / 1000L / step * step;
        for (int i = (day ? 23 : 29); i >= 0; i--) {
            long at = now - i * step;
            double plan = 0;
            for (JsonNode t : transfers(s)) {
                boolean mine = t.path(sell ? "from" : "to").asText().equals(account);
                if (mine && t.path("currency").asText().equals(currency) && !t.path("cancelled").asBoolean()
                        && t.path("start_timestamp").asLong() <= at && at < t.path("end_timestamp").asLong()) {
                    plan += t.path("hashes").asDouble();
                }
            }
            ObjectNode p = chart.addObject();
            p.put("timestamp", at);
            p.put("hashrate", current);
            p.put("transfer_plan_hashrate", plan);
            // Delivery follows the account's real hashrate: never more than it mines.
            p.put("transfer_actually_hashrate", Math.min(plan, current));
        }
        return res;
    }

    /** The next 30 days: hashrate already promised per day. */
    static Object remainedChart(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        ArrayNode out = s.json.createArrayNode();
        for (int i = 0; i < 30; i++) {
            long at = todayStart() + i * DAY;
            ObjectNode p = out.addObject();
            p.put("date", at);
            p.put("transferred_hash", promisedAt(s, account, currency, at));
        }
        return out;
    }

    static long seconds(StubRequest r, String field) throws StubError {
        try {
            return Long.parseLong(r.param(field, ""));
        } catch (NumberFormatException e) {
            throw new StubError(1401, field + " is not a time");
        }
    }

    /**
     * A transfer starts on a later day, ends after it starts, goes to another existing account and
     * may not promise more hashrate than is left over that period.
     */
    static Object transferHashrate(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        String currency = currencyCode(r, "currency_code");
        String buyer = r.param("buy_name", "").trim();
        if (!accounts(s).has(buyer)) {
            throw new StubError(1107, "mining account " + buyer + " does not exist");
        }
        if (buyer.equals(account)) {
            throw new StubError(1402, "an account cannot send hashrate to itself");
        }
        long start = seconds(r, "start_time");
        long end = seconds(r, "end_time");
        if (start <= todayStart()) {
            throw new StubError(1403, "the start must be a later day");
        }
        if (end <= start) {
            throw new StubError(1404, "the end must be after the start");
        }
        int hashes;
        try {
            hashes = Integer.parseInt(r.param("hashrate", "").trim());
        } catch (NumberFormatException e) {
            throw new StubError(1405, "the hashrate must be a whole number");
        }
        double free = currentHash(s, account, currency);
        for (long at = start; at < end; at += DAY) {
            free = Math.min(free, currentHash(s, account, currency) - promisedAt(s, account, currency, at));
        }
        if (hashes <= 0 || hashes > free) {
            throw new StubError(1406, "only " + (long) Math.max(0, Math.floor(free)) + " TH/s are left for that period");
        }
        if ("1".equals(r.param("validate_only", "0"))) {
            return s.json.createObjectNode().put("valid", true);
        }
        verified(s, r);
        int id = settings(s).path("transfer_seq").asInt(0) + 1;
        settings(s).put("transfer_seq", id);
        ObjectNode t = transfers(s).addObject();
        t.put("id", String.valueOf(id));
        t.put("from", account);
        t.put("to", buyer);
        t.put("currency", currency);
        t.put("hashes", hashes);
        t.put("start_timestamp", start);
        t.put("end_timestamp", end);
        t.put("cancelled", false);
        return s.json.createObjectNode().put("id", String.valueOf(id));
    }

    static ObjectNode transfer(StubState s, String id) throws StubError {
        for (JsonNode t : transfers(s)) {
            if (t.path("id").asText().equals(id)) {
                return (ObjectNode) t;
            }
        }
        throw new StubError(1407, "no such transfer");
    }

    static Object transferExtend(StubState s, StubRequest r) throws StubError {
        ObjectNode t = transfer(s, r.param("id", ""));
        String st = status(t);
        if (!"not-start".equals(st) && !"processing".equals(st)) {
            throw new StubError(1408, "a finished transfer cannot be extended");
        }
        long end = seconds(r, "end_time");
        if (end <= t.path("end_timestamp").asLong()) {
            throw new StubError(1409, "the new end must be after the current one");
        }
        if ("1".equals(r.param("validate_only", "0"))) {
            return s.json.createObjectNode().put("valid", true);
        }
        verified(s, r);
        t.put("end_timestamp", end);
        return s.json.createObjectNode();
    }

    static Object cancelTransfer(StubState s, StubRequest r) throws StubError {
        ObjectNode t = transfer(s, r.param("id", ""));
        if (!"not-start".equals(status(t))) {
            throw new StubError(1410, "only a transfer that has not started can be cancelled");
        }
        t.put("cancelled", true);
        return s.json.createObjectNode();
    }

    /** The days of a transfer so far: promised hashrate and what the sender really mined. */
    static Object transferDetail(StubState s, StubRequest r) throws StubError {
        ObjectNode t = transfer(s, r.param("id", ""));
        ObjectNode res = s.json.createObjectNode();
        ObjectNode user = s.user(r.user());
        res.put("contact", user == null ? "" : user.path("contact").asText(""));
        ArrayNode list = res.putArray("list");
        long start = t.path("start_timestamp").asLong();
        double mined = currentHash(s, t.path("from").asText(), t.path("currency").asText());
        for (long d = 0; d < daysDone(t); d++) {
            ObjectNode day = list.addObject();
            day.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date((start + d * DAY) * 1000L)));
            day.put("hashes", t.path("hashes").asText());
            day.put("real_hashes", String.valueOf(Math.min(t.path("hashes").asDouble(), mined)));
            day.put("account", t.path("to").asText());
        }
        return res;
    }

    static Object checkBuyUser(StubState s, StubRequest r) throws StubError {
        String buyer = r.param("buy_name", r.param("user_name", "")).trim();
        if (!accounts(s).has(buyer)) {
            throw new StubError(1107, "mining account " + buyer + " does not exist");
        }
        return s.json.createObjectNode().put("exist", true);
    }

    // ---------------------------------------------------------------- API keys

    /**
     * method create: a key for user_name with the authorities "1" read, "2" write, "3" withdraw
     * (comma separated) and a name of at most 64 characters.
     */
    static Object generalApiKey(StubState s, StubRequest r) throws StubError {
        String account = userName(r);
        account(s, account);
        if (!"create".equals(r.param("method", ""))) {
            throw new StubError(1501, "unknown method");
        }
        String name = r.param("name", "").trim();
        if (name.isEmpty() || name.length() > 64) {
            throw new StubError(1502, "the key name must be 1 to 64 characters");
        }
        String authority = r.param("authority", "");
        if (!authority.matches("[123](,[123])*")) {
            throw new StubError(1503, "choose at least one authority");
        }
        ArrayNode keys = (ArrayNode) settings(s).with("api_keys").withArray(account);
        ObjectNode key = keys.addObject();
        String value = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        key.put("apikey", value);
        key.put("name", name);
        key.put("authority", authority);
        key.put("created_at", System.currentTimeMillis() / 1000L);
        return key.deepCopy();
    }
}
