package unnamed;

/**
 * Small arithmetic used by the line charts.
 */
public final class ChartMathUtils {
    private ChartMathUtils() {
    }

    /**
     * Linear step from {@code base}: (from - to) * fraction + base. The charts pass base == to, so
     * fraction 0 gives {@code to} and fraction 1 gives {@code from}.
     */
    public static float interpolate(float from, float to, float fraction, float base) {
        return (from - to) * fraction + base;
    }
}
