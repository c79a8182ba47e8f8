package unnamed;

public final class AngleReducer {
    public final int quadrant;
    public final double reducedHigh;
    public final double reducedLow;

    // Subtracts multiples of pi/2 (split into three parts) until the remainder is positive,
    // keeping the rounding error of the subtraction in reducedLow.
    public AngleReducer(double d) {
        // The product is truncated toward zero as a first guess for n, and the loop lowers n until
        // the remainder is positive. For example, d = 3.0 gives n = 1 and a remainder of about
        // 1.4292.
        int n = (int) (0.6366197723675814d * d);
        while (true) {
            double multiple = (double) (-n);
            double part1 = 1.570796251296997d * multiple;
            double sum1 = d + part1;
            double part2 = 7.549789948768648E-8d * multiple;
            double sum2 = part2 + sum1;
            double part3 = multiple * 6.123233995736766E-17d;
            double sum3 = part3 + sum2;
            double error = -(sum1 - d - part1) + -(sum2 - sum1 - part2) + -(sum3 - sum2 - part3);
            // A zero remainder is not accepted. For d = 0 the loop ends with quadrant -1 and
            // reducedHigh near pi/2.
            if (sum3 > 0.0d) {
                this.quadrant = n;
                this.reducedHigh = sum3;
                this.reducedLow = error;
                return;
            }
            n--;
        }
    }
}
