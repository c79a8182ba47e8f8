package com.midalix.midalix.leftdrawer;

/** One point of an account board chart: time (ms), coin, value, and the colour of its coin's line. */
public class ChartPoint {
    private long time;
    private String coin;
    private double value;
    private int color;

    public long getTime() {
        return time;
    }

    public String getCoin() {
        return coin;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
