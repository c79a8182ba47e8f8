package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stub methods of the earnings tab. Everything is computed from state.root.earnings (seeded by
 * stubs/data/earnings.json): per mining account and coin the income and outcome records, the
 * small-withdraw settings and the BFC mortgages; per coin the pool's blocks.
 * Answers change the state where the app changes things (small withdraw, mortgage cancel).
 */
public final class EarningsMethods {
    private static final int BLOCK_PAGE = 20;

    private EarningsMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("loadincomeoutcomehistory", EarningsMethods::incomeOutcomeHistory);
        m.put("getnonpayoutreasons", EarningsMethods::nonPayoutReasons);
        m.put("apikeygetnonpayoutreasons", EarningsMethods::nonPayoutReasons);
        m.put("loadmortgagehistory", EarningsMethods::mortgageHistory);
        m.put("cancelmortgage", EarningsMethods::cancelMortgage);
        m.put("getblocksstatistics", EarningsMethods::blocksStatistics);
        m.put("getpplnslucky", EarningsMethods::pplnsLucky);
        m.put("getuserpplnsreward", EarningsMethods::userPplnsReward);
        m.put("getapikeyuserpplnsreward", EarningsMethods::userPplnsReward);
        m.put("getsmallwithdrawtax", EarningsMethods::smallWithdrawTax);
        m.put("manualsmallwithdraw", EarningsMethods::manualSmallWithdraw);
        m.put("anonymoussubmitsmallwithdraw", EarningsMethods::manualSmallWithdraw);
        m.put("multisubuserpayouthistory", EarningsMethods::multiSubUserPayoutHistory);
        m.put("loadearningsoverviewfilters", EarningsMethods::overviewFilters);
        m.put("loadearningsoverviewrecords", EarningsMethods::overviewRecords);
        m.put("loadmultiincomehistory", (s, r) -> multiHistory(s, r, true));
        m.put("loadapikeymultiincomehistory", (s, r) -> multiHistory(s, r, true));
        m.put("loadmultioutcomehistory", (s, r) -> multiHistory(s, r, false));
        m.put("loadapikeymultioutcomehistory", (s, r) -> multiHistory(s, r, false));
        m.put("currencyexplorer", EarningsMethods::currencyExplorer);
        m.put("anonymouscodesexplorer", EarningsMethods::anonymousCodesExplorer);
    }

    // ---------------------------------------------------------------- state access

    static ObjectNode earnings(StubState s) {
        JsonNode e = s.root.get("earnings");
        if (e == null || !e.isObject()) {
            e = s.root.putObject("earnings");
        }
        return (ObjectNode) e;
    }

    static ObjectNode accounts(StubState s) {
        ObjectNode e = earnings(s);
        if (!e.has("accounts")) {
            e.putObject("accounts");
        }
        return (ObjectNode) e.get("accounts");
    }

    /** The mining account named by user_name; signed-in user's first account when absent. */
    static String accountName(StubState s, StubRequest r) {
        String name = r.param("user_name", "");
        if (name.isEmpty()) {
            name = r.param("mining_user_list", "");
        }
        if (name.isEmpty() || !accounts(s).has(name)) {
            JsonNode owners = earnings(s).path("owners");
            String user = r.user();
            if (user != null && owners.path(user).isTextual() && name.isEmpty()) {
                return owners.path(user).asText();
            }
        }
        return name;
    }

    static ObjectNode coin(StubState s, String account, String currency) throws StubError {
        JsonNode acc = accounts(s).get(account);
        if (acc == null) {
            throw new StubError(1001, "unknown mining user: " + account);
        }
        JsonNode c = acc.path("coins").get(currency.toLowerCase(Locale.ENGLISH));
        if (c == null || !c.isObject()) {
            throw new StubError(1002, "no earnings for " + currency + " of " + account);
        }
        return (ObjectNode) c;
    }

    static ArrayNode array(ObjectNode node, String name) {
        JsonNode a = node.get(name);
        if (a == null || !a.isArray()) {
            return node.putArray(name);
        }
        return (ArrayNode) a;
    }

    static String fmt(double v, int precision) {
        return BigDecimal.valueOf(v).setScale(precision, RoundingMode.DOWN).toPlainString();
    }

    static double num(JsonNode n, String field) {
        JsonNode v = n.get(field);
        if (v == null || v.isNull()) {
            return 0;
        }
        if (v.isNumber()) {
            return v.asDouble();
        }
        try {
            return Double.parseDouble(v.asText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonNode> sortedDesc(ArrayNode list, String field) {
        List<JsonNode> out = new ArrayList<>();
        list.forEach(out::add);
        out.sort(Comparator.comparingLong((JsonNode n) -> n.path(field).asLong()).reversed());
        return out;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Paid outcome sum; outcome rows still processing count as paid out of the balance too. */
    static double outcomeSum(ObjectNode coin) {
        double sum = 0;
        for (JsonNode o : array(coin, "outcome")) {
            sum += num(o, "amount");
        }
        return sum;
    }

    static double incomeSum(ObjectNode coin) {
        double sum = 0;
        for (JsonNode i : array(coin, "income")) {
            sum += num(i, "amount");
        }
        return sum;
    }

    static double balance(ObjectNode coin) {
        return Math.max(0, incomeSum(coin) - outcomeSum(coin));
    }

    static boolean processing(ObjectNode coin) {
        for (JsonNode o : array(coin, "outcome")) {
            if (o.path("type").asText("").endsWith("small_withdraw") && "processing".equals(o.path("state").asText())) {
                return true;
            }
        }
        return false;
    }

    static ObjectNode smallWithdrawParams(StubState s, ObjectNode coin) {
        ObjectNode p = s.json.createObjectNode();
        JsonNode sw = coin.path("small_withdraw");
        int precision = coin.path("amount_precision").asInt(8);
        double bal = balance(coin);
        double min = sw.path("min_amount").asDouble(0);
        double max = sw.path("max_amount").asDouble(Double.MAX_VALUE);
        double fee = sw.path("transfer_fee").asDouble(0);
        boolean support = sw.path("support").asBoolean(false);
        boolean busy = processing(coin);
        String error = "";
        if (!support) {
            error = "Small withdrawal is not supported for this coin";
        } else if (busy) {
            error = "A small withdrawal is already processing";
        } else if (bal < min) {
            error = "Balance is below the small withdrawal minimum of " + fmt(min, precision);
        } else if (bal > max) {
            error = "Balance is above the small withdrawal maximum of " + fmt(max, precision);
        }
        p.put("support_small_withdraw", support);
        p.put("balance_error_tip", "");
        p.put("small_withdraw_processing", busy);
        p.put("can_small_withdraw", support && error.isEmpty());
        p.put("small_withdraw_error_info", error);
        p.put("small_withdraw_address", sw.path("address").asText(""));
        // the payout time: now for a new withdrawal, the pending one's time while it processes
        long date = System.currentTimeMillis() / 1000;
        String amount = "";
        String transfer = "";
        for (JsonNode o : array(coin, "outcome")) {
            if (o.path("type").asText("").endsWith("small_withdraw") && "processing".equals(o.path("state").asText())) {
                date = o.path("created_at").asLong();
                amount = o.path("amount").asText();
                transfer = o.path("amount_transfer").asText();
            }
        }
        p.put("small_withdraw_date_timestamp", date);
        p.put("small_withdraw_prompt", sw.path("prompt").asText(""));
        // the small-withdrawal dialog shows each of these as "title,value"
        p.put("small_withdraw_amount", "Amount," + (busy ? amount : fmt(bal, precision)));
        p.put("small_withdraw_amount_transfer", "Received amount," + (busy ? transfer : fmt(Math.max(0, bal - fee), precision)));
        p.put("small_withdraw_transfer_fee", "Transfer fee," + fmt(fee, precision));
        p.put("support_lightning_manual_withdraw", sw.path("lightning").asBoolean(false));
        p.put("normal_small_withdraw_prompt", sw.path("normal_prompt").asText(""));
        p.put("lightning_network_tax", fmt(lightningTax(coin, bal), precision));
        p.put("passkey_lockout_until", 0);
        if (sw.path("lightning").asBoolean(false)) {
            ObjectNode lp = p.putObject("lightning_network_prompt");
            lp.put("amount_prompt", "Amount to withdraw");
            lp.put("invoice_prompt", "Paste a Lightning invoice");
            lp.put("payout_prompt", "Received Amount = balance - tax");
        }
        return p;
    }

    static double lightningTax(ObjectNode coin, double amount) {
        JsonNode sw = coin.path("small_withdraw");
        return amount * sw.path("lightning_tax_rate").asDouble(0) + sw.path("lightning_tax_fixed").asDouble(0);
    }

    static ObjectNode overview(StubState s, ObjectNode coin, String currency) {
        ObjectNode o = s.json.createObjectNode();
        int precision = coin.path("amount_precision").asInt(8);
        double income = incomeSum(coin);
        double paid = outcomeSum(coin);
        long latest = 0;
        for (JsonNode i : array(coin, "income")) {
            latest = Math.max(latest, i.path("created_at").asLong());
        }
        double lastDay = 0;
        for (JsonNode i : array(coin, "income")) {
            if (i.path("created_at").asLong() == latest) {
                lastDay += num(i, "amount");
            }
        }
        o.put("currency_code", currency);
        o.put("display_code", coin.path("display_code").asText(currency.toUpperCase(Locale.ENGLISH)));
        o.put("currency_symbol", coin.path("currency_symbol").asText(""));
        o.put("paid", round(paid, precision));
        o.put("value", round(income, precision));
        o.put("balance", round(Math.max(0, income - paid), precision));
        o.put("value_last_day", round(lastDay, precision));
        o.put("value_today", round(coin.path("value_today").asDouble(0), precision));
        o.put("value_change", round(lastDay - coin.path("value_day_before").asDouble(lastDay), precision));
        o.put("unit_price", coin.path("unit_price").asDouble(0));
        o.put("value_price", round(income * coin.path("unit_price").asDouble(0), 2));
        o.put("immature_balance", coin.path("immature_balance").asDouble(-1));
        o.put("settle_status", coin.path("settle_status").asText(""));
        o.put("display_today_est", coin.path("display_today_est").asBoolean(false));
        o.put("today_est_base", coin.path("today_est_base").asDouble(0));
        o.put("today_est_tx_fee", coin.path("today_est_tx_fee").asDouble(0));
        o.put("amount_precision", precision);
        if (coin.has("extra_coins")) {
            o.set("extra_coins", coin.get("extra_coins"));
        }
        o.set("small_withdraw_params", smallWithdrawParams(s, coin));
        return o;
    }

    static double round(double v, int precision) {
        return BigDecimal.valueOf(v).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    static ObjectNode record(StubState s, JsonNode src, String currency, ObjectNode coin) {
        ObjectNode r = ((ObjectNode) src).deepCopy();
        r.put("currency_code", currency);
        r.put("display_code", coin.path("display_code").asText(currency.toUpperCase(Locale.ENGLISH)));
        r.put("amount_precision", coin.path("amount_precision").asInt(8));
        r.put("amount", src.path("amount").asText());
        if (!r.has("payout_status") && src.has("state")) {
            r.put("payout_status", src.path("state").asText());
        }
        return r;
    }

    // ---------------------------------------------------------------- methods

    /** Overview plus the income and payout sections, newest first, with the filter map of income comments. */
    static Object incomeOutcomeHistory(StubState s, StubRequest r) throws StubError {
        String account = accountName(s, r);
        String currency = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        ObjectNode coin = coin(s, account, currency);
        ObjectNode result = s.json.createObjectNode();
        // the day the account joined the pool (the show-off screen starts its range there)
        result.put("created_at", accounts(s).path(account).path("created_at").asLong(now()));
        result.put("support_pplns", coin.path("support_pplns").asBoolean(false));
        result.put("support_show_blocks_mined", coin.path("support_show_blocks_mined").asBoolean(false));
        result.put("support_non_payout_reason_status", true);
        result.putArray("overview").add(overview(s, coin, currency));

        ArrayNode history = result.putArray("history");
        ObjectNode income = history.addObject();
        income.put("title", "Income");
        income.put("key", "income_records");
        ObjectNode ip = income.putObject("prompt_text");
        ip.put("title_tip", "");
        ip.put("date_title", "Date");
        ip.put("amount_title", "Amount");
        ip.put("date_tip", "");
        ip.put("amount_tip", "");
        ip.put("immature_balance_title", "Immature balance");
        ArrayNode incomeList = income.putArray("list");
        LinkedHashSet<String> comments = new LinkedHashSet<>();
        for (JsonNode i : sortedDesc(array(coin, "income"), "created_at")) {
            incomeList.add(record(s, i, currency, coin));
            String c = i.path("filter_comment").asText("");
            if (!c.isEmpty()) {
                comments.add(c + "\u0000" + i.path("comment").asText(c));
            }
        }
        if (!comments.isEmpty()) {
            ArrayNode map = income.putObject("filter_comment_map").putArray("filter_map");
            for (String c : comments) {
                String[] parts = c.split("\u0000", 2);
                map.addArray().add(parts[0]).add(parts[1]);
            }
        }
        ObjectNode payout = history.addObject();
        payout.put("title", "Payouts");
        payout.put("key", "payout_records");
        ObjectNode pp = payout.putObject("prompt_text");
        pp.put("title_tip", "Paid tips");
        pp.put("date_title", "Date");
        pp.put("amount_title", "Amount");
        pp.put("date_tip", "");
        pp.put("amount_tip", "");
        ArrayNode payoutList = payout.putArray("list");
        for (JsonNode o : sortedDesc(array(coin, "outcome"), "created_at")) {
            payoutList.add(record(s, o, currency, coin));
        }

        ObjectNode prompt = result.putObject("prompt_text");
        prompt.put("bonus_title", "Bonus");
        prompt.put("value_title", "Total Earnings");
        prompt.put("paid_title", "Paid");
        prompt.put("balance_title", "Balance");
        prompt.put("value_today_title", "Today Est.");
        prompt.put("balance_tip", coin.path("balance_tip").asText(""));
        prompt.put("value_today_tip", "");
        return result;
    }

    /** Why the balance has not been paid: each status is computed from the coin's balance and settings. */
    static Object nonPayoutReasons(StubState s, StubRequest r) throws StubError {
        String account = accountName(s, r);
        ObjectNode coin = coin(s, account, r.param("currency_code", ""));
        double threshold = coin.path("payout_threshold").asDouble(0);
        ObjectNode res = s.json.createObjectNode();
        res.put("seized_status", coin.path("seized").asBoolean(false));
        res.put("wallet_address_status", !coin.path("wallet_address").asText("").isEmpty());
        res.put("threshold_status", balance(coin) >= threshold);
        res.put("resume_time_status", true);
        res.put("settled_status", coin.path("settle_status").asText("").equals("1") ? 0 : 1);
        boolean pending = false;
        boolean completed = false;
        for (JsonNode o : array(coin, "outcome")) {
            if ("processing".equals(o.path("state").asText())) {
                pending = true;
            } else {
                completed = true;
            }
        }
        res.put("has_pending_payout", pending);
        res.put("has_completed_payout", completed);
        res.put("payout_threshold", fmt(threshold, coin.path("amount_precision").asInt(8)));
        res.put("support_custom_payout_threshold_value", coin.path("custom_threshold").asBoolean(false));
        return res;
    }

    /** The account's mortgages of the coin, newest first. */
    static Object mortgageHistory(StubState s, StubRequest r) throws StubError {
        String account = accountName(s, r);
        ObjectNode coin = coin(s, account, r.param("currency_code", "bfc"));
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode m : sortedDesc(array(coin, "mortgages"), "timestamp")) {
            out.add(m.deepCopy());
        }
        return out;
    }

    /** Cancels the mortgage with that deposit txid, if it is still active; the change stays. */
    static Object cancelMortgage(StubState s, StubRequest r) throws StubError {
        String account = accountName(s, r);
        ObjectNode coin = coin(s, account, r.param("currency_code", "bfc"));
        String txid = r.param("txid", "");
        for (JsonNode m : array(coin, "mortgages")) {
            if (txid.equals(m.path("txid").asText())) {
                if (!"1".equals(m.path("status").asText())) {
                    throw new StubError(1101, "This mortgage cannot be cancelled");
                }
                ((ObjectNode) m).put("status", "2");
                ((ObjectNode) m).put("status_desc", "Cancelling");
                return s.json.createObjectNode().put("txid", txid).put("status", "2");
            }
        }
        throw new StubError(1100, "No mortgage with txid " + txid);
    }

    static ArrayNode blocks(StubState s, String currency) {
        JsonNode b = earnings(s).path("pool_blocks").get(currency.toLowerCase(Locale.ENGLISH));
        if (b == null || !b.isArray()) {
            return s.json.createArrayNode();
        }
        return (ArrayNode) b;
    }

    /** The pool's blocks, newest first, a page of 20 before end_timestamp (0 is the first page). */
    static Object blocksStatistics(StubState s, StubRequest r) {
        String currency = r.param("currency_code", "");
        long end = Long.parseLong(r.param("end_timestamp", "0"));
        ObjectNode res = s.json.createObjectNode();
        res.put("amount_precision", earnings(s).path("block_precision").path(currency).asInt(8));
        ArrayNode list = res.putArray("block_list");
        String url = earnings(s).path("block_url").path(currency).asText("");
        for (JsonNode b : sortedDesc(blocks(s, currency), "timestamp")) {
            if (end > 0 && b.path("timestamp").asLong() >= end) {
                continue;
            }
            if (list.size() == BLOCK_PAGE) {
                break;
            }
            ObjectNode o = ((ObjectNode) b).deepCopy();
            o.put("block_url", url + b.path("block_hash").asText());
            list.add(o);
        }
        return res;
    }

    /**
     * Luck over the last 3/7/30/90 days before the newest block: blocks found divided by blocks
     * expected, where each block records the effort (shares / difficulty) it took.
     */
    static Object pplnsLucky(StubState s, StubRequest r) {
        ArrayNode blocks = blocks(s, r.param("currency_code", ""));
        long latest = 0;
        for (JsonNode b : blocks) {
            latest = Math.max(latest, b.path("timestamp").asLong());
        }
        ObjectNode res = s.json.createObjectNode();
        for (int days : new int[]{3, 7, 30, 90}) {
            double effort = 0;
            int found = 0;
            for (JsonNode b : blocks) {
                if (b.path("timestamp").asLong() > latest - days * 86400L) {
                    effort += b.path("effort").asDouble(1);
                    found++;
                }
            }
            res.put(days + "_day_lucky", effort > 0 ? round(found / effort, 4) : 0);
        }
        return res;
    }

    /** The account's PPLNS rewards with timestamps between start_date and end_date (seconds). */
    static Object userPplnsReward(StubState s, StubRequest r) throws StubError {
        String account = accountName(s, r);
        String currency = r.param("currency_code", "");
        ObjectNode coin = coin(s, account, currency);
        long start = Long.parseLong(r.param("start_date", "0"));
        long end = Long.parseLong(r.param("end_date", String.valueOf(Long.MAX_VALUE - 86399)));
        ObjectNode res = s.json.createObjectNode();
        res.put("block_url", earnings(s).path("block_url").path(currency.toLowerCase(Locale.ENGLISH)).asText(""));
        ArrayNode list = res.putArray("block_list");
        for (JsonNode b : sortedDesc(array(coin, "pplns_rewards"), "timestamp")) {
            // a reward counts on the day it settled; the end date covers its whole day
            long t = b.path("settle_timestamp").asLong(b.path("timestamp").asLong());
            if (t >= start && t <= end + 86399) {
                ObjectNode o = ((ObjectNode) b).deepCopy();
                o.put("amount_precision", coin.path("amount_precision").asInt(8));
                list.add(o);
            }
        }
        return res;
    }

    /** The tax a small withdrawal of the given amount (default: nothing) pays for the withdraw type. */
    static Object smallWithdrawTax(StubState s, StubRequest r) throws StubError {
        String currency = r.param("currency_code", "");
        String account = accountName(s, r);
        ObjectNode res = s.json.createObjectNode();
        ObjectNode coin = null;
        if (!account.isEmpty() && accounts(s).has(account)) {
            coin = coin(s, account, currency);
        } else {
            for (JsonNode a : accounts(s)) {
                JsonNode c = a.path("coins").get(currency.toLowerCase(Locale.ENGLISH));
                if (c != null && c.isObject()) {
                    coin = (ObjectNode) c;
                    break;
                }
            }
        }
        if (coin == null) {
            throw new StubError(1002, "no small withdrawal for " + currency);
        }
        double amount = Double.parseDouble(r.param("withdraw_amount", String.valueOf(balance(coin))));
        double tax = "lightning_network".equals(r.param("withdraw_type", "")) ? lightningTax(coin, amount)
                : coin.path("small_withdraw").path("transfer_fee").asDouble(0);
        res.put("tax", fmt(tax, coin.path("amount_precision").asInt(8)));
        return res;
    }

    /**
     * Checks a small withdrawal; with validate_only "0" it also makes it: the whole balance leaves
     * as one outcome record that stays "processing". Errors come back in small_withdraw_params; a
     * Lightning withdrawal is made only with the user's passkey check passed (LoginMethods.verify).
     */
    static Object manualSmallWithdraw(StubState s, StubRequest r) throws StubError {
        String account = accountName(s, r);
        String currency = r.param("currency_code", "");
        ObjectNode coin = coin(s, account, currency);
        boolean lightning = "lightning_network".equals(r.param("withdraw_type", ""));
        ObjectNode params = smallWithdrawParams(s, coin);
        String error = params.path("small_withdraw_error_info").asText("");
        if (error.isEmpty() && lightning && r.param("invoice", "").trim().isEmpty()) {
            error = "Please enter a Lightning invoice";
        }
        if (error.isEmpty() && lightning && !r.param("invoice", "").trim().toLowerCase(Locale.ENGLISH).startsWith("ln")) {
            error = "The invoice is not a Lightning invoice";
        }
        params.put("small_withdraw_error_info", error);
        ObjectNode res = s.json.createObjectNode();
        if (!error.isEmpty() || "1".equals(r.param("validate_only", "0"))) {
            res.set("small_withdraw_params", params);
            return res;
        }
        if (lightning) {
            // the app sends a Lightning withdrawal with the passkey assertion its check accepted
            LoginMethods.verify(s, r, r.requireUser());
        }
        int precision = coin.path("amount_precision").asInt(8);
        double amount = balance(coin);
        double fee = lightning ? lightningTax(coin, amount) : coin.path("small_withdraw").path("transfer_fee").asDouble(0);
        ObjectNode o = array(coin, "outcome").addObject();
        o.put("created_at", now());
        o.put("amount", fmt(amount, precision));
        o.put("amount_transfer", fmt(Math.max(0, amount - fee), precision));
        o.put("tax", fmt(fee, precision));
        o.put("type", lightning ? "lightning_network_small_withdraw" : "small_withdraw");
        o.put("state", "processing");
        o.put("payout_status", "Processing");
        o.put("address", coin.path("small_withdraw").path("address").asText(""));
        o.put("transaction_id", lightning ? r.param("invoice", "") : "");
        res.set("small_withdraw_params", smallWithdrawParams(s, coin));
        return res;
    }

    /** Daily payouts of the listed sub-accounts between start_date and end_date (yyyy-MM-dd). */
    static Object multiSubUserPayoutHistory(StubState s, StubRequest r) throws StubError {
        String currency = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        long start = day(r.param("start_date", "1970-01-01"));
        long end = day(r.param("end_date", "2999-12-31")) + 86399;
        List<String> names = new ArrayList<>();
        for (String n : r.param("user_name_list", "").split(",")) {
            if (!n.trim().isEmpty()) {
                names.add(n.trim());
            }
        }
        if (names.isEmpty()) {
            accounts(s).fieldNames().forEachRemaining(names::add);
        }
        java.util.TreeMap<Long, double[]> daily = new java.util.TreeMap<>();
        int precision = 8;
        long latest = 0;
        for (String n : names) {
            JsonNode c = accounts(s).path(n).path("coins").get(currency);
            if (c == null || !c.isObject()) {
                continue;
            }
            precision = c.path("amount_precision").asInt(8);
            for (JsonNode i : array((ObjectNode) c, "income")) {
                long t = i.path("created_at").asLong();
                latest = Math.max(latest, t);
                if (t < start || t > end) {
                    continue;
                }
                double[] v = daily.computeIfAbsent(t - Math.floorMod(t, 86400), k -> new double[2]);
                v[0] += num(i, "amount");
                v[1] += num(i, "tx_fee");
            }
        }
        double total = 0;
        ObjectNode res = s.json.createObjectNode();
        ArrayNode list = res.putArray("daily_payout_history");
        for (Map.Entry<Long, double[]> e : daily.entrySet()) {
            total += e.getValue()[0];
            list.addObject().put("timestamp", e.getKey()).put("amount", round(e.getValue()[0], precision))
                .put("tx_fee", round(e.getValue()[1], precision));
        }
        double last7 = 0;
        double last30 = 0;
        for (Map.Entry<Long, double[]> e : daily.entrySet()) {
            if (e.getKey() > latest - 7 * 86400L) {
                last7 += e.getValue()[0];
            }
            if (e.getKey() > latest - 30 * 86400L) {
                last30 += e.getValue()[0];
            }
        }
        res.put("total_amount", round(total, precision));
        res.put("last_7_days_amount", round(last7, precision));
        res.put("last_month_amount", round(last30, precision));
        res.put("amount_precision", precision);
        return res;
    }

    static long day(String yyyyMMdd) throws StubError {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(yyyyMMdd).getTime() / 1000L;
        } catch (ParseException e) {
            throw new StubError(1200, "bad date " + yyyyMMdd);
        }
    }

    static long time(String value) throws StubError {
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        return day(value);
    }

    /** The accounts and coins the summary page can pick from. */
    static Object overviewFilters(StubState s, StubRequest r) {
        ObjectNode res = s.json.createObjectNode();
        ArrayNode users = res.putArray("users");
        LinkedHashSet<String> coins = new LinkedHashSet<>();
        Map<String, Integer> precisions = new java.util.HashMap<>();
        accounts(s).fields().forEachRemaining(e -> {
            ObjectNode u = users.addObject();
            u.put("name", e.getKey());
            u.put("description", e.getValue().path("description").asText(""));
            ArrayNode cs = u.putArray("currencies");
            e.getValue().path("coins").fields().forEachRemaining(c -> {
                cs.add(c.getKey());
                coins.add(c.getKey());
                precisions.put(c.getKey(), c.getValue().path("amount_precision").asInt(8));
            });
        });
        ArrayNode cl = res.putArray("currencies");
        for (String c : coins) {
            ObjectNode o = cl.addObject();
            o.put("currency", c);
            o.put("display_code", c.toUpperCase(Locale.ENGLISH));
            o.put("amount_precision", precisions.getOrDefault(c, 8));
            JsonNode pc = poolCoin(s, c);
            o.put("unit", pc.path("unit").asText(""));
            o.put("scale", pc.path("scale").asText(""));
        }
        return res;
    }

    /** The pool's entry of a coin (its hashrate unit and scale); empty for a coin the pool doesn't list. */
    static JsonNode poolCoin(StubState s, String code) {
        try {
            return PoolMethods.coin(s, code);
        } catch (StubError e) {
            return s.json.createObjectNode();
        }
    }

    /** Per account and coin: income total and daily income between start_date and end_date. */
    /** The summary's records: one row per income of the chosen accounts and coins in the dates (as the app groups them by day), the hashrate in the coin's scale. */
    static Object overviewRecords(StubState s, StubRequest r) throws StubError {
        long start = time(r.param("start_date", "0"));
        long end = r.param("end_date", "").isEmpty() ? Long.MAX_VALUE : time(r.param("end_date", "")) + 86399;
        List<String> names = listParam(r.param("user_names", ""));
        List<String> coins = listParam(r.param("currency_codes", ""));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        ObjectNode res = s.json.createObjectNode();
        res.put("start_date", r.param("start_date", ""));
        res.put("end_date", r.param("end_date", ""));
        ArrayNode out = res.putArray("records");
        for (String n : names.isEmpty() ? fieldNames(accounts(s)) : names) {
            JsonNode acc = accounts(s).path(n);
            for (String c : coins.isEmpty() ? fieldNames(acc.path("coins")) : coins) {
                JsonNode coin = acc.path("coins").get(c.toLowerCase(Locale.ENGLISH));
                if (coin == null || !coin.isObject()) {
                    continue;
                }
                for (JsonNode i : sortedDesc(array((ObjectNode) coin, "income"), "created_at")) {
                    long t = i.path("created_at").asLong();
                    if (t >= start && t <= end) {
                        out.addObject().put("date", f.format(new java.util.Date(t * 1000L))).put("coin", c.toLowerCase(Locale.ENGLISH))
                            .put("sub", n).put("amount", i.path("amount").asText("0")).put("hash", BigDecimal.valueOf(i.path("hash_rate").asDouble()
                                / PoolMethods.scaleFactor(poolCoin(s, c).path("scale").asText(""))).toPlainString());
                    }
                }
            }
        }
        return res;
    }

    static List<String> listParam(String value) {
        return StubState.commaList(value.replace("[", "").replace("]", ""));
    }

    static List<String> fieldNames(JsonNode node) {
        List<String> out = new ArrayList<>();
        node.fieldNames().forEachRemaining(out::add);
        return out;
    }

    /** Income or outcome rows of the listed coins and mining users between start_time and end_time. */
    static Object multiHistory(StubState s, StubRequest r, boolean income) throws StubError {
        long start = time(r.param("start_time", "0"));
        String endParam = r.param("end_time", "");
        long end = endParam.isEmpty() ? Long.MAX_VALUE : time(endParam) + 86399;
        List<String> coins = listParam(r.param("currency_code_list", r.param("currency_code", "")));
        List<String> names = listParam(r.param("mining_user_list", ""));
        if (names.isEmpty() || !accounts(s).has(names.get(0))) {
            names = listParam(r.param("user_name", ""));
        }
        ObjectNode res = s.json.createObjectNode();
        for (String c : coins) {
            ArrayNode list = res.putArray(c.toLowerCase(Locale.ENGLISH));
            for (String n : names) {
                JsonNode coin = accounts(s).path(n).path("coins").get(c.toLowerCase(Locale.ENGLISH));
                if (coin == null || !coin.isObject()) {
                    continue;
                }
                for (JsonNode row : sortedDesc(array((ObjectNode) coin, income ? "income" : "outcome"), "created_at")) {
                    long t = row.path("created_at").asLong();
                    if (t >= start && t <= end) {
                        ObjectNode o = record(s, row, c.toLowerCase(Locale.ENGLISH), (ObjectNode) coin);
                        o.put("user_name", n);
                        list.add(o);
                    }
                }
            }
        }
        return res;
    }

    static Object currencyExplorer(StubState s, StubRequest r) {
        ObjectNode res = s.json.createObjectNode();
        earnings(s).path("explorers").fields().forEachRemaining(e -> res.set(e.getKey(), e.getValue().deepCopy()));
        return res;
    }

    static Object anonymousCodesExplorer(StubState s, StubRequest r) throws StubError {
        String currency = r.param("currency_code", "").toLowerCase(Locale.ENGLISH);
        JsonNode e = earnings(s).path("explorers").get(currency);
        if (e == null) {
            throw new StubError(1300, "no explorer for " + currency);
        }
        return e.deepCopy();
    }
}
