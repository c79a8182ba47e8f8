/*
 * Abstract base that calls the CredentialOptionBundle constructor with four nulls and zero.
 */
package unnamed;

public abstract class NullArgsBase extends CredentialOptionBundle {
    protected NullArgsBase() {
        super(null, null, null, null, 0);
    }
}
