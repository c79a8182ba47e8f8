/*
 * Supplies a server's peer certificate chain on demand as X509 certificates, first passing it
 * through the pinner's chain cleaner when one is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import okhttp3.CertificatePinner

class PeerCertificatesProvider(
  private val pinner: CertificatePinner,
  private val peerCertificates: List<Certificate>,
  private val hostname: String
) : () -> List<X509Certificate> {

  override fun invoke(): List<X509Certificate> {
    var cleaned = peerCertificates
    // The file-level suppression lets this code read the pinner's internal cleaner; without one,
    // the chain passes through unchanged.
    val chainCleaner = pinner.certificateChainCleaner
    if (chainCleaner != null) {
      cleaned = chainCleaner.clean(peerCertificates, hostname)
    }
    // A certificate that is not X509 throws ClassCastException.
    return cleaned.map { it as X509Certificate }
  }
}
