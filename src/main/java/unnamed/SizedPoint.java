/*
 * Point with a float radius and an int count, both fixed at construction; x and y go to Point2.
 */
package unnamed;

public final class SizedPoint extends Point2 {
    public final float radius;
    public final int pointCount;

    public SizedPoint(float x, float y, float radius, int pointCount) {
        super(x, y);
        this.radius = radius;
        this.pointCount = pointCount;
    }
}
