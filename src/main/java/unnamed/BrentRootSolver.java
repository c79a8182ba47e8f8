/*
 * Finds a root of the function held in function by Brent's method. brentSearch keeps a bracket
 * between the best estimate max and an opposite-signed point c, and each pass tries a secant or
 * inverse quadratic step, falling back to bisection when that step is unsafe. Every function value
 * goes through evaluateFunction, which raises the shared evaluations counter and throws
 * EvaluationException once maximalCount is reached, so function and the counter limit must be set
 * before a search.
 */
package unnamed;

import static unnamed.NumberUtil.abs;
import static unnamed.PrecisionUtil.isEqual;

import org.apache.commons.math3.analysis.solvers.BaseUnivariateSolver;
import org.apache.commons.math3.analysis.solvers.UnivariateSolver;

/**
 * {@link UnivariateSolver root-finding algorithms} implementation using Brent's method.
 */
public final class BrentRootSolver implements UnivariateSolver, BaseUnivariateSolver {
    /**
     * Count of function evaluations.
     */
    public EvaluationCounter evaluations;

    /**
     * 问题是一个一元实值函数
     */
    public RealFunction function;

    /**
     * Floor of the stopping tolerance, which keeps convergence reachable near zero; with 1e-6 and
     * max = 2 the tolerance is 1e-6 + 4e-14.
     */
    public final double absoluteAccuracy;

    public BrentRootSolver(final double absoluteAccuracy) {
        this.absoluteAccuracy = absoluteAccuracy;
        evaluations = new EvaluationCounter(0);
    }

    /**
     * Expects fMin = f(min) and fMax = f(max) with c starting at min; the loop is left only by a
     * return or by the exception from evaluateFunction.
     */
    public double brentSearch(double min, double max, double fMin, double fMax) {
        double c = min;
        double tolerance;

        double fc = fMin;
        double d = max - min;
        double e = d;

        double m;
        double s;
        double p;
        double q;
        double r;
        double fs;

        while (true) {
            // Swap so that max holds the point with the smaller |f|, which makes it the value
            // returned and the base of each step.
            if (abs(fc) < abs(fMax)) {
                min = max;
                max = c;
                c = min;

                fMin = fMax;
                fMax = fc;
                fc = fMin;
            }

            // relative accuracy of 1e-14, doubled, plus the absolute accuracy
            tolerance = 2e-14 * abs(max) + absoluteAccuracy;
            // Signed half-distance from max to c; its sign picks the direction of the minimal step
            // below.
            m = 0.5 * (c - max);

            if ((abs(m) <= tolerance) || isEqual(fMax, 0.0)) {
                return max;
            }
            // Bisect when the step before last was already under tolerance or the previous point
            // was no worse than max.
            if ((abs(e) < tolerance) || (abs(fMin) <= abs(fMax))) {
                d = m;
                e = d;
            } else {
                // Obtain the values for an inverse quadratic fit
                s = fMax / fMin;

                // With min equal to c only two distinct points exist, so a secant step replaces
                // the three-point fit.
                if (min == c) {
                    p = 2.0 * m * s;
                    q = 1.0 - s;
                } else {
                    q = fMin / fc;
                    r = fMax / fc;
                    p = s * (2.0 * m * q * (q - r) - (max - min) * (r - 1.0));
                    q = (q - 1.0) * (r - 1.0) * (s - 1.0);
                }

                // Make p non-negative and carry the sign in q so that the rejection tests compare
                // magnitudes.
                if (p > 0.0) {
                    q = -q;
                } else {
                    p = -p;
                }

                // fs briefly keeps the step before last, which the second rejection test uses.
                fs = e;
                e = d;

                // Reject the interpolation step if it is too large or does not shrink fast enough
                if ((p >= 1.5 * m * q - abs(tolerance * q)) ||
                        (p >= abs(0.5 * fs * q))) {
                    // Revert to bisection method
                    d = m;
                    e = d;
                } else {
                    d = p / q;
                }
            }

            min = max;
            fMin = fMax;

            // Take the step, but at least the tolerance towards the midpoint
            if (abs(d) > tolerance) {
                max += d;
            } else {
                if (m > 0.0) {
                    max += tolerance;
                } else {
                    max -= tolerance;
                }
            }

            fMax = evaluateFunction(max);

            // A new value with the same sign as fc (zero counts as non-positive) means the root is
            // no longer between max and c, so c moves to the previous point and the step history
            // resets to the full width.
            if (((fMax > 0) && (fc > 0)) || ((fMax <= 0) && (fc <= 0))) {
                c = min;
                fc = fMin;
                d = max - min;
                e = d;
            }
        }

    }

    public double evaluateFunction(double x) {
        try {
            final int count = evaluations.count;
            final int maximalCount = evaluations.maximalCount;
            if (count >= maximalCount) {
                throw new MaxIterationsException(maximalCount);
            }
            evaluations.count = count + 1;
        } catch (MaxIterationsException e) {
            throw new EvaluationException(e.getMax());
        }

        return function.value(x);
    }
}
