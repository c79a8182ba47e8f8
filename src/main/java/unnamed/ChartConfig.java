package unnamed;

/**
 * Sizes and colours of one earnings line chart (CommonLineChart and its axis, background and line
 * views). Sizes are pixels, colours are colour resource ids.
 */
public class ChartConfig {
    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;
    /** Gap between the plot bottom and the x labels. */
    public int labelMargin;
    /** Gap between the y labels and the plot. */
    public int labelSpacing;
    public int labelTextSize;
    /** Inset of the first and last point from the plot sides. */
    public int horizontalInset;
    public int lineColor;
    public int fillStartColor;
    public int fillEndColor;
    /** Lets the value axis go below zero for negative values. */
    public boolean zeroBased;
    public boolean hideFill;

    public ChartConfig(int leftPadding, int topPadding, int rightPadding, int bottomPadding, int labelMargin,
                       int labelSpacing, int labelTextSize, int horizontalInset, int lineColor, int fillStartColor,
                       int fillEndColor, boolean zeroBased) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        this.labelMargin = labelMargin;
        this.labelSpacing = labelSpacing;
        this.labelTextSize = labelTextSize;
        this.horizontalInset = horizontalInset;
        this.lineColor = lineColor;
        this.fillStartColor = fillStartColor;
        this.fillEndColor = fillEndColor;
        this.zeroBased = zeroBased;
    }

    /**
     * The smallest of 1, 2, 2.5 and 5 times a power of ten that is at least {@code value}, so five
     * axis bands get short labels: 0.00037 gives 0.0005, 7 gives 10, 130 gives 250. Zero or less
     * gives 1.
     */
    public static double niceStep(double value) {
        if (value <= 0.0d || Double.isNaN(value) || Double.isInfinite(value)) {
            return 1.0d;
        }
        double magnitude = Math.pow(10.0d, Math.floor(Math.log10(value)));
        double[] steps = {1.0d, 2.0d, 2.5d, 5.0d, 10.0d};
        for (double step : steps) {
            if (step * magnitude >= value * (1 - 1e-9)) {
                return step * magnitude;
            }
        }
        return 10.0d * magnitude;
    }
}
