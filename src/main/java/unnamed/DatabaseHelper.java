/*
 * Opens the SQLite database under a DatabaseFileLock named after the database in the cache
 * directory, and hands each raw connection to the RawSqlQuery callback through one cached
 * SupportDatabaseWrapper kept in the shared dispatcher. openSupportDatabase takes the lock and
 * calls openSqliteDatabase, then reopens if an upgrade or downgrade ran during the open. Each
 * lifecycle override wraps a callback failure in an OpenHelperCallbackException tagged with its
 * stage. openSqliteDatabase unwraps that exception to decide whether to rethrow or to delete the
 * file and open again. close clears the cached wrapper and the opened flag under the same lock.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public static final int ZERO;
    public final Context context;
    public final CallbackDispatcher2 holder;
    public final RawSqlQuery callback;
    /**
     * When true, a second failed open that ends in a plain SQLiteException deletes the named
     * database file and opens once more; the constructor fills it from useNoBackupDirectory.
     */
    public final boolean deleteOnError;
    /**
     * Cleared before each open and set by onUpgrade or onDowngrade; while true, onOpen skips the
     * callback and openSupportDatabase reopens afterwards.
     */
    public boolean migrating;
    public final DatabaseFileLock lock;
    /**
     * Set in onOpen and cleared in close; a true value makes later lock calls pass false.
     */
    public boolean opened;

    static {
        ZERO = 0;
    }

    public DatabaseHelper(Context context, String name, CallbackDispatcher2 dbRef, RawSqlQuery callback, boolean useNoBackupDirectory) {
        // The schema version is fixed at 20, and the CorruptionHandler gets the same callback and
        // dispatcher as this helper.
        super(context, name, null, 20, new CorruptionHandler(callback, dbRef));
        this.context = context;
        this.holder = dbRef;
        this.callback = callback;
        this.deleteOnError = useNoBackupDirectory;
        Object _lock = DatabaseFileLock.threadLocks;
        String _name = name;
        // Unnamed databases still need a lock name, so each such helper gets its own random UUID.
        if (name == null) {
            _name = UUID.randomUUID().toString();
        }
        File _cache = context.getCacheDir();
        this.lock = new DatabaseFileLock(Objects.requireNonNull(_cache), _name);
    }

    /**
     * Reuses the cached wrapper only while it wraps an equal SQLiteDatabase; otherwise it builds a
     * new one and caches it, so the callbacks and the caller share one wrapper per connection.
     */
    public final SupportDatabaseWrapper wrapDatabase(SQLiteDatabase sqLiteDatabase) {
        CallbackDispatcher2 dispatcher = this.holder;
        SupportDatabaseWrapper dbObj = (SupportDatabaseWrapper) dispatcher.db;
        if (!(dbObj != null && dbObj.delegate.equals(sqLiteDatabase))) {
            SupportDatabaseWrapper dbObj2 = new SupportDatabaseWrapper(sqLiteDatabase);
            dispatcher.db = dbObj2;
            return dbObj2;
        }
        return dbObj;
    }

    @Override
    public final void close() {
        DatabaseFileLock dbLock = this.lock;
        try {
            HashMap unused = DatabaseFileLock.threadLocks;
            dbLock.lock(false);
            super.close();
            // Dropping the cached wrapper makes the next open build a fresh one for the new
            // connection.
            this.holder.db = null;
            this.opened = false;
        } finally {
            dbLock.unlock();
        }
    }

    public final SupportSQLiteDatabase openSupportDatabase(boolean z) {
        DatabaseFileLock dbLock = this.lock;
        try {
            // The lock argument is true only for a named database that this helper has not yet
            // opened.
            dbLock.lock(!this.opened && getDatabaseName() != null);
            this.migrating = false;
            SQLiteDatabase db = openSqliteDatabase(z);
            // A migration ran while opening: reopen so the callbacks see the final schema.
            if (this.migrating) {
                close();
                // close resets opened and the recursive call clears migrating again, so recursion
                // stops once an open completes without onUpgrade or onDowngrade.
                return openSupportDatabase(z);
            }
            return wrapDatabase(db);
        } finally {
            dbLock.unlock();
        }
    }

    public final SQLiteDatabase openSqliteDatabase(boolean z) {
        try {
            String name = getDatabaseName();
            Context context = this.context;
            // For a named database, the parent directory is created before the open; if it still
            // is not a directory, nothing is raised here.
            if (!(name == null)) {
                File file = context.getDatabasePath(name).getParentFile();
                if (file != null) {
                    file.mkdirs();
                    if (!file.isDirectory()) {
                        String unused = file.toString();
                    }
                }
            }
            try {
                return z ? getWritableDatabase() : getReadableDatabase();
            } catch (Throwable th) {
                // Retry once after a short pause before giving up.
                super.close();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                try {
                    return z ? getWritableDatabase() : getReadableDatabase();
                } catch (Throwable th2) {
                    super.close();
                    // Failures from configure, create, upgrade or downgrade rethrow the callback's
                    // own exception; any other stage rethrows unless its cause is a
                    // SQLiteException, in which case control continues to the deletion below.
                    if (th2 instanceof OpenHelperCallbackException) {
                        Throwable cause = th2.getCause();
                        switch (((OpenHelperCallbackException) th2).getCallbackName()) {
                            case ON_CONFIGURE:
                            case ON_CREATE:
                            case ON_UPGRADE:
                            case ON_DOWNGRADE:
                                throw cause;
                            default:
                                if (!(cause instanceof SQLiteException)) {
                                    throw cause;
                                }
                                break;
                        }
                    } else if (!(th2 instanceof SQLiteException)) {
                        throw th2;
                    } else if (name == null || !this.deleteOnError) {
                        throw th2;
                    }
                    // The file is unusable: delete it and open a fresh database.
                    context.deleteDatabase(name);
                    try {
                        return z ? getWritableDatabase() : getReadableDatabase();
                    } catch (OpenHelperCallbackException e2) {
                        throw e2.getCause();
                    }
                }
            }
        } catch (Throwable runtimeException) {
            // Lets checked exceptions from the callbacks leave without a throws clause; the throw
            // keyword only ends the statement, since sneakyThrow never returns.
            throw sneakyThrow(runtimeException);
        }
    }

    @Override
    public final void onConfigure(SQLiteDatabase sQLiteDatabase) {
        try {
            // Caches the wrapper before onCreate, onUpgrade or onOpen runs.
            wrapDatabase(sQLiteDatabase);
        } catch (Throwable th) {
            throw new OpenHelperCallbackException(CallbackName.ON_CONFIGURE, th);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        try {
            this.callback.onCreate(wrapDatabase(sQLiteDatabase));
        } catch (Throwable th) {
            throw new OpenHelperCallbackException(CallbackName.ON_CREATE, th);
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // A downgrade goes to the same callback.onUpgrade with the old and new versions; migrating
        // is set first, so it stays true even if the callback throws.
        this.migrating = true;
        try {
            this.callback.onUpgrade(wrapDatabase(sQLiteDatabase), i, i2);
        } catch (Throwable th) {
            throw new OpenHelperCallbackException(CallbackName.ON_DOWNGRADE, th);
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase sQLiteDatabase) {
        // After a migration, onOpen is skipped here because openSupportDatabase reopens, and the
        // callback runs on that second open.
        if (!this.migrating) {
            try {
                this.callback.onOpen(wrapDatabase(sQLiteDatabase));
            } catch (Throwable th) {
                throw new OpenHelperCallbackException(CallbackName.ON_OPEN, th);
            }
        }
        // opened becomes true even when the callback was skipped.
        this.opened = true;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // The flag is set before the callback runs, so a failed upgrade still leaves migrating
        // true.
        this.migrating = true;
        try {
            this.callback.onUpgrade(wrapDatabase(sQLiteDatabase), i, i2);
        } catch (Throwable th) {
            throw new OpenHelperCallbackException(CallbackName.ON_UPGRADE, th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
