/*
 * Abstract adapter between MediaBrowserServiceCompat and the platform MediaBrowserService through
 * the androidx.media.a base. Its a method casts the dispatcher's result to
 * MediaBrowserService.Result and sends null as the answer.
 */
package unnamed;

import android.service.media.MediaBrowserService;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.MediaBrowserServiceCompatApi23;
import androidx.media.MediaBrowserServiceCompatApi23.ServiceCompatProxy;

public abstract class ServiceCompatBridge extends androidx.media.a implements MediaBrowserServiceCompatApi23.ServiceCompatProxy {

    public ServiceCompatBridge(MediaBrowserServiceCompat compat) {
        super(compat);
    }

    // Answers the framework callback with an empty result.
    @Override
    public final void a(CallbackDispatcher2 callbackDispatcher2) {
        ((MediaBrowserService.Result) callbackDispatcher2.result).sendResult(null);
    }
}
