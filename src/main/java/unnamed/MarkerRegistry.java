/*
 * Returns one shared log4j Marker per name, creating a NamedMarker the first time a name is asked
 * for.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.Marker;

public abstract class MarkerRegistry
{
    public static final ConcurrentHashMap markers;
    
    public static Marker getMarker(final String s) {
        final ConcurrentHashMap markers = MarkerRegistry.markers;
        Marker marker;
        if ((marker = (Marker) markers.get(s)) == null) {
            // Calling putIfAbsent and then doing a fresh get means that callers racing on the same
            // name all return the marker that won, not each their own.
            markers.putIfAbsent(s, new NamedMarker(s));
            marker = (Marker) markers.get(s);
        }
        return marker;
    }
    
    static {
        markers = new ConcurrentHashMap();
    }
}
