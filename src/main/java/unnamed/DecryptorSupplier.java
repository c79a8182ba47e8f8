/*
 * Exposes one of three Decryptor getters as a Supplier, chosen by the kind given at construction:
 * 0 returns the verifier, 1 the integrity HMAC key, and any other value the integrity HMAC value,
 * read from the decryptor on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.Decryptor;

public final class DecryptorSupplier implements Supplier {

        public final int kind;
        public final Decryptor decryptor;

        public DecryptorSupplier(Decryptor decryptor, int kind) {
            this.kind = kind;
            this.decryptor = decryptor;
        }

        @Override
        public final Object get() {
            switch (kind) {
                case 0:
                    return decryptor.getVerifier();
                case 1:
                    return decryptor.getIntegrityHmacKey();
                default:
                    return decryptor.getIntegrityHmacValue();
            }
        }
    }
