/*
 * Serves CalendarContract's authority from memory once install() registers it with Robolectric, so
 * a test can read back what the app wrote to the phone calendar. insert files each row in a list
 * chosen by the URI's first path segment and gives it an _id. query and delete pick rows through
 * matches, and rows() hands a test a table's rows in insert order. update changes nothing and
 * getType gives no type.
 */
package cn.valnenia.youcai.events;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's calendar (CalendarContract's provider), which Robolectric has none of: keeps the
 * rows it is given per table (calendars, events, reminders); not app code.
 */
public class PhoneCalendar extends ContentProvider {
    /**
     * Table name, the URI's first path segment such as "events", mapped to its rows in insert
     * order; a list is created on the first insert into that table.
     */
    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    /** Installs an empty phone calendar and returns it. */
    public static PhoneCalendar install() {
        return Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
    }

    /** The rows of a table, e.g. "events". */
    public List<ContentValues> rows(String table) {
        List<ContentValues> rows = tables.get(table);
        // An unknown table gets a fresh list that is not stored, so a query or delete on it finds
        // nothing; a delete then returns 0.
        return rows == null ? new ArrayList<>() : rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The first path segment names the table, so a URI with no path segments throws
        // IndexOutOfBoundsException.
        String table = uri.getPathSegments().get(0);
        List<ContentValues> rows = tables.computeIfAbsent(table, t -> new ArrayList<>());
        // Copying keeps the _id added below out of the ContentValues the caller passed in.
        ContentValues row = new ContentValues(values);
        // The id is the 1-based position at insert time: a third insert into "events" gets _id 3.
        row.put("_id", (long) rows.size() + 1);
        rows.add(row);
        // rows.size() after the add equals the _id just given, so the returned URI ends in the
        // row's id.
        return ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath(table).build(),
                rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The cursor's columns are exactly the projection, so a caller must pass one; a null
        // projection fails here.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows(uri.getPathSegments().get(0))) {
            if (matches(row, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A projected column that the row lacks comes back as null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        int before = rows.size();
        // Removes from the stored list itself; with 3 rows of which 2 match, 1 row stays and 2 is
        // returned.
        rows.removeIf(row -> matches(row, selection, args));
        return before - rows.size();
    }

    /** Selections the app and AndPermission use: none, or "column=?". */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        // The selection must contain '='. The text before it, trimmed, is the column, so
        // "calendar_id = ?" gives calendar_id; the rest is ignored and only args[0] is used.
        String column = selection.substring(0, selection.indexOf('=')).trim();
        // Compared as strings, so a Long _id of 1 matches the argument "1".
        return args[0].equals(row.getAsString(column));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates are dropped and always report 0 rows changed.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
