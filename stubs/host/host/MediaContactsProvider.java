// Stand-in for the device's media store and contacts (authorities media and com.android.contacts),
// whose columns Robolectric's own providers refuse or lack: rows kept in memory, each named by the
// id that its uri ends with.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MediaContactsProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = rows.size() + 1;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        ContentValues row = row(uri);
        if (row != null) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString("mime_type");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Matches rows only by a numeric last segment and ignores selection, so a table uri gives an
     * empty cursor and updates nothing, unlike the real providers; delete never removes anything.
     */
    private ContentValues row(Uri uri) {
        try {
            return rows.get(Long.parseLong(uri.getLastPathSegment()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
