/*
 * Holds one path command: a mutable type character and its float arguments. A static helper turns
 * an SVG-style elliptical arc into cubic Bézier curves appended to an Android Path. The copy
 * constructor duplicates the values array so that a copy can be edited without changing the
 * source, whereas the main constructor keeps the array it is given.
 */
package unnamed;

import android.graphics.Path;

public final class PathSegment {
    public char type;
    public final float[] values;

    // Approximates an SVG elliptical arc with a series of cubic Bézier curves.
    public static void drawSvgArc(Path p, float x0, float y0, float r1, float r2, float d, float e, float a, boolean f, boolean s) {
        // In the code, x0 and y0 act as the start point, r1 and r2 as the end point, d and e as
        // the x and y radii, a as the rotation in degrees, f as the large-arc flag and s as the
        // sweep flag.
        double a2 = Math.toRadians(a);
        double cosPhi = Math.cos(a2);
        double sinPhi = Math.sin(a2);
        double startX = x0;
        double startY = y0;
        double radiusX = d;
        // Both endpoints are rotated by minus the angle and divided by the radii, so that the
        // ellipse becomes a unit circle.
        double x1 = (startY * sinPhi + startX * cosPhi) / radiusX;
        double radiusY = e;
        double y1 = (startY * cosPhi + -x0 * sinPhi) / radiusY;
        double endY = r2;
        double x2 = (endY * sinPhi + r1 * cosPhi) / radiusX;
        double y2 = (endY * cosPhi + -r1 * sinPhi) / radiusY;
        double dx = x1 - x2;
        double dy = y1 - y2;
        double midX = (x1 + x2) / 2.0;
        double midY = (y1 + y2) / 2.0;
        double distSquared = dy * dy + dx * dx;
        // If the start and end coincide after scaling, nothing is drawn, and the division in the
        // next step never sees zero.
        if (distSquared == 0.0) {
            return;
        }
        // This gives the squared midpoint-to-centre distance divided by the squared chord length.
        // It is negative only when the chord is longer than the diameter 2. Example: start (1,0)
        // and end (0,1) give distSquared 2, cSquared 0.25 and c 0.5.
        double cSquared = 1.0 / distSquared - 0.25;
        if (cSquared < 0.0) {
            // Radii too small to reach the end point: scale them up and retry.
            float scale = (float) (Math.sqrt(distSquared) / 1.99999);
            drawSvgArc(p, x0, y0, r1, r2, d * scale, scale * e, a, f, s);
            return;
        }
        double c = Math.sqrt(cSquared);
        double offsetY = dx * c;
        double offsetX = c * dy;
        double cx;
        double cy;
        // The two candidate centres are mirrored across the chord. In the earlier example, equal
        // flags give centre (1,1) and unequal flags give (0,0).
        if (f == s) {
            cx = midX - offsetX;
            cy = midY + offsetY;
        } else {
            cx = midX + offsetX;
            cy = midY - offsetY;
        }
        double a1 = Math.atan2(y1 - cy, x1 - cx);
        double span = Math.atan2(y2 - cy, x2 - cx) - a1;
        // Forces the sign of span to follow the sweep flag. For example, -π/2 with s true becomes
        // 3π/2.
        if (s != span >= 0.0) {
            if (span > 0.0) {
                span -= 2.0 * Math.PI;
            } else {
                span += 2.0 * Math.PI;
            }
        }
        // The unit-circle centre is scaled back by the radii and rotated by the angle to get the
        // centre in path coordinates.
        double cx2 = cx * radiusX;
        double cy2 = cy * radiusY;
        double tx1 = (cx2 * cosPhi) - (cy2 * sinPhi);
        double ty1 = (cx2 * sinPhi) + (cy2 * cosPhi);
        // Each segment spans at most π/4. For example, a span of 3π/2 gives 6 segments.
        int segments = (int) Math.ceil(Math.abs(span * 4.0 / Math.PI));
        cosPhi = Math.cos(a2);
        sinPhi = Math.sin(a2);
        double cosTheta1 = Math.cos(a1);
        double sinTheta1 = Math.sin(a1);
        double negRadiusX = -radiusX;
        double negRxCos = negRadiusX * cosPhi;
        double rySin = radiusY * sinPhi;
        // ep1 is the ellipse's derivative at the start angle, which serves as the tangent for the
        // first control point.
        double ep1x = negRxCos * sinTheta1 - rySin * cosTheta1;
        double negRxSin = negRadiusX * sinPhi;
        double ryCos = radiusY * cosPhi;
        double eta = span / segments;
        double ep1y = cosTheta1 * ryCos + sinTheta1 * negRxSin;
        int i = 0;
        while (i < segments) {
            double eta1 = a1 + eta;
            double sinEta1 = Math.sin(eta1);
            double cosEta1 = Math.cos(eta1);
            // tx2 and ty2 are the point on the ellipse at angle eta1, which becomes this segment's
            // end point.
            double tx2 = radiusX * cosPhi * cosEta1 + tx1 - rySin * sinEta1;
            double ty2 = ryCos * sinEta1 + (radiusX * sinPhi * cosEta1 + ty1);
            double ep2x = negRxCos * sinEta1 - rySin * cosEta1;
            double ep2y = cosEta1 * ryCos + sinEta1 * negRxSin;
            double eta2 = eta1 - a1;
            double t = Math.tan(eta2 / 2.0);
            // This is the control-arm factor for a cubic curve spanning angle eta2. Both control
            // points use it along their end tangents.
            double alpha = (Math.sqrt(t * 3.0 * t + 4.0) - 1.0) * Math.sin(eta2) / 3.0;
            p.rLineTo(0.0f, 0.0f);
            p.cubicTo((float) (ep1x * alpha + startX), (float) (ep1y * alpha + startY), (float) (tx2 - alpha * ep2x), (float) (ty2 - alpha * ep2y), (float) tx2, (float) ty2);
            i++;
            // The end point, angle and tangent carry over to the next segment, so consecutive
            // curves share an endpoint and a tangent direction.
            startY = ty2;
            a1 = eta1;
            ep1y = ep2y;
            ep1x = ep2x;
            startX = tx2;
        }
    }

    public PathSegment(char type, float[] values) {
        this.type = type;
        this.values = values;
    }

    public PathSegment(PathSegment source) {
        this.type = source.type;
        this.values = java.util.Arrays.copyOf(source.values, source.values.length);
    }
}
