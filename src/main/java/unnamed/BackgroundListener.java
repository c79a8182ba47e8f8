/*
 * Forwards each background-state change from the detector to the service's handler as message code
 * 1, with the boolean background flag as the message object.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class BackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final ServiceManager service;

    public BackgroundListener(ServiceManager gds) {
        this.service = gds;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        this.service.handler.sendMessage(this.service.handler.obtainMessage(1, background));
    }
}
