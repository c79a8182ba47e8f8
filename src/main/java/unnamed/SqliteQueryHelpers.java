/*
 * Runs a query through the given database; when copyIfPartial is set and the result's cursor
 * window holds fewer rows than the whole result, every row is copied into an in-memory
 * MatrixCursor and the original is closed, otherwise the cursor comes back as is.
 */
package unnamed;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Query helper of a database library (a copy of its internals), split out of ChainedCalcUtils.
 */
public final class SqliteQueryHelpers {
    public static final Cursor queryCopyingWindow(DatabaseQueries database, SupportSQLiteQuery query, boolean copyIfPartial) {
        // These calls only make a null database or query fail at once with a NullPointerException.
        database.getClass();
        query.getClass();
        Cursor cursor = database.query(query, null);
        if (copyIfPartial && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            int count = windowedCursor.getCount();
            // Without a window, windowRows equals count, so nothing is copied; with 5000 rows and
            // a 2000-row window, the copy is made.
            int windowRows = windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : count;

            // the window holds only part of the rows, so copy all of them into memory
            if (windowRows < count) {
                MatrixCursor copy;
                try {
                    copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                    while (cursor.moveToNext()) {
                        Object[] row = new Object[cursor.getColumnCount()];
                        int columnCount = cursor.getColumnCount();

                        for (int column = 0; column < columnCount; ++column) {
                            // Cursor type codes: null, integer kept as long, float kept as double,
                            // string, blob; any other code throws.
                            switch (cursor.getType(column)) {
                                case 0:
                                    row[column] = null;
                                    break;
                                case 1:
                                    row[column] = cursor.getLong(column);
                                    break;
                                case 2:
                                    row[column] = cursor.getDouble(column);
                                    break;
                                case 3:
                                    row[column] = cursor.getString(column);
                                    break;
                                case 4:
                                    row[column] = cursor.getBlob(column);
                                    break;
                                default:
                                    throw new IllegalStateException();
                            }
                        }

                        copy.addRow(row);
                    }
                } catch (Throwable e) {
                    // On any failure the original cursor is passed with the error to
                    // CloseUtils.closeAndAddSuppressed, then the error is rethrown.
                    try {
                        throw e;
                    } finally {
                        CloseUtils.closeAndAddSuppressed(cursor, e);
                    }
                }

                // The copy holds all rows, so only it is returned; the caller closes whichever
                // cursor it gets.
                cursor.close();
                return copy;
            }
        }

        return cursor;
    }
}
