/*
 * Holds one coin's balance as plain strings, with only getters, so nothing is parsed or checked
 * here. Callers handle null or non-numeric values themselves and compare pending to "1".
 */
package com.midalix.midalix.leftdrawer;

/** One coin's balance row on the account board: earnings, paid, pending flag ("1"), unit. */
public class CoinBalance {
    private String name;
    private String coin;
    private String unit;
    private String value;
    private String earnings;
    private String paid;
    private String pending;

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String getEarnings() {
        return earnings;
    }

    public String getPaid() {
        return paid;
    }

    public String getPending() {
        return pending;
    }
}
