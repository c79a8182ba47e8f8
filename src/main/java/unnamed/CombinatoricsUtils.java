/*
 * Computes binomial coefficients three ways, as an exact long, as a double approximation and as a
 * natural logarithm, plus log-factorials, with inputs checked by checkBinomialParams. The double
 * and log versions call the exact long version for small n. As n grows they switch to floating
 * products or to sums of logarithms. The binomial methods use the identity C(n,k) = C(n,n-k) to
 * keep loops at most about n/2 long.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CombinatoricsUtils
{
    /**
     * Holds 0! through 20! in 21 entries, indexed by n, because 21! no longer fits in a long.
     */
    public static final long[] FACTORIALS;
    
    static {
        FACTORIALS = new long[] { 1L, 1L, 2L, 6L, 24L, 120L, 720L, 5040L, 40320L, 362880L, 3628800L, 39916800L, 479001600L, 6227020800L, 87178291200L, 1307674368000L, 20922789888000L, 355687428096000L, 6402373705728000L, 121645100408832000L, 2432902008176640000L };
        new AtomicReference<>(null);
    }
    
    /**
     * Builds C(n,k) by multiplying the run n-k+1..n and dividing by 1..k one step at a time. For
     * example, C(5,2) gives 1*4/1 = 4, then 4*5/2 = 10.
     */
    public static long binomialCoefficient(final int n, final int k) {
        checkBinomialParams(n, k);
        if (n == k || k == 0) {
            return 1L;
        }
        if (k == 1 || k == n - 1) {
            return n;
        }
        long result = 1L;
        // Recursing with n-k gives the same value with a shorter loop, for example C(10,8) becomes
        // C(10,2).
        if (k > n / 2) {
            return binomialCoefficient(n, n - k);
        }
        // Picks one of three strategies by the size of n: a plain product, a gcd-reduced product,
        // or a checked multiplication.
        if (n <= 61) {
            int i = n - k + 1;
            for (int j = 1; j <= k; ++j) {
                // Before this step result equals C(n-k+j-1, j-1), and multiplying by i gives j
                // times C(n-k+j, j), so the division never truncates.
                result = result * i / j;
                ++i;
            }
        }
        else if (n <= 66) {
            // divide by the gcd first to keep intermediate values in range
            int i = n - k + 1;
            for (int j = 1; j <= k; ++j) {
                final long gcd = StringUtils2.gcd(i, j);
                result = result / (j / gcd) * (i / gcd);
                ++i;
            }
        }
        else {
            int i = n - k + 1;
            for (int j = 1; j <= k; ++j) {
                final long gcd = StringUtils2.gcd(i, j);
                // Uses the same gcd-reduced step as above, but the multiplication goes through
                // StringUtils2.mulAndCheck instead of the plain operator.
                result = StringUtils2.mulAndCheck(result / (j / gcd), i / gcd);
                ++i;
            }
        }
        return result;
    }
    
    public static double binomialCoefficientDouble(final int n, final int k) {
        checkBinomialParams(n, k);
        if (n == k || k == 0) {
            return 1.0;
        }
        if (k == 1 || k == n - 1) {
            return n;
        }
        if (k > n / 2) {
            return binomialCoefficientDouble(n, n - k);
        }
        // Below 67 the exact long value is returned, widened to double.
        if (n < 67) {
            return binomialCoefficient(n, k);
        }
        double result = 1.0;
        for (int i = 1; i <= k; ++i) {
            // Multiplies the ratios (n-k+i)/i one at a time. For example, C(100,2) gives 99/1 =
            // 99, then 99*100/2 = 4950.
            result *= (double)(n - k + i) / i;
        }
        // Rounds to the nearest whole number, because the floating product can drift slightly away
        // from an integer.
        return Math.floor(result + 0.5);
    }
    
    public static double logBinomialCoefficient(final int n, final int k) {
        checkBinomialParams(n, k);
        if (n == k || k == 0) {
            return 0.0;
        }
        if (k == 1 || k == n - 1) {
            return DoubleMath.log(n, null);
        }
        // For n below 67 this takes the log of the exact long value, and below 1030 the log of the
        // double approximation.
        if (n < 67) {
            return DoubleMath.log(binomialCoefficient(n, k), null);
        }
        if (n < 1030) {
            return DoubleMath.log(binomialCoefficientDouble(n, k), null);
        }
        if (k > n / 2) {
            return logBinomialCoefficient(n, n - k);
        }
        // Sums ln i for i from n-k+1 to n, then subtracts ln j for j from 2 to k. Starting j at 2
        // skips ln 1, which is zero.
        double result = 0.0;
        int i = n - k + 1;
        while (i <= n) {
            result += DoubleMath.log(i, null);
            ++i;
        }
        int j = 2;
        while (j <= k) {
            result -= DoubleMath.log(j, null);
            ++j;
        }
        return result;
    }
    
    /**
     * Checks k greater than n before negative n. So n=-1, k=0 fails the first check with
     * NumberTooLargeException, not NotPositiveException.
     */
    public static void checkBinomialParams(final int n, final int k) {
        if (n < k) {
            throw new NumberTooLargeException(ValidationMessage.BINOMIAL_INVALID_PARAMETERS_ORDER, k, n, true);
        }
        if (n < 0) {
            throw new NotPositiveException(ValidationMessage.BINOMIAL_NEGATIVE_PARAMETER, n);
        }
    }
    
    public static double logFactorial(final int n) {
        if (n < 0) {
            throw new NotPositiveException(ValidationMessage.FACTORIAL_NEGATIVE_PARAMETER, n);
        }
        // For n from 0 to 20 this reads the factorial table. Larger n sum ln j for j from 2 up to
        // n.
        if (n < 21) {
            return DoubleMath.log(CombinatoricsUtils.FACTORIALS[n], null);
        }
        double result = 0.0;
        for (int j = 2; j <= n; ++j) {
            result += DoubleMath.log(j, null);
        }
        return result;
    }
}
