/*
 * Produces, when invoked, the certificate chain to check against pins: it reads the peer
 * certificates from the handshake at that moment and returns what the pinner's chain cleaner keeps
 * for the address host.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PinnedCertificatesProvider extends LambdaBase implements Function0 {
    final HandshakeSource unverifiedHandshake;
    final UrlAddress address;
    final CertificatePinPolicy certificatePinner;

    public PinnedCertificatesProvider(CertificatePinPolicy certPinner, HandshakeSource handshakeSrc, UrlAddress addr) {
        super(0);
        this.certificatePinner = certPinner;
        this.unverifiedHandshake = handshakeSrc;
        this.address = addr;
    }

    @Override
    public final List<Certificate> invoke() {
        CertChainCleaner cleaner = certificatePinner.chainCleaner;
        List<Certificate> list = this.unverifiedHandshake.peerCertificates();
        return cleaner.filterItems(this.address.url.host, list);
    }
}
