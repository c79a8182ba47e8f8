/*
 * Checks that the album screen groups media-store pictures into one item per folder plus an "all"
 * item, each with a count and a cover, that opening a folder hands its paths onward, and that an
 * empty store yields no items. FakeMediaProvider serves the paths held in its static array. Each
 * step sets that array before building an activity, because the activity reads the store while it
 * is being set up.
 */
package com.midalix.midalix.readonly.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * The album of the QR scan: the device's picture folders (plus "all"); a folder opens its
 * pictures in SelectPhotoActivity.
 */
public class SelectCategoryActivityTest extends ReadOnlyTestBase {
    /** The media store of the test device: the pictures in rows, newest first. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Shared static state: each assignment replaces what every later query returns, so it must
         * be set before the activity that reads it is built.
         */
        static String[] pictures = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort are ignored; rows come back in array order with the
            // index as _id, so the first path stands as the newest picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (int i = 0; i < pictures.length; i++) {
                cursor.addRow(new Object[]{i, pictures[i]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void groupsPicturesByFolder() {
        // Registered under the "media" authority before any activity queries it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        FakeMediaProvider.pictures = new String[]{
                "/sdcard/DCIM/Camera/b.jpg", "/sdcard/Pictures/Screenshots/qr.png", "/sdcard/DCIM/Camera/a.jpg"};
        SelectCategoryActivity activity = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();

        // "all", "Camera" and "Screenshots".
        assertEquals(3, activity.categoryItems.size());
        // Item order is not asserted, so Camera's index is found by scanning; it stays -1 if the
        // item is missing, which fails the check below.
        int camera = -1;
        for (int i = 0; i < activity.categoryItems.size(); i++) {
            CategoryItem item = activity.categoryItems.get(i);
            if ("Camera".equals(item.name)) {
                camera = i;
                assertEquals(2, item.count);
                // The newest picture is the folder's cover.
                assertEquals("/sdcard/DCIM/Camera/b.jpg", item.coverPath);
            } else if ("all".equals(item.name)) {
                assertEquals(3, item.count);
            }
        }
        assertTrue(camera >= 0);

        activity.onCategoryClicked(camera);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The paths travel under a null extra key; Camera holds b.jpg and a.jpg, hence two.
        ArrayList<String> paths = next.getStringArrayListExtra(null);
        assertEquals(2, paths.size());

        // the harmless mistake: an empty gallery lists no folders
        FakeMediaProvider.pictures = new String[0];
        SelectCategoryActivity empty = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        assertEquals(0, empty.categoryItems.size());
    }
}
