/*
 * Supplier that reads one property of an EncryptionVerifier, chosen by an id fixed at
 * construction. Every get call reads the verifier's current value again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.EncryptionVerifier;

public final class EncryptionVerifierAccessor implements Supplier {

    public final int id;
    public final EncryptionVerifier verifier;

    public EncryptionVerifierAccessor(EncryptionVerifier verifier, int id) {
        this.id = id;
        this.verifier = verifier;
    }

    @Override
    public final Object get() {
        int id = this.id;
        EncryptionVerifier verifier = this.verifier;
        // Ids 0 to 6 map to salt, encrypted verifier, verifier hash, encrypted key, spin count
        // (boxed), cipher algorithm and chaining mode. Every other id, negative ones included,
        // falls through to the hash algorithm.
        switch (id) {
            case 0:
                return verifier.getSalt();
            case 1:
                return verifier.getEncryptedVerifier();
            case 2:
                return verifier.getEncryptedVerifierHash();
            case 3:
                return verifier.getEncryptedKey();
            case 4:
                return verifier.getSpinCount();
            case 5:
                return verifier.getCipherAlgorithm();
            case 6:
                return verifier.getChainingMode();
        }
        return verifier.getHashAlgorithm();
    }
}
