/*
 * Draws a list of MatrixPainter children in list order as a single painter. Every child is drawn
 * with matrix2 from construction rather than the matrix argument, along with the same shadow
 * renderer, elevation and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class CompositeShapeDrawer extends MatrixPainter {

    public final ArrayList drawables;
    public final Matrix matrix2;

    public CompositeShapeDrawer(ArrayList drawables, Matrix matrix2) {
        super();
        this.drawables = drawables;
        this.matrix2 = matrix2;
    }

    @Override
    public final void draw(Matrix matrix, GradientPaintStyle shadowRenderer, int shadowElevation, Canvas canvas) {
        ArrayList drawables = this.drawables;
        int size = drawables.size();
        for (int index = 0; index < size; index++) {
            MatrixPainter drawable = (MatrixPainter) drawables.get(index);
            drawable.draw(matrix2, shadowRenderer, shadowElevation, canvas);
        }

    }
}
