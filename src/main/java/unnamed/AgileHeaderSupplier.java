/*
 * Supplies one value read from a single AgileEncryptionHeader, with kind choosing which one. Kind
 * 0 returns the static AgileEncryptionHeader.a applied to the header, kind 1 the encrypted HMAC
 * key, and any other kind the encrypted HMAC value. Each get reads the header again and caches
 * nothing.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.agile.AgileEncryptionHeader;

public final class AgileHeaderSupplier implements Supplier {
    public final int kind;
    public final AgileEncryptionHeader header;

    public AgileHeaderSupplier(AgileEncryptionHeader agileEncryptionHeader, int i) {
        this.kind = i;
        this.header = agileEncryptionHeader;
    }

    @Override
    public final Object get() {
        AgileEncryptionHeader agileEncryptionHeader = this.header;
        switch (this.kind) {
            case 0:
                return AgileEncryptionHeader.a(agileEncryptionHeader);
            case 1:
                return agileEncryptionHeader.getEncryptedHmacKey();
            default:
                return agileEncryptionHeader.getEncryptedHmacValue();
        }
    }
}
