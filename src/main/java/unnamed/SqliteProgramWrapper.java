/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call unchanged to the wrapped program. Bind indices follow SQLite's
 * 1-based parameter numbering.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.Objects;

public class SqliteProgramWrapper implements SupportSQLiteProgram {

    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void bindString(int index, String value) {
        // A null string is rejected here with NullPointerException before reaching the program; a
        // null value must be bound with bindNull instead.
        Objects.requireNonNull(value);
        this.program.bindString(index, value);
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void bindBlob(int index, byte[] value) {
        // Unlike bindString, a null blob is not checked here and goes straight to the platform
        // call.
        this.program.bindBlob(index, value);
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void close() {
        // Releases the wrapped program, after which no more binds should be made through this
        // wrapper.
        this.program.close();
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override  // androidx.sqlite.db.SupportSQLiteProgram
    public final void clearBindings() {
        // Resets every bound parameter, so a statement can be rebound and run again.
        this.program.clearBindings();
    }
}
