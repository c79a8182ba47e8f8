/*
 * Lets callers share one lazily compiled SQLite statement. The AtomicBoolean claim means two
 * concurrent acquires never get the same cached statement. A caller that received the cached one
 * must call release, or every later acquire compiles its own.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands out one cached compiled statement while it is free; otherwise compiles a new one.
 */
public abstract class SharedStatement {
    public final DatabaseQueries database;
    public final AtomicBoolean statementInUse = new AtomicBoolean(false);
    public final LazyValue lazyStatement;

    public SharedStatement(DatabaseQueries database) {
        this.database = database;
        this.lazyStatement = Lazies.of(new StatementFactory(this));
    }

    public abstract String createQuery();

    public final SupportSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        return statementInUse.compareAndSet(false, true) ? (SupportSQLiteStatement) this.lazyStatement.getValue() : database.compileStatement(createQuery());
    }

    public final void release(SupportSQLiteStatement statement) {
        // Statements compiled on demand are not tracked; passing one here leaves the flag
        // unchanged.
        if (statement == (SupportSQLiteStatement) this.lazyStatement.getValue()) {
            this.statementInUse.set(false);
        }
    }
}
