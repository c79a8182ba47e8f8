/*
 * Wraps an Apache POI SignatureMarshalListener in a class implementing the W3C DOM EventListener
 * interface. An instance can then be passed wherever a DOM event listener is accepted.
 */
package unnamed;

import org.apache.poi.poifs.crypt.dsig.SignatureMarshalListener;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

public final class SignatureMarshalEventListener implements EventListener {
    public final SignatureMarshalListener listener;

    public SignatureMarshalEventListener(SignatureMarshalListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleEvent(Event event) {
    }
}
