/*
 * Computes sunrise and sunset for the day nearest a given instant and place, and whether that
 * instant falls in daylight. calculate writes its results into the public fields polarState,
 * sunriseMillis and sunsetMillis, so a caller reads them after each call. When the sun does not
 * cross the horizon, both times are -1.
 */
package unnamed;

public final class SunCalculator {
    public static SunCalculator instance;
    private static final long J2000 = 946728000000L; // 2000-01-01 12:00:00 UTC in millis
    private static final long dayMillis = 86400000;

    public int polarState;
    public long sunriseMillis;
    public long sunsetMillis;

    // time is in epoch millis, latitude and longitude in degrees
    public final void calculate(long time, double latitude, double longitude) {
        long j_time = time - J2000;
        // Days since the reference instant; for example, 1.5 days after it gives n = 1.5.
        float n = j_time / (float)dayMillis;

        // mean anomaly
        final float M = 0.01720197F * n + 6.24006F;
        final double m = M;
        // equation of center added step by step
        final double c1 = Math.sin(m) * 0.03341960161924362 + m;
        final double c2 = Math.sin(2.0F * M) * 0.00034906598739326 + c1;
        // ecliptic longitude
        final double L = Math.sin(M * 3.0F) * 5.236000106378924e-06 + c2 + 1.796593063 + 3.141592653589793;
        final double lw = -longitude / 360.0;
        // Rounds to a whole day shifted by longitude; east longitudes make lw negative, for
        // example -0.25 at 90 degrees.
        final double nearestNoon = Math.round(n - 0.0009F - lw) + 0.0009F + lw;
        final double noonCorrected = Math.sin(m) * 0.0053 + nearestNoon;
        // solar transit in days since J2000
        final double Js = Math.sin(2.0 * L) * -0.0069 + noonCorrected;
        final double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(L));
        final double latRad = 0.01745329238474369 * latitude;
        // Cosine of the hour angle; values outside -1 to 1 mean no sunrise or sunset that day.
        final double cosW = (Math.sin(-0.10471975803375244) - Math.sin(declination) * Math.sin(latRad))
                / (Math.cos(declination) * Math.cos(latRad));
        if (cosW >= 1.0) {
            this.polarState = 1;
            this.sunriseMillis = -1;
            this.sunsetMillis = -1;
            return;
        }
        if (cosW <= -1.0) {
            this.polarState = 0;
            this.sunriseMillis = -1;
            this.sunsetMillis = -1;
            return;
        }
        // Half the daylight length as a fraction of a day; for example, v = 0.25 puts sunrise 6
        // hours before transit and sunset 6 hours after.
        final double v = (float) (Math.acos(cosW) / 6.283185307179586);
        this.sunriseMillis = Math.round((Js - v) * dayMillis) + J2000;
        this.sunsetMillis = Math.round((Js +v) * dayMillis) + J2000;
        // polarState is 0 only when time lies strictly between sunriseMillis and sunsetMillis;
        // otherwise 1.
        if (sunriseMillis < time && sunsetMillis > time) {
            polarState = 0;
        } else {
            polarState = 1;
        }
    }
}
