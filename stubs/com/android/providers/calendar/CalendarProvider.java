// Stand-in for the Android host's calendar provider (com.android.providers.calendar.CalendarProvider2),
// which Robolectric does not have. Tests and the local start example register it with
// Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY); it keeps real
// rows in SQLite and serves them under android.provider.CalendarContract's URIs and column names.
package com.android.providers.calendar;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Calendars, Events (view joined with their calendar's columns), Instances (by time and by day,
 * expanded from Events for the queried range), Reminders, Attendees, Colors and the properties
 * table (timezoneType / timezoneInstances), following the platform provider's rules: sync-adapter
 * calls (caller_is_syncadapter with account_name and account_type) may write the sync columns,
 * other callers get dirty=1 on their events, all-day times are kept at UTC midnight, colour
 * indexes are resolved through Colors, deleting an event or calendar removes what hangs off it,
 * and every change is announced with notifyChange and an ACTION_PROVIDER_CHANGED broadcast.
 */
public class CalendarProvider extends ContentProvider {
    private static final String AUTHORITY = CalendarContract.AUTHORITY;
    private static final long DAY = 86400000L;
    private static final int EPOCH_JULIAN_DAY = 2440588;

    private static final int CALENDARS = 1;
    private static final int CALENDARS_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENTS_ID = 4;
    private static final int INSTANCES = 5;
    private static final int INSTANCES_BY_DAY = 6;
    private static final int REMINDERS = 7;
    private static final int REMINDERS_ID = 8;
    private static final int ATTENDEES = 9;
    private static final int ATTENDEES_ID = 10;
    private static final int COLORS = 11;
    private static final int PROPERTIES = 12;
    private static final int TIME = 13;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only these paths are matched. The platform provider also serves extended properties,
        // calendar alerts, event and calendar entities, event days and instance search; in this
        // stub those URIs throw IllegalArgumentException.
        MATCHER.addURI(AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(AUTHORITY, "calendars/#", CALENDARS_ID);
        MATCHER.addURI(AUTHORITY, "events", EVENTS);
        MATCHER.addURI(AUTHORITY, "events/#", EVENTS_ID);
        MATCHER.addURI(AUTHORITY, "instances/when/*/*", INSTANCES);
        MATCHER.addURI(AUTHORITY, "instances/whenbyday/*/*", INSTANCES_BY_DAY);
        MATCHER.addURI(AUTHORITY, "reminders", REMINDERS);
        MATCHER.addURI(AUTHORITY, "reminders/#", REMINDERS_ID);
        MATCHER.addURI(AUTHORITY, "attendees", ATTENDEES);
        MATCHER.addURI(AUTHORITY, "attendees/#", ATTENDEES_ID);
        MATCHER.addURI(AUTHORITY, "colors", COLORS);
        MATCHER.addURI(AUTHORITY, "properties", PROPERTIES);
        MATCHER.addURI(AUTHORITY, "time/#", TIME);
        MATCHER.addURI(AUTHORITY, "time", TIME);
    }

    /** Calendar columns only a sync adapter may write (Calendars.SYNC_WRITABLE_COLUMNS). */
    private static final Set<String> CALENDAR_SYNC_COLUMNS = new HashSet<>(Arrays.asList(
            "account_name", "account_type", "_sync_id", "dirty", "mutators", "ownerAccount",
            "maxReminders", "allowedReminders", "canModifyTimeZone", "canOrganizerRespond",
            "canPartiallyUpdate", "calendar_location", "calendar_timezone", "calendar_access_level",
            "deleted", "cal_sync1", "cal_sync2", "cal_sync3", "cal_sync4", "cal_sync5", "cal_sync6",
            "cal_sync7", "cal_sync8", "cal_sync9", "cal_sync10"));
    /** Event columns only a sync adapter may write (Events.SYNC_WRITABLE_COLUMNS). */
    private static final Set<String> EVENT_SYNC_COLUMNS = new HashSet<>(Arrays.asList(
            "_sync_id", "dirty", "mutators", "sync_data1", "sync_data2", "sync_data3", "sync_data4",
            "sync_data5", "sync_data6", "sync_data7", "sync_data8", "sync_data9", "sync_data10"));
    /** Calendar columns that Events show but nobody writes through Events (PROVIDER_WRITABLE_COLUMNS). */
    private static final Set<String> EVENT_PROVIDER_COLUMNS = new HashSet<>(Arrays.asList(
            "account_name", "account_type", "cal_sync1", "cal_sync2", "cal_sync3", "cal_sync4",
            "cal_sync5", "cal_sync6", "cal_sync7", "cal_sync8", "cal_sync9", "cal_sync10",
            "allowedReminders", "allowedAttendeeTypes", "allowedAvailability", "calendar_access_level",
            "calendar_color", "calendar_timezone", "canModifyTimeZone", "canOrganizerRespond",
            "calendar_displayName", "canPartiallyUpdate", "sync_events", "visible"));

    private static final String EVENT_COLUMNS =
            "title, eventLocation, description, eventColor, eventColor_index, eventStatus, "
            + "selfAttendeeStatus, dtstart, dtend, eventTimezone, duration, allDay, accessLevel, "
            + "availability, hasAlarm, hasExtendedProperties, rrule, rdate, exrule, exdate, original_id, "
            + "original_sync_id, originalInstanceTime, originalAllDay, lastDate, hasAttendeeData, "
            + "guestsCanModify, guestsCanInviteOthers, guestsCanSeeGuests, organizer, eventEndTimezone, "
            + "customAppPackage, customAppUri, uid2445, lastSynced, calendar_id, "
            + "sync_data1, sync_data2, sync_data3, sync_data4, sync_data5, sync_data6, sync_data7, "
            + "sync_data8, sync_data9, sync_data10";
    private static final String CALENDAR_VIEW_COLUMNS =
            "Calendars.account_name AS account_name, Calendars.account_type AS account_type, "
            + "calendar_timezone, calendar_displayName, calendar_location, visible, calendar_color, "
            + "calendar_color_index, calendar_access_level, maxReminders, allowedReminders, "
            + "allowedAttendeeTypes, allowedAvailability, canOrganizerRespond, canModifyTimeZone, "
            + "canPartiallyUpdate, cal_sync1, cal_sync2, cal_sync3, cal_sync4, cal_sync5, cal_sync6, "
            + "cal_sync7, cal_sync8, cal_sync9, cal_sync10, ownerAccount, sync_events, isPrimary";

