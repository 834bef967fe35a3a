// Stands in for the device's MediaStore provider (authority "media"), which the Robolectric host
// lacks. Each query walks the files under the emulated external storage, puts one row per file or
// folder (_data, _display_name, _size, date_modified in seconds, mime_type from the extension, null
// for folders) into an in-memory SQLite table "files", and runs the caller's own projection,
// selection, arguments, order, limit and offset on it. Register it with
// Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
package media.store;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The form used from API 26: selection, order, limit and offset come in the Bundle. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (args == null) args = Bundle.EMPTY;
        String limit = null;
        List<String> values = new ArrayList<>();
        String[] selectionArgs = args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        if (selectionArgs != null) values.addAll(Arrays.asList(selectionArgs));
        if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = "? OFFSET ?";
            values.add(String.valueOf(args.getInt(ContentResolver.QUERY_ARG_LIMIT)));
            values.add(String.valueOf(args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)));
        }
        return run(projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                values.toArray(new String[0]), args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
    }

    /** The legacy form: any "LIMIT n OFFSET m" rides on the sort order, as the device accepts it. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return run(projection, selection, selectionArgs, sortOrder, null);
    }

    /**
     * Every URI, whatever volume or collection it names, reads the same table of all files, and no
     * per-app visibility rules apply, unlike MediaStore, which separates collections by URI and
     * limits what an app may see.
     */
    private Cursor run(String[] projection, String selection, String[] args, String sortOrder, String limit) {
        String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files"
                + (selection == null ? "" : " WHERE " + selection)
                + (sortOrder == null ? "" : " ORDER BY " + sortOrder)
                + (limit == null ? "" : " LIMIT " + limit);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, parent INTEGER, _data TEXT,"
                    + " _display_name TEXT, _size INTEGER, date_modified INTEGER, mime_type TEXT)");
            // The table is rebuilt from disk on every query, so files written directly appear at
            // once, while MediaStore lists them only after a media scan.
            index(db, Environment.getExternalStorageDirectory(), 0);
            try (Cursor rows = db.rawQuery(sql, args)) {
                MatrixCursor result = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        int type = rows.getType(i);
                        row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i)
                                : type == Cursor.FIELD_TYPE_NULL ? null : rows.getString(i);
                    }
                    result.addRow(row);
                }
                return result;
            }
        } finally {
            db.close();
        }
    }

    private void index(SQLiteDatabase db, File folder, long parent) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            ContentValues row = new ContentValues();
            row.put("parent", parent);
            row.put("_data", child.getAbsolutePath());
            row.put("_display_name", child.getName());
            row.put("_size", child.isDirectory() ? 0 : child.length());
            row.put("date_modified", child.lastModified() / 1000);
            row.put("mime_type", child.isDirectory() ? null : mimeType(child.getName()));
            long id = db.insert("files", null, row);
            if (child.isDirectory()) index(db, child, id);
        }
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public String getType(Uri uri) {
        // This gives null for every URI, while MediaStore returns a MIME type for its item and
        // collection URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, update and delete always throw here, whereas MediaStore accepts them.
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }
}
