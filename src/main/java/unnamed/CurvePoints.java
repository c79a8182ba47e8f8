/*
 * Holds two double arrays of x and y values; nothing here keeps their lengths equal.
 */
package unnamed;

public final class CurvePoints
{
    public double[] xValues;
    public double[] yValues;
}
