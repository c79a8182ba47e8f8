package com.midalix.midalix.login.normal;

/**
 * One row of QuickViewHistoryAdapter: type 0 shows a formatted amount of the currency, any other
 * type the currency code (or the title when it has none). An icon resource of -1 means the icon is
 * loaded from iconUrl.
 */
public class QuickViewItem {
    private int type;
    private int iconResId = -1;
    private String iconUrl;
    private String amount;
    private String currency;
    private String title;
    private boolean selected;

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
