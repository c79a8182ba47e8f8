package unnamed;

/**
 * An extended-precision type, consisting of two double-precision values. A DoubleDouble object
 * represents the sum <code>hi</code> + <code>lo </code> of its high-order and low-order components.
 */
public final class DoubleDouble {

  /** NaN (not-a-number) */
  public static final DoubleDouble NAN = new DoubleDouble(Double.NaN, 0.0);

  /** +inf */
  public static final DoubleDouble POSITIVE_INFINITY = new DoubleDouble(Double.POSITIVE_INFINITY, 0.0);

  /** -inf */
  public static final DoubleDouble NEGATIVE_INFINITY = new DoubleDouble(Double.NEGATIVE_INFINITY, 0.0);

  /** The value being represented, with its high-order and low-order components. */
  public final double value, high, low;

  /**
   * Create a DoubleDouble from double {@code value}. {@code high} keeps the upper bits of the
   * value; {@code low} holds the remainder.
   *
   * @param value The value representing.
   */
  public DoubleDouble(double value) {
    this.value = value;
    // Clearing the low 27 significand bits leaves high at most 26 significant bits, so value -
    // high is exact. For example, 1 + 2^-40 splits into 1.0 and 2^-40.
    this.high = Double.longBitsToDouble(Double.doubleToRawLongBits(value) & 0xFFFFFFFFF8000000L);
    this.low = value - this.high;
  }

  /**
   * Create a DoubleDouble object with {@code value} (rounded to double if not already),
   * {@code high} and {@code low} components. The value is not checked for internal consistency.
   */
  public DoubleDouble(double value, double high, double low) {
    this.value = value;
    this.high = high;
    this.low = low;
  }

  /**
   * Create a DoubleDouble from double {@code hi} and double {@code lo}.
   *
   * @param hi high-order component
   * @param lo low-order component
   */
  public DoubleDouble(double hi, double lo) {
    // When hi is zero, value is lo, except that hi = -0.0 with lo = 0 stays -0.0, which hi + lo
    // would turn into +0.0.
    this(hi == 0 ? (lo == 0 && Double.doubleToRawLongBits(hi) == Long.MIN_VALUE ? -0. : lo) : hi + lo, hi, lo);
  }

  public DoubleDouble multiply(DoubleDouble other) {
    // The rounded product plus its rounding error, rebuilt from the split halves of both operands.
    DoubleDouble prod0 = new DoubleDouble(value * other.value);
    return new DoubleDouble(prod0.high, prod0.low + (low * other.low - (prod0.value -
    high * other.high - low * other.high - high * other.low)));
  }

  public DoubleDouble pow(long e) {
    DoubleDouble prod = new DoubleDouble(1.0);
    // A negative e raises to -e and takes the reciprocal at the end.
    long exp = e < 0 ? -e : e;
    DoubleDouble base = new DoubleDouble(value, high, low);
    while (exp != 0) {
      if ((exp & 1) != 0) {
        prod = prod.multiply(base);
      }
      // The unsigned shift reads -Long.MIN_VALUE as 2^63. For e = 5 (binary 101), base and base^4
      // are multiplied in.
      exp >>>= 1;
      base = base.multiply(base);
    }
    // might overflow
    if (Double.isNaN(prod.value)) {
      double v = e < 0 ? 1.0 / value : value;
      if (Double.isNaN(v)) {
        return DoubleDouble.NAN;
      }
      // Gives a zero with v's sign whatever the parity of e; otherwise infinity, negative only for
      // negative v with odd e.
      if (Math.abs(v) < 1) {
        if ((Double.doubleToRawLongBits(0.0) ^ Double.doubleToRawLongBits(v)) >= 0) {
          return new DoubleDouble(0.0, 0.0);
        } else {
          return new DoubleDouble(-0.0, 0.0);
        }
      }
      if (v < 0 && (e & 1) == 1) {
        return DoubleDouble.NEGATIVE_INFINITY;
      }
      return DoubleDouble.POSITIVE_INFINITY;
    }
    return e < 0 ? new DoubleDouble(1.0 / prod.value) : prod;
  }
}
