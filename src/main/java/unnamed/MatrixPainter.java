/*
 * Base for painters that draw onto a Canvas under a parent matrix, an alpha and a gradient style.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixPainter {
    public final Matrix matrix = new Matrix();
    /**
     * A single instance shared by every painter.
     */
    public static final Matrix sharedMatrix = new Matrix();

    public abstract void draw(Matrix parentMatrix, GradientPaintStyle gradientBuilder, int alpha, Canvas canvas);
}
