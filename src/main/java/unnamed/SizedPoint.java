package unnamed;

public final class SizedPoint extends Point2 {
    public final float radius;
    public final int pointCount;

    /**
     * Adds a radius and a point count to the coordinates passed up to Point2.
     */
    public SizedPoint(float f, float f2, float f3, int i) {
        super(f, f2);
        this.radius = f3;
        this.pointCount = i;
    }
}
