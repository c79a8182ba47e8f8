/*
 * Holds a set of certificate pins and an optional chain cleaner, with a shared empty `DEFAULT`.
 * `check` decides whether a host's peer chain needs verifying. When no pin applies it returns
 * early, without calling the supplier of cleaned peer certificates. Otherwise it builds an
 * `SSLPeerUnverifiedException` message listing the chain and the pins. Equality and hashing cover
 * both fields.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;

public final class CertificatePinner {
    public static final CertificatePinner DEFAULT;
    public final CertificateChainCleaner chainCleaner;
    public final Set pins;

    static {
        // `DEFAULT` has no pins and no cleaner, so `check` on it returns at once.
        ArrayList emptyPins = new ArrayList<>();
        DEFAULT = new CertificatePinner(CollectionUtils.toSet(emptyPins), null);
    }

    public CertificatePinner(Set pins, CertificateChainCleaner chainCleaner) {
        this.pins = pins;
        this.chainCleaner = chainCleaner;
    }

    public final void check(String hostname, Function0 cleanedPeerCertificatesFn) throws NoSuchAlgorithmException, SSLPeerUnverifiedException {
        List matchingPins = ImmutableEmptyList.INSTANCE;
        Iterator pinIterator = this.pins.iterator();
        // If the pin set has any element, the first one is passed to
        // `MapBuilder.unexpectedElement` and the result is thrown.
        if (pinIterator.hasNext()) {
            throw MapBuilder.unexpectedElement(pinIterator);
        }
        if (matchingPins.isEmpty()) {
            return;
        }

        // The supplier is invoked only here, after the early return, so cleaning the chain costs
        // nothing when nothing is pinned.
        List peerCertificates = (List) cleanedPeerCertificatesFn.invoke();
        for (X509Certificate certificate : (List<X509Certificate>) peerCertificates) {
            Iterator matchingIterator = matchingPins.iterator();
            if (matchingIterator.hasNext()) {
                throw MapBuilder.unexpectedElement(matchingIterator);
            }
        }

        StringBuilder builder = new StringBuilder("Certificate pinning failure!\n  Peer certificate chain:");
        // Each peer certificate adds a line made of the text from `DateFormatter.formatPin` and
        // the subject DN name.
        for (X509Certificate certificate : (List<X509Certificate>) peerCertificates) {
            builder.append("\n    ");
            builder.append(DateFormatter.formatPin(certificate));
            builder.append(": ");
            Principal subjectDN = certificate.getSubjectDN();
            builder.append(subjectDN.getName());
        }

        builder.append("\n  Pinned certificates for ");
        builder.append(hostname);
        builder.append(":");
        for (Object pin : matchingPins) {
            // A null pin prints "null". A non-null pin hands off to `ErrorReporter2.fail` and
            // returns, without throwing the built exception.
            if (pin == null) {
                builder.append("\n    null");
                continue;
            }
            ErrorReporter2.fail();
            return;
        }

        String message = builder.toString();
        throw new SSLPeerUnverifiedException(message);
    }

    @Override
    public final boolean equals(Object other) {
        boolean isPinner = other instanceof CertificatePinner;
        boolean result = true;
        if (!isPinner || !EqualityUtils.areEqual(((CertificatePinner) other).pins, this.pins) || !EqualityUtils.areEqual(((CertificatePinner) other).chainCleaner, this.chainCleaner)) {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int pinsHash = this.pins.hashCode();
        CertificateChainCleaner chainCleaner = this.chainCleaner;
        int cleanerHash;
        if (chainCleaner != null) {
            cleanerHash = chainCleaner.hashCode();
        } else {
            cleanerHash = 0;
        }

        // The hash of the pin set is offset by 1517 and multiplied by 41; a null cleaner adds 0.
        // For example, a pin hash of 0 and no cleaner gives 1517 × 41 = 62197.
        return (pinsHash + 1517) * 41 + cleanerHash;
    }
}
