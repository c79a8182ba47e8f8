/*
 * Groups certificates by subject name so that an issuer for a given certificate can be found by
 * looking up its issuer name and then checking signatures. The constructor builds the
 * subject-to-set map once. findByIssuerAndSignature only reads that map, and equality and hashing
 * both depend on the map alone.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIndex implements TrustRootIndex {
    /**
     * Maps each subject X500Principal to a LinkedHashSet of certificates with that subject; the
     * sets keep the order of the constructor's arguments, so lookups try candidates in that order.
     */
    public final LinkedHashMap certificatesBySubject;

    public CertificateIndex(X509Certificate... x509CertificateArr) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            // Throws NullPointerException here if a certificate returns no subject principal,
            // before it could become a map key.
            subjectX500Principal.getClass();
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certificatesBySubject = linkedHashMap;
    }

    @Override // okhttp3.internal.tls.TrustRootIndex
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        // Null when no stored certificate has a subject equal to this certificate's issuer; the
        // method then returns null.
        Set<X509Certificate> set = (Set) this.certificatesBySubject.get(x509Certificate.getIssuerX500Principal());
        X509Certificate x509Certificate2 = null;
        if (set != null) {
            // Return the first candidate issuer whose public key verifies the certificate
            for (X509Certificate x509Certificate3 : set) {
                try {
                    // verify throws when the candidate's key did not sign this certificate; any
                    // exception is swallowed and the next candidate is tried, so null comes back
                    // only if none verifies.
                    x509Certificate.verify(x509Certificate3.getPublicKey());
                    x509Certificate2 = x509Certificate3;
                    break;
                } catch (Exception unused) {
                }
            }
        }
        return x509Certificate2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two indexes are equal when their maps hold the same subjects with equal certificate
        // sets; map and set equality ignore insertion order.
        if (obj == this || ((obj instanceof CertificateIndex) && ((CertificateIndex) obj).certificatesBySubject.equals(this.certificatesBySubject))) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
