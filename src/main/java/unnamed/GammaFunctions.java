/*
 * Computes the gamma function, its natural logarithm and the regularized lower and upper
 * incomplete gamma functions in double precision. Small arguments are shifted by Γ(x+1) = xΓ(x)
 * into the range of reciprocalGammaShifted's rational approximation; large ones use lanczosSum
 * over LANCZOS_COEFFICIENTS. The incomplete functions share the prefactor exp(a ln x − x − ln
 * Γ(a)) and hand off to each other at x = a + 1, using a series below it and a continued fraction
 * at or above it. All methods are static and keep no state.
 */
package unnamed;

public abstract class GammaFunctions {

    /**
     * lanczosSum uses entry 0 as the constant term and divides entries 1 to 14 by x + i.
     */
    public static final double[] LANCZOS_COEFFICIENTS = {
        0.9999999999999971, 57.15623566586292, -59.59796035547549,
        14.136097974741746, -0.4919138160976202, 3.399464998481189e-05,
        4.652362892704858e-05, -9.837447530487956e-05,
        0.0001580887032249125, -0.00021026444172410488,
        0.00021743961811521265, -0.0001643181065367639,
        8.441822398385275e-05, -2.6190838401581408e-05,
        3.6899182659531625e-06
    };
    /**
     * ln √(2π), taken as half of ln(2π); added in the large-argument branch of logGamma.
     */
    public static final double LOG_SQRT_2PI = MathOps.log(6.283185307179586, null) * 0.5;

    public static double gamma(double x) {
        // x1 becomes x rounded to the nearest integer with ties to even: 2.5 stays at 2, 3.5 goes
        // to 4, and values between -1 and -0.5 give -0.0.
        double x1 = MathOps.floor(x);
        double delta = x - x1;
        if (delta > 0.5) {
            x1 = x1 == -1.0 ? -0.0 : x1 + 1.0;
        } else {
            if (!(delta < 0.5) && ((long) x1 & 1) != 0) {
                x1 += 1.0;
            }
        }
        // Zero and negative integers are poles, so they return NaN; other non-positive x continue.
        if (x == x1 && x <= 0.0) {
            return Double.NaN;
        }
        double ret;
        double absX = MathOps.abs(x);
        if (absX <= 20.0) {
            // For x ≥ 1 the argument is lowered until it is at most 2.5; for x = 4.5 prod =
            // 3.5·2.5 = 8.75 and Γ(2.5) = 1/(reciprocalGammaShifted(1.5) + 1).
            if (x >= 1.0) {
                double prod = 1.0;
                double xRemain = x;
                while (xRemain > 2.5) {
                    prod *= --xRemain;
                }
                ret = prod / (reciprocalGammaShifted(xRemain - 1.0) + 1.0);
            } else {
                // For x < 1 the argument is raised until it is at least -0.5, with prod collecting
                // x(x+1)…; x = -1.5 gives prod = 0.75 and Γ(-1.5) = Γ(0.5)/0.75.
                double prod = x;
                double xRemain = x;
                while (xRemain < -0.5) {
                    prod *= ++xRemain;
                }
                ret = 1.0 / ((reciprocalGammaShifted(xRemain) + 1.0) * prod);
            }
        } else {
            // Beyond 20 in magnitude Γ(|x|) comes from the series form, and a negative x uses the
            // reflection Γ(x) = −π / (x sin(πx) Γ(−x)).
            double y = 4.7421875 + absX + 0.5;
            ret = (2.5066282746310007 / absX) * MathOps.pow(y, absX + 0.5) * MathOps.exp(-y) * lanczosSum(absX);
            if (!(x > 0.0)) {
                ret = -3.141592653589793 / (MathOps.sin(3.141592653589793 * x) * x * ret);
            }
        }

        return ret;
    }

    public static double reciprocalGammaShifted(double z) {
        // Only [-0.5, 1.5] is accepted, and callers reduce into it first; they read the result
        // plus 1 as 1/Γ(1 + z).
        if (z < -0.5) {
            throw new NumberTooSmallException(z, -0.5, true);
        } else if (z > 1.5) {
            throw new NumberTooLargeException(z, 1.5, true);
        }

        // Folds z into y with |y| ≤ 0.5: z = 1.2 gives y ≈ 0.2, while z = 0.3 keeps y = 0.3.
        double y = z <= 0.5 ? z : (z - 0.5) - 0.5;

        double reciprocal;
        if (y < 0.0) {
            reciprocal = ((((((((((((((6.247308301164655e-09 * y + 6.116095104481416e-09)
                    / ((((((((1.9575583661463974e-10 * y + -6.077618957228252e-08) * y + 9.926418406727737e-07) * y
                    + -6.4304548177935305e-06) * y + -8.514194324403149e-06) * y + 0.0004939449793824468) * y
                    + 0.026620534842894922) * y + 0.203610414066807) * y + 1.0) * y + -2.056338416977607e-07) * y
                    + 1.133027231981696e-06) * y + -1.2504934821426706e-06) * y + -2.013485478078824e-05) * y
                    + 0.0001280502823881162) * y + -0.00021524167411495098) * y + -0.0011651675918590652) * y
                    + 0.0072189432466631) * y + -0.009621971527876973) * y + -0.04219773455554433) * y
                    + 0.16653861138229148) * y + -0.04200263503409524) * y + -0.6558780715202539) * y
                    + -0.42278433509846713;
            // When z was folded down, the value at y is rescaled with z; otherwise it is combined
            // with z directly.
            reciprocal = z > 0.5 ? y * reciprocal / z : (reciprocal + 0.5 + 0.5) * z;
        } else {
            reciprocal = (((((((((((((((((((4.343529937408594e-15 * y + -1.2494415722763663e-13) * y
                    + 1.5728330277104463e-12) * y + 4.686843322948848e-11) * y + 6.820161668496171e-10) * y
                    + 6.8716741130671986e-09) * y + 6.116095104481416e-09) / ((((0.00026923694661863613 * y
                    + 0.004956830093825887) * y + 0.054642130860422966) * y + 0.3056961078365221) * y + 1.0) * y
                    + -2.056338416977607e-07) * y + 1.133027231981696e-06) * y + -1.2504934821426706e-06) * y
                    + -2.013485478078824e-05) * y + 0.0001280502823881162) * y + -0.00021524167411495098) * y
                    + -0.0011651675918590652) * y + 0.0072189432466631) * y + -0.009621971527876973) * y
                    + -0.04219773455554433) * y + 0.16653861138229148) * y + -0.04200263503409524) * y
                    + -0.6558780715202539) * y + 0.5772156649015329;

            reciprocal = z > 0.5 ? (reciprocal - 0.5 - 0.5) * (y / z) : z * reciprocal;
        }

        return reciprocal;
    }

