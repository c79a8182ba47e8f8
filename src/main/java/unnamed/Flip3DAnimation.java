/*
 * An Animation that spins its target one full turn about the Y axis, with the pivot fixed at (50,
 * 50). The Camera is built in initialize, which must run before any frame is applied.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Flip3DAnimation extends Animation {
    public Camera camera;

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        Camera cam = this.camera;
        Matrix matrix = transformation.getMatrix();
        cam.save();
        cam.translate(0.0f, 0.0f, interpolatedTime * 0.0f);
        // At interpolatedTime 0.25 the view is turned 90 degrees, and at 1.0 it has made a full
        // 360.
        cam.rotateY(0.0f + (interpolatedTime * 360.0f));
        cam.getMatrix(matrix);
        cam.restore();
        matrix.preTranslate(-50.0f, -50.0f);
        matrix.postTranslate(50.0f, 50.0f);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
