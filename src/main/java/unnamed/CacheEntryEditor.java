/*
 * Groups several unrelated helpers that share four untyped fields, whose meaning depends on which
 * constructor or method prepared the instance. The roles are a disk cache entry editor, a QR
 * format and version reader over a module grid, a tracker of changed counters, the Firebase
 * Messaging auto-init switch, a cached string preference, and a holder of one background task.
 * Each method casts source, initialized and value to the type its role expects, so calling it on
 * an instance set up for another role throws ClassCastException. verifyEdgeAlignment is reused as
 * a transpose flag, a pending-change flag, or a loaded flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.BaseBundle;

import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;

public final class CacheEntryEditor {
    public static final int DEFAULT_MODE = 0;
    public Object source;
    public Object initialized;
    public Object value;
    /**
     * Its meaning depends on the role; see the methods that read it.
     */
    public boolean verifyEdgeAlignment;

    public CacheEntryEditor(final DiskCacheStore cache, final DiskCacheEntry entry) {
        this.initialized = cache;
        this.source = entry;
        // A readable entry needs no tracking; otherwise there is one flag per value slot,
        // recording which slots getFile handed out.
        this.value = (entry.readable ? null : new boolean[cache.valueCount]);
    }

    public CacheEntryEditor() {
    }

    public CacheEntryEditor(final ConsentStorage storage, final String key) {
        this.initialized = storage;
        ArgumentChecks.checkNotNull(key);
        this.source = key;
    }

    /**
     * Returns this editor to its cache with success set to false, so the edit is discarded.
     */
    public final void abort() throws IOException {
        ((DiskCacheStore)this.initialized).completeEdit(this, false);
    }

    /**
     * Synchronized together with startAsyncCheck, so replacing and cancelling the task do not
     * interleave; clearing the field makes a repeat call do nothing.
     */
    public final synchronized void cancelTask() {
        final AsyncTask task = (ShareImageTask)this.initialized;
        if (task != null) {
            task.cancel(true);
            this.initialized = null;
        }
    }

    // Shifts the module at (x, y), or (y, x) when mirrored, into the given bits
    public final int appendBit(final int x, final int y, int bits) {
        boolean set;
        if (this.verifyEdgeAlignment) {
            set = ((ModuleGrid)this.source).get(y, x);
        }
        else {
            set = ((ModuleGrid)this.source).get(x, y);
        }
        // For example, bits 0b101 with a set module become 0b1011, so the earliest module read
        // ends up in the highest bit.
        if (set) {
            bits = (bits << 1 | 0x1);
        }
        else {
            bits <<= 1;
        }
        return bits;
    }

    public final File getFile() {
        synchronized ((DiskCacheStore)this.initialized) {
            final DiskCacheEntry entry = (DiskCacheEntry)this.source;
            // Only the editor currently registered on the entry may fetch its file.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Marks slot 0 as written, for entries not yet readable.
            if (!entry.readable) {
                ((boolean[])this.value)[0] = true;
            }
            final File file = entry.cleanFiles[0];
            // The cache directory is recreated if it has been removed, so the caller can write to
            // the returned file.
            if (!((DiskCacheStore)this.initialized).directory.exists()) {
                ((DiskCacheStore)this.initialized).directory.mkdirs();
            }
            return file;
        }
    }

    // Returns per slot 1 (became positive), 2 (became zero) or 0 (unchanged) since the last call
    public final int[] getChanges() {
        synchronized (this) {
            // With no pending change, null is returned and the stored state is left as it is.
            if (!this.verifyEdgeAlignment) {
                return null;
            }
            final long[] counts = (long[])this.source;
            final int length = counts.length;
            int index = 0;
            for (int i = 0; i < length; ++i) {
                final long count = counts[i];
                final int nextIndex = index + 1;
                boolean active;
                if (count > 0L) {
                    active = true;
                }
                else {
                    active = false;
                }
                // value holds each slot's active state from the previous report.
                final boolean wasActive = ((boolean[])this.value)[index];
                // For example, a count going from 0 to 5 reports 1, from 5 to 0 reports 2, and
                // from 5 to 7 reports 0.
                if (active != wasActive) {
                    ((int[])(this.initialized))[index] = (active ? 1 : 2);
                }
                else {
                    ((int[])(this.initialized))[index] = 0;
                }
                ((boolean[])this.value)[index] = active;
                index = nextIndex;
            }
            // Until the flag is set again, later calls return null.
            this.verifyEdgeAlignment = false;
            return ((int[])this.initialized).clone();
        }
    }

    public final boolean isAutoInitEnabled() {
        synchronized (this) {
            synchronized (this) {
                // The setting is read only once. When neither source defines it, a handler is
                // subscribed, and the flag stops further reads.
                if (!this.verifyEdgeAlignment) {
                    this.value = this.readAutoInitSetting();
                    if (this.value == null) {
                        final AutoInitEventHandler handler = new AutoInitEventHandler(3);
                        ((Subscriber)this.source).a(handler);
                    }
                    this.verifyEdgeAlignment = true;
                }
            }
            final Boolean value = (Boolean)this.value;
            // An explicit setting wins; otherwise the data-collection flag from the Firebase
            // config decides.
            if (value != null) {
                return value;
            }
            final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.initialized;
            firebaseMessaging.a.ensureInitialized();
            final DataCollectionConfig dataCollectionConfig = (DataCollectionConfig)firebaseMessaging.a.configSupplier.get();
            synchronized (dataCollectionConfig) {
                return dataCollectionConfig.dataCollectionEnabled;
            }
        }
    }

    public final synchronized void startAsyncCheck() {
        // Any previous task is cancelled before a new one is stored and started on the shared
        // thread pool.
        this.cancelTask();
        final AsyncTask task = new ShareImageTask(this, 2);
        this.initialized = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final Boolean readAutoInitSetting() {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.initialized;
        firebaseMessaging.a.ensureInitialized();
        final Context context = firebaseMessaging.a.context;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        // A value stored in preferences takes priority over the manifest metadata.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    final BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
            // Null means neither preferences nor metadata set the switch, which includes a missing
            // package manager or package.
            return null;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    public final FormatInfo readFormatInfo() throws QrFormatException {
        // initialized caches the decoded result; a failed decode stores null, so the next call
        // reads the grid again.
        final FormatInfo cached = (FormatInfo)this.initialized;
        if (cached != null) {
            return cached;
        }
        int secondCopy = 0;
        int firstCopy = 0;
        // The first copy takes 15 bits near the corner: six along one axis, three around the
        // corner skipping index 6, then six back along the other axis.
        for (int i = 0; i < 6; ++i) {
            firstCopy = this.appendBit(i, 8, firstCopy);
        }
        int firstBits = this.appendBit(8, 7, this.appendBit(8, 8, this.appendBit(7, 8, firstCopy)));
        for (int j = 5; j >= 0; --j) {
            firstBits = this.appendBit(8, j, firstBits);
        }
        final int dimension = ((ModuleGrid)this.source).dimension;
        final int minIndex = dimension - 7;
        // The second copy takes 7 bits from the far end of one axis and 8 from the other; for
        // dimension 21 it reads indices 20 down to 14, then 13 through 20.
        for (int k = dimension - 1; k >= minIndex; --k) {
            secondCopy = this.appendBit(8, k, secondCopy);
        }
        for (int l = dimension - 8; l < dimension; ++l) {
            secondCopy = this.appendBit(l, 8, secondCopy);
        }
        FormatInfo decoded = FormatInfo.decode(firstBits, secondCopy);
        if (decoded == null) {
            // Retry with the mask applied to both copies
            decoded = FormatInfo.decode(firstBits ^ 0x5412, secondCopy ^ 0x5412);
        }
        this.initialized = decoded;
        if (decoded == null) {
            throw QrFormatException.getFormatInstance();
        }
        return decoded;
    }

    public final SymbolVersion readVersion() throws QrFormatException {
        final SymbolVersion cached = (SymbolVersion)this.value;
        if (cached != null) {
            return cached;
        }
        final int dimension = ((ModuleGrid)this.source).dimension;
        // For example, dimension 45 gives (45 - 17) / 4 = 7. Dimensions up to 41 give 6 or less
        // and are resolved from size alone, without reading bits or caching the result.
        final int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return SymbolVersion.forNumber(provisionalVersion);
        }
        final int minIndex = dimension - 11;
        int row = 5;
        int secondBits = 0;
        int firstBits = 0;
        for (int i = 5; i >= 0; --i) {
            // The first copy is a block of 6 rows by 3 columns taken from the far edge, 18 bits in
            // all.
            for (int j = dimension - 9; j >= minIndex; --j) {
                firstBits = this.appendBit(j, i, firstBits);
            }
        }
        final SymbolVersion decoded = SymbolVersion.decode(firstBits);
        // A decode is accepted only if 4 * version + 17 equals the grid size; version 7, for
        // instance, needs dimension 45.
        if (decoded != null && decoded.versionNumber * 4 + 17 == dimension) {
            this.value = decoded;
            return decoded;
        }
        // Fall back to the second copy of the version information
        while (row >= 0) {
            // Same block with the coordinates swapped, read from the mirrored position.
            for (int k = dimension - 9; k >= minIndex; --k) {
                secondBits = this.appendBit(row, k, secondBits);
            }
            --row;
        }
        final SymbolVersion decoded2 = SymbolVersion.decode(secondBits);
        if (decoded2 == null || decoded2.versionNumber * 4 + 17 != dimension) {
            throw QrFormatException.getFormatInstance();
        }
        this.value = decoded2;
        return decoded2;
    }

    public final String getPrefValue() {
        // The preference is read once, and a null result is cached too, so a missing key is not
        // looked up again.
        if (!this.verifyEdgeAlignment) {
            this.verifyEdgeAlignment = true;
            this.value = ((ConsentStorage)this.initialized).preferences().getString((String)this.source, null);
        }
        return (String)this.value;
    }

    public final void setPrefValue(final String newValue) {
        final SharedPreferences.Editor edit = ((ConsentStorage)this.initialized).preferences().edit();
        edit.putString((String)this.source, newValue);
        // apply writes asynchronously, so the cache is set directly instead of being reread.
        edit.apply();
        this.value = newValue;
    }
}
