/*
 * Resets the sink with f * f2, 180 and 90, then draws a line to (f * f2, 0) since sin 90° is 1 and
 * sin 0° is 0; f 2 and f2 3 give 6 and (6, 0).
 */
package unnamed;

public final class SinePathTransform extends CornerTreatment {
    @Override // unnamed.CornerTreatment
    public final void buildPath(ArcPathBuilder SvgPathSink, float f, float f2) {
        SvgPathSink.reset(f * f2, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0d));
        double d = f2;
        double d2 = f;
        SvgPathSink.lineTo((float) (sin * d * d2), (float) (Math.sin(Math.toRadians(0.0d)) * d * d2));
    }
}
