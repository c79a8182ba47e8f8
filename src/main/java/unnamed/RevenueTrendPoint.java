package unnamed;

import java.io.Serializable;

/**
 * One day of the earnings summary's revenue trend: the day (yyyy-MM-dd and its start in
 * milliseconds) and the day's total in one coin.
 */
public class RevenueTrendPoint implements Serializable {
    private long timestamp;
    private String date;
    private double value;
    private String currencyName;
    private int amount_precision;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public int getAmount_precision() {
        return amount_precision;
    }

    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }
}
