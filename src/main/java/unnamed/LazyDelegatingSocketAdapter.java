/*
 * Defers building its real socket adapter until it meets a socket the factory accepts, then
 * forwards protocol queries and TLS setup to that adapter. The delegate is created at most once
 * and reused after that. Until then, a rejected socket gets no TLS configuration and a null
 * protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class LazyDelegatingSocketAdapter implements SocketAdapter {
    public final DeferredSocketAdapter.Factory factory;
    public SocketAdapter delegate;

    public LazyDelegatingSocketAdapter(DeferredSocketAdapter.Factory factory) {
        this.factory = factory;
    }

    @Override // okhttp3.internal.platform.android.SocketAdapter
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        SocketAdapter delegate = findDelegate(sSLSocket);
        if (delegate != null) return delegate.getSelectedProtocol(sSLSocket);
        return null;
    }

    @Override // okhttp3.internal.platform.android.SocketAdapter
    public final void configureTlsExtensions(SSLSocket sSLSocket, String str, List list) {
        SocketAdapter delegate = findDelegate(sSLSocket);
        if (delegate != null) delegate.configureTlsExtensions(sSLSocket, str, list);
    }

    @Override // okhttp3.internal.platform.android.SocketAdapter
    public final boolean isSupported() {
        // Support is reported unconditionally; whether a given socket is handled is decided per
        // socket by matchesSocket.
        return true;
    }

    @Override // okhttp3.internal.platform.android.SocketAdapter
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return this.factory.matchesSocket(sSLSocket);
    }

    @Override // okhttp3.internal.platform.android.SocketAdapter
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }

    @Override // okhttp3.internal.platform.android.SocketAdapter
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }

    // Creates the delegate on first use, once the factory accepts the socket
    public final synchronized SocketAdapter findDelegate(SSLSocket sSLSocket) {
        // Synchronized so that concurrent first calls create only one delegate. Once set, the
        // delegate is returned even for a socket the factory would not match.
        if (this.delegate == null && this.factory.matchesSocket(sSLSocket)) {
            this.delegate = this.factory.create(sSLSocket);
        }
        return this.delegate;
    }
}
