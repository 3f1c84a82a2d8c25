/*
 * Keeps attachment rows in one local SQLite table and serves them through the ContentProvider
 * calls. onCreate only builds the open helper; the database file is opened, and its table created,
 * on the first query, insert, update or delete. Each call hands its selection and arguments
 * straight to the table, so the URI selects no row; only insert uses it, to build the new row's
 * URI.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves AttachmentUris: one SQLite table "attachments" (_id, eventId, attachment) that the
 * editor writes an event's images to and reads them back from. Selections come with their
 * arguments.
 */
public final class AttachmentProvider extends ContentProvider {
    private static final String TABLE = "attachments";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "attachments.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when attachments.db does not exist yet; AUTOINCREMENT keeps deleted
                // _id values from being handed out again.
                db.execSQL("CREATE TABLE attachments (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, attachment TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLite returns -1 when the insert fails, and the caller then gets null; otherwise id 7
        // gives .../attachments/7.
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns how many rows changed; a null selection changes every row.
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
