/*
 * Abstract base that gives each subclass instance its own Matrix, plus an abstract hook that
 * applies a matrix to a path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathMatrixTransform {
    public final Matrix matrix = new Matrix();

    public abstract void transform(Matrix matrix, Path path);
}
