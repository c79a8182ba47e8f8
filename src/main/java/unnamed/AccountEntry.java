package unnamed;

import java.io.Serializable;

/**
 * An observer account that is looked at without signing in: a wallet address or an API key with
 * its coin, as the quick-view history, the read-only drawer and the widget set-up list it. The
 * rows come from the "free_login_history" and "read_only_accounts" tables and the server's
 * answers.
 */
public class AccountEntry implements Serializable {
    public String name;
    public String description;
    public String label;
    public String remark;
    public String alternateName;
    public String userName;
    public String userId;
    public String accountName;
    public String account;
    public String anonymousAccount;
    public String walletAddress;
    public String apiKey;
    public int type;
    public int accountType;
    public boolean selected;
    public boolean isCurrent;
    public boolean isCurrentSelect;

    public String currency;
    public String currencyCode;
    public String coin;
    public String coinType;
    public String iconKey;
    public String unit;
    public String scale;

    public boolean hasData;
    public String hashrate15m;
    public String hashrate24h;
    public int onlineCount;
    public int offlineCount;
    public int inactiveCount;
}
