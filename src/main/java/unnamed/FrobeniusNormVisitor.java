/*
 * Computes the Frobenius norm of a matrix: b resets the running sum, visit adds each entry's
 * square, and end returns its square root.
 */
package unnamed;

import org.apache.commons.math3.linear.RealMatrixPreservingVisitor;

public final class FrobeniusNormVisitor implements RealMatrixPreservingVisitor {
    public double sumSquares;

    public FrobeniusNormVisitor() {
    }

    @Override // org.apache.commons.math3.linear.RealMatrixPreservingVisitor
    public final void b(int i, int i2, int i3) {
        this.sumSquares = 0.0d;
    }

    @Override // org.apache.commons.math3.linear.RealMatrixPreservingVisitor
    public final void visit(int i, int i2, double d) {
        // For entries 3 and 4 the sum reaches 25, and end returns 5.
        this.sumSquares = (d * d) + this.sumSquares;
    }

    @Override // org.apache.commons.math3.linear.RealMatrixPreservingVisitor
    public final double end() {
        double d = this.sumSquares;
        double[][] table = MatrixTables.values;
        return Math.sqrt(d);
    }
}
