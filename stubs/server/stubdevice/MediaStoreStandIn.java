package stubdevice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone's shared storage (device stand-in, test side): the MediaStore provider
 * (authority "media") that the app's exports and saved pictures reach through
 * ContentResolver.insert and openOutputStream. Each insert keeps its row (display name, MIME
 * type, relative path) and, as the phone's provider does, a file under the external storage
 * (where Environment.getExternalStoragePublicDirectory puts the public folders) at the row's
 * relative path (Pictures or Download when it names none) and display name, which openFile hands
 * out for writing and reading back, so that the app sees an earlier file of that name in its
 * folder; query lists the rows of a collection, e.g.
 * MediaStore.Downloads.EXTERNAL_CONTENT_URI. install() registers it for the running test or run.
 */
public final class MediaStoreStandIn extends ContentProvider {
    static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA};

    private final Map<Uri, ContentValues> rows = new LinkedHashMap<>();
    private long lastId;

    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri collection, ContentValues values) {
        Uri item = ContentUris.withAppendedId(collection, ++lastId);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, lastId);
        rows.put(item, row);
        return item;
    }

    /** The bytes of an inserted item: its display name in its relative path under the external storage. */
    File file(Uri item) throws FileNotFoundException {
        ContentValues row = rows.get(item);
        if (row == null) {
            throw new FileNotFoundException("no media item " + item);
        }
        String path = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = Environment.getExternalStoragePublicDirectory(path != null ? path
                : item.getPathSegments().contains("images") ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri item, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(item), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Map.Entry<Uri, ContentValues> e : rows.entrySet()) {
            if (e.getKey().equals(uri) || e.getKey().toString().startsWith(uri + "/")) {
                ContentValues v = e.getValue();
                long size = 0;
                String path = null;
                try {
                    size = file(e.getKey()).length();
                    path = file(e.getKey()).getAbsolutePath();
                } catch (FileNotFoundException ignored) {
                    // every listed row has its file
                }
                // _data: the file's path, as the phone's provider gives it (the album screens group pictures by its folder)
                cursor.addRow(new Object[]{v.get(COLUMNS[0]), v.get(COLUMNS[1]), v.get(COLUMNS[2]), v.get(COLUMNS[3]), size, path});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri item) {
        ContentValues v = rows.get(item);
        return v == null ? null : v.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri item, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = rows.get(item);
        if (v == null) {
            return 0;
        }
        v.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri item, String selection, String[] selectionArgs) {
        return rows.remove(item) == null ? 0 : 1;
    }
}
