package unnamed;

/**
 * Adds an immutable z coordinate to the two passed up to Point2.
 */
public final class Point3F extends Point2 {
    public final float z;

    public Point3F(float f, float f2, float f3) {
        super(f, f2);
        this.z = f3;
    }
}
