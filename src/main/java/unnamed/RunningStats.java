/*
 * Plain mutable holder of counters, totals and settings with no behaviour of its own.
 */
package unnamed;

public final class RunningStats {
  public int count;
  public double sum;
  public double squareSum;
  public long timeMillis;
  public double txFee;
  public int precision;
}
