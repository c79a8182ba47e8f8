/*
 * Paints a line segment as a band filled with a three-color gradient that runs across the band.
 * draw builds a rectangle as long as the distance between the stored point and the stored
 * coordinates, moves the canvas origin to those coordinates and rotates it by getAngle, so the
 * band lies along the segment. The int argument sets the band's thickness, which extends to one
 * side of the line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLineShape extends MatrixPainter {
    public final PointPair startPoint;
    public final float startY;
    public final float endX;

    public GradientLineShape(PointPair pointPair, float f, float f2) {
        this.startPoint = pointPair;
        this.startY = f;
        this.endX = f2;
    }

    @Override
    public final void draw(Matrix matrix, GradientPaintStyle gradientPaintStyle, int i, Canvas canvas) {
        PointPair pointPair = this.startPoint;
        // Segment length by Pythagoras; for example, differences of 3 and 4 give 5.
        float length = (float) Math.hypot(pointPair.second - this.endX, pointPair.first - this.startY);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        matrix2.preTranslate(this.startY, this.endX);
        matrix2.preRotate(getAngle());
        // Gives the band a thickness of i on one side of the line: bottom becomes i, then the
        // offset moves it to span top -i to bottom 0.
        rectF.bottom += i;
        rectF.offset(0.0f, -i);
        // The three colors go into static arrays shared through GradientPaintStyle, and the
        // gradient below is built from them immediately.
        GradientPaintStyle.colors[0] = gradientPaintStyle.firstColor;
        GradientPaintStyle.colors[1] = gradientPaintStyle.middleColor;
        GradientPaintStyle.colors[2] = gradientPaintStyle.lastColor;
        Paint paint = gradientPaintStyle.paint;
        float f = rectF.left;
        float f2 = rectF.top;
        paint.setShader(new LinearGradient(f, f2, f, rectF.bottom, GradientPaintStyle.colors, GradientPaintStyle.positions, Shader.TileMode.CLAMP));
        // save and restore keep the concatenated matrix from affecting anything drawn afterwards
        // on this canvas.
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngle() {
        PointPair pointPair = this.startPoint;
        // Angle in degrees taken from the slope; for example, differences of 4 and 4 give atan(1),
        // which is 45.
        return (float) Math.toDegrees(Math.atan((pointPair.second - this.endX) / (pointPair.first - this.startY)));
    }
}
