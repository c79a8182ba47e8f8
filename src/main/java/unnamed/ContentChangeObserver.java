/*
 * Listens for content changes in one of two modes, chosen by the constructor that ran and kept in
 * kind. Mode 0 requeries the cursor held by a CursorAdapterWrapper. Mode 1 clears a cached value
 * on a c0 source, increments Flag.globalVersion and then calls zza on each registered zzhb
 * listener.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzhb;

import java.util.ArrayList;

public final class ContentChangeObserver extends ContentObserver {
    /**
     * Only the CursorAdapterWrapper constructor sets 0 and only the c0 constructor sets 1.
     * onChange uses this value to decide how to cast target.
     */
    public final int kind;
    public final Object target;

    public ContentChangeObserver(CursorAdapterWrapper cursorAdapterWrapper) {
        // new Handler() binds to the looper of the constructing thread, so this constructor must
        // run on a thread that has one.
        super(new Handler());
        this.kind = 0;
        this.target = cursorAdapterWrapper;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (kind) {
            case 0: {
                CursorAdapterWrapper cursorAdapterVW = (CursorAdapterWrapper) this.target;
                if (!cursorAdapterVW.mAutoRequery) {
                    return;
                }
                Cursor cursor = cursorAdapterVW.mCursor;
                if (cursor == null) {
                    return;
                }
                if (cursor.isClosed()) {
                    return;
                }
                // The boolean from requery becomes mDataValid, so a failed requery marks the
                // adapter's data invalid.
                cursorAdapterVW.mDataValid = cursorAdapterVW.mCursor.requery();
                return;
            }
            default: {
                com.google.android.gms.internal.measurement.c0 source = (com.google.android.gms.internal.measurement.c0) this.target;
                // The cache is cleared and the version bumped under d's lock, before any listener
                // is told.
                synchronized (source.d) {
                    source.e = null;
                    Flag.globalVersion.incrementAndGet();
                }
                synchronized (source) {
                    ArrayList listeners = source.f;
                    // Listeners run while this thread holds the source's own monitor. The size is
                    // read once, before the loop starts.
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((zzhb) listener).zza();
                    }
                }
                return;
            }
        }
    }

    public ContentChangeObserver(com.google.android.gms.internal.measurement.c0 source) {
        super(null);
        this.kind = 1;
        this.target = source;
    }
}
