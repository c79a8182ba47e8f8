/*
 * Plain holder of two int arrays and a double array.
 */
package unnamed;

public final class NumericArrays {
    public int[] intKeys;
    public double[] doubleValues;
    public int[] intValues;
}
