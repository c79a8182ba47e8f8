/*
 * A plain holder for one account-board row, plus a static amount formatter. No setter in this
 * class writes the display fields, so they keep the values the object was built with, and the
 * adapter reads them through the getters. Only the chart tab and the two expand flags change
 * afterwards. The row's view toggles them and reads them back when it is rebound.
 */
package com.midalix.midalix.leftdrawer;

import java.util.List;

/**
 * One account row of the account board (mine/all_accounts/AccountBoardAdapter): totals, worker
 * counts, coin balances and the chart points of its two tabs (0 hour/paid, 1 day/earnings).
 */
public class AmountFormatter {
    private String name;
    private String detail;
    private String collapsedValue;
    private String expandedValue;
    private String amountText;
    private String hashRateText;
    private int activeCount;
    private int totalCount;
    private List<CoinBalance> balances;
    private List<ChartPoint> paidPoints;
    private List<ChartPoint> earningPoints;
    private String primaryLabel;
    private String secondaryLabel;
    /**
     * Starts at 0, so a new row shows the hour tab until selectTab changes it.
     */
    private int type;
    private boolean expanded;
    private boolean expandedValueShown;

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getCollapsedValue() {
        return collapsedValue;
    }

    public String getExpandedValue() {
        return expandedValue;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getHashRateText() {
        return hashRateText;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<CoinBalance> getBalances() {
        return balances;
    }

    public List<ChartPoint> getPaidPoints() {
        return paidPoints;
    }

    public List<ChartPoint> getEarningPoints() {
        return earningPoints;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    /** The selected chart tab: 0 hour view, 1 day view. */
    public int getType() {
        return type;
    }

    /**
     * Stores the value as given, with no range check; the getter documents 0 and 1 as the
     * meaningful values.
     */
    public void selectTab(int type) {
        this.type = type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandedValueShown() {
        return expandedValueShown;
    }

    public void setExpandedValueShown(boolean expandedValueShown) {
        this.expandedValueShown = expandedValueShown;
    }

    /** The amount cut to 8 places followed by the coin code in capitals, e.g. "0.12345678 BTC". */
    public static String format(String amount, String currency, android.content.Context context) {
        double value;
        try {
            // A null amount throws NullPointerException and text such as "abc" throws
            // NumberFormatException; both fall back to 0, so the row shows a zero amount instead
            // of failing.
            value = Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            value = 0;
        }
        // Example: ("1.5", "eth") gives formatAmount(1.5, 8) followed by " ETH"; a null currency
        // leaves only the space after the number.
        return unnamed.HashrateFormatter.formatAmount(value, 8) + " " + (currency == null ? "" : currency.toUpperCase());
    }
}
