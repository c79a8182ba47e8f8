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
 * Stub methods of the Pool tab, computed from state.root.pool (seeded by stubs/data/pool.json):
 * coins with their network figures (a coin's daily output per unit of its scale is
 * block_reward x 86400 / block_time x scale / network_hashrate), banners, header tips, the
 * opening advertisement and the app config the tab asks for when it starts, station messages
 * (read state per user), the mining calendar and halvings, PoW lists and votes, farms,
 * miners and each user's self-selected miners. "getonedaycoinnum" is that output at a difficulty
 * the user types: the network hashrate grows with the difficulty as the seed's pair of them shows.
 */
public final class PoolMethods {
    private PoolMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
        m.put("miningcenterhome", PoolMethods::miningCenterHome);
        m.put("miningcenterchart", PoolMethods::miningCenterChart);
        m.put("allcoins", PoolMethods::allCoins);
        m.put("bannerlist", (s, r) -> pool(s).path("banners"));
        m.put("headertiplist", (s, r) -> pool(s).path("header_tips"));
        m.put("advertisement", (s, r) -> pool(s).path("advertisement"));
        m.put("getconfig", (s, r) -> pool(s).path("config"));
        m.put("loadsitenotification", PoolMethods::loadSiteNotification);
        m.put("readsitenotification", PoolMethods::readSiteNotification);
        m.put("getsitenotificationunreadcount", PoolMethods::unreadCount);
        m.put("minecalendar", PoolMethods::mineCalendar);
        m.put("coincalculator", PoolMethods::coinCalculator);
        m.put("bitcoindiff", PoolMethods::bitcoinDiff);
        m.put("powtoplist", PoolMethods::powTopList);
        m.put("powcoininfo", PoolMethods::powCoinInfo);
        m.put("powvote", PoolMethods::powVote);
        m.put("farmsinfo", PoolMethods::farmsInfo);
        m.put("farmclick", PoolMethods::farmClick);
        m.put("farmdemandsub", PoolMethods::farmDemandSub);
        m.put("allminers", PoolMethods::allMiners);
        m.put("minersbycoin", PoolMethods::minersByCoin);
        m.put("minerinfo", PoolMethods::minerInfo);
        m.put("minerssearch", PoolMethods::minersSearch);
        m.put("allselfselectminers", PoolMethods::allSelfSelectMiners);
        m.put("addselfselectminer", PoolMethods::addSelfSelectMiner);
        m.put("updateselfselectminer", PoolMethods::updateSelfSelectMiner);
        m.put("deleteselfselectminer", PoolMethods::deleteSelfSelectMiner);
        m.put("getonedaycoinnum", PoolMethods::oneDayCoinNum);
    }

    // ---------------------------------------------------------------- state access

    static ObjectNode pool(StubState s) {
        return s.root.with("pool");
    }

    static double usdCny(StubState s) {
        return pool(s).path("usd_cny").asDouble(7.0);
    }

    static ObjectNode coin(StubState s, String code) throws StubError {
        for (JsonNode c : pool(s).path("coins")) {
            if (c.path("currency_code").asText().equalsIgnoreCase(code)) {
                return (ObjectNode) c;
            }
        }
        throw new StubError(404, "unknown coin " + code);
    }

    static double scaleFactor(String scale) {
        int index = "KMGTPE".indexOf(scale);
        return scale.isEmpty() || index < 0 ? 1.0 : Math.pow(1000.0, index + 1);
    }

    /** Coins the whole network mines a day. */
    static double coinsPerDay(JsonNode c) {
        return c.path("block_reward").asDouble() * 86400.0 / c.path("block_time").asDouble(600);
    }

    /** Coins a day for one unit of the coin's scale (1 TH/s for BTC). */
    static double estimatedProfit(JsonNode c) {
        double network = c.path("network_hashrate").asDouble();
        return network <= 0 ? 0 : coinsPerDay(c) * scaleFactor(c.path("scale").asText()) / network;
    }

    /** Coins a day for a hashrate in H/s. */
    static double coins24h(JsonNode c, double hashrate) {
        double network = c.path("network_hashrate").asDouble();
        return network <= 0 ? 0 : coinsPerDay(c) * hashrate / network;
    }

    static ArrayNode userArray(StubState s, StubRequest r, String key) throws StubError {
        ObjectNode user = s.signedInUser(r);
        JsonNode n = user.get(key);
        if (n == null || !n.isArray()) {
            n = user.putArray(key);
        }
        return (ArrayNode) n;
    }

    // ---------------------------------------------------------------- coins

    static ObjectNode homeCoin(StubState s, JsonNode c) {
        ObjectNode o = s.json.createObjectNode();
        o.put("currency_code", c.path("currency_code").asText());
        o.put("display_code", c.path("display_code").asText());
        o.put("is_lab_currency", c.path("is_lab_currency").asBoolean());
        o.put("is_new_launch", c.path("is_new_launch").asBoolean());
        o.put("is_anonymous_currency", c.path("is_anonymous_currency").asBoolean());
        o.put("unit", c.path("unit").asText());
        o.put("scale", c.path("scale").asText());
        o.put("tutorial_url", c.path("tutorial_url").asText());
        o.put("algo", c.path("algo").asText());
        o.put("network_hashrate", c.path("network_hashrate").asDouble());
        o.put("estimated_profit", estimatedProfit(c));
        o.put("price", c.path("price").asDouble());
        o.put("percent_change_24h", c.path("percent_change_24h").asDouble());
        o.put("hashrate", String.valueOf(c.path("pool_hashrate").asDouble()));
        o.put("pool_hashrate_unit", "H");
        o.put("label", c.path("label").asText());
        o.put("extra_coin_data", "");
        return o;
    }

    static Object miningCenterHome(StubState s, StubRequest r) {
        ObjectNode result = s.json.createObjectNode();
        result.put("usd_cny", usdCny(s));
        result.put("farms_title", pool(s).path("farms_title").asText());
        result.put("farms_display", pool(s).path("farms_display").asBoolean());
        ArrayNode coins = result.putArray("coins");
        for (JsonNode c : pool(s).path("coins")) {
            coins.add(homeCoin(s, c));
        }
        return result;
    }

    /**
     * One coin with its history: a point every 30 minutes over history_days ("7d" or "30d"),
     * the pool hashrate and price swinging a little around today's values.
     */
    static Object miningCenterChart(StubState s, StubRequest r) throws StubError {
        JsonNode c = coin(s, r.param("currency_code", ""));
        int days = "7d".equals(r.param("history_days", "30d")) ? 7 : 30;
        long now = System.currentTimeMillis() / 1000L / 1800L * 1800L;
        ObjectNode o = homeCoin(s, c);
        o.put("usd_cny", usdCny(s));
        o.put("algorithm", c.path("algo").asText());
        o.put("pool_hashrate", String.valueOf(c.path("pool_hashrate").asDouble()));
        o.put("amount_precision", c.path("amount_precision").asInt(8));
        o.put("addrs", c.path("addrs").asText());
        o.put("miner_type", c.path("miner_type").asText());
        o.put("all_rate", c.path("all_rate").asText());
        o.put("rate", c.path("all_rate").asText());
        o.put("payout_threshold", c.path("payout_threshold").asText());
        o.put("difficulty", c.path("difficulty").asDouble());
        double next = c.path("difficulty").asDouble() * 1.02;
        o.put("diff_adj_estimated_next", next);
        o.put("diff_adj_estimated_next_tips", "+2.00%");
        o.put("diff_adj_remain_minutes_value", 4320);
        o.put("network_hashrate_double_last24h", c.path("network_hashrate").asDouble());
        o.put("network_hashrate_double_last72h", c.path("network_hashrate").asDouble() * 0.99);
        o.put("network_hashrate_double_last168h", c.path("network_hashrate").asDouble() * 0.97);
        o.put("payout_time_tip", "Daily 00:00-08:00 UTC");
        o.put("estimated_profit_tip", "Estimated from the current difficulty and price.");
        o.put("can_change_payout_threshold", true);
        ArrayNode points = o.putArray("chart_data");
        int count = days * 48;
        for (int i = count - 1; i >= 0; i--) {
            ObjectNode p = points.addObject();
            double swing = 1.0 + 0.05 * Math.sin(i / 24.0);
            p.put("timestamp", now - i * 1800L);
            p.put("hashrate", c.path("pool_hashrate").asDouble() * swing);
            p.put("price", c.path("price").asDouble() * (2.0 - swing));
        }
        o.putArray("extra_coins");
        return o;
    }

    static Object allCoins(StubState s, StubRequest r) {
        ArrayNode list = s.json.createArrayNode();
        for (JsonNode c : pool(s).path("coins")) {
            ObjectNode o = list.addObject();
            o.put("currency_code", c.path("currency_code").asText());
            o.put("display_code", c.path("display_code").asText());
            o.put("type", c.path("type").asInt());
            o.put("amount_precision", c.path("amount_precision").asInt(8));
            o.put("currency_price", c.path("price").asDouble());
            o.put("default_difficulty", c.path("difficulty").asDouble());
            // the unit prefix the difficulty is shown in (80e12 -> "T": the miner list shows 80.00 T)
            String unit = "";
            for (int i = 0; i < 6 && c.path("difficulty").asDouble() >= Math.pow(1000, i + 1); i++) {
                unit = "KMGTPE".substring(i, i + 1);
            }
            o.put("difficulty_unit", unit);
            o.put("support_optional_difficulty", true);
        }
        return list;
    }

    // ---------------------------------------------------------------- station messages

    static Object loadSiteNotification(StubState s, StubRequest r) throws StubError {
        ArrayNode read = userArray(s, r, "pool_read_notifications");
        boolean popup = "notification_popup".equals(r.param("request_type", ""));
        ArrayNode list = s.json.createArrayNode();
        for (JsonNode n : pool(s).path("notifications")) {
            boolean hasRead = StubState.contains(read, n.path("id").asText());
            // The popup shows only what the user has not read yet.
            if (popup && hasRead) {
                continue;
            }
            ObjectNode o = list.addObject();
            o.setAll((ObjectNode) n);
            o.put("has_read", hasRead);
        }
        return list;
    }

    static Object readSiteNotification(StubState s, StubRequest r) throws StubError {
        String id = r.param("site_notification_id", "");
        boolean known = false;
        for (JsonNode n : pool(s).path("notifications")) {
            known |= n.path("id").asText().equals(id);
        }
        if (!known) {
            throw new StubError(404, "unknown message");
        }
        ArrayNode read = userArray(s, r, "pool_read_notifications");
        if (!StubState.contains(read, id)) {
            read.add(id);
        }
        return true;
    }

    static Object unreadCount(StubState s, StubRequest r) throws StubError {
        ArrayNode read = userArray(s, r, "pool_read_notifications");
        int count = 0;
        for (JsonNode n : pool(s).path("notifications")) {
            if (!StubState.contains(read, n.path("id").asText())) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- calendar and calculators

    static Object mineCalendar(StubState s, StubRequest r) {
        ArrayNode list = s.json.createArrayNode();
        if ("reduce_currency".equals(r.param("calendar_type", ""))) {
            List<JsonNode> coins = new ArrayList<>();
            pool(s).path("coins").forEach(coins::add);
            coins.sort(Comparator.comparingLong(c -> c.path("reduce").path("date").asLong()));
            for (JsonNode c : coins) {
                ObjectNode o = list.addObject();
                o.put("currency", c.path("currency_code").asText());
                o.put("display_code", c.path("display_code").asText());
                o.put("price", c.path("price").asDouble());
                o.put("before_reduce_reward", c.path("reduce").path("before_reduce_reward").asText());
                o.put("after_reduce_reward", c.path("reduce").path("after_reduce_reward").asText());
                o.put("circulating_supply", c.path("circulating_supply").asDouble());
                o.put("date", c.path("reduce").path("date").asLong());
                o.put("icon_url", "");
                o.put("scale", c.path("scale").asText());
                o.put("estimated_profit", estimatedProfit(c));
                o.put("unit", c.path("unit").asText());
                o.put("network_hashrate", c.path("network_hashrate").asDouble());
                o.put("percent_change_24h", c.path("percent_change_24h").asDouble());
            }
            return list;
        }
        List<JsonNode> items = new ArrayList<>();
        pool(s).path("calendar").forEach(items::add);
        items.sort(Comparator.comparingLong(c -> c.path("date").asLong()));
        items.forEach(list::add);
        return list;
    }

    /** The calculator's coins with their current price and output per unit of scale. */
    static Object coinCalculator(StubState s, StubRequest r) {
        ArrayNode list = s.json.createArrayNode();
        for (JsonNode c : pool(s).path("coins")) {
            ObjectNode o = list.addObject();
            o.put("currency", c.path("currency_code").asText());
            o.put("code", c.path("currency_code").asText());
            o.put("display_code", c.path("display_code").asText());
            o.put("price", c.path("price").asDouble());
            o.put("currency_price", c.path("price").asDouble());
            o.put("estimated_profit", estimatedProfit(c));
            o.put("network_hashrate", c.path("network_hashrate").asDouble());
            o.put("percent_change_24h", c.path("percent_change_24h").asDouble());
            o.put("circulating_supply", c.path("circulating_supply").asDouble());
            // The pool fee in percent, taken from the coin's rate text ("FPPS 2.5%" gives 2.5).
            java.util.regex.Matcher fee = java.util.regex.Pattern.compile("([0-9.]+)%").matcher(c.path("all_rate").asText());
            double rate = fee.find() ? Double.parseDouble(fee.group(1)) : 0.0;
            // The calculator's output of one unit of the coin's scale a day after the fee.
            o.put("coins_24h", estimatedProfit(c) * (1.0 - rate / 100.0));
            o.put("unit", c.path("unit").asText());
            o.put("scale", c.path("scale").asText());
            o.put("amount_precision", c.path("amount_precision").asInt(8));
            o.putObject("prompt_text").put("calculator_tip", "Output at today's difficulty, after the pool fee.");
            o.put("extra_coin_data", "");
            o.put("rate", String.valueOf(rate));
            o.put("icon_url", "");
            o.put("usd_cny", usdCny(s));
        }
        return list;
    }

    /**
     * The difficulty history of BTC as CalculationResultActivity reads it: index 0 is the newest
     * adjustment, each entry a 2016-block period (14 days) older than the one before, with its
     * start time, difficulty (3% lower per step back), block reward and starting height.
     */
    static Object bitcoinDiff(StubState s, StubRequest r) throws StubError {
        JsonNode btc = coin(s, "btc");
        long period = 14L * 86400L;
        long now = System.currentTimeMillis() / 1000L;
        long halving = btc.path("reduce").path("date").asLong();
        long height = btc.path("blocknumber").asLong();
        ArrayNode list = s.json.createArrayNode();
        for (int i = 0; i <= 52; i++) {
            long time = now - i * period;
            ObjectNode o = list.addObject();
            o.put("timestamp", time);
            o.put("diff", btc.path("difficulty").asDouble() / Math.pow(1.03, i));
            o.put("reward", time >= halving ? btc.path("block_reward").asDouble() / 2 : btc.path("block_reward").asDouble());
            o.put("height", height - (height % 2016) - i * 2016L);
        }
        return list;
    }

    // ---------------------------------------------------------------- PoW

    static Object powTopList(StubState s, StubRequest r) {
        String sortBy = r.param("sort_by", "output24h");
        boolean asc = "asc".equals(r.param("sort_type", "desc"));
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode c : pool(s).path("coins")) {
            ObjectNode o = s.json.createObjectNode();
            o.put("code", c.path("currency_code").asText());
            o.put("display_code", c.path("display_code").asText());
            o.put("algorithm", c.path("algo").asText());
            o.put("price", c.path("price").asDouble());
            o.put("percent_change_24h", c.path("percent_change_24h").asDouble());
            o.put("marketcap", c.path("price").asDouble() * c.path("circulating_supply").asDouble());
            o.put("output24h", coinsPerDay(c) * c.path("price").asDouble());
            o.put("icon_url", "");
            o.put("usd_cny", usdCny(s));
            rows.add(o);
        }
        String key = "marketcap".equals(sortBy) ? "marketcap" : "output24h";
        Comparator<ObjectNode> order = Comparator.comparingDouble(o -> o.path(key).asDouble());
        rows.sort(asc ? order : order.reversed());
        ArrayNode list = s.json.createArrayNode();
        rows.forEach(list::add);
        return list;
    }

    static Object powCoinInfo(StubState s, StubRequest r) throws StubError {
        JsonNode c = coin(s, r.param("currency_code", ""));
        String code = c.path("currency_code").asText();
        ObjectNode result = s.json.createObjectNode();
        result.put("usd_cny", usdCny(s));
        result.putObject("prompt_text").put("estimated_profit_tip", "Output at today's difficulty.");
        ObjectNode info = result.putObject("info");
        double price = c.path("price").asDouble();
        double totalMarketCap = 0;
        for (JsonNode other : pool(s).path("coins")) {
            totalMarketCap += other.path("price").asDouble() * other.path("circulating_supply").asDouble();
        }
        info.put("display_code", c.path("display_code").asText());
        info.put("icon_url", "");
        info.put("price", price);
        // Coins the pool mines have a tutorial; lab coins are voted on.
        info.put("is_online", !c.path("is_lab_currency").asBoolean());
        info.put("likecount", pool(s).path("votes").path(code).asLong(0));
        info.put("tutorial", c.path("tutorial_url").asText());
        info.putObject("currency_config").put("unit", c.path("unit").asText()).put("scale", c.path("scale").asText());
        info.put("algorithm", c.path("algo").asText());
        info.put("estimated_profit", estimatedProfit(c));
        info.put("comment", c.path("comment").asText());
        info.put("total_supply", c.path("total_supply").asDouble());
        info.put("remain_minable", c.path("total_supply").asDouble() - c.path("circulating_supply").asDouble());
        info.put("circulating_supply", c.path("circulating_supply").asDouble());
        info.put("volume24h", c.path("volume24h").asDouble());
        info.put("marketcap", price * c.path("circulating_supply").asDouble());
        info.put("total_market_cap", totalMarketCap);
        info.putArray("profit_compare").add("btc").add(btcRatio(s, c));
        info.put("blocknumber", c.path("blocknumber").asLong());
        info.put("difficulty", c.path("difficulty").asDouble());
        info.put("percent_change_24h", c.path("percent_change_24h").asDouble());
        info.put("max24h", c.path("max24h").asDouble());
        info.put("min24h", c.path("min24h").asDouble());
        info.put("website", c.path("website").asText());
        info.put("forum", c.path("forum").asText());
        info.put("explorer", c.path("explorer").asText());
        // two of each, as the detail page shows them (official and third-party wallet, two exchanges)
        ArrayNode wallets = info.putArray("wallet");
        wallets.addObject().put("name", "Official wallet").put("link", c.path("website").asText());
        wallets.addObject().put("name", "Third-party wallet").put("link", "https://wallet.example/" + code);
        ArrayNode exchanges = info.putArray("exchange");
        exchanges.addObject().put("name", "Exchange A").put("link", "https://exchange-a.example/" + code);
        exchanges.addObject().put("name", "Exchange B").put("link", "https://exchange-b.example/" + code);
        ArrayNode miners = info.putArray("miners");
        for (JsonNode miner : pool(s).path("miners")) {
            for (JsonNode mc : miner.path("coins")) {
                if (mc.asText().equals(code)) {
                    miners.addObject().put("name", miner.path("name").asText()).put("id", miner.path("id").asText());
                }
            }
        }
        info.put("output24h", coinsPerDay(c) * price);
        info.put("blocktime", c.path("block_time").asText());
        info.put("blockreward", c.path("block_reward").asDouble());
        info.put("output24h_coin", coinsPerDay(c));
        info.put("diff_adj_estimated_next", c.path("difficulty").asDouble() * 1.02);
        info.put("diff_adj_estimated_next_tips", "+2.00%");
        info.put("diff_adj_remain_minutes_value", 4320);
        return result;
    }

    /** Daily fiat output of this coin's network against BTC's. */
    static double btcRatio(StubState s, JsonNode c) throws StubError {
        JsonNode btc = coin(s, "btc");
        double btcOutput = coinsPerDay(btc) * btc.path("price").asDouble();
        return btcOutput <= 0 ? 0 : coinsPerDay(c) * c.path("price").asDouble() / btcOutput;
    }

    /** One vote per user and coin; the answer is the coin's new count. */
    static Object powVote(StubState s, StubRequest r) throws StubError {
        String code = coin(s, r.param("currency_code", "")).path("currency_code").asText();
        ArrayNode voted = userArray(s, r, "pool_votes");
        if (StubState.contains(voted, code)) {
            throw new StubError(409, "already voted");
        }
        voted.add(code);
        ObjectNode votes = pool(s).with("votes");
        long count = votes.path(code).asLong(0) + 1;
        votes.put(code, count);
        return count;
    }

    // ---------------------------------------------------------------- farms

    static Object farmsInfo(StubState s, StubRequest r) {
        ObjectNode farms = pool(s).with("farms");
        ObjectNode result = s.json.createObjectNode();
        result.put("usd_cny", usdCny(s));
        result.put("water_period", farms.path("water_period").asText());
        result.putObject("prompt_text").put("farms_tip", farms.path("farms_tip").asText());
        result.putObject("mine_entry").put("phone_num", farms.path("phone_num").asText())
                .put("qrcode_pic", farms.path("qrcode_pic").asText());
        result.put("unconventional_qrcode_pic", farms.path("unconventional_qrcode_pic").asText());
        result.set("mine_list", farms.path("mine_list"));
        return result;
    }

    static Object farmClick(StubState s, StubRequest r) throws StubError {
        String id = r.param("id", "");
        boolean known = false;
        for (JsonNode f : pool(s).with("farms").path("mine_list")) {
            known |= f.path("id").asText().equals(id);
        }
        if (!known) {
            throw new StubError(404, "unknown farm");
        }
        ObjectNode clicks = pool(s).with("farms").with("clicks").with(id);
        String type = r.param("click_type", "app");
        clicks.put(type, clicks.path(type).asInt(0) + 1);
        return true;
    }

    static Object farmDemandSub(StubState s, StubRequest r) throws StubError {
        if (r.param("name", "").trim().isEmpty() || r.param("phone", "").trim().isEmpty()) {
            throw new StubError(400, "name and phone are required");
        }
        ObjectNode demand = pool(s).with("farms").withArray("demands").addObject();
        for (String key : new String[]{"mine_count", "mine_type", "period", "further_info", "name", "phone"}) {
            demand.put(key, r.param(key, ""));
        }
        return true;
    }

    // ---------------------------------------------------------------- miners

    /**
     * A miner row of the pool lists: its first coin (or the given one), daily output of that coin
     * at the miner's hashrate and the merged-mining coins (none here).
     */
    static ObjectNode minerRow(StubState s, JsonNode miner, String currency, JsonNode override) throws StubError {
        String code = currency != null ? currency : miner.path("coins").path(0).asText();
        JsonNode c = coin(s, code);
        ObjectNode o = s.json.createObjectNode();
        double hashrate = miner.path("hashrate").asDouble();
        String unitValue = miner.path("hashrate_unit_value").asText();
        double power = miner.path("power").asDouble();
        String name = miner.path("name").asText();
        if (override != null) {
            // A user's own hashrate (in the miner's unit) and power replace the model's.
            double factor = hashrate / Math.max(1e-9, Double.parseDouble(unitValue));
            unitValue = override.path("hashrate_unit_value").asText(unitValue);
            hashrate = Double.parseDouble(unitValue) * factor;
            power = override.path("power").asDouble(power);
            name = override.path("name").asText(name);
        }
        o.put("id", miner.path("id").asText());
        o.put("name", name);
        o.put("currency_code", c.path("currency_code").asText());
        o.put("display_code", c.path("display_code").asText());
        o.put("hashrate", hashrate);
        o.put("currency_price", c.path("price").asDouble());
        o.put("power", power);
        o.put("coins_24h", coins24h(c, hashrate));
        o.put("hashrate_unit_value", unitValue);
        o.put("hashrate_unit_str", miner.path("hashrate_unit_str").asText());
        o.put("company_icon", miner.path("company_icon").asText());
        o.put("company_icon_url", "");
        o.put("can_self_select", miner.path("can_self_select").asBoolean());
        o.put("self_select_coin", c.path("currency_code").asText());
        o.putArray("extra_coins");
        return o;
    }

    static ObjectNode minerList(StubState s, List<ObjectNode> rows) {
        ObjectNode result = s.json.createObjectNode();
        result.put("server_timestamp", System.currentTimeMillis() / 1000L);
        result.put("usd_cny", usdCny(s));
        ArrayNode list = result.putArray("list");
        rows.forEach(list::add);
        return result;
    }

    static JsonNode miner(StubState s, String id) throws StubError {
        for (JsonNode miner : pool(s).path("miners")) {
            if (miner.path("id").asText().equals(id)) {
                return miner;
            }
        }
        throw new StubError(404, "unknown miner");
    }

    static Object allMiners(StubState s, StubRequest r) throws StubError {
        String type = r.param("m_type", "");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode miner : pool(s).path("miners")) {
            if (type.isEmpty() || type.equals(miner.path("m_type").asText())) {
                rows.add(minerRow(s, miner, null, null));
            }
        }
        return minerList(s, rows);
    }

    static Object minersByCoin(StubState s, StubRequest r) throws StubError {
        String code = coin(s, r.param("currency_code", "")).path("currency_code").asText();
        String type = r.param("m_type", "");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode miner : pool(s).path("miners")) {
            boolean mines = false;
            for (JsonNode mc : miner.path("coins")) {
                mines |= mc.asText().equals(code);
            }
            if (mines && (type.isEmpty() || type.equals(miner.path("m_type").asText()))) {
                rows.add(minerRow(s, miner, code, null));
            }
        }
        return minerList(s, rows);
    }

    static Object minerInfo(StubState s, StubRequest r) throws StubError {
        JsonNode miner = miner(s, r.param("id", ""));
        ObjectNode result = s.json.createObjectNode();
        result.put("usd_cny", usdCny(s));
        ObjectNode info = result.putObject("info");
        info.put("name", miner.path("name").asText());
        info.put("img_path", "");
        info.put("img_path_url", "");
        info.putObject("alias").put("zh_CN", miner.path("name").asText()).put("zh_TW", miner.path("name").asText())
                .put("en_US", miner.path("name").asText());
        info.put("company", miner.path("company").asText());
        info.put("release_at", miner.path("release_at").asText());
        info.put("hashrate", miner.path("hashrate").asDouble());
        info.put("power", miner.path("power").asDouble());
        info.put("algorithm", miner.path("algorithm").asText());
        info.put("hashrate_unit_value", miner.path("hashrate_unit_value").asText());
        info.put("hashrate_unit_str", miner.path("hashrate_unit_str").asText());
        info.put("can_self_select", miner.path("can_self_select").asBoolean());
        info.put("self_select_coin", miner.path("coins").path(0).asText());
        ArrayNode coins = info.putArray("coins");
        for (JsonNode mc : miner.path("coins")) {
            JsonNode c = coin(s, mc.asText());
            ObjectNode o = coins.addObject();
            o.put("currency_code", c.path("currency_code").asText());
            o.put("display_code", c.path("display_code").asText());
            o.put("name", c.path("display_code").asText());
            o.put("coins_24h", coins24h(c, miner.path("hashrate").asDouble()));
            o.put("amount_precision", c.path("amount_precision").asInt(8));
            o.put("price", c.path("price").asDouble());
            o.put("hashrate", miner.path("hashrate").asDouble());
            o.put("difficulty", c.path("difficulty").asDouble());
            o.putArray("extra_coins");
        }
        return result;
    }

    static Object minersSearch(StubState s, StubRequest r) {
        String name = r.param("miner_name", "").toLowerCase(Locale.ENGLISH);
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode miner : pool(s).path("miners")) {
            if (miner.path("name").asText().toLowerCase(Locale.ENGLISH).contains(name)) {
                rows.add(s.json.createObjectNode().put("id", miner.path("id").asText()).put("name", miner.path("name").asText()));
            }
        }
        rows.sort(Comparator.comparing(o -> o.path("name").asText()));
        ArrayNode list = s.json.createArrayNode();
        rows.forEach(list::add);
        return list;
    }

    // ---------------------------------------------------------------- self-selected miners

    static Object allSelfSelectMiners(StubState s, StubRequest r) throws StubError {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode entry : userArray(s, r, "pool_self_select")) {
            rows.add(minerRow(s, miner(s, entry.path("id").asText()), entry.path("currency_code").asText(), entry));
        }
        return minerList(s, rows);
    }

    static Object addSelfSelectMiner(StubState s, StubRequest r) throws StubError {
        JsonNode miner = miner(s, r.param("id", ""));
        if (!miner.path("can_self_select").asBoolean()) {
            throw new StubError(400, "this miner cannot be added");
        }
        String code = coin(s, r.param("currency_code", miner.path("coins").path(0).asText())).path("currency_code").asText();
        ArrayNode list = userArray(s, r, "pool_self_select");
        for (JsonNode entry : list) {
            if (entry.path("id").asText().equals(miner.path("id").asText())) {
                throw new StubError(409, "already in your miners");
            }
        }
        list.addObject().put("id", miner.path("id").asText()).put("currency_code", code)
                .put("name", miner.path("name").asText())
                .put("hashrate_unit_value", miner.path("hashrate_unit_value").asText())
                .put("power", miner.path("power").asDouble());
        return true;
    }

    static Object updateSelfSelectMiner(StubState s, StubRequest r) throws StubError {
        for (JsonNode entry : userArray(s, r, "pool_self_select")) {
            if (entry.path("id").asText().equals(r.param("id", ""))) {
                ObjectNode o = (ObjectNode) entry;
                String value = r.param("hashrate_unit_value", o.path("hashrate_unit_value").asText());
                String power = r.param("power", o.path("power").asText());
                try {
                    if (Double.parseDouble(value) <= 0 || Double.parseDouble(power) < 0) {
                        throw new StubError(400, "hashrate and power must be positive");
                    }
                } catch (NumberFormatException e) {
                    throw new StubError(400, "hashrate and power must be numbers");
                }
                o.put("name", r.param("name", o.path("name").asText()));
                o.put("hashrate_unit_value", value);
                o.put("power", Double.parseDouble(power));
                return true;
            }
        }
        throw new StubError(404, "not in your miners");
    }

    static Object deleteSelfSelectMiner(StubState s, StubRequest r) throws StubError {
        ArrayNode list = userArray(s, r, "pool_self_select");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path("id").asText().equals(r.param("id", ""))) {
                list.remove(i);
                return true;
            }
        }
        throw new StubError(404, "not in your miners");
    }

    /**
     * The miner list's other parameters: the coins one unit of the coin's scale mines a day at the
     * difficulty sent, from the block reward and block time, with the network hashrate the seed's
     * hashrate per unit of difficulty gives at that difficulty (merged-mining coins: none here).
     */
    static Object oneDayCoinNum(StubState s, StubRequest r) throws StubError {
        JsonNode c = coin(s, r.param("currency_code", ""));
        double difficulty = Double.parseDouble(r.param("difficulty", "0"));
        if (difficulty <= 0) {
            throw new StubError(1002, "difficulty must be above 0");
        }
        double network = c.path("network_hashrate").asDouble() / c.path("difficulty").asDouble() * difficulty;
        ObjectNode result = s.json.createObjectNode();
        result.put("usd_cny", usdCny(s));
        result.put("scale", c.path("scale").asText());
        result.put("unit_output_coin_24", coinsPerDay(c) * scaleFactor(c.path("scale").asText()) / network);
        result.putArray("extra_coins");
        return result;
    }
}
