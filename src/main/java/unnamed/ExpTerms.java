/*
 * Evaluates a one-parameter power transform and its inverse at fixed points. expm1Scaled(v)
 * returns (v^(1 - alpha) - 1) / (1 - alpha), formed as expm1(x) / x times ln v with x = (1 -
 * alpha) * ln v; as alpha reaches 1 it tends to ln v. logTerm(u) returns (1 + (1 - alpha) * u)^(1
 * / (1 - alpha)), which undoes it. The constructor stores alpha and n, then precomputes three
 * values from these helpers.
 */
package unnamed;

public final class ExpTerms {
    public final double alpha;
    public final double term1;
    public final double term2;
    public final double result;
    public final int n;

    public ExpTerms(int n, double alpha) {
        // alpha is assigned before any helper runs because both helpers read it; if a helper ran
        // first, it would see 0.0 and give the alpha-0 result.
        this.alpha = alpha;
        this.n = n;
        double scaled1 = expm1Scaled(1.5d);
        // With alpha 0, expm1Scaled(1.5) is 0.5, so term1 is -0.5; with alpha 1 it is ln 1.5 - 1,
        // about -0.595.
        double term1Val = scaled1 - 1.0d;
        term1 = term1Val;
        // With alpha 0 and n = 3 this is expm1Scaled(3.5) = 2.5.
        term2 = expm1Scaled(((double) n) + 0.5d);
        double powerTerm = DoubleMath.exp(DoubleMath.log(2.0d, null) * (-alpha));
        double scaled2 = expm1Scaled(2.5d);
        // Worked for alpha 0: expm1Scaled(2.5) is 1.5 and powerTerm is exp(0) = 1, so logTerm(0.5)
        // = 1.5 and result is 0.5.
        result = 2.0d - logTerm(scaled2 - powerTerm);
    }

    // Scaled expm1 of (1 - alpha) * log(value), computed in split precision; tiny arguments use a series.
    public final double expm1Scaled(double value) {
        double logValue = DoubleMath.log(value, null);
        double x = (1.0d - alpha) * logValue;
        double ratio;
        // Near zero, dividing expm1(x) by x loses precision, so at or below 1e-8 the series 1 +
        // x/2 + x^2/6 + x^3/24 is used instead.
        if (DoubleMath.abs(x) > 1.0E-8d) {
            double expm1;
            // NaN fails x == x and takes expm1 = x, so it carries through to the result.
            if (x == x && x != 0.0d) {
                boolean negative = true;
                double hi;
                double lo;
                if (!(x <= -1.0d) && !(x >= 1.0d)) {
                    double magnitude;
                    if (x < 0.0d) {
                        magnitude = -x;
                    } else {
                        magnitude = x;
                        negative = false;
                    }
                    // magnitude is below 1 here, so index runs from 0 to 1023 and rem lies in [0,
                    // 1/1024). The sums below form base*r + base + r, which is (base + 1)(r + 1) -
                    // 1, carried as a hi and lo pair.
                    int index = (int) (magnitude * 1024.0d);
                    double tableHi = ExpFractionTable.high[index] - 1.0d;
                    double tableLo = ExpFractionTable.low[index];
                    double tableSum = tableHi + tableLo;
                    double tableSplit = tableSum * 1.073741824E9d;
                    double baseHi = tableSum + tableSplit - tableSplit;
                    double baseLo = tableSum - baseHi + -(tableSum - tableHi - tableLo);
                    double rem = magnitude - index / 1024.0d;
                    double poly = (((0.008336750013465571d * rem + 0.041666663879186654d) * rem + 0.16666666666745392d)
                            * rem + 0.49999999999999994d) * rem * rem;
                    double remSum = rem + poly;
                    double remSplit = remSum * 1.073741824E9d;
                    double remHi = remSum + remSplit - remSplit;
                    double remLo = remSum - remHi + -(remSum - rem - poly);
                    double p1 = remHi * baseHi;
                    double p2 = remHi * baseLo;
                    double s1 = p1 + p2;
                    double p3 = remLo * baseHi;
                    double s2 = s1 + p3;
                    double p4 = remLo * baseLo;
                    double s3 = s2 + p4;
                    double s4 = s3 + baseHi;
                    double s5 = s4 + remHi;
                    double s6 = s5 + baseLo;
                    hi = s6 + remLo;
                    lo = -(s1 - p1 - p2) + -(s2 - s1 - p3) + -(s3 - s2 - p4) + -(s4 - baseHi - s3)
                            + -(s5 - s4 - remHi) + -(s6 - s5 - baseLo) + -(hi - s6 - remLo);
                    // For negative x the positive-side value h becomes -h / (h + 1), since e^-m -
                    // 1 = -(e^m - 1) / e^m.
                    if (negative) {
                        double denominator = hi + 1.0d;
                        double inverse = 1.0d / denominator;
                        double quotient = hi * inverse;
                        double quotientSplit = quotient * 1.073741824E9d;
                        double quotientHi = quotient + quotientSplit - quotientSplit;
                        double quotientLo = quotient - quotientHi;
                        double denominatorSplit = 1.073741824E9d * denominator;
                        double denominatorHi = denominator + denominatorSplit - denominatorSplit;
                        double denominatorLo = denominator - denominatorHi;
                        lo = -(-hi * (-(denominator - 1.0d - hi) + lo) * inverse * inverse
                                + (lo * inverse + ((hi - denominatorHi * quotientHi - denominatorHi * quotientLo
                                        - denominatorLo * quotientHi - denominatorLo * quotientLo) * inverse + quotientLo)));
                        hi = -quotientHi;
                    }
                    expm1 = hi + lo;
                } else {
                    // For |x| of 1 or more, expHighPrecision fills a high and low pair, and 1 is
                    // subtracted from the high part.
                    double[] parts = new double[2];
                    DoubleMath.expHighPrecision(x, 0.0d, parts);
                    if (!(x > 0.0d)) {
                        double high = parts[0];
                        double shifted = -1.0d + high;
                        expm1 = -(shifted + 1.0d - high) + parts[1] + shifted;
                    } else {
                        hi = parts[0] + -1.0d;
                        lo = parts[1];
                        expm1 = hi + lo;
                    }
                }
            } else {
                expm1 = x;
            }
            ratio = expm1 / x;
        } else {
            ratio = ((x * 0.25d + 1.0d) * (0.3333333333333333d * x) + 1.0d) * (0.5d * x) + 1.0d;
        }
        // ratio times ln value equals expm1(x) / (1 - alpha).
        return ratio * logValue;
    }

    // Exponential of the scaled log1p of (1 - alpha) * value; tiny arguments use a series.
    public final double logTerm(double value) {
        double x = (1.0d - alpha) * value;
        // x is held at -1 or above so the argument of log1p never drops below zero.
        if (x < -1.0d) {
            x = -1.0d;
        }
        // At or below 1e-8 the series 1 - x/2 + x^2/3 - x^3/4 replaces log1p(x) / x. With alpha 1,
        // x is 0 and the result is exp(value).
        return DoubleMath.exp((DoubleMath.abs(x) > 1.0E-8d ? DoubleMath.log1p(x) / x : 1.0d - (0.5d - (0.3333333333333333d - 0.25d * x) * x) * x) * value);
    }
}
