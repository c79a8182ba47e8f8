package unnamed;

/**
 * One period of a calculation result as the pool calculator's CalculationResultAdapter shows it:
 * its time span (seconds), the coin and the amounts of the period.
 */
public final class CalculationResult {
    public long startTime;
    public long endTime;
    public String coinSymbol;
    public String summary;
    public double dailyCoins;
    public double dailyValue;
    public double weeklyCoins;
    public double weeklyValue;
    public double monthlyValue;
    public double yearlyValue;
    public double netProfit;
    public double percentage = -1;
    public double sharePercentage;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCoinSymbol() {
        return coinSymbol;
    }

    public String getSummary() {
        return summary;
    }

    public double getDailyCoins() {
        return dailyCoins;
    }

    public double getDailyValue() {
        return dailyValue;
    }

    public double getWeeklyCoins() {
        return weeklyCoins;
    }

    public double getWeeklyValue() {
        return weeklyValue;
    }

    public double getMonthlyValue() {
        return monthlyValue;
    }

    public double getYearlyValue() {
        return yearlyValue;
    }

    public double getNetProfit() {
        return netProfit;
    }

    /**
     * A percentage below 0 means the period has none.
     */
    public boolean hasPercentage() {
        return percentage >= 0;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getSharePercentage() {
        return sharePercentage;
    }
}
