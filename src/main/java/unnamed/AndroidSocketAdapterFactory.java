/*
 * Deferred socket-adapter factory: d answers false for every socket, and x builds a new
 * TlsProviderSocketAdapter on each call without using the socket passed in.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory;
import okhttp3.internal.platform.android.SocketAdapter;

public final class AndroidSocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean d(SSLSocket sslSocket) {
        boolean supported = TlsProviderPlatform.isSupported;
        return false;
    }

    @Override
    public final SocketAdapter x(SSLSocket sslSocket) {
        return new TlsProviderSocketAdapter();
    }
}
