/*
 * Builds a user-agent string of name/version pairs separated by spaces. Pairs from the
 * constructor's set are joined once into baseAgent, and getUserAgent appends the pairs currently
 * in the registry's set each time it is called.
 */
package unnamed;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentPublisherImpl implements UserAgentPublisher {
    public final String baseAgent;
    public final CallbackDispatcher3 registry;

    public UserAgentPublisherImpl(Set set, CallbackDispatcher3 callbackDispatcher3) {
        this.baseAgent = toUserAgentString(set);
        this.registry = callbackDispatcher3;
    }

    /**
     * Example: entries a 1.0 and b 2 give "a/1.0 b/2", and an empty set gives an empty string.
     * Pair order follows the set's iterator, so for a hash set it is not fixed.
     */
    public static String toUserAgentString(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo libraryInfo = (LibraryInfo) it.next();
            sb.append(libraryInfo.name).append('/').append(libraryInfo.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // com.google.firebase.platforminfo.UserAgentPublisher
    public final String getUserAgent() {
        CallbackDispatcher3 callbackDispatcher3 = this.registry;
        Set set;
        synchronized ((HashSet) callbackDispatcher3.target) {
            set = Collections.unmodifiableSet((HashSet) callbackDispatcher3.target);
        }
        // With nothing registered, the base string is returned unchanged and has no trailing
        // space.
        if (set.isEmpty()) {
            return this.baseAgent;
        }
        StringBuilder sb = new StringBuilder(this.baseAgent).append(' ');
        Set registered;
        synchronized ((HashSet) callbackDispatcher3.target) {
            registered = Collections.unmodifiableSet((HashSet) callbackDispatcher3.target);
        }
        return sb.append(toUserAgentString(registered)).toString();
    }
}
