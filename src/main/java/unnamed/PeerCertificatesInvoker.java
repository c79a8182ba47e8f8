package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;

/**
 * Turns an unverified peer into an empty certificate list. Every other exception from the wrapped
 * function still propagates.
 */
public final class PeerCertificatesInvoker extends kotlin.jvm.internal.Lambda implements Function0 {

    final Function0 $peerCertificatesFn;

    public PeerCertificatesInvoker(Function0 function0) {
        super(0);
        this.$peerCertificatesFn = function0;
    }

    @Override
    public final List<Certificate> invoke() {
        try {
            // The wrapped function may throw the checked exception without declaring it;
            // this never-taken throw lets the catch below compile.
            if (false) {
                throw (SSLPeerUnverifiedException) null;
            }
            return (List) this.$peerCertificatesFn.invoke();
        } catch (SSLPeerUnverifiedException unused) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
    }
}
