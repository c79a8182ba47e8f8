/*
 * Connects a MediaBrowserServiceCompat to the ServiceCompatProxy interface by passing the service
 * to ServiceCompatBridge and also keeping it in the service field.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.MediaBrowserServiceCompatApi26.ServiceCompatProxy;

public class MediaServiceCompatApi26Impl extends ServiceCompatBridge implements ServiceCompatProxy {
    public final MediaBrowserServiceCompat service;

    public MediaServiceCompatApi26Impl(MediaBrowserServiceCompat service) {
        super(service);
        this.service = service;
    }
}
