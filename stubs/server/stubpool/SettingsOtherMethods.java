package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stub methods of the settings-other part, answered from root.settings (stubs/data/settings.json)
 * and the signed-in user's profile (root.users): alert settings per account and coin
 * (settings.alerts), mining reports (settings.mining_reports), worker offline alert e-mails
 * (settings.offline_emails), phone and postal address of the profile, identity verification
 * (settings.kyc), VIP skin, gifts (settings.gifts), the payout notification switch, and the
 * mining server addresses of the speed test (settings.speed_test). Every change stays in the
 * state, so the next load shows it.
 *
 * The speed test's addresses point at this machine (speed_test.host, 127.0.0.1): "{port}" is a
 * port where a small listener of this server accepts TCP connections, "{closed_port}" one where
 * nothing listens, so the app's connect test measures both a reachable and an unreachable server.
 */
public final class SettingsOtherMethods {
    private SettingsOtherMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        // alerts
        m.put("alertconfiglist", SettingsOtherMethods::alertConfigList);
        m.put("updatealertsettings", SettingsOtherMethods::updateAlertSettings);
        // mining reports
        m.put("getminingreport", SettingsOtherMethods::getMiningReport);
        m.put("addminingreport", (s, r) -> saveMiningReport(s, r, true));
        m.put("updateminingreport", (s, r) -> saveMiningReport(s, r, false));
        m.put("switchminingreport", SettingsOtherMethods::switchMiningReport);
        m.put("deleteminingreport", SettingsOtherMethods::deleteMiningReport);
        // worker offline alert e-mails
        m.put("getworkerofflinealertemail", SettingsOtherMethods::getOfflineEmails);
        m.put("addworkerofflinealertemail", SettingsOtherMethods::addOfflineEmail);
        m.put("updateworkerofflinealertemail", SettingsOtherMethods::updateOfflineEmail);
        m.put("deleteworkerofflinealertemail", SettingsOtherMethods::deleteOfflineEmail);
        // personal center
        m.put("addmobile", SettingsOtherMethods::addMobile);
        m.put("updatemobile", SettingsOtherMethods::updateMobile);
        m.put("updatepostaddress", SettingsOtherMethods::updatePostAddress);
        m.put("getkycstatus", SettingsOtherMethods::kycStatus);
        m.put("changevipskin", SettingsOtherMethods::changeVipSkin);
        m.put("giftconfig", SettingsOtherMethods::giftConfig);
        m.put("getgiftinfo", SettingsOtherMethods::giftInfo);
        // settings tab
        m.put("payoutnotificationstatus", SettingsOtherMethods::payoutNotificationStatus);
        m.put("switchpayoutnotification", SettingsOtherMethods::switchPayoutNotification);
        // speed test
        m.put("alladdrs", SettingsOtherMethods::allAddresses);
    }

    // ---------------------------------------------------------------- state access

    static ObjectNode settings(StubState s) {
        return SettingsMoneyMethods.settings(s);
    }

    /** The signed-in user's profile (root.users.NAME). */
    static ObjectNode me(StubState s, StubRequest r) throws StubError {
        return s.signedInUser(r);
    }

    /** A mining account the signed-in user owns, named by user_name. */
    static String ownedAccount(StubState s, StubRequest r) throws StubError {
        r.requireUser();
        String account = SettingsMoneyMethods.userName(r);
        if (!SettingsMoneyMethods.ownedAccounts(s, r).contains(account)) {
            throw new StubError(1101, "mining account " + account + " not found");
        }
        return account;
    }

    static JsonNode coin(StubState s, String currency) throws StubError {
        JsonNode c = SettingsMoneyMethods.coin(s, currency);
        if (c == null) {
            throw new StubError(1003, "unknown currency " + currency);
        }
        return c;
    }

    static boolean flag(StubRequest r, String field) {
        String v = r.param(field, "0");
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    // ---------------------------------------------------------------- alerts

    static final Pattern QUIET_INTERVAL = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d-([01]\\d|2[0-3]):[0-5]\\d");

    /** The coins an account mines (mine.accounts.NAME.coins), or every coin when it lists none. */
    static List<JsonNode> accountCoins(StubState s, String account) {
        List<JsonNode> out = new ArrayList<>();
        JsonNode listed = SettingsMoneyMethods.accounts(s).path(account).path("coins");
        for (JsonNode c : s.root.path("coins")) {
            if (!listed.isObject() || listed.size() == 0 || listed.has(c.path("currency").asText())) {
                out.add(c);
            }
        }
        return out;
    }

    /** The alert settings of an account and coin, created with the defaults the first time. */
    static ObjectNode alert(StubState s, String account, JsonNode coin) {
        ObjectNode perAccount = settings(s).with("alerts").with(account);
        String currency = coin.path("currency").asText();
        JsonNode a = perAccount.get(currency);
        if (!(a instanceof ObjectNode)) {
            ObjectNode created = perAccount.putObject(currency);
            created.put("alert", 0);
            created.put("quiet", 0);
            created.put("quiet_interval", "00:00-08:00");
            created.put("interval_hours", 1);
            created.put("hashrate_threshold", 0);
            created.put("scale", "T");
            ObjectNode sounds = created.putObject("sounds");
            sounds.put("lev100", "default.m4a").put("lev50", "default.m4a").put("lev20", "default.m4a").put("lev0", "default.m4a");
            a = created;
        }
        return (ObjectNode) a;
    }

    /** {alert: [one entry per coin of the account]}. */
    static Object alertConfigList(StubState s, StubRequest r) throws StubError {
        String account = ownedAccount(s, r);
        ObjectNode res = s.json.createObjectNode();
        ArrayNode list = res.putArray("alert");
        for (JsonNode coin : accountCoins(s, account)) {
            ObjectNode a = alert(s, account, coin);
            ObjectNode o = list.addObject();
            o.put("currency", coin.path("currency").asText());
            o.put("display_code", coin.path("display_code").asText());
            o.setAll(a.deepCopy());
            // A hashrate alert needs the online worker chart of the coin.
            o.put("is_support_hashrate_monitor", coin.path("support_online_worker_chart").asBoolean(false));
            o.put("unit", coin.path("unit_simple").asText("H"));
            o.putArray("scale_list").add("G").add("T").add("P");
        }
        return res;
    }

    static Object updateAlertSettings(StubState s, StubRequest r) throws StubError {
        String account = ownedAccount(s, r);
        JsonNode coin = coin(s, SettingsMoneyMethods.currencyCode(r, "currency_code"));
        ObjectNode a = alert(s, account, coin);
        int hours;
        try {
            hours = Integer.parseInt(r.param("interval_hours", String.valueOf(a.path("interval_hours").asInt(1))));
        } catch (NumberFormatException e) {
            throw new StubError(1001, "interval_hours must be a number of hours");
        }
        if (hours < 1 || hours > 24) {
            throw new StubError(1001, "interval_hours must be between 1 and 24");
        }
        String quietInterval = r.param("quiet_interval", a.path("quiet_interval").asText());
        if (!QUIET_INTERVAL.matcher(quietInterval).matches()) {
            throw new StubError(1001, "quiet_interval must look like 00:00-08:00");
        }
        long threshold = a.path("hashrate_threshold").asLong();
        String scale = a.path("scale").asText("T");
        if (r.param("hashrate_threshold") != null) {
            try {
                threshold = Long.parseLong(r.param("hashrate_threshold", "0"));
            } catch (NumberFormatException e) {
                throw new StubError(1001, "hashrate_threshold must be a whole number");
            }
            if (threshold < 0) {
                throw new StubError(1001, "hashrate_threshold must not be negative");
            }
            if (threshold > 0 && !coin.path("support_online_worker_chart").asBoolean(false)) {
                throw new StubError(1001, "this coin has no hashrate alert");
            }
            scale = r.param("scale", scale);
            if (!List.of("G", "T", "P").contains(scale)) {
                throw new StubError(1001, "unknown scale " + scale);
            }
        }
        ObjectNode sounds = a.with("sounds");
        String soundsParam = r.param("sounds");
        if (soundsParam != null && !soundsParam.isEmpty()) {
            try {
                JsonNode given = s.json.readTree(soundsParam);
                for (String level : new String[]{"lev100", "lev50", "lev20", "lev0"}) {
                    if (given.hasNonNull(level)) {
                        sounds.put(level, given.path(level).asText());
                    }
                }
            } catch (IOException e) {
                throw new StubError(1001, "sounds must be a JSON object");
            }
        }
        a.put("alert", flag(r, "alert") ? 1 : 0);
        a.put("quiet", flag(r, "quiet") ? 1 : 0);
        a.put("interval_hours", hours);
        a.put("quiet_interval", quietInterval);
        a.put("hashrate_threshold", threshold);
        a.put("scale", scale);
        return null;
    }

    // ---------------------------------------------------------------- mining reports

    static ArrayNode reports(StubState s) {
        return settings(s).withArray("mining_reports");
    }

    static ObjectNode report(StubState s, StubRequest r, String user) throws StubError {
        String id = r.param("mining_report_setting_id", "");
        for (JsonNode rep : reports(s)) {
            if (rep.path("id").asText().equals(id) && rep.path("user").asText().equals(user)) {
                return (ObjectNode) rep;
            }
        }
        throw new StubError(1001, "mining report " + id + " not found");
    }

    /** {weekly: [...], monthly: [...]} of the signed-in user. */
    static Object getMiningReport(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        ObjectNode res = s.json.createObjectNode();
        ArrayNode weekly = res.putArray("weekly");
        ArrayNode monthly = res.putArray("monthly");
        for (JsonNode rep : reports(s)) {
            if (!rep.path("user").asText().equals(user)) {
                continue;
            }
            ObjectNode o = ("weekly".equals(rep.path("report_type").asText()) ? weekly : monthly).addObject();
            o.put("id", rep.path("id").asText());
            o.put("currency", rep.path("currency").asText());
            JsonNode coin = SettingsMoneyMethods.coin(s, rep.path("currency").asText());
            o.put("display_code", coin == null ? rep.path("currency").asText().toUpperCase(Locale.ENGLISH) : coin.path("display_code").asText());
            o.put("locale_code", rep.path("locale_code").asText());
            o.put("report_notice", rep.path("report_notice").asText("1"));
            o.set("report_push_users", rep.path("report_push_users").deepCopy());
        }
        return res;
    }

    static Object saveMiningReport(StubState s, StubRequest r, boolean add) throws StubError {
        String user = r.requireUser();
        String type = r.param("report_type", "");
        if (!"weekly".equals(type) && !"monthly".equals(type)) {
            throw new StubError(1001, "report_type must be weekly or monthly");
        }
        String currency = SettingsMoneyMethods.currencyCode(r, "currency_code");
        if (!coin(s, currency).path("support_mining_report").asBoolean(false)) {
            throw new StubError(1001, "no mining reports for " + currency);
        }
        String locale = r.param("locale_code", "en_US");
        if (!List.of("en_US", "zh_CN", "zh_TW", "es_ES", "uk_UK").contains(locale)) {
            throw new StubError(1001, "unknown report language " + locale);
        }
        List<String> users = StubState.commaList(r.param("report_push_users", ""));
        if (users.isEmpty()) {
            throw new StubError(1001, "choose at least one mining account");
        }
        List<String> owned = SettingsMoneyMethods.ownedAccounts(s, r);
        for (String u : users) {
            if (!owned.contains(u)) {
                throw new StubError(1101, "mining account " + u + " not found");
            }
        }
        ObjectNode rep;
        if (add) {
            for (JsonNode other : reports(s)) {
                if (other.path("user").asText().equals(user) && other.path("report_type").asText().equals(type)
                        && other.path("currency").asText().equals(currency)) {
                    throw new StubError(1001, "there is already a " + type + " report of " + currency);
                }
            }
            int seq = settings(s).path("mining_report_seq").asInt(0) + 1;
            settings(s).put("mining_report_seq", seq);
            rep = reports(s).addObject();
            rep.put("id", String.valueOf(seq));
            rep.put("user", user);
            rep.put("report_type", type);
            rep.put("currency", currency);
            rep.put("report_notice", "1");
        } else {
            rep = report(s, r, user);
        }
        rep.put("locale_code", locale);
        ArrayNode list = rep.putArray("report_push_users");
        users.forEach(list::add);
        return null;
    }

    static Object switchMiningReport(StubState s, StubRequest r) throws StubError {
        ObjectNode rep = report(s, r, r.requireUser());
        rep.put("report_notice", flag(r, "report_notice") ? "1" : "0");
        return null;
    }

    static Object deleteMiningReport(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        ObjectNode rep = report(s, r, user);
        ArrayNode list = reports(s);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == rep) {
                list.remove(i);
                break;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- worker offline e-mails

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final int MAX_OFFLINE_EMAILS = 5;

    static ArrayNode offlineEmails(StubState s, String account) {
        return settings(s).with("offline_emails").withArray(account);
    }

    static ObjectNode offlineEmail(ArrayNode list, String email) throws StubError {
        for (JsonNode e : list) {
            if (e.path("email").asText().equalsIgnoreCase(email)) {
                return (ObjectNode) e;
            }
        }
        throw new StubError(1001, email + " gets no alerts of this account");
    }

    /** [{email, description}] of the account. */
    static Object getOfflineEmails(StubState s, StubRequest r) throws StubError {
        return offlineEmails(s, ownedAccount(s, r)).deepCopy();
    }

    static Object addOfflineEmail(StubState s, StubRequest r) throws StubError {
        ArrayNode list = offlineEmails(s, ownedAccount(s, r));
        String email = r.param("email", "").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new StubError(1001, "please enter a valid e-mail address");
        }
        if (!s.checkCode(email, r.param("email_code", ""))) {
            throw new StubError(1001, "the e-mail code is wrong");
        }
        for (JsonNode e : list) {
            if (e.path("email").asText().equalsIgnoreCase(email)) {
                throw new StubError(1001, email + " already gets these alerts");
            }
        }
        if (list.size() >= MAX_OFFLINE_EMAILS) {
            throw new StubError(1001, "at most " + MAX_OFFLINE_EMAILS + " addresses");
        }
        list.addObject().put("email", email).put("description", r.param("description", "").trim());
        return null;
    }

    static Object updateOfflineEmail(StubState s, StubRequest r) throws StubError {
        ObjectNode e = offlineEmail(offlineEmails(s, ownedAccount(s, r)), r.param("email", "").trim());
        String description = r.param("description", "").trim();
        if (description.length() > 64) {
            throw new StubError(1001, "the contact name is longer than 64 characters");
        }
        e.put("description", description);
        return null;
    }

    static Object deleteOfflineEmail(StubState s, StubRequest r) throws StubError {
        ArrayNode list = offlineEmails(s, ownedAccount(s, r));
        ObjectNode e = offlineEmail(list, r.param("email", "").trim());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == e) {
                list.remove(i);
                break;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- personal center

    static final Pattern PHONE = Pattern.compile("\\d{5,15}");

    /** Adds the first phone number: SMS code for the number, e-mail code for the user's e-mail. */
    static Object addMobile(StubState s, StubRequest r) throws StubError {
        ObjectNode user = me(s, r);
        if (!user.path("contact").asText("").isEmpty()) {
            throw new StubError(1001, "a phone number is already set");
        }
        String code = r.param("country_calling_code", "").replace("+", "").trim();
        String number = r.param("contact_num", "").trim();
        checkPhone(code, number);
        if (!s.checkCode(number, r.param("sms_code", ""))) {
            throw new StubError(1001, "the SMS code is wrong");
        }
        if (!s.checkCode(user.path("email").asText(), r.param("email_code", ""))) {
            throw new StubError(1001, "the e-mail code is wrong");
        }
        user.put("country_calling_code", code).put("contact", number).put("is_mobile_activated", true);
        return null;
    }

    /**
     * Changes the phone number. The new number's SMS code and the e-mail code are needed, plus the
     * password (the e-mail flow) or the old number's SMS code (the SMS flow, unless it is banned).
     */
    static Object updateMobile(StubState s, StubRequest r) throws StubError {
        String name = r.requireUser();
        ObjectNode user = s.user(name);
        String code = r.param("new_country_calling_code", "").replace("+", "").trim();
        String number = r.param("new_contact", "").trim();
        checkPhone(code, number);
        if (number.equals(user.path("contact").asText()) && code.equals(user.path("country_calling_code").asText())) {
            throw new StubError(1001, "this is already your phone number");
        }
        if (!s.checkCode(number, r.param("new_sms_code", ""))) {
            throw new StubError(1001, "the SMS code of the new number is wrong");
        }
        if (r.param("email_code") != null && !s.checkCode(user.path("email").asText(), r.param("email_code", ""))) {
            throw new StubError(10019, "the e-mail code has expired");
        }
        if (r.param("password") != null) {
            if (!s.checkPassword(name, r.param("password", ""))) {
                throw new StubError(1001, "the password is wrong");
            }
        } else if (r.param("sms_code") != null && !s.checkCode(user.path("contact").asText(), r.param("sms_code", ""))) {
            throw new StubError(1001, "the SMS code of the current number is wrong");
        }
        user.put("country_calling_code", code).put("contact", number).put("is_mobile_activated", true);
        return null;
    }

    static void checkPhone(String code, String number) throws StubError {
        if (code.isEmpty()) {
            throw new StubError(1001, "choose the country code");
        }
        if (!PHONE.matcher(number).matches()) {
            throw new StubError(1001, "the phone number is not valid");
        }
    }

    static Object updatePostAddress(StubState s, StubRequest r) throws StubError {
        ObjectNode user = me(s, r);
        String address = r.param("contact_address", "").trim();
        if (address.isEmpty()) {
            throw new StubError(1001, "please enter the address");
        }
        if (address.length() > 200) {
            throw new StubError(1001, "the address is longer than 200 characters");
        }
        user.put("post_address", address);
        return null;
    }

    /** settings.kyc.USER, or "no verification needed" for users without an entry. */
    static Object kycStatus(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        JsonNode kyc = settings(s).path("kyc").get(user);
        if (kyc == null) {
            return s.json.createObjectNode().put("need_kyc", false);
        }
        return kyc.deepCopy();
    }

    /** vip_skin "1" gold, "2" blue; only VIP users have skins. */
    static Object changeVipSkin(StubState s, StubRequest r) throws StubError {
        ObjectNode user = me(s, r);
        if (!user.path("is_vip").asBoolean(false)) {
            throw new StubError(1001, "skins are for VIP users");
        }
        String skin = r.param("vip_skin", "");
        if (!"1".equals(skin) && !"2".equals(skin)) {
            throw new StubError(1001, "unknown skin " + skin);
        }
        user.put("vip_skin", skin);
        return null;
    }

    /** The gift catalogue: [{id, prize_name_zh, prize_name_tw, prize_name_en}]. */
    static Object giftConfig(StubState s, StubRequest r) {
        return settings(s).path("gifts").path("catalogue").deepCopy();
    }

    /** {closed, gift_list: [gift ids]} of the signed-in user. */
    static Object giftInfo(StubState s, StubRequest r) throws StubError {
        String user = r.requireUser();
        JsonNode gifts = settings(s).path("gifts");
        ObjectNode res = s.json.createObjectNode();
        res.put("closed", gifts.path("closed").asBoolean(false));
        JsonNode mine = gifts.path("users").path(user);
        res.set("gift_list", mine.isArray() ? mine.deepCopy() : s.json.createArrayNode());
        return res;
    }

    // ---------------------------------------------------------------- settings tab

    static Object payoutNotificationStatus(StubState s, StubRequest r) throws StubError {
        return me(s, r).path("payout_notification").asBoolean(false);
    }

    /** enable "1" turns the payout notifications on, "0" off; the answer is the new state. */
    static Object switchPayoutNotification(StubState s, StubRequest r) throws StubError {
        ObjectNode user = me(s, r);
        String enable = r.param("enable", "");
        if (!"1".equals(enable) && !"0".equals(enable)) {
            throw new StubError(1001, "enable must be 1 or 0");
        }
        user.put("payout_notification", "1".equals(enable));
        return "1".equals(enable);
    }

    // ---------------------------------------------------------------- speed test

    private static ServerSocket listener;

    /** The port of this server's small TCP listener (started on first use, accepts and closes). */
    static synchronized int listenerPort(String host) throws StubError {
        if (listener == null || listener.isClosed()) {
            try {
                ServerSocket socket = new ServerSocket();
                socket.bind(new InetSocketAddress(InetAddress.getByName(host), 0));
                Thread thread = new Thread(() -> {
                    while (!socket.isClosed()) {
                        try (Socket client = socket.accept()) {
                            client.getOutputStream().flush();
                        } catch (IOException e) {
                            // closed, or the client went away: keep accepting
                        }
                    }
                }, "stub-speed-test-listener");
                thread.setDaemon(true);
                thread.start();
                listener = socket;
            } catch (IOException e) {
                throw new StubError(500, "speed test listener: " + e.getMessage());
            }
        }
        return listener.getLocalPort();
    }

    /** A port on host where nothing listens (bound for a moment, then closed). */
    static int closedPort(String host) throws StubError {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(InetAddress.getByName(host), 0));
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new StubError(500, "speed test port: " + e.getMessage());
        }
    }

    /**
     * [{currency, display_code, addrs: [{title, pool_addr: [...]}]}] for every coin: the groups of
     * settings.speed_test.addresses with "{host}", "{port}" and "{closed_port}" filled in.
     */
    static Object allAddresses(StubState s, StubRequest r) throws StubError {
        JsonNode setting = settings(s).path("speed_test");
        String host = setting.path("host").asText("127.0.0.1");
        String port = String.valueOf(listenerPort(host));
        String closed = String.valueOf(closedPort(host));
        ArrayNode out = s.json.createArrayNode();
        for (JsonNode coin : s.root.path("coins")) {
            ObjectNode o = out.addObject();
            o.put("currency", coin.path("currency").asText());
            o.put("display_code", coin.path("display_code").asText());
            ArrayNode addrs = o.putArray("addrs");
            Iterator<JsonNode> groups = setting.path("addresses").elements();
            while (groups.hasNext()) {
                JsonNode g = groups.next();
                ObjectNode group = addrs.addObject();
                group.put("title", g.path("title").asText());
                ArrayNode list = group.putArray("pool_addr");
                for (JsonNode a : g.path("pool_addr")) {
                    list.add(a.asText().replace("{host}", host).replace("{port}", port).replace("{closed_port}", closed)
                            .replace("{coin}", coin.path("currency").asText()));
                }
            }
        }
        return out;
    }

    /** Paths of the web pages the support screens load from the API host. */
    static final String[] PAGES = {"/customerservice", "/zendesk/help"};

    /** A small page for the path, made for the session's user (null: none) in the asked language. */
    static String page(StubState s, String path, String user, String language) {
        ObjectNode profile = user == null ? null : s.user(user);
        String who = profile == null ? "not signed in" : "signed in as " + user + " (" + profile.path("email").asText() + ")";
        String title = path.startsWith("/zendesk") ? "Help center" : "Customer service";
        String lang = language == null ? "en-US" : language.replaceAll("[^A-Za-z0-9-]", "");
        return "<!DOCTYPE html><html lang=\"" + lang + "\"><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + who.replace("<", "&lt;") + "</p></body></html>";
    }
}
