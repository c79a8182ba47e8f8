/*
 * Defaults for subclasses: transposition is reported as unsupported, and operateTranspose throws
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class MatrixOperation {
    public boolean isTransposable() {
        return false;
    }

    public MatrixValue operateTranspose(MatrixValue operand) {
        throw new UnsupportedOperationException();
    }
}
