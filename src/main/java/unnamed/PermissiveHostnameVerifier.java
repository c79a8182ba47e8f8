package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
    /**
     * Single shared instance. The class declares no fields.
     */
    public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();
}
