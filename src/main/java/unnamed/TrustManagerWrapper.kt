/*
 * Cleans an OkHttp certificate chain by handing it to Android's
 * X509TrustManagerExtensions.checkServerTrusted with the host name, then returns the chain that
 * call yields. A CertificateException is rethrown as SSLPeerUnverifiedException with the original
 * as cause.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class TrustManagerWrapper(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    override fun clean(chain: List<Certificate>, host: String): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            return extensions.checkServerTrusted(certificates, "RSA", host)
        } catch (e: CertificateException) {
            val exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    /**
     * Two wrappers are equal only when they hold the very same trustManager instance, and hashCode
     * uses that instance's identity hash to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TrustManagerWrapper) {
            return other.trustManager === trustManager
        }
        return false
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
