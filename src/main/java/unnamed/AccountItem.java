package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One mining account (sub-account) as the drawer, the Mine/Miners/Earnings tabs, the all-accounts
 * board and the widgets show it: its name and description, its coin, its workers and hashrates
 * (values and units already formatted for display) and the chart histories. The first entry of
 * the drawer list is the "All" account. Callers fill the fields from the server's answers.
 */
public class AccountItem implements Serializable {
    public String id;
    public String name;
    public String description;
    public String accountName;
    public String accountDescription;
    public String displayName;
    public String label;
    public String remark;
    public String apiKey;
    public String walletAddress;
    public String vipPoolAddr;
    public String vipPoolAddress;

    public int type;
    public int kind;
    public boolean selected;
    public boolean expanded;
    public boolean isDefault;
    public boolean isFirst;
    public boolean loaded;
    public boolean showHashRate15m;

    public String currency;
    public String currencyCode;
    public String defaultCurrency;
    public String defaultCurrencyCode;
    public String defaultShowCurrencyCode;
    public String coinName;
    public String coinSymbol;
    public String unit;
    public String scale;

    public int workerCount;
    public int onlineWorkers;
    public int offlineWorkers;
    public int deadWorkers;
    public int totalWorkers;
    public int workerOnlineCount;
    public int workerOfflineCount;
    public int workerTotalCount;

    public double hashrate24h;
    public double maxHashrate;
    public double monthMaxHashrate;
    public String hashrate15m;
    public String hashrateUnit15m;
    public String hashRateUnit15m;
    public String hashrate24hValue;
    public String hashrate24hUnit;
    public String hashrate24hText;
    public String hashrateUnit;
    public String hashrateText;
    public String hashText;
    public String hashTextAlt;
    public String maxHashrateLabel;
    public String monthHashrateLabel;
    public String peakHashrateText;

    public int chartMode;
    public String chartUnitMin;
    public String chartUnitDay;
    public String chartUnitText;
    public String chartUnitTextMonth;
    public String minuteChartUnit;
    public String dayChartUnit;
    public String dailyChartUnit;
    public String monthChartUnit;
    public String hourlyUnit;
    public String dailyUnit;
    public ArrayList hashrateHistory;
    public ArrayList hashrateHistory24h;
    public ArrayList hashrateHistoryMonth;
    public ArrayList monthHashrateHistory;
    public ArrayList dailyHistory;
    public ArrayList monthHistory;
    public ArrayList hashratePoints;
    public ArrayList hashratePointsMin;
    public ArrayList hashratePointsDay;
    public ArrayList hashPoints;
    public ArrayList hashPointsAlt;
    public ArrayList hourlyPoints;
    public ArrayList dailyPoints;
    public ArrayList minuteHashrates;
    public ArrayList dayHashrates;
    public ArrayList payouts;

    /**
     * Stores the 15-minute hashrate formatted for display: the number, and its unit as the
     * formatter's prefix, the coin's unit (the hash unit "H" where the caller passes none) and
     * the per-second suffix.
     */
    public void setHashrate15m(String coinUnit, double value) {
        String[] parts = HashrateFormatter.format(value);
        hashrate15m = parts[0];
        hashrateUnit15m = parts[1] + (coinUnit == null ? "H" : coinUnit) + ImageLoader.unitSuffix();
        hashRateUnit15m = hashrateUnit15m;
    }

    public String getHashrate15m() {
        return hashrate15m;
    }

    public String getHashRate15m() {
        return hashrate15m;
    }

    /** The 24-hour hashrate's number, formatted for display. */
    public String getHashrate24h() {
        return HashrateFormatter.format(hashrate24h)[0];
    }

    public String totalHashrate() {
        return getHashrate24h();
    }

    /**
     * How an account is named on screen: its name, followed by its description in brackets
     * when it has one that differs from the name, e.g. "alice(rig room 2)".
     */
    public static String label(Context context, String name, String description) {
        if (name == null) {
            name = "";
        }
        if (TextUtils.isEmpty(description) || description.equals(name)) {
            return name;
        }
        return name + "(" + description + ")";
    }

    public static String displayName(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String getDisplayName(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatDisplayName(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatAccountName(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatAccountLabel(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatAccount(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatDescription(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatName(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatNickname(Context context, String name, String remark) {
        return label(context, name, remark);
    }

    public static String format(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String formatTitle(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String buildTitle(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String buildDescription(Context context, String name, String description) {
        return label(context, name, description);
    }

    public static String describe(Context context, String name, String description) {
        return label(context, name, description);
    }

    /** The same label where the caller also passes whether the account is shown in a special role. */
    public static String formatTitle(String name, String description, Context context, boolean role) {
        return label(context, name, description);
    }

    public static String describeWithRole(String name, String description, Context context, boolean role) {
        return label(context, name, description);
    }

    public static String buildSubtitle(String name, String description, Context context, boolean role) {
        return label(context, name, description);
    }
}
