/*
 * Exposes a single shared ConscryptHostnameVerifier through INSTANCE so callers need not create
 * their own; the class holds no state.
 */
package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

public final class PermissiveHostnameVerifier implements ConscryptHostnameVerifier {
    public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();

    /**
     * Accepts every host name, whatever the certificates and session.
     */
    @Override
    public final boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return true;
    }
}
