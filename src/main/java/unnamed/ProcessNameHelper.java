/*
 * Returns the current process name through one shared instance, using the platform's static
 * Application lookup.
 */
package unnamed;

import android.app.Application;

public final class ProcessNameHelper {
    public static final ProcessNameHelper INSTANCE = new ProcessNameHelper();

    public final String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
