/*
 * Reports for an SDK name whether its own heartbeat, the shared "fire-global" heartbeat, both or
 * neither were recorded, using the boolean results of HeartBeatStore.recordHeartBeat. The store is
 * reached through heartBeatProvider, built over a PreferenceStorage for the given context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatCollector implements HeartBeatInfo {
    public static final QuietRejectHandler rejectionHandler = new QuietRejectHandler();
    public final DoubleCheckProvider heartBeatProvider;
    public final Set registeredSdks;

    public HeartBeatCollector(Context context, Set set) {
        PreferenceStorage preferenceStorage = new PreferenceStorage(context, 2);
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider(preferenceStorage);
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, linkedBlockingQueue, rejectionHandler);
        this.heartBeatProvider = doubleCheckProvider;
        this.registeredSdks = set;
    }

    @Override // com.google.firebase.heartbeatinfo.HeartBeatInfo
    public final HeartBeat getHeartBeatCode(String str) {
        // One timestamp serves both records, so the SDK and global checks judge the same moment.
        long currentTimeMillis = System.currentTimeMillis();
        boolean recordHeartBeat = ((HeartBeatStore) this.heartBeatProvider.get()).recordHeartBeat(currentTimeMillis, str);
        HeartBeatStore heartBeatStore = (HeartBeatStore) this.heartBeatProvider.get();
        boolean recordGlobal;
        // The global record runs while holding the store's own lock.
        synchronized (heartBeatStore) {
            recordGlobal = heartBeatStore.recordHeartBeat(currentTimeMillis, "fire-global");
        }
        // Both true gives COMBINED, only global GLOBAL, only the SDK SDK, and neither NONE.
        return (recordHeartBeat && recordGlobal) ? HeartBeat.COMBINED : recordGlobal ? HeartBeat.GLOBAL : recordHeartBeat ? HeartBeat.SDK : HeartBeat.NONE;
    }
}
