/*
 * Adds, removes and checks events in the system calendar through the CalendarContract content
 * provider, matching events by exact title. Adding first finds a calendar id, either the first
 * calendar the provider lists or a local one the app creates, then inserts the event and a
 * reminder row tied to the new event's id. Each method returns false when an insert or query
 * yields null or finds nothing.
 */
package com.solbevel.youcai.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 系统日历日程：添加（带提醒）、删除、查询是否存在。Events are found by their title. Needs the
 * calendar permissions.
 */
public class CalendarScheduleUtil {
    private static final String CALENDARS_NAME = "youcai";
    private static final String CALENDARS_ACCOUNT_NAME = "youcai@youcai.cn";
    private static final String CALENDARS_DISPLAY_NAME = "有材日程";

    /**
     * @param remindMinutes minutes before the start at which to remind
     * @return false when the event could not be added
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startMillis,
                                           long endMillis, int remindMinutes) {
        // Negative means no calendar could be found or created, so no event is inserted.
        long calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, endMillis);
        // HAS_ALARM marks the event as having reminders; the reminder row itself is inserted
        // below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider needs a time zone for an event with start and end times; the device's
        // default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (newEvent == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The reminder links to the event through the id at the end of the returned Uri, e.g. a
        // Uri ending in /events/42 gives 42.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // e.g. remindMinutes 15 alerts a quarter of an hour before startMillis.
        values.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
        // false here means the event row was added but its reminder was not.
        return uri != null;
    }

    /**
     * Deletes every event with this title.
     */
    public static boolean deleteCalendarEvent(Context context, String title) {
        // The title filter covers events in every calendar, not only the app's own; true when at
        // least one row was removed.
        int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
        return rows > 0;
    }

    /**
     * True when any event in any calendar has exactly this title.
     */
    public static boolean exists(Context context, String title) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?",
                new String[]{title}, null);
        if (cursor == null) {
            return false;
        }
        try {
            // The cursor is closed in finally, also when getCount throws.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Id of a calendar to add events to; the app's own local calendar is created when there is
     * none. -1 on failure.
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // Any existing calendar is reused, the first one the provider returns, whichever account
        // it belongs to.
        long oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        }
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        // Inserting a calendar requires acting as a sync adapter, so the Uri carries
        // CALLER_IS_SYNCADAPTER together with the same account name and type as the row.
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the new calendar's id from the end of the returned Uri.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    private static long checkCalendarAccount(Context context) {
        Cursor userCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (userCursor == null) {
            return -1;
        }
        try {
            // Only the first row is read; an empty table gives -1, which makes the caller create
            // the app's calendar.
            if (userCursor.moveToFirst()) {
                return userCursor.getLong(0);
            }
            return -1;
        } finally {
            userCursor.close();
        }
    }
}
