/*
 * Builds a rectangle outline with shaped corners from four corner pieces and the straight edges
 * between them, and can store per-piece shadow drawers along the way. buildPath first builds each
 * corner piece and two transforms: edgeTransforms place the piece at its rectangle corner, rotated
 * in 90-degree steps, and cornerTransforms start at that piece's mapped end point with the same
 * rotation, so the following edge runs from there. A second pass joins pieces and edges into the
 * output path and diverts edges that overlap a corner piece into a separate contour that is
 * unioned in at the end. The scratch fields carry state between the steps of one call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {
    /**
     * Corner pieces filled by the corner treatments; index 0 is top right, 1 bottom right, 2
     * bottom left and 3 top left.
     */
    public final ArcPathBuilder[] edgeShapes = new ArcPathBuilder[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    /**
     * Each one starts at its corner piece's mapped end point and places the straight edge that
     * follows it.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    /**
     * Collects edges that overlap a corner piece; it is unioned into the output path at the end of
     * buildPath.
     */
    public final Path bounds = new Path();
    public final Path edgePath = new Path();
    /**
     * Scratch builder for the straight edge between piece i and piece i+1.
     */
    public final ArcPathBuilder shadowShape = new ArcPathBuilder();
    public final float[] tempFloats1 = new float[2];
    public final float[] tempFloats2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path intersectPath = new Path();

    public ShapePathBuilder() {
        for (int i = 0; i < 4; ++i) {
            this.edgeShapes[i] = new ArcPathBuilder();
            this.edgeTransforms[i] = new Matrix();
            this.cornerTransforms[i] = new Matrix();
        }
    }

    /**
     * Intersects original with the corner piece at index, as placed by edgeTransforms, and judges
     * the bounds of what is left; the intersection stays in original, so callers pass a scratch
     * path.
     */
    public final boolean hasVisibleEdge(Path original, int index) {
        Path path = this.intersectPath;
        path.reset();
        this.edgeShapes[index].drawTo(this.edgeTransforms[index], path);
        RectF rectF = new RectF();
        original.computeBounds(rectF, true);
        path.computeBounds(rectF, true);
        original.op(path, Path.Op.INTERSECT);
        original.computeBounds(rectF, true);
        return !rectF.isEmpty() || rectF.width() > 1.0f && rectF.height() > 1.0f;
    }

    /**
     * Builds the outline of the given shape appearance inside rectF into path. When a handler is
     * given, the drawers for each of the four sides are also stored on its target.
     */
    public final void buildPath(ShapeAppearance shapeAppearance, float interpolation, RectF rectF, PushMessageHandler pushMessageHandler, Path path) {
        path.rewind();
        Path boundsPath = this.bounds;
        boundsPath.rewind();
        Path rectPath = this.edgePath;
        rectPath.rewind();
        rectPath.addRect(rectF, Path.Direction.CW);
        int index = 0;
        // First pass: every piece and transform must exist before drawing, because the second pass
        // reads the next piece's start point.
        while (index < 4) {
            // The same index order picks the corner size here, the treatment below and the anchor
            // point further down.
            CornerSize cornerSize = index != 1 ? (index != 2 ? (index != 3 ? shapeAppearance.topRightCornerSize : shapeAppearance.topLeftCornerSize) : shapeAppearance.bottomLeftCornerSize) : shapeAppearance.bottomRightCornerSize;
            ViewUtils viewUtils = index != 1 ? (index != 2 ? (index != 3 ? shapeAppearance.topRightCorner : shapeAppearance.topLeftCorner) : shapeAppearance.bottomLeftCorner) : shapeAppearance.bottomRightCorner;
            ArcPathBuilder arcPathBuilder = this.edgeShapes[index];
            float size = cornerSize.getCornerSize(rectF);
            viewUtils.buildCornerPath(arcPathBuilder, interpolation, size);
            int nextIndex = index + 1;
            // Index 0 gets 90 degrees, 1 gets 180, 2 gets 270, and 3 wraps to 0.
            float angle = nextIndex % 4 * 90;
            this.edgeTransforms[index].reset();
            PointF pointF = this.tempPoint;
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        pointF.set(rectF.right, rectF.top);
                    } else {
                        pointF.set(rectF.left, rectF.top);
                    }
                } else {
                    pointF.set(rectF.left, rectF.bottom);
                }
            } else {
                pointF.set(rectF.right, rectF.bottom);
            }
            // Translate, then pre-rotate, so the piece is rotated about its own origin before
            // being moved to the rectangle corner.
            this.edgeTransforms[index].setTranslate(pointF.x, pointF.y);
            this.edgeTransforms[index].preRotate(angle);
            float[] point = this.tempFloats1;
            ArcPathBuilder arcPathBuilder2 = this.edgeShapes[index];
            point[0] = arcPathBuilder2.currentX;
            point[1] = arcPathBuilder2.currentY;
            this.edgeTransforms[index].mapPoints(point);
            this.cornerTransforms[index].reset();
            Matrix matrix2 = this.cornerTransforms[index];
            float[] point2 = this.tempFloats1;
            matrix2.setTranslate(point2[0], point2[1]);
            this.cornerTransforms[index].preRotate(angle);
            index = nextIndex;
        }
        // Second pass: move or line to each piece's start, draw it, then draw the edge toward the
        // next piece, wrapping from 3 back to 0.
        for (int i = 0; i < 4; ++i) {
            ArcPathBuilder arcPathBuilder = this.edgeShapes[i];
            this.tempFloats1[0] = 0.0f;
            this.tempFloats1[1] = arcPathBuilder.initialAngle;
            this.edgeTransforms[i].mapPoints(this.tempFloats1);
            // Only the first piece starts a contour; later ones connect with a line so the outline
            // stays one figure.
            if (i == 0) {
                float[] point = this.tempFloats1;
                path.moveTo(point[0], point[1]);
            } else {
                float[] point = this.tempFloats1;
                path.lineTo(point[0], point[1]);
            }
            this.edgeShapes[i].drawTo(this.edgeTransforms[i], path);
            if (pushMessageHandler != null) {
                ArcPathBuilder arcPathBuilder3 = this.edgeShapes[i];
                Matrix matrix = this.edgeTransforms[i];
                // The handler's target is cast to ShadowDrawable, and the stored drawer gets
                // copies of the matrix and the command list, so reusing the scratch builders does
                // not change it.
                ShadowDrawable shadowDrawable = (ShadowDrawable)pushMessageHandler.target;
                BitSet shadowFlags = shadowDrawable.shadowFlags;
                shadowFlags.set(i, false);
                ShapeDrawer[] edgeDrawers = shadowDrawable.edgeShadowDrawers;
                arcPathBuilder3.turnTo(arcPathBuilder3.endAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList commands = new ArrayList<>(arcPathBuilder3.commands);
                edgeDrawers[i] = new CompositeShapeDrawer(commands, matrixCopy);
            }
            int next = (i + 1) % 4;
            ArcPathBuilder arcPathBuilder4 = this.edgeShapes[i];
            this.tempFloats1[0] = arcPathBuilder4.currentX;
            this.tempFloats1[1] = arcPathBuilder4.currentY;
            this.edgeTransforms[i].mapPoints(this.tempFloats1);
            ArcPathBuilder arcPathBuilder5 = this.edgeShapes[next];
            this.tempFloats2[0] = 0.0f;
            this.tempFloats2[1] = arcPathBuilder5.initialAngle;
            this.edgeTransforms[next].mapPoints(this.tempFloats2);
            // Edge length is the gap from this piece's end to the next piece's start, less 0.001
            // and floored at 0; for example, a 10-unit gap gives 9.999.
            float distance = (float)Math.hypot(this.tempFloats1[0] - this.tempFloats2[0], this.tempFloats1[1] - this.tempFloats2[1]);
            float length = Math.max(distance - 0.001f, 0.0f);
            ArcPathBuilder arcPathBuilder6 = this.edgeShapes[i];
            this.tempFloats1[0] = arcPathBuilder6.currentX;
            this.tempFloats1[1] = arcPathBuilder6.currentY;
            this.edgeTransforms[i].mapPoints(this.tempFloats1);
            if (i != 1 && i != 3) {
                Math.abs(rectF.centerY() - this.tempFloats1[1]);
            } else {
                Math.abs(rectF.centerX() - this.tempFloats1[0]);
            }
            this.shadowShape.reset(0.0f, 270.0f, 0.0f);
            this.shadowShape.lineTo(length, 0.0f);
            Path cornerPath = this.cornerPath;
            cornerPath.reset();
            this.shadowShape.drawTo(this.cornerTransforms[i], cornerPath);
            // An edge that overlaps either neighbouring piece becomes its own contour in
            // boundsPath; otherwise it continues the main outline.
            if (this.hasVisibleEdge(cornerPath, i) || this.hasVisibleEdge(cornerPath, next)) {
                cornerPath.op(cornerPath, this.edgePath, Path.Op.DIFFERENCE);
                this.tempFloats1[0] = 0.0f;
                this.tempFloats1[1] = this.shadowShape.initialAngle;
                this.cornerTransforms[i].mapPoints(this.tempFloats1);
                float[] point = this.tempFloats1;
                boundsPath.moveTo(point[0], point[1]);
                this.shadowShape.drawTo(this.cornerTransforms[i], boundsPath);
            } else {
                this.shadowShape.drawTo(this.cornerTransforms[i], path);
            }
            if (pushMessageHandler == null) continue;
            Matrix cornerMatrix = this.cornerTransforms[i];
            ShadowDrawable shadowDrawable = (ShadowDrawable)pushMessageHandler.target;
            // Bits 0 to 3 are cleared for the corner pieces and bits 4 to 7 for the edges between
            // them.
            shadowDrawable.shadowFlags.set(i + 4, false);
            ShapeDrawer[] cornerDrawers = shadowDrawable.cornerShadowDrawers;
            ArcPathBuilder arcPathBuilder7 = this.shadowShape;
            arcPathBuilder7.turnTo(arcPathBuilder7.endAngle);
            Matrix matrix = new Matrix(cornerMatrix);
            ArrayList commands = new ArrayList<>(this.shadowShape.commands);
            cornerDrawers[i] = new CompositeShapeDrawer(commands, matrix);
        }
        path.close();
        boundsPath.close();
        // The union runs only when at least one edge was diverted into boundsPath.
        if (!boundsPath.isEmpty()) {
            path.op(boundsPath, Path.Op.UNION);
        }
    }
}
