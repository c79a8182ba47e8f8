package unnamed;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Returns the proxies to attempt when connecting to {@code url}: the explicit proxy if set,
 * else the selector's list, falling back to {@link Proxy#NO_PROXY}.
 */
public final class ProxyListSupplier extends LambdaBase implements Function0 {
    final CallPager pager;
    final Proxy proxy;
    final HttpUrl url;

    public ProxyListSupplier(CallPager pager, Proxy proxy, HttpUrl url) {
        super(0);
        this.pager = pager;
        this.proxy = proxy;
        this.url = url;
    }

    @Override
    public final List<Proxy> invoke() {
        Proxy proxy = this.proxy;
        if (proxy != null) {
            // An explicit proxy is the only option; the selector is not consulted.
            return DensityUtils.listOf(proxy);
        }
        URI uri = this.url.toUri();

        // ProxySelector.select rejects a URI without a host, so such URLs connect directly.
        if (uri.getHost() == null) {
            return EmptyBytes.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }

        List<Proxy> proxiesOrNull = this.pager.address.proxySelector.select(uri);

        // A null or empty selector result falls back to a direct connection.
        if (proxiesOrNull == null || !(!proxiesOrNull.isEmpty())) {
            return EmptyBytes.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }
        return EmptyBytes.toImmutableList(proxiesOrNull);
    }
}
