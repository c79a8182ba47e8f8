package unnamed;

/**
 * Immutable 2D point, so it is usable as a map key. equals and hashCode compare both coordinates.
 */
public class Point2 {
    public final float x, y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static float distance(Point2 a, Point2 b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Reorders the first three points in place: arr[1] becomes the vertex opposite the longest
     * side, and arr[0] and arr[2] are that side's ends. Ties prefer side 1-2, then 0-2.
     */
    public static void orderTriangle(Point2[] arr) {
        //find the longest side
        float d01 = distance(arr[0], arr[1]);
        float d12 = distance(arr[1], arr[2]);
        float d20 = distance(arr[0], arr[2]);
        Point2 a, b, c;
        if (d12 >= d01 && d12 >= d20) {
            a = arr[0];
            b = arr[1];
            c = arr[2];
        } else if (d20 >= d01 && d20 >= d12) {
            a = arr[1];
            b = arr[0];
            c = arr[2];
        } else {
            a = arr[2];
            b = arr[0];
            c = arr[1];
        }

        //the 2D cross product of ac with ab tells us their ordering
        //cross(ac, ab) = (c.x - a.x)(b.y - a.y) - (c.y - a.y)(b.x - a.x)
        float cross = (b.y - a.y) * (c.x - a.x) - (b.x - a.x) * (c.y - a.y);
        // After this, cross(ac, ab) is never negative. Collinear points keep their order. Example:
        // a=(0,0), b=(1,0), c=(0,1) gives -1, so b and c swap.
        if (cross < 0) {
            Point2 tmp = b;
            b = c;
            c = tmp;
        }

        arr[0] = b;
        arr[1] = a;
        arr[2] = c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Point2) {
            var p = (Point2)obj;
            return this.x == p.x && this.y == p.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // adding 0.0f turns -0.0f into 0.0f, matching equals, which treats them as equal
        return 31 * Float.floatToIntBits(this.x + 0.0f) + Float.floatToIntBits(this.y + 0.0f);
    }

    @Override
    public final String toString() {
        return new StringBuilder(25)
                .append('(')
                .append(x)
                .append(',')
                .append(y)
                .append(')')
                .toString();
    }
}
