/*
 * Runs one frame of an animated scale change: elapsed time since construction becomes a clamped
 * fraction, the attacher's interpolator shapes it, and the result is applied about a fixed focal
 * point; the frame reposts itself until the interpolator returns 1.
 */
package unnamed;

public final class InterpolatedAnimationFrame implements Runnable {
    public final s33 attacher;
    public final float focalX;
    public final float focalY;
    public final long startTime;
    public final float startScale;
    public final float endScale;

    public InterpolatedAnimationFrame(s33 attacher, float startScale, float endScale, float focalX, float focalY) {
        this.attacher = attacher;
        this.focalX = focalX;
        this.focalY = focalY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    // Steps the zoom from startScale towards endScale around the focal point and reposts itself until done.
    @Override // java.lang.Runnable
    public final void run() {
        float currentTimeMillis = (System.currentTimeMillis() - this.startTime) * 1.0f;
        s33 attacher = this.attacher;
        float min = Math.min(1.0f, currentTimeMillis / attacher.f);
        float interpolation = attacher.c.getInterpolation(min);
        float f = this.startScale;
        // With startScale 1, endScale 3 and interpolation 0.5 the scale is 2, which is then
        // divided by attacher.e().
        float f2 = (((this.endScale - f) * interpolation) + f) / attacher.e();
        attacher.t0.a(f2, this.focalX, this.focalY);
        if (interpolation < 1.0f) {
            attacher.C.postOnAnimation(this);
        }
    }
}
