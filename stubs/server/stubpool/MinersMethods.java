/*
 * Maps request method names to handlers that answer miners-tab calls from a shared Jackson tree
 * under the state's "miners" node, keyed by account and then by lower-cased coin. The handlers
 * read the account and coin parameters and fetch that coin's "workers" and "tags" arrays through
 * coinState, which creates any missing account, coin or array node. Listing handlers filter, sort,
 * page and summarise the workers into new JSON responses. The group and worker edits change the
 * stored nodes in place, so later calls see the changes. The chart and history handlers build
 * hourly points back from the current hour out of each worker's stored fields.
 */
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
 * Stub methods of the miners tab, computed from state.root.miners (seeded by stubs/data/miners.json):
 * per mining account and coin the workers (status 0 online, 1 offline, 2 inactive) and the worker
 * groups (tags). Lists are filtered, sorted and paged here; tag and worker changes stay in the state.
 * Read-only mode: "apikeyminereventdetail" is "minereventdetail" run for the observer link's account;
 * "miningtutorial" gives a coin's stratum addresses and tutorial (the add-worker help's figures).
 */
public final class MinersMethods {
    private MinersMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("workerlist", MinersMethods::workerList);
        m.put("workerpagination", MinersMethods::workerPagination);
        m.put("workergettagsoverview", MinersMethods::tagsOverview);
        m.put("workeraddtag", MinersMethods::addTag);
        m.put("workerdeletetag", MinersMethods::deleteTag);
        m.put("updatetagname", MinersMethods::renameTag);
        m.put("workersorttag", MinersMethods::sortTags);
        m.put("workermovetotag", MinersMethods::moveToTag);
        m.put("workerdelete", MinersMethods::deleteWorkers);
        m.put("loadworkeronlinechart", MinersMethods::onlineChart);
        m.put("loadworkerhashratedistribution", MinersMethods::hashrateDistribution);
        m.put("workerhashratehistory", MinersMethods::workerHashrateHistory);
        m.put("minereventdetail", MinersMethods::minerEventDetail);
        m.put("apikeyminereventdetail", (s, r) -> ReadOnlyMethods.asOwner(s, r, "minereventdetail"));
        m.put("miningtutorial", MinersMethods::miningTutorial);
    }

    // ---------------------------------------------------------------- state access

    static ObjectNode miners(StubState s) {
        JsonNode n = s.root.get("miners");
        if (n == null || !n.isObject()) {
            n = s.root.putObject("miners");
        }
        return (ObjectNode) n;
    }

    /** The worker state of one account and coin; an unknown account or coin has none. */
    static ObjectNode coinState(StubState s, String account, String currency) {
        ObjectNode accounts = miners(s).with("accounts");
        ObjectNode acc = accounts.with(account);
        ObjectNode coin = acc.with(currency.toLowerCase(Locale.ENGLISH));
        if (!coin.has("workers")) {
            coin.putArray("workers");
        }
        if (!coin.has("tags")) {
            coin.putArray("tags");
        }
        return coin;
    }

    static String account(StubRequest r) throws StubError {
        String name = r.param("user_name", "");
        if (name.isEmpty() || "All".equalsIgnoreCase(name)) {
            throw new StubError(1001, "user_name is required");
        }
        return name;
    }

    static String currency(StubRequest r) throws StubError {
        String c = r.param("currency_code", "");
        if (c.isEmpty()) {
            throw new StubError(1002, "currency_code is required");
        }
        return c.toLowerCase(Locale.ENGLISH);
    }

    static List<JsonNode> list(JsonNode array) {
        List<JsonNode> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    /** Worker counts and hashrate sums of one account and coin, as the Mine tab shows them. */
    static double[] totals(StubState s, String account, String currency) {
        JsonNode accounts = miners(s).path("accounts");
        JsonNode workers = accounts.path(account).path(currency).path("workers");
        double online = 0, offline = 0, inactive = 0, hashrate = 0, lastDay = 0;
        for (JsonNode w : workers) {
            int st = w.path("status").asInt();
            if (st == 0) {
                online++;
            } else if (st == 1) {
                offline++;
            } else {
                inactive++;
            }
            hashrate += w.path("hashrate").asDouble();
            lastDay += w.path("hashrate_last_day").asDouble();
        }
        return new double[]{online + offline + inactive, online, offline, inactive, hashrate, lastDay};
    }

    static String statusName(String tab) {
        return tab == null ? "" : tab;
    }

    static boolean matchesTab(JsonNode w, String tab) {
        int st = w.path("status").asInt();
        switch (statusName(tab)) {
            case "online":
                return st == 0;
            case "offline":
                return st == 1;
            case "expire":
            case "inactive":
                return st == 2;
            default:
                // "all" leaves out the inactive workers, which have their own tab.
                return st != 2;
        }
    }

    static ObjectNode workerJson(StubState s, JsonNode w, JsonNode tags) {
        ObjectNode o = s.json.createObjectNode();
        o.put("id", w.path("id").asLong());
        o.put("worker_name", w.path("worker_name").asText());
        o.put("status", w.path("status").asInt());
        o.put("hashrate_real", w.path("hashrate").asDouble());
        o.put("hashrate_last_day_real", w.path("hashrate_last_day").asDouble());
        o.put("stalerate", w.path("stalerate").asDouble());
        o.put("delayrate", w.path("delayrate").asDouble());
        o.put("last_share", w.path("last_share").asDouble());
        o.put("last_share2", w.path("last_share").asLong());
        o.put("created_at", w.path("created_at").asLong());
        long tagId = w.path("tag_id").asLong();
        o.put("tag_id", tagId);
        String tagName = "";
        for (JsonNode t : tags) {
            if (t.path("id").asLong() == tagId) {
                tagName = t.path("tag_name").asText();
            }
        }
        o.put("tag", tagName);
        o.put("sort_key", w.path("worker_name").asText());
        o.put("sort_key_2", w.path("worker_name").asText());
        o.put("local_hashrate", "");
        o.put("ip", w.path("ip").asText(""));
        o.put("location", w.path("location").asText(""));
        o.put("online_time_data", "");
        o.put("miner_event_count", w.path("miner_event_count").asInt());
        return o;
    }

    static ArrayNode tagsOverviewArray(StubState s, ObjectNode coin) {
        ArrayNode out = s.json.createArrayNode();
        List<JsonNode> tags = list(coin.get("tags"));
        tags.sort(Comparator.comparingInt((JsonNode t) -> t.path("sort").asInt()));
        for (JsonNode t : tags) {
            out.add(tagSummary(s, coin, t.path("id").asLong(), t.path("tag_name").asText()));
        }
        return out;
    }

    /** The account's groups as the app caches them ([{id, name}], in their order). */
    static ArrayNode tagList(StubState s, ObjectNode coin) {
        ArrayNode out = s.json.createArrayNode();
        List<JsonNode> tags = list(coin.get("tags"));
        tags.sort(Comparator.comparingInt((JsonNode t) -> t.path("sort").asInt()));
        for (JsonNode t : tags) {
            out.addObject().put("id", t.path("id").asLong()).put("name", t.path("tag_name").asText());
        }
        return out;
    }

    static ObjectNode tagSummary(StubState s, ObjectNode coin, long id, String name) {
        int online = 0, offline = 0, expire = 0;
        double hashrate = 0;
        for (JsonNode w : coin.get("workers")) {
            if (w.path("tag_id").asLong() != id) {
                continue;
            }
            int st = w.path("status").asInt();
            if (st == 0) {
                online++;
            } else if (st == 1) {
                offline++;
            } else {
                expire++;
            }
            hashrate += w.path("hashrate").asDouble();
        }
        ObjectNode o = s.json.createObjectNode();
        o.put("id", id);
        o.put("tag_name", name);
        // The app counts "total" without the inactive workers, which it shows apart.
        o.put("total", online + offline);
        o.put("online", online);
        o.put("offline", offline);
        o.put("expire", expire);
        o.put("hash_rate", hashrate);
        return o;
    }

    /** The coin's stratum addresses and add-worker tutorial, as the add-worker help shows them. */
    static void miningAddresses(StubState s, ObjectNode res, String currency) {
        JsonNode pool = miners(s).path("pool").path(currency);
        res.put("addrs", pool.path("addrs").asText(""));
        res.put("tutorial_url", pool.path("tutorial_url").asText(""));
        res.put("more_port_address", pool.path("more_port_address").asText(""));
    }

    /** The summary fields workerlist and workerpagination share. */
    static void summary(StubState s, ObjectNode res, String account, String currency, ObjectNode coin) {
        double[] t = totals(s, account, currency);
        // "all" is every worker that is not inactive, as the app's own count is.
        res.put("worker_length_all", (long) (t[1] + t[2]));
        res.put("worker_length_online", (long) t[1]);
        res.put("worker_length_offline", (long) t[2]);
        res.put("worker_length_dead", (long) t[3]);
        res.put("user_hashrate", t[4]);
        res.put("user_hashrate_last_day", t[5]);
        double stale = 0, delay = 0;
        int n = 0;
        for (JsonNode w : coin.get("workers")) {
            if (w.path("status").asInt() == 0) {
                stale += w.path("stalerate").asDouble();
                delay += w.path("delayrate").asDouble();
                n++;
            }
        }
        res.put("user_stalerate_last_day", String.format(Locale.ENGLISH, "%.2f%%", n == 0 ? 0 : stale / n * 100));
        res.put("delayrate", String.format(Locale.ENGLISH, "%.2f%%", n == 0 ? 0 : delay / n * 100));
        miningAddresses(s, res, currency);
        res.put("asic_miner", true);
        res.put("delayrate_display", true);
        res.put("support_worker_online_time", false);
        res.put("support_miner_event", true);
    }

    // ---------------------------------------------------------------- methods

    static Object workerList(StubState s, StubRequest r) throws StubError {
        String account = account(r);
        String currency = currency(r);
        ObjectNode coin = coinState(s, account, currency);
        ObjectNode res = s.json.createObjectNode();
        ArrayNode workers = res.putArray("workers");
        for (JsonNode w : coin.get("workers")) {
            workers.add(workerJson(s, w, coin.get("tags")));
        }
        res.set("tags", tagList(s, coin));
        summary(s, res, account, currency, coin);
        return res;
    }

    static Object workerPagination(StubState s, StubRequest r) throws StubError {
        String account = account(r);
        String currency = currency(r);
        ObjectNode coin = coinState(s, account, currency);
        String tab = r.param("tab", "");
        long tag = Long.parseLong(r.param("tag", "0").isEmpty() ? "0" : r.param("tag", "0"));
        String filter = r.param("worker_name_filter", "").toLowerCase(Locale.ENGLISH);
        String orderKey = r.param("order_key", "");
        boolean asc = "asc".equalsIgnoreCase(r.param("order_type", "desc"));
        int offset = Math.max(0, Integer.parseInt(r.param("offset", "0")));
        int limit = Integer.parseInt(r.param("limit", "0"));
        if (limit <= 0) {
            limit = 50;
        }
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode w : coin.get("workers")) {
            // tag 0 is every group, -1 the workers without a group.
            long wt = w.path("tag_id").asLong();
            if (tag > 0 && wt != tag || tag == -1 && wt != 0) {
                continue;
            }
            if (!matchesTab(w, tab)) {
                continue;
            }
            if (!filter.isEmpty() && !w.path("worker_name").asText().toLowerCase(Locale.ENGLISH).contains(filter)) {
                continue;
            }
            rows.add(w);
        }
        if (!orderKey.isEmpty()) {
            Comparator<JsonNode> c;
            if ("worker_name".equals(orderKey)) {
                c = Comparator.comparing((JsonNode w) -> w.path("worker_name").asText());
            } else {
                c = Comparator.comparingDouble((JsonNode w) -> w.path(orderKey).asDouble());
            }
            rows.sort(asc ? c : c.reversed());
        }
        ObjectNode res = s.json.createObjectNode();
        res.put("offset", offset);
        res.put("limit", limit);
        res.put("current_worker_length", rows.size());
        ArrayNode workers = res.putArray("workers");
        for (int i = offset; i < rows.size() && i < offset + limit; i++) {
            workers.add(workerJson(s, rows.get(i), coin.get("tags")));
        }
        // The app reads the first two entries as its "all" and "no group" groups.
        ArrayNode tags = res.putArray("tags_overview");
        ObjectNode all = tagSummary(s, coin, 0, "all");
        for (JsonNode t : coin.get("tags")) {
            ObjectNode one = tagSummary(s, coin, t.path("id").asLong(), "");
            all.put("total", all.path("total").asInt() + one.path("total").asInt());
            all.put("online", all.path("online").asInt() + one.path("online").asInt());
            all.put("offline", all.path("offline").asInt() + one.path("offline").asInt());
            all.put("expire", all.path("expire").asInt() + one.path("expire").asInt());
            all.put("hash_rate", all.path("hash_rate").asDouble() + one.path("hash_rate").asDouble());
        }
        tags.add(all);
        tags.add(tagSummary(s, coin, 0, "no group"));
        for (JsonNode t : tagsOverviewArray(s, coin)) {
            tags.add(t);
        }
        summary(s, res, account, currency, coin);
        return res;
    }

    /** The stored groups with their counts, in their order. */
    static Object tagsOverview(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        return tagsOverviewArray(s, coin);
    }

    static JsonNode findTag(ObjectNode coin, long id) {
        for (JsonNode t : coin.get("tags")) {
            if (t.path("id").asLong() == id) {
                return t;
            }
        }
        return null;
    }

    static String tagName(StubRequest r) throws StubError {
        String name = r.param("tag", r.param("tag_name", "")).trim();
        if (name.isEmpty()) {
            throw new StubError(1101, "tag name is empty");
        }
        return name;
    }

    static Object addTag(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        String name = tagName(r);
        int maxSort = 0;
        for (JsonNode t : coin.get("tags")) {
            if (t.path("tag_name").asText().equals(name)) {
                throw new StubError(1102, "tag name exists");
            }
            maxSort = Math.max(maxSort, t.path("sort").asInt());
        }
        long id = miners(s).path("tag_seq").asLong() + 1;
        miners(s).put("tag_seq", id);
        ObjectNode t = ((ArrayNode) coin.get("tags")).addObject();
        t.put("id", id);
        t.put("tag_name", name);
        t.put("sort", maxSort + 1);
        return tagList(s, coin);
    }

    /** The app sends no currency here: the group is looked up in every coin of the account. */
    static Object deleteTag(StubState s, StubRequest r) throws StubError {
        String account = account(r);
        long id = Long.parseLong(r.param("tagid", "0"));
        JsonNode coins = miners(s).path("accounts").path(account);
        for (JsonNode c : coins) {
            ObjectNode coin = (ObjectNode) c;
            ArrayNode tags = (ArrayNode) coin.get("tags");
            if (tags == null) {
                continue;
            }
            for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).path("id").asLong() == id) {
                tags.remove(i);
                // Its workers go back to "no group".
                for (JsonNode w : coin.get("workers")) {
                    if (w.path("tag_id").asLong() == id) {
                        ((ObjectNode) w).put("tag_id", 0);
                    }
                }
                return tagList(s, coin);
            }
            }
        }
        throw new StubError(1103, "no such tag");
    }

    static Object renameTag(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        long id = Long.parseLong(r.param("tagid", "0"));
        String name = r.param("tag_name", "").trim();
        if (name.isEmpty()) {
            throw new StubError(1101, "tag name is empty");
        }
        JsonNode t = findTag(coin, id);
        if (t == null) {
            throw new StubError(1103, "no such tag");
        }
        ((ObjectNode) t).put("tag_name", name);
        return tagList(s, coin);
    }

    /** tag_id_list: the group ids in their new order, comma separated. */
    static Object sortTags(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        String[] ids = r.param("tag_id_list", "").split(",");
        int sort = 1;
        for (String id : ids) {
            // The app's own entries ("all" -99, "no group" 0) are not stored groups.
            if (id.trim().isEmpty() || Long.parseLong(id.trim()) <= 0) {
                continue;
            }
            JsonNode t = findTag(coin, Long.parseLong(id.trim()));
            if (t == null) {
                throw new StubError(1103, "no such tag: " + id);
            }
            ((ObjectNode) t).put("sort", sort++);
        }
        // The app caches the answer as the account's group list.
        return tagList(s, coin);
    }

    static Object moveToTag(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        long id = Long.parseLong(r.param("tagid", "0"));
        if (id > 0 && findTag(coin, id) == null) {
            throw new StubError(1103, "no such tag");
        }
        List<String> names = StubState.commaList(r.param("worker_name", ""));
        if (names.isEmpty()) {
            throw new StubError(1104, "no workers selected");
        }
        int moved = 0;
        for (JsonNode w : coin.get("workers")) {
            if (names.contains(w.path("worker_name").asText())) {
                ((ObjectNode) w).put("tag_id", Math.max(0, id));
                moved++;
            }
        }
        // The app checks only that "result" is true.
        return moved > 0;
    }

    static Object deleteWorkers(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        List<String> names = StubState.commaList(r.param("worker_name", ""));
        if (names.isEmpty()) {
            throw new StubError(1104, "no workers selected");
        }
        ArrayNode workers = (ArrayNode) coin.get("workers");
        int deleted = 0;
        for (int i = workers.size() - 1; i >= 0; i--) {
            if (names.contains(workers.get(i).path("worker_name").asText())) {
                // Only workers that are not online can be deleted.
                if (workers.get(i).path("status").asInt() == 0) {
                    throw new StubError(1105, "online workers cannot be deleted");
                }
                workers.remove(i);
                deleted++;
            }
        }
        return deleted > 0;
    }

    /**
     * Online worker counts over the chosen duration (in days, one point an hour), [timestamp,
     * worker_num] each: a worker counts from its creation until its last share, or until now
     * while it is online.
     */
    static Object onlineChart(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        int days = Math.max(1, Integer.parseInt(r.param("duration", "1")));
        long now = System.currentTimeMillis() / 1000 / 3600 * 3600;
        ArrayNode out = s.json.createArrayNode();
        for (int h = 24 * days - 1; h >= 0; h--) {
            long ts = now - h * 3600L;
            int online = 0;
            for (JsonNode w : coin.get("workers")) {
                if (w.path("created_at").asLong() <= ts && (w.path("status").asInt() == 0 || w.path("last_share").asLong() >= ts)) {
                    online++;
                }
            }
            out.addObject().put("timestamp", ts).put("worker_num", online);
        }
        return out;
    }

    /**
     * Workers grouped by hashrate (real-time, or last-day average for hashrate_type
     * "last_day"): ten equal ranges up to the largest, in the largest's unit.
     */
    static Object hashrateDistribution(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        String field = "last_day".equals(r.param("hashrate_type", "real_time")) ? "hashrate_last_day" : "hashrate";
        double max = 0;
        for (JsonNode w : coin.get("workers")) {
            max = Math.max(max, w.path(field).asDouble());
        }
        int exp = 0;
        double scale = 1;
        while (max / scale >= 1000 && exp < 6) {
            scale *= 1000;
            exp++;
        }
        ObjectNode res = s.json.createObjectNode();
        res.put("scale", String.valueOf(exp));
        res.put("unit", new String[]{"", "K", "M", "G", "T", "P", "E"}[exp] + "H/s");
        ArrayNode values = res.putArray("hashrate_distribution");
        int buckets = 10;
        int[] counts = new int[buckets];
        for (JsonNode w : coin.get("workers")) {
            double h = w.path(field).asDouble();
            if (h <= 0 || max <= 0) {
                continue;
            }
            counts[Math.min(buckets - 1, (int) (h / max * buckets))]++;
        }
        for (int i = 0; i < buckets; i++) {
            values.addObject().put("left_point", max * i / buckets / scale).put("right_point", max * (i + 1) / buckets / scale).put("worker_num", counts[i]);
        }
        return res;
    }

    static JsonNode worker(ObjectNode coin, String name) throws StubError {
        for (JsonNode w : coin.get("workers")) {
            if (w.path("worker_name").asText().equals(name)) {
                return w;
            }
        }
        throw new StubError(1106, "no such worker: " + name);
    }

    /**
     * The worker's hourly hashrate over the last 24 hours, [time, hashrate, coin] each: from its
     * last-day average to its current hashrate, and 0 after its last share.
     */
    static Object workerHashrateHistory(StubState s, StubRequest r) throws StubError {
        String currency = currency(r);
        ObjectNode coin = coinState(s, account(r), currency);
        JsonNode w = worker(coin, r.param("worker_name", ""));
        long now = System.currentTimeMillis() / 1000 / 3600 * 3600;
        double from = w.path("hashrate_last_day").asDouble();
        double to = w.path("hashrate").asDouble();
        long lastShare = w.path("last_share").asLong();
        ObjectNode res = s.json.createObjectNode();
        ObjectNode h = res.putObject("hashrate_history");
        h.put("unit", "hash");
        h.putArray("currency_keys").add(currency);
        ArrayNode values = h.putArray("values");
        for (int i = 23; i >= 0; i--) {
            long ts = now - i * 3600L;
            double v = w.path("status").asInt() == 0 || ts <= lastShare ? from + (to - from) * (23 - i) / 23.0 : 0;
            values.addArray().add(ts).add(v).add(currency);
        }
        return res;
    }

    /** The worker's connection events of the last 24 hours, newest first, as the app reads them (AppUtil.mergeEventCounts: Time, Event, Count). */
    static Object minerEventDetail(StubState s, StubRequest r) throws StubError {
        ObjectNode coin = coinState(s, account(r), currency(r));
        JsonNode w = worker(coin, r.param("worker_name", ""));
        long since = System.currentTimeMillis() / 1000 - 86400;
        List<JsonNode> events = new ArrayList<>();
        for (JsonNode e : w.path("events")) {
            if (e.path("time").asLong() >= since || w.path("status").asInt() != 0) {
                events.add(e);
            }
        }
        events.sort(Comparator.comparingLong((JsonNode e) -> e.path("time").asLong()).reversed());
        ObjectNode res = s.json.createObjectNode();
        ArrayNode out = res.putArray("events");
        events.forEach(e -> out.addObject().put("Time", e.path("time").asLong()).put("Event", e.path("type").asText()).put("Count", 1));
        return res;
    }

    /**
     * The mining help of a coin (read-only Miners tab of a watched address): its stratum addresses
     * and tutorial; without an add-worker tutorial, the coin's own (the Pool tab's). The app asks
     * for eth as "eth-address".
     */
    static Object miningTutorial(StubState s, StubRequest r) throws StubError {
        String currency = currency(r).replace("-address", "");
        ObjectNode res = s.json.createObjectNode();
        miningAddresses(s, res, currency);
        if (res.path("tutorial_url").asText().isEmpty()) {
            res.put("tutorial_url", PoolMethods.coin(s, currency).path("tutorial_url").asText(""));
        }
        return res;
    }
}
