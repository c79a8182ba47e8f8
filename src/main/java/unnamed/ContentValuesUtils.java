/*
 * Turns alternating name and value strings into ContentValues; contentValuesOf only calls of.
 */
package unnamed;

import android.content.ContentValues;

/**
 * Builds ContentValues from name, value pairs.
 */
public final class ContentValuesUtils {
    private ContentValuesUtils() {
    }

    public static ContentValues of(String... pairs) {
        ContentValues values = new ContentValues();
        // An unpaired last name is skipped, e.g. ("a", "1", "b") gives only a=1.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    public static ContentValues contentValuesOf(String... pairs) {
        return of(pairs);
    }
}
