/*
 * Creates wake locks from the application's PowerManager. Each lock is tagged with a "WorkManager:
 * " prefix, and the lock-to-tag pair is recorded in a shared registry under that registry's lock.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocks {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        WorkLogger.tagWithPrefix("WakeLocks");
    }

    public static final PowerManager.WakeLock createWakeLock(Context context, String tag) {
        // A null context fails here with a NullPointerException, before any service lookup.
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        Object systemService = applicationContext.getSystemService("power");
        systemService.getClass();
        PowerManager powerManager = (PowerManager) systemService;
        // For example, the tag "sync" becomes "WorkManager: sync", which is both the lock's tag
        // and the registry value.
        String concat = "WorkManager: ".concat(tag);
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, concat);
        // Remember the tag of every created wake lock
        synchronized (WeakRegistry.lock) {
            WeakRegistry.wakeLockTags.put(newWakeLock, concat);
        }
        newWakeLock.getClass();
        return newWakeLock;
    }
}
