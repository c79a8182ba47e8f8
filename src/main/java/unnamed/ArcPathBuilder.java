/*
 * Turns a sequence of line targets into path commands while tracking position and heading. lineTo
 * appends the point to segments and queues, in commands, an arc for the turn followed by the line,
 * then moves the current point and heading. reset clears both lists and sets a new start, and
 * drawTo replays segments onto a Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/* Records the straight segments of a path and the turns between them; angles are in degrees. */
public final class ArcPathBuilder {
    public final ArrayList commands = new ArrayList();
    public float currentAngle;
    public float currentX;
    public float currentY;
    public float endAngle;
    public float initialAngle;
    public final ArrayList segments = new ArrayList();

    public ArcPathBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void turnTo(float angle) {
        float current = this.currentAngle;
        if (current != angle) {
            // From 350 to 10 the sweep is (10 - 350 + 360) % 360 = 20 and is recorded; from 10 to
            // 350 it is 340, nothing is queued and the heading stays as it was.
            float sweep = (angle - current + 360.0f) % 360.0f;
            // only turns of at most half a circle are recorded
            if (!(sweep > 180.0f)) {
                float x = this.currentX;
                float y = this.currentY;
                ArcPathSegment arcPathSegment = new ArcPathSegment(x, y, x, y);
                arcPathSegment.startAngle = this.currentAngle;
                arcPathSegment.sweepAngle = sweep;
                PathArcOperation pathArcOperation = new PathArcOperation(arcPathSegment);
                this.commands.add(pathArcOperation);
                this.currentAngle = angle;
            }
        }
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList segments = this.segments;
        // Entries are cast to PathMatrixTransform, so anything put in segments must implement it.
        for (int i = 0; i < segments.size(); i++) {
            ((PathMatrixTransform) segments.get(i)).transform(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        PointPair pointPair = new PointPair();
        pointPair.x = x;
        pointPair.y = y;
        this.segments.add(pointPair);
        GradientLineShape gradientLineShape = new GradientLineShape(pointPair, this.currentX, this.currentY);
        float angle = gradientLineShape.getAngle() + 270.0f;
        float angle2 = gradientLineShape.getAngle() + 270.0f;
        // The turn is queued before the line so the commands read arc then line.
        turnTo(angle);
        this.commands.add(gradientLineShape);
        this.currentAngle = angle2;
        this.currentX = x;
        this.currentY = y;
    }

    public final void reset(float start, float angle, float sweep) {
        this.initialAngle = start;
        this.currentX = 0.0f;
        this.currentY = start;
        this.currentAngle = angle;
        this.endAngle = (angle + sweep) % 360.0f;
        this.segments.clear();
        this.commands.clear();
    }
}
