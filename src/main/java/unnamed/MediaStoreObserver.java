/*
 * Watches a MediaStore URI and, on each change, fetches the newest row by date_added and hands its
 * values to the ScreenShotDetector's saveScreenshot. This work runs only below API 33, and only
 * when WRITE_EXTERNAL_STORAGE is granted. Without that permission, it is requested from the
 * detector's activity instead. From API 33 on, changes are ignored.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.midalix.midalix.BaseActivity;

public final class MediaStoreObserver extends ContentObserver {
    public final ScreenShotDetector holder;
    public final Uri uri;

    public MediaStoreObserver(ScreenShotDetector screenShotDetector, Uri uri, Handler handler) {
        super(handler);
        this.holder = screenShotDetector;
        this.uri = uri;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        super.onChange(z);
        ScreenShotDetector screenShotDetector = this.holder;
        String[] projection = screenShotDetector.imageProjection;
        BaseActivity baseActivity = screenShotDetector.activity;
        int i2 = Build.VERSION.SDK_INT;
        if (i2 < 33) {
            if (DateFormatter.checkSelfPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                Uri uri = this.uri;
                Cursor cursor = null;
                try {
                    try {
                        // Only the most recently added entry is needed
                        if (i2 >= 30) {
                            // From API 30 the sort and limit go in query-argument Bundle keys;
                            // sort direction 1 is descending, so the limit of one keeps the newest
                            // row.
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("android:query-arg-sort-columns", new String[]{"date_added"});
                            bundle.putInt("android:query-arg-sort-direction", 1);
                            bundle.putInt("android:query-arg-limit", 1);
                            cursor = screenShotDetector.resolver.query(uri, projection, bundle, null);
                        } else {
                            // Older releases take the limit appended inside the sort order string.
                            cursor = screenShotDetector.resolver.query(uri, projection, null, null, "date_added desc limit 1");
                        }
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // Indices follow the detector's projection order, so it must list
                                // at least three columns, with the string value first and the long
                                // passed to saveScreenshot third.
                                int columnIndex = cursor.getColumnIndex(projection[0]);
                                int columnIndex2 = cursor.getColumnIndex(projection[1]);
                                int columnIndex3 = cursor.getColumnIndex(projection[2]);
                                String string = cursor.getString(columnIndex);
                                cursor.getLong(columnIndex2);
                                screenShotDetector.saveScreenshot(cursor.getLong(columnIndex3), string);
                            }
                        }
                    } catch (Exception e) {
                        // Any query or read failure is printed and swallowed rather than
                        // propagated from onChange.
                        e.printStackTrace();
                    }
                    // Returning skips the permission request below; the finally block still closes
                    // the cursor.
                    return;
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            // Both branches request the permission with request code 1.
            if (DateFormatter.shouldShowRequestPermissionRationale(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DateFormatter.requestPermissions(baseActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                DateFormatter.requestPermissions(baseActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
    }
}