    private final ThreadLocal<Set<Uri>> pendingNotifications = new ThreadLocal<>();
    /** Bumped by every event write; the Instances table is rebuilt when it no longer matches. */
    private final AtomicLong eventsGeneration = new AtomicLong();
    private final Object instancesLock = new Object();
    private long expandedGeneration = -1;
    private long expandedBegin;
    private long expandedEnd;
    private String expandedZone;
    private Helper helper;

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized SQLiteDatabase db() {
        if (helper == null) helper = new Helper(getContext());
        return helper.getWritableDatabase();
    }

    // ---------------------------------------------------------------- schema

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "calendar.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, "
                    + "account_type TEXT, _sync_id TEXT, dirty INTEGER, mutators TEXT, name TEXT, "
                    + "calendar_displayName TEXT, calendar_color INTEGER, calendar_color_index TEXT, "
                    + "calendar_access_level INTEGER, visible INTEGER NOT NULL DEFAULT 1, "
                    + "sync_events INTEGER NOT NULL DEFAULT 0, calendar_location TEXT, calendar_timezone TEXT, "
                    + "ownerAccount TEXT, isPrimary INTEGER, canOrganizerRespond INTEGER NOT NULL DEFAULT 1, "
                    + "canModifyTimeZone INTEGER DEFAULT 1, canPartiallyUpdate INTEGER DEFAULT 0, "
                    + "maxReminders INTEGER DEFAULT 5, allowedReminders TEXT DEFAULT '0,1', "
                    + "allowedAvailability TEXT DEFAULT '0,1', allowedAttendeeTypes TEXT DEFAULT '0,1,2', "
                    + "deleted INTEGER NOT NULL DEFAULT 0, cal_sync1 TEXT, cal_sync2 TEXT, cal_sync3 TEXT, "
                    + "cal_sync4 TEXT, cal_sync5 TEXT, cal_sync6 TEXT, cal_sync7 TEXT, cal_sync8 TEXT, "
                    + "cal_sync9 TEXT, cal_sync10 TEXT)");
            db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, _sync_id TEXT, "
                    + "dirty INTEGER, mutators TEXT, lastSynced INTEGER DEFAULT 0, calendar_id INTEGER NOT NULL, "
                    + "title TEXT, eventLocation TEXT, description TEXT, eventColor INTEGER, "
                    + "eventColor_index TEXT, eventStatus INTEGER, selfAttendeeStatus INTEGER NOT NULL DEFAULT 0, "
                    + "dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, duration TEXT, "
                    + "allDay INTEGER NOT NULL DEFAULT 0, accessLevel INTEGER NOT NULL DEFAULT 0, "
                    + "availability INTEGER NOT NULL DEFAULT 0, hasAlarm INTEGER NOT NULL DEFAULT 0, "
                    + "hasExtendedProperties INTEGER NOT NULL DEFAULT 0, rrule TEXT, rdate TEXT, exrule TEXT, "
                    + "exdate TEXT, original_id INTEGER, original_sync_id TEXT, originalInstanceTime INTEGER, "
                    + "originalAllDay INTEGER, lastDate INTEGER, hasAttendeeData INTEGER NOT NULL DEFAULT 0, "
                    + "guestsCanModify INTEGER NOT NULL DEFAULT 0, guestsCanInviteOthers INTEGER NOT NULL DEFAULT 1, "
                    + "guestsCanSeeGuests INTEGER NOT NULL DEFAULT 1, organizer STRING, isOrganizer INTEGER, "
                    + "deleted INTEGER NOT NULL DEFAULT 0, eventEndTimezone TEXT, customAppPackage TEXT, "
                    + "customAppUri TEXT, uid2445 TEXT, sync_data1 TEXT, sync_data2 TEXT, sync_data3 TEXT, "
                    + "sync_data4 TEXT, sync_data5 TEXT, sync_data6 TEXT, sync_data7 TEXT, sync_data8 TEXT, "
                    + "sync_data9 TEXT, sync_data10 TEXT)");
            db.execSQL("CREATE TABLE Instances (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                    + "begin INTEGER, end INTEGER, startDay INTEGER, endDay INTEGER, startMinute INTEGER, "
                    + "endMinute INTEGER, UNIQUE (event_id, begin, end))");
            db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                    + "minutes INTEGER, method INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE Attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                    + "attendeeName TEXT, attendeeEmail TEXT, attendeeStatus INTEGER, "
                    + "attendeeRelationship INTEGER, attendeeType INTEGER, attendeeIdentity TEXT, "
                    + "attendeeIdNamespace TEXT)");
            db.execSQL("CREATE TABLE Colors (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT NOT NULL, "
                    + "account_type TEXT NOT NULL, data TEXT, color_type INTEGER NOT NULL, "
                    + "color_index TEXT NOT NULL, color INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE CalendarCache (_id INTEGER PRIMARY KEY, key TEXT NOT NULL, value TEXT)");
            db.execSQL("CREATE VIEW view_events AS SELECT Events._id AS _id, " + EVENT_COLUMNS
                    + ", Events._sync_id AS _sync_id, Events.dirty AS dirty, Events.mutators AS mutators, "
                    + "Events.deleted AS deleted, COALESCE(isOrganizer, organizer = ownerAccount) AS isOrganizer, "
                    + CALENDAR_VIEW_COLUMNS + ", COALESCE(eventColor, calendar_color) AS displayColor "
                    + "FROM Events JOIN Calendars ON (Events.calendar_id = Calendars._id)");
            db.execSQL("CREATE VIEW view_instances AS SELECT Instances._id AS _id, Instances.event_id AS event_id, "
                    + "Instances.begin AS begin, Instances.end AS end, Instances.startDay AS startDay, "
                    + "Instances.endDay AS endDay, Instances.startMinute AS startMinute, "
                    + "Instances.endMinute AS endMinute, " + EVENT_COLUMNS.replace("lastSynced, ", "")
                    + ", _sync_id, dirty, mutators, deleted, isOrganizer, "
                    + CALENDAR_VIEW_COLUMNS.replace("Calendars.", "") + ", displayColor "
                    + "FROM Instances JOIN view_events ON (Instances.event_id = view_events._id)");
            // Deleting a calendar removes its events; deleting an event removes what hangs off it.
            db.execSQL("CREATE TRIGGER calendar_cleanup DELETE ON Calendars BEGIN "
                    + "DELETE FROM Events WHERE calendar_id = old._id; END");
            db.execSQL("CREATE TRIGGER events_cleanup_delete DELETE ON Events BEGIN "
                    + "DELETE FROM Instances WHERE event_id = old._id; "
                    + "DELETE FROM Attendees WHERE event_id = old._id; "
                    + "DELETE FROM Reminders WHERE event_id = old._id; END");
            String zone = TimeZone.getDefault().getID();
            // The time-zone database version is fixed here. The platform provider records the
            // device's actual time-zone data version under this key.
            db.execSQL("INSERT INTO CalendarCache (key, value) VALUES ('timezoneDatabaseVersion', '2024a')");
            db.execSQL("INSERT INTO CalendarCache (key, value) VALUES ('timezoneType', 'auto')");
            db.execSQL("INSERT INTO CalendarCache (key, value) VALUES ('timezoneInstances', ?)", new Object[]{zone});
            db.execSQL("INSERT INTO CalendarCache (key, value) VALUES ('timezoneInstancesPrevious', ?)", new Object[]{zone});
        }

        /**
         * onUpgrade does nothing in this stub, so a schema change here only takes effect on a
         * freshly created database. The platform's calendar database helper migrates existing
         * tables from older versions.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---------------------------------------------------------------- plumbing

    private interface Body<T> {
        T run() throws OperationApplicationException;
    }

    /** Runs a write in one transaction; notifications go out once the outermost write commits. */
    private <T> T write(Body<T> body) throws OperationApplicationException {
        enforce(Manifest.permission.WRITE_CALENDAR);
        boolean outer = pendingNotifications.get() == null;
        if (outer) pendingNotifications.set(new LinkedHashSet<>());
        SQLiteDatabase db = db();
        boolean committed = false;
        try {
            db.beginTransaction();
            try {
                T result = body.run();
                db.setTransactionSuccessful();
                committed = true;
                return result;
            } finally {
                db.endTransaction();
            }
        } finally {
            if (outer) {
                Set<Uri> uris = pendingNotifications.get();
                pendingNotifications.remove();
                if (committed && !uris.isEmpty()) sendNotifications(uris);
            }
        }
    }

    private <T> T writeUnchecked(Body<T> body) {
        try {
            return write(body);
        } catch (OperationApplicationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void changed(Uri tableUri) {
        pendingNotifications.get().add(tableUri);
    }

    /**
     * The platform provider notifies CalendarContract.CONTENT_URI, which on a device also reaches
     * observers of any URI below it; Robolectric only matches an observer's own URI or its
     * ancestors, so the changed table's URI is notified as well.
     */
    private void sendNotifications(Set<Uri> uris) {
        Context context = getContext();
        context.getContentResolver().notifyChange(CalendarContract.CONTENT_URI, null, false);
        for (Uri uri : uris) context.getContentResolver().notifyChange(uri, null, false);
        // This broadcast goes out as soon as the outermost write commits. The platform provider
        // posts it after a short delay, so a burst of changes yields one broadcast.
        Intent intent = new Intent(Intent.ACTION_PROVIDER_CHANGED, CalendarContract.CONTENT_URI);
        intent.addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND);
        context.sendBroadcast(intent);
        // Robolectric registers a manifest receiver under its actions alone, so a broadcast with
        // data, as this one, reaches none of them: those whose manifest filters take it get it by name.
        for (android.content.pm.ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
        }
    }

    private void enforce(String permission) {
        Context context = getContext();
        if (context != null && context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: calendar provider requires " + permission);
        }
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) throw new IllegalArgumentException("Unknown URL " + uri);
        return code;
    }

    private static boolean isSyncAdapter(Uri uri) {
        String value = uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER);
        return value != null && ("true".equalsIgnoreCase(value) || "1".equals(value));
    }

    private static String accountName(Uri uri) {
        return uri.getQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME);
    }

    private static String accountType(Uri uri) {
        return uri.getQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE);
    }

    private static String and(String a, String b) {
        if (a == null || a.isEmpty()) return b;
        if (b == null || b.isEmpty()) return a;
        return "(" + a + ") AND (" + b + ")";
    }

    /** A URI's account_name / account_type parameters narrow the selection to that account. */
    private static String withAccount(Uri uri, String selection) {
        String name = accountName(uri);
        String type = accountType(uri);
        if (name == null || type == null || name.isEmpty() || type.isEmpty()) return selection;
        return and("account_name=" + DatabaseUtils.sqlEscapeString(name)
                + " AND account_type=" + DatabaseUtils.sqlEscapeString(type), selection);
    }

    private static void verifyHasAccount(Uri uri, String selection) {
        String name = accountName(uri);
        String type = accountType(uri);
        boolean inUri = name != null && type != null && !name.isEmpty() && !type.isEmpty();
        boolean inSelection = selection != null && selection.contains("account_name") && selection.contains("account_type");
        if (!inUri && !inSelection) {
            throw new IllegalArgumentException("Sync adapters must specify an account and account type: " + uri);
        }
    }

    private static void verifyNotWritten(ContentValues values, Set<String> columns, String who) {
        for (String key : values.keySet()) {
            if (columns.contains(key)) throw new IllegalArgumentException("Only " + who + " may write to " + key);
        }
    }

    private static String[] args(String... values) {
        return values;
    }

    private static long id(Uri uri) {
        return ContentUris.parseId(uri);
    }

    private List<Long> ids(String table, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db().query(table, new String[]{"_id"}, selection, selectionArgs, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    // ---------------------------------------------------------------- query

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        enforce(Manifest.permission.READ_CALENDAR);
        int code = match(uri);
        boolean sync = isSyncAdapter(uri);
        String table;
        switch (code) {
            case CALENDARS:
                table = "Calendars";
                selection = withAccount(uri, selection);
                break;
            case CALENDARS_ID:
                table = "Calendars";
                selection = and("_id=" + id(uri), selection);
                break;
            case EVENTS:
                table = "view_events";
                // Copies kept for sync (lastSynced = 1) are only shown to sync adapters.
                if (!sync) selection = and("lastSynced = 0", selection);
                selection = withAccount(uri, selection);
                break;
            case EVENTS_ID:
                table = "view_events";
                selection = and("_id=" + id(uri), selection);
                break;
            case INSTANCES:
            case INSTANCES_BY_DAY:
                return queryInstances(uri, code == INSTANCES_BY_DAY, projection, selection, selectionArgs, sortOrder);
            case REMINDERS:
                table = "Reminders";
                break;
            case REMINDERS_ID:
                table = "Reminders";
                selection = and("_id=" + id(uri), selection);
                break;
            case ATTENDEES:
                table = "Attendees";
                break;
            case ATTENDEES_ID:
                table = "Attendees";
                selection = and("_id=" + id(uri), selection);
                break;
            case COLORS:
                table = "Colors";
                selection = withAccount(uri, selection);
                break;
            case PROPERTIES:
                table = "CalendarCache";
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        Cursor cursor = db().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CalendarContract.CONTENT_URI);
        return cursor;
    }

    private Cursor queryInstances(Uri uri, boolean byDay, String[] projection, String selection,
                                  String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        long first;
        long last;
        try {
            first = Long.parseLong(segments.get(2));
            last = Long.parseLong(segments.get(3));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Cannot parse begin/end " + uri);
        }
        ZoneId zone = instancesZone();
        long rangeBegin;
        long rangeEnd;
        String range;
        if (byDay) {
            rangeBegin = julianDayStart((int) first, zone);
            rangeEnd = julianDayStart((int) last + 1, zone);
            range = "startDay<=" + last + " AND endDay>=" + first;
        } else {
            rangeBegin = first;
            rangeEnd = last;
            range = "begin<=" + last + " AND end>=" + first;
        }
        synchronized (instancesLock) {
            ensureInstances(rangeBegin, rangeEnd, zone);
            Cursor cursor = db().query("view_instances", projection, and(range, selection), selectionArgs, null, null,
                    sortOrder == null || sortOrder.isEmpty() ? "begin ASC" : sortOrder);
            // Fill the first window now, while the Instances rows match this range.
            cursor.getCount();
            cursor.setNotificationUri(getContext().getContentResolver(), CalendarContract.CONTENT_URI);
            return cursor;
        }
    }

    // ---------------------------------------------------------------- instances

    /** Zone of instance days: the device zone, or the home zone when timezoneType is "home". */
    private ZoneId instancesZone() {
        String type = property("timezoneType");
        if ("home".equals(type)) {
            String home = property("timezoneInstances");
            if (home != null) return zone(home, TimeZone.getDefault().toZoneId());
        }
        return TimeZone.getDefault().toZoneId();
    }

    private String property(String key) {
        try (Cursor c = db().query("CalendarCache", new String[]{"value"}, "key=?", args(key), null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static ZoneId zone(String id, ZoneId fallback) {
        if (id == null || id.isEmpty()) return fallback;
        try {
            return ZoneId.of(id);
        } catch (Exception e) {
            return TimeZone.getTimeZone(id).toZoneId();
        }
    }

    /** android.text.format.Time.getJulianDay: days since the Julian epoch of the local date. */
    static int julianDay(long millis, ZoneId zone) {
        long offset = zone.getRules().getOffset(Instant.ofEpochMilli(millis)).getTotalSeconds() * 1000L;
        return (int) (Math.floorDiv(millis + offset, DAY) + EPOCH_JULIAN_DAY);
    }

    private static long julianDayStart(int julianDay, ZoneId zone) {
        return LocalDate.ofEpochDay(julianDay - EPOCH_JULIAN_DAY).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /**
     * Makes the Instances table hold every instance overlapping [begin, end] (two days of margin
     * each side, so day-based queries in any zone are covered). The table is rebuilt from Events
     * whenever events changed, the zone changed, or the range grows.
     */
    private void ensureInstances(long begin, long end, ZoneId zone) {
        long generation = eventsGeneration.get();
        if (generation == expandedGeneration && zone.getId().equals(expandedZone)
                && expandedBegin <= begin && expandedEnd >= end) {
            return;
        }
        // A nearby range is added to what is there; a far one (over about a year apart) replaces it.
        if (generation == expandedGeneration && zone.getId().equals(expandedZone)
                && Math.max(end, expandedEnd) - Math.min(begin, expandedBegin) <= 400 * DAY) {
            begin = Math.min(begin, expandedBegin);
            end = Math.max(end, expandedEnd);
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete("Instances", null, null);
            expandAll(db, begin - 2 * DAY, end + 2 * DAY, zone);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        expandedGeneration = generation;
        expandedZone = zone.getId();
        expandedBegin = begin;
        expandedEnd = end;
    }

    private void expandAll(SQLiteDatabase db, long rangeBegin, long rangeEnd, ZoneId instancesZone) {
        String[] columns = {"_id", "dtstart", "dtend", "duration", "eventTimezone", "allDay", "rrule", "rdate",
                "exdate", "original_id", "originalInstanceTime", "eventStatus"};
        // Instances replaced by an exception event (original_id / originalInstanceTime) are left out.
        Set<String> replaced = new HashSet<>();
        try (Cursor c = db.query("Events", new String[]{"original_id", "originalInstanceTime"},
                "deleted = 0 AND original_id IS NOT NULL AND originalInstanceTime IS NOT NULL", null, null, null, null)) {
            while (c.moveToNext()) replaced.add(c.getLong(0) + "@" + c.getLong(1));
        }
        ContentValues row = new ContentValues();
        try (Cursor c = db.query("Events", columns, "deleted = 0 AND dtstart IS NOT NULL AND dtstart <= ?",
                args(String.valueOf(rangeEnd)), null, null, null)) {
            while (c.moveToNext()) {
                long eventId = c.getLong(0);
                long dtstart = c.getLong(1);
                Long dtend = c.isNull(2) ? null : c.getLong(2);
                String duration = c.getString(3);
                boolean allDay = c.getInt(5) != 0;
                String rrule = c.getString(6);
                String rdate = c.getString(7);
                boolean isException = !c.isNull(9);
                // A cancelled exception stands for a removed instance and shows nothing itself.
                if (isException && !c.isNull(11) && c.getInt(11) == CalendarContract.Events.STATUS_CANCELED) continue;
                ZoneId eventZone = allDay ? ZoneOffset.UTC : zone(c.getString(4), instancesZone);
                ZoneId dayZone = allDay ? ZoneOffset.UTC : instancesZone;
                List<long[]> spans = new ArrayList<>();
                try {
                    boolean recurring = (rrule != null && !rrule.trim().isEmpty()) || (rdate != null && !rdate.trim().isEmpty());
                    if (recurring) {
                        long length = duration != null && !duration.isEmpty()
                                ? RecurrenceExpander.parseDuration(duration) : (dtend != null ? dtend - dtstart : 0);
                        for (long start : RecurrenceExpander.expand(dtstart, eventZone, rrule, rdate, c.getString(8),
                                length, rangeBegin, rangeEnd)) {
                            if (!replaced.contains(eventId + "@" + start)) spans.add(new long[]{start, start + length});
                        }
                    } else {
                        long stop = dtend != null ? dtend : dtstart + RecurrenceExpander.parseDuration(duration);
                        if (dtstart <= rangeEnd && stop >= rangeBegin) spans.add(new long[]{dtstart, stop});
                    }
                } catch (RuntimeException badRule) {
                    continue;
                }
                for (long[] span : spans) {
                    ZonedDateTime start = ZonedDateTime.ofInstant(Instant.ofEpochMilli(span[0]), dayZone);
                    ZonedDateTime stop = ZonedDateTime.ofInstant(Instant.ofEpochMilli(span[1]), dayZone);
                    int startDay = julianDay(span[0], dayZone);
                    int endDay = julianDay(span[1], dayZone);
                    int endMinute = stop.getHour() * 60 + stop.getMinute();
                    // An instance ending at midnight ends at minute 1440 of the previous day.
                    if (endMinute == 0 && endDay > startDay) {
                        endMinute = 24 * 60;
                        endDay--;
                    }
                    row.clear();
                    row.put("event_id", eventId);
                    row.put("begin", span[0]);
                    row.put("end", span[1]);
                    row.put("startDay", startDay);
                    row.put("endDay", endDay);
                    row.put("startMinute", start.getHour() * 60 + start.getMinute());
                    row.put("endMinute", endMinute);
                    db.insertWithOnConflict("Instances", null, row, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        }
    }

    private void eventsChanged() {
        eventsGeneration.incrementAndGet();
        changed(CalendarContract.Events.CONTENT_URI);
    }

    // ---------------------------------------------------------------- insert

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        return writeUnchecked(() -> insertInTransaction(uri, v));
    }

    private Uri insertInTransaction(Uri uri, ContentValues v) {
        int code = match(uri);
        boolean sync = isSyncAdapter(uri);
        if (sync) verifyHasAccount(uri, null);
        SQLiteDatabase db = db();
        switch (code) {
            case CALENDARS: {
                if (!sync) verifyNotWritten(v, CALENDAR_SYNC_COLUMNS, "sync adapters");
                if (sync && !v.containsKey("account_name")) v.put("account_name", accountName(uri));
                if (sync && !v.containsKey("account_type")) v.put("account_type", accountType(uri));
                resolveCalendarColor(v, v.getAsString("account_name"), v.getAsString("account_type"));
                long id = db.insertOrThrow("Calendars", null, v);
                changed(CalendarContract.Calendars.CONTENT_URI);
                return ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id);
            }
            case EVENTS: {
                if (!sync) verifyNotWritten(v, EVENT_SYNC_COLUMNS, "sync adapters");
                verifyNotWritten(v, EVENT_PROVIDER_COLUMNS, "the provider");
                validateEventData(v);
                fixAllDayTime(v);
                long calendarId = v.getAsLong("calendar_id");
                String[] calendar = calendarAccount(calendarId);
                if (calendar != null) resolveEventColor(v, calendar[0], calendar[1]);
                if (!sync) v.put("dirty", 1);
                String owner = calendar == null ? null : calendar[2];
                if (v.getAsString("organizer") == null && owner != null) v.put("organizer", owner);
                long id = db.insertOrThrow("Events", null, v);
                // A self-attendee status given with a new event becomes the owner's attendee row.
                Integer selfStatus = v.getAsInteger("selfAttendeeStatus");
                if (selfStatus != null && owner != null) {
                    ContentValues attendee = new ContentValues();
                    attendee.put("event_id", id);
                    attendee.put("attendeeEmail", owner);
                    attendee.put("attendeeStatus", selfStatus);
                    attendee.put("attendeeType", CalendarContract.Attendees.TYPE_REQUIRED);
                    attendee.put("attendeeRelationship", owner.equals(v.getAsString("organizer"))
                            ? CalendarContract.Attendees.RELATIONSHIP_ORGANIZER : CalendarContract.Attendees.RELATIONSHIP_ATTENDEE);
                    db.insertOrThrow("Attendees", null, attendee);
                }
                eventsChanged();
                return ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
            }
            case REMINDERS: {
                Long eventId = v.getAsLong("event_id");
                if (eventId == null) throw new IllegalArgumentException("Reminders values must contain a numeric event_id");
                long id = db.insertOrThrow("Reminders", null, v);
                ContentValues event = new ContentValues();
                // In this stub a reminder only sets hasAlarm: no reminder alarm is scheduled and
                // no CalendarAlerts row is written. The platform provider schedules the next alarm
                // when reminders or events change.
                event.put("hasAlarm", 1);
                if (!sync) event.put("dirty", 1);
                db.update("Events", event, "_id=" + eventId, null);
                changed(CalendarContract.Reminders.CONTENT_URI);
                changed(CalendarContract.Events.CONTENT_URI);
                return ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, id);
            }
            case ATTENDEES: {
                Long eventId = v.getAsLong("event_id");
                if (eventId == null) throw new IllegalArgumentException("Attendees values must contain an event_id");
                long id = db.insertOrThrow("Attendees", null, v);
                attendeeWritten(eventId, v, sync);
                changed(CalendarContract.Attendees.CONTENT_URI);
                return ContentUris.withAppendedId(CalendarContract.Attendees.CONTENT_URI, id);
            }
            case COLORS: {
                if (!sync) throw new IllegalArgumentException("Only sync adapters may write using " + uri);
                v.put("account_name", accountName(uri));
                v.put("account_type", accountType(uri));
                long id = db.insertOrThrow("Colors", null, v);
                changed(CalendarContract.Colors.CONTENT_URI);
                return ContentUris.withAppendedId(CalendarContract.Colors.CONTENT_URI, id);
            }
            case INSTANCES:
            case INSTANCES_BY_DAY:
                throw new UnsupportedOperationException("Inserting into instances not supported");
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /** The checks the platform makes on a new event's values. */
    private static void validateEventData(ContentValues v) {
        if (v.getAsLong("calendar_id") == null) throw new IllegalArgumentException("Event values must include a calendar_id");
        String timezone = v.getAsString("eventTimezone");
        if (timezone == null || timezone.isEmpty()) throw new IllegalArgumentException("Event values must include an eventTimezone");
        String rrule = v.getAsString("rrule");
        if (rrule != null && !rrule.isEmpty()) {
            try {
                RecurrenceExpander.validate(rrule);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Invalid recurrence rule: " + rrule);
            }
        }
        if (v.getAsLong("dtstart") == null) throw new IllegalArgumentException("DTSTART cannot be empty.");
        boolean hasDtend = v.getAsLong("dtend") != null;
        String duration = v.getAsString("duration");
        boolean hasDuration = duration != null && !duration.isEmpty();
        if (!hasDtend && !hasDuration) throw new IllegalArgumentException("DTEND and DURATION cannot both be null for an event.");
        if (hasDtend && hasDuration) throw new IllegalArgumentException("Cannot have both DTEND and DURATION in an event");
    }

    /** All-day events start and end at UTC midnight, and their duration is in days. */
    private static void fixAllDayTime(ContentValues v) {
        Integer allDay = v.getAsInteger("allDay");
        if (allDay == null || allDay == 0) return;
        Long dtstart = v.getAsLong("dtstart");
        if (dtstart != null) v.put("dtstart", dtstart - Math.floorMod(dtstart, DAY));
        Long dtend = v.getAsLong("dtend");
        if (dtend != null) v.put("dtend", dtend - Math.floorMod(dtend, DAY));
        String duration = v.getAsString("duration");
        if (duration != null) {
            int len = duration.length();
            if (len == 0) {
                v.putNull("duration");
            } else if (duration.charAt(0) == 'P' && duration.charAt(len - 1) == 'S') {
                long seconds = Long.parseLong(duration.substring(1, len - 1));
                v.put("duration", "P" + ((seconds + 86399) / 86400) + "D");
            } else if (duration.charAt(0) != 'P' || duration.charAt(len - 1) != 'D') {
                throw new IllegalArgumentException("duration is not formatted correctly. Should be 'P<seconds>S' or 'P<days>D'.");
            }
        }
    }

    /** account_name, account_type and ownerAccount of a calendar, or null when there is none. */
    private String[] calendarAccount(long calendarId) {
        try (Cursor c = db().query("Calendars", new String[]{"account_name", "account_type", "ownerAccount"},
                "_id=" + calendarId, null, null, null, null)) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
        }
    }

    private Integer color(String accountName, String accountType, int type, String index) {
        if (accountName == null || accountType == null) {
            throw new IllegalArgumentException("Color type: " + type + " and index " + index
                    + " does not exist for account.");
        }
        try (Cursor c = db().query("Colors", new String[]{"color"},
                "account_name=? AND account_type=? AND color_type=? AND color_index=?",
                args(accountName, accountType, String.valueOf(type), index), null, null, null)) {
            if (!c.moveToFirst()) {
                throw new IllegalArgumentException("Color type: " + type + " and index " + index
                        + " does not exist for account.");
            }
            return c.getInt(0);
        }
    }

    /** calendar_color_index names a Colors row of the calendar's account (type 0); its color is stored. */
    private void resolveCalendarColor(ContentValues v, String accountName, String accountType) {
        String index = v.getAsString("calendar_color_index");
        if (index != null && !index.isEmpty()) {
            v.put("calendar_color", color(accountName, accountType, CalendarContract.Colors.TYPE_CALENDAR, index));
        }
    }

    /** eventColor_index names a Colors row (type 1); an empty index clears the event's own colour. */
    private void resolveEventColor(ContentValues v, String accountName, String accountType) {
        if (!v.containsKey("eventColor_index")) return;
        String index = v.getAsString("eventColor_index");
        if (index == null || index.isEmpty()) {
            v.putNull("eventColor");
        } else {
            v.put("eventColor", color(accountName, accountType, CalendarContract.Colors.TYPE_EVENT, index));
        }
    }

    /** The owner's attendee status is mirrored into the event's selfAttendeeStatus. */
    private void attendeeWritten(long eventId, ContentValues v, boolean sync) {
        ContentValues event = new ContentValues();
        if (!sync) event.put("dirty", 1);
        Integer status = v.getAsInteger("attendeeStatus");
        String email = v.getAsString("attendeeEmail");
        if (status != null && email != null) {
            try (Cursor c = db().query("view_events", new String[]{"ownerAccount"}, "_id=" + eventId, null, null, null, null)) {
                if (c.moveToFirst() && email.equalsIgnoreCase(c.getString(0))) {
                    event.put("selfAttendeeStatus", status);
                    eventsChanged();
                }
            }
        }
        if (event.size() > 0) db().update("Events", event, "_id=" + eventId, null);
    }

    // ---------------------------------------------------------------- update

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        return writeUnchecked(() -> updateInTransaction(uri, v, selection, selectionArgs));
    }

    private int updateInTransaction(Uri uri, ContentValues v, String selection, String[] selectionArgs) {
        int code = match(uri);
        boolean sync = isSyncAdapter(uri);
        if (sync) verifyHasAccount(uri, selection);
        SQLiteDatabase db = db();
        switch (code) {
            case CALENDARS:
            case CALENDARS_ID: {
                if (!sync) verifyNotWritten(v, CALENDAR_SYNC_COLUMNS, "sync adapters");
                String where = code == CALENDARS_ID ? and("_id=" + id(uri), selection) : withAccount(uri, selection);
                int count = 0;
                for (long id : ids("Calendars", where, selectionArgs)) {
                    ContentValues row = new ContentValues(v);
                    String[] account = calendarOwnAccount(id);
                    resolveCalendarColor(row, account[0], account[1]);
                    count += db.update("Calendars", row, "_id=" + id, null);
                }
                if (count > 0) {
                    changed(CalendarContract.Calendars.CONTENT_URI);
                    changed(CalendarContract.Events.CONTENT_URI);
                }
                return count;
            }
            case EVENTS:
            case EVENTS_ID: {
                if (!sync) verifyNotWritten(v, EVENT_SYNC_COLUMNS, "sync adapters");
                verifyNotWritten(v, EVENT_PROVIDER_COLUMNS, "the provider");
                String rrule = v.getAsString("rrule");
                if (rrule != null && !rrule.isEmpty()) {
                    try {
                        RecurrenceExpander.validate(rrule);
                    } catch (IllegalArgumentException e) {
                        throw new IllegalArgumentException("Invalid recurrence rule: " + rrule);
                    }
                }
                String where = code == EVENTS_ID ? and("_id=" + id(uri), selection) : withAccount(uri, selection);
                int count = 0;
                for (long id : ids("view_events", where, selectionArgs)) {
                    ContentValues row = new ContentValues(v);
                    String[] account;
                    Boolean allDay;
                    try (Cursor c = db.query("view_events", new String[]{"account_name", "account_type", "allDay"},
                            "_id=" + id, null, null, null, null)) {
                        c.moveToFirst();
                        account = new String[]{c.getString(0), c.getString(1)};
                        allDay = c.getInt(2) != 0;
                    }
                    Long calendarId = row.getAsLong("calendar_id");
                    if (calendarId != null) {
                        String[] moved = calendarAccount(calendarId);
                        if (moved != null) account = moved;
                    }
                    resolveEventColor(row, account[0], account[1]);
                    if (!row.containsKey("allDay") && allDay) row.put("allDay", 1);
                    fixAllDayTime(row);
                    if (!sync) row.put("dirty", 1);
                    count += db.update("Events", row, "_id=" + id, null);
                }
                if (count > 0) eventsChanged();
                return count;
            }
            case REMINDERS:
            case REMINDERS_ID: {
                String where = code == REMINDERS_ID ? and("_id=" + id(uri), selection) : selection;
                Set<Long> events = eventIdsOf("Reminders", where, selectionArgs);
                int count = db.update("Reminders", v, where, selectionArgs);
                if (v.containsKey("event_id")) events.add(v.getAsLong("event_id"));
                refreshHasAlarm(events, sync);
                if (count > 0) changed(CalendarContract.Reminders.CONTENT_URI);
                return count;
            }
            case ATTENDEES:
            case ATTENDEES_ID: {
                String where = code == ATTENDEES_ID ? and("_id=" + id(uri), selection) : selection;
                List<Long> ids = ids("Attendees", where, selectionArgs);
                int count = 0;
                for (long id : ids) {
                    count += db.update("Attendees", v, "_id=" + id, null);
                    try (Cursor c = db.query("Attendees", new String[]{"event_id", "attendeeEmail", "attendeeStatus"},
                            "_id=" + id, null, null, null, null)) {
                        if (c.moveToFirst() && !c.isNull(0)) {
                            ContentValues now = new ContentValues();
                            now.put("attendeeEmail", c.getString(1));
                            if (!c.isNull(2)) now.put("attendeeStatus", c.getInt(2));
                            attendeeWritten(c.getLong(0), now, sync);
                        }
                    }
                }
                if (count > 0) changed(CalendarContract.Attendees.CONTENT_URI);
                return count;
            }
            case COLORS: {
                if (!sync) throw new IllegalArgumentException("Only sync adapters may write using " + uri);
                int count = db.update("Colors", v, withAccount(uri, selection), selectionArgs);
                if (count > 0) changed(CalendarContract.Colors.CONTENT_URI);
                return count;
            }
            case PROPERTIES:
                return updateProperties(uri, v, selection, selectionArgs);
            case INSTANCES:
            case INSTANCES_BY_DAY:
                throw new UnsupportedOperationException("Updating instances not supported");
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    private String[] calendarOwnAccount(long calendarId) {
        String[] account = calendarAccount(calendarId);
        return account == null ? new String[]{null, null, null} : account;
    }

    /**
     * Only "key=?" updates of timezoneType and timezoneInstances are taken. Switching to "auto"
     * makes instances follow the device zone; switching to "home" brings back the last home zone;
     * a new timezoneInstances is remembered as the home zone.
     */
    private int updateProperties(Uri uri, ContentValues v, String selection, String[] selectionArgs) {
        if (selection == null || !selection.replace(" ", "").equals("key=?") || selectionArgs == null
                || selectionArgs.length != 1) {
            throw new UnsupportedOperationException("Selection should be key=? for " + uri);
        }
        String key = selectionArgs[0];
        String value = v.getAsString("value");
        if (value == null) return 0;
        SQLiteDatabase db = db();
        ContentValues row = new ContentValues();
        if ("timezoneType".equals(key)) {
            if (!"auto".equals(value) && !"home".equals(value)) return 0;
            row.put("value", value);
            db.update("CalendarCache", row, "key=?", args(key));
            String instances = "auto".equals(value) ? TimeZone.getDefault().getID() : property("timezoneInstancesPrevious");
            if (instances != null) {
                row.put("value", instances);
                db.update("CalendarCache", row, "key=?", args("timezoneInstances"));
            }
        } else if ("timezoneInstances".equals(key)) {
            row.put("value", value);
            db.update("CalendarCache", row, "key=?", args("timezoneInstances"));
            if ("home".equals(property("timezoneType"))) {
                db.update("CalendarCache", row, "key=?", args("timezoneInstancesPrevious"));
            }
        } else {
            return 0;
        }
        eventsGeneration.incrementAndGet();
        changed(Uri.parse("content://" + AUTHORITY + "/properties"));
        return 1;
    }

    private Set<Long> eventIdsOf(String table, String where, String[] selectionArgs) {
        Set<Long> events = new HashSet<>();
        try (Cursor c = db().query(table, new String[]{"event_id"}, where, selectionArgs, null, null, null)) {
            while (c.moveToNext()) if (!c.isNull(0)) events.add(c.getLong(0));
        }
        return events;
    }

    private void refreshHasAlarm(Set<Long> events, boolean sync) {
        for (long eventId : events) {
            db().execSQL("UPDATE Events SET hasAlarm = (SELECT COUNT(*) > 0 FROM Reminders WHERE event_id = "
                    + eventId + ")" + (sync ? "" : ", dirty = 1") + " WHERE _id = " + eventId);
        }
        if (!events.isEmpty()) changed(CalendarContract.Events.CONTENT_URI);
    }

    // ---------------------------------------------------------------- delete

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return writeUnchecked(() -> deleteInTransaction(uri, selection, selectionArgs));
    }

    private int deleteInTransaction(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        boolean sync = isSyncAdapter(uri);
        if (sync) verifyHasAccount(uri, selection);
        SQLiteDatabase db = db();
        switch (code) {
            case CALENDARS:
            case CALENDARS_ID: {
                String where = code == CALENDARS_ID ? and("_id=" + id(uri), selection) : withAccount(uri, selection);
                int count = db.delete("Calendars", where, selectionArgs);
                if (count > 0) {
                    changed(CalendarContract.Calendars.CONTENT_URI);
                    eventsChanged();
                }
                return count;
            }
            case EVENTS:
            case EVENTS_ID: {
                String where = code == EVENTS_ID ? and("_id=" + id(uri), selection) : withAccount(uri, selection);
                int count = 0;
                List<Long> ids = new ArrayList<>();
                List<Boolean> synced = new ArrayList<>();
                try (Cursor c = db.query("view_events", new String[]{"_id", "_sync_id"}, where, selectionArgs,
                        null, null, null)) {
                    while (c.moveToNext()) {
                        ids.add(c.getLong(0));
                        synced.add(c.getString(1) != null && !c.getString(1).isEmpty());
                    }
                }
                for (int i = 0; i < ids.size(); i++) {
                    long id = ids.get(i);
                    if (sync || !synced.get(i)) {
                        // Never synced (or asked by the sync adapter): the row and its exceptions go.
                        db.delete("Events", "original_id=" + id, null);
                        count += db.delete("Events", "_id=" + id, null);
                    } else {
                        // Synced rows stay, marked deleted, until the sync adapter removes them.
                        ContentValues mark = new ContentValues();
                        mark.put("deleted", 1);
                        mark.put("dirty", 1);
                        count += db.update("Events", mark, "_id=" + id, null);
                        db.update("Events", mark, "original_id=" + id, null);
                        db.delete("Instances", "event_id=" + id, null);
                    }
                }
                if (count > 0) eventsChanged();
                return count;
            }
            case REMINDERS:
            case REMINDERS_ID: {
                String where = code == REMINDERS_ID ? and("_id=" + id(uri), selection) : selection;
                Set<Long> events = eventIdsOf("Reminders", where, selectionArgs);
                int count = db.delete("Reminders", where, selectionArgs);
                refreshHasAlarm(events, sync);
                if (count > 0) changed(CalendarContract.Reminders.CONTENT_URI);
                return count;
            }
            case ATTENDEES:
            case ATTENDEES_ID: {
                String where = code == ATTENDEES_ID ? and("_id=" + id(uri), selection) : selection;
                Set<Long> events = eventIdsOf("Attendees", where, selectionArgs);
                int count = db.delete("Attendees", where, selectionArgs);
                if (!sync) {
                    for (long eventId : events) db.execSQL("UPDATE Events SET dirty = 1 WHERE _id = " + eventId);
                }
                if (count > 0) changed(CalendarContract.Attendees.CONTENT_URI);
                return count;
            }
            case COLORS: {
                if (!sync) throw new IllegalArgumentException("Only sync adapters may write using " + uri);
                int count = db.delete("Colors", withAccount(uri, selection), selectionArgs);
                if (count > 0) changed(CalendarContract.Colors.CONTENT_URI);
                return count;
            }
            case INSTANCES:
            case INSTANCES_BY_DAY:
                throw new UnsupportedOperationException("Cannot delete that URL: " + uri);
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    // ---------------------------------------------------------------- batch / type

    /** A batch runs in one transaction and is announced once, as on the platform. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        return write(() -> super.applyBatch(operations));
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case EVENTS:
                return "vnd.android.cursor.dir/event";
            case EVENTS_ID:
                return "vnd.android.cursor.item/event";
            case REMINDERS:
                return "vnd.android.cursor.dir/reminder";
            case REMINDERS_ID:
                return "vnd.android.cursor.item/reminder";
            case INSTANCES:
            case INSTANCES_BY_DAY:
                return "vnd.android.cursor.dir/event-instance";
            case TIME:
                return "time/epoch";
            case PROPERTIES:
                return "vnd.android.cursor.dir/property";
            default:
                return null;
        }
    }
}