    public static double lanczosSum(double x) {
        double ret = 0.0;

        // Adds the 14 fractional terms from the highest index down, then the constant term.
        for (int i = 14; i > 0; i--) {
            ret += LANCZOS_COEFFICIENTS[i] / (x + i);
        }

        return ret + LANCZOS_COEFFICIENTS[0];
    }

    public static double logGamma(double x) {
        double ret;

        // Zero, negatives and NaN give NaN; unlike gamma, no negative argument is evaluated.
        if (Double.isNaN(x) || (x <= 0.0)) {
            ret = Double.NaN;
        } else if (x < 0.5) {
            return logGammaShifted(x) - MathOps.log(x, null);
        } else if (x <= 2.5) {
            return logGammaShifted((x - 0.5) - 0.5);
        } else if (x <= 8.0) {
            // n factors are pulled out so the remaining Γ argument falls in [1.5, 2.5): x = 5.3
            // gives n = 3, prod = 4.3·3.3·2.3 and ln Γ(2.3) + ln prod.
            final int n = (int) MathOps.floor(x - 1.5);
            double prod = 1.0;
            for (int i = 1; i <= n; i++) {
                prod *= x - i;
            }
            return logGammaShifted(x - (n + 1)) + MathOps.log(prod, null);
        } else {
            double sum = lanczosSum(x);
            double tmp = 4.7421875 + x + 0.5;
            ret = ((x + 0.5) * MathOps.log(tmp, null)) - tmp + LOG_SQRT_2PI + MathOps.log(sum / x, null);
        }

        return ret;
    }

    public static double logGammaShifted(double z) {
        if (z < -0.5) {
            throw new NumberTooSmallException(z, -0.5, true);
        } else if (z > 1.5) {
            throw new NumberTooLargeException(z, 1.5, true);
        }

        // ln Γ(1+z) is the negated log of 1/Γ(1+z), which log1p recovers from the shifted
        // reciprocal.
        return -MathOps.log1p(reciprocalGammaShifted(z));
    }

    public static double regularizedGammaLower(double a, int maxIterations, double x, double epsilon) {
        double ret;

        if (Double.isNaN(a) || Double.isNaN(x)
                || (a <= 0.0) || (x < 0.0)) {
            ret = Double.NaN;
        } else if (x == 0.0) {
            ret = 0.0;
        } else if (x >= a + 1) {
            // The result is 1 − Q, and Q then takes its continued-fraction path, so the two
            // methods never bounce back and forth.
            ret = 1.0 - regularizedGammaUpper(a, maxIterations, x, epsilon);
        } else {
            // Series: each term is the previous one times x/(a+n), stopping when a term is within
            // epsilon of the sum, the sum overflows, or maxIterations terms are added.
            double an = 1 / a;
            double an1Count = 0;
            double sum = an;

            while (MathOps.abs(an / sum) > epsilon &&
                    (an1Count < maxIterations) && (sum < Double.POSITIVE_INFINITY)) {
                an *= x / (a + (++an1Count));
                sum = sum + an;
            }
            // Reaching maxIterations throws even if the last term met epsilon; 0 or fewer
            // iterations always throws.
            if (an1Count >= maxIterations) {
                throw new IterationLimitException(maxIterations);
            } else if (Double.isInfinite(sum)) {
                ret = 1.0;
            } else {
                ret = MathOps.exp(MathOps.log(x, null) * a + -x - logGamma(a)) * sum;
            }
        }

        return ret;
    }

    public static double regularizedGammaUpper(double a, int maxIterations, double x, double epsilon) {
        double ret;

        if (Double.isNaN(a) || Double.isNaN(x)
                || (a <= 0.0) || (x < 0.0)) {
            ret = Double.NaN;
        } else if (x == 0.0) {
            ret = 1.0;
        } else if (x < a + 1) {
            ret = 1.0 - regularizedGammaLower(a, maxIterations, x, epsilon);
        } else {
            // The continued fraction is inverted and scaled by the same prefactor as the lower
            // series.
            ret = 1.0 / new GammaContinuedFraction(a).evaluate(x, epsilon, maxIterations);
            ret = MathOps.exp(MathOps.log(x, null) * a + -x - logGamma(a)) * ret;
        }

        return ret;
    }
}
