/*
 * Copies each visited value into the wrapped matrix with the indexes swapped, so (i, i2) is
 * written at row i2, column i.
 */
package unnamed;

import org.apache.commons.math3.linear.RealMatrix;

public final class MatrixEntrySetter extends CloseUtils {
    public final RealMatrix matrix;

    public MatrixEntrySetter(RealMatrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final void visit(int i, int i2, double d) {
        matrix.setEntry(i2, i, d);
    }
}
