/*
 * Decides which time zone calendar dates are shown in: the device's default zone, or a home zone
 * the user picked. The choice lives in static volatile fields, with the pendingCallbacks set as
 * the monitor for changing them. The first getHomeTimeZone call with a Context loads the choice
 * from SharedPreferences, resolved through Koin. That call also starts an asynchronous query of
 * the calendar provider's properties table. setHomeTimeZone changes the fields, saves them to the
 * preferences and sends asynchronous updates of two timezone property rows, while formatDateRange
 * formats a time span in the chosen zone through one shared Formatter.
 */
package app.calendar4;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

public final class HomeTimeZone implements KoinComponent {
    public static volatile boolean homeTzEnabled;
    public static volatile String homeTimeZoneId;
    public static PropertyQueryHandler queryHandler;
    /**
     * True until the first getHomeTimeZone call with a non-null Context clears it, so the
     * preferences are read and the query started once.
     */
    public static volatile boolean needsInit;
    public static volatile boolean queryInProgress;
    /**
     * Callbacks handed to getHomeTimeZone while queryInProgress is set; the set is also the lock
     * around every change of the zone fields.
     */
    public static final HashSet<Runnable> pendingCallbacks;
    /**
     * Token for the provider updates sent by setHomeTimeZone. It starts at 1 and goes up by one
     * per change, and after wrapping it skips 0 (from -1, the next value 0 becomes 1).
     */
    public static int queryToken;
    /**
     * Selection arguments for "key=?", picking the property rows whose key column holds this name.
     */
    public static final String[] timezoneTypeKeys;
    public static final String[] timezoneInstancesKeys;
    public static final String[] propertyProjection;
    public static final Object preferencesLazy;
    /**
     * Shared output buffer of formatter. A caller must hold its lock and empty it before each use,
     * because the Formatter appends to it.
     */
    public static final StringBuilder formatBuilder;
    public static final Formatter formatter;

    static {
        timezoneTypeKeys = new String[]{"timezoneType"};
        timezoneInstancesKeys = new String[]{"timezoneInstances"};
        propertyProjection = new String[]{"key", "value"};
        LazyThreadSafetyMode mode2 = LazyThreadSafetyMode.SYNCHRONIZED;
        // This lazy's result is not kept, so it is never resolved (its type is not recoverable
        // from the shrunk code; it names the application Context). Only the preferences lazy
        // below is reachable.
        LazyKt.lazy(mode2, () -> KoinJavaComponent.get(Context.class));
        preferencesLazy = LazyKt.lazy(mode2, () -> KoinJavaComponent.get(SharedPreferences.class));
        formatBuilder = new StringBuilder(50);
        Locale locale = Locale.getDefault();
        formatter = new Formatter(formatBuilder, locale);
        needsInit = true;
        String timeZoneID = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(timeZoneID, "getID(...)");
        homeTimeZoneId = timeZoneID;
        pendingCallbacks = new HashSet<Runnable>();
        queryToken = 1;
    }

    /**
     * Formats the span with DateUtils, in UTC when flags contains FORMAT_UTC and otherwise in
     * getHomeTimeZone's zone. For example, with the home zone on and FORMAT_UTC set, the home
     * setting is ignored and "UTC" is used.
     */
    public static String formatDateRange(Context context, long startMillis, long endMillis, int flags) {
        Intrinsics.checkNotNullParameter(context, "context");
        String timeZone = "UTC";
        if ((flags & DateUtils.FORMAT_UTC) == 0) {
            timeZone = HomeTimeZone.getHomeTimeZone(context, null);
        }
        final StringBuilder lock = formatBuilder;
        synchronized (lock) {
            // Clears the previous call's text; without this the new range would be appended after
            // it.
            formatBuilder.setLength(0);
            String formatted = DateUtils.formatDateRange(context, formatter, startMillis, endMillis, flags, timeZone).toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
            return formatted;
        }
    }

    public static SharedPreferences getPreferences() {
        Object lazy = preferencesLazy;
        return (SharedPreferences) ((Lazy) lazy).getValue();
    }

    /**
     * For a null Context, returns the device default zone ID, changes no state and drops the
     * callback. With a Context, it first loads the stored choice if needed. It then returns
     * homeTimeZoneId when the home zone is on, or else the default zone, which is read afresh on
     * every call.
     */
    public static final String getHomeTimeZone(Context context, Runnable callback) {
        if (context == null) {
            String timeZoneID = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(timeZoneID, "getID(...)");
            return timeZoneID;
        } else {
            final HashSet lock = HomeTimeZone.pendingCallbacks;
            synchronized (lock) {
                // needsInit is cleared and queryInProgress set inside the lock, so later calls
                // skip this block and do not read the preferences again. A missing zone preference
                // falls back to the device default.
                if (HomeTimeZone.needsInit) {
                    HomeTimeZone.queryInProgress = true;
                    HomeTimeZone.needsInit = false;
                    boolean tzEnabled = getPreferences().getBoolean("preferences_home_tz_enabled", false);
                    HomeTimeZone.homeTzEnabled = tzEnabled;
                    String string = getPreferences().getString("preferences_home_tz", TimeZone.getDefault().getID());
                    Intrinsics.checkNotNull(string);
                    HomeTimeZone.homeTimeZoneId = string;
                    if (HomeTimeZone.queryHandler == null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                        HomeTimeZone.queryHandler = new PropertyQueryHandler(contentResolver);
                    }
                    // A failure to start the query is ignored, and the values just read from the
                    // preferences stay in effect.
                    try {
                        AsyncQueryHandler queryHandler2 = HomeTimeZone.queryHandler;
                        Intrinsics.checkNotNull(queryHandler2);
                        queryHandler2.startQuery(0, context, Uri.parse("content://com.android.calendar/properties"), HomeTimeZone.propertyProjection, null, null, null);
                    } catch (Exception ex) {
                    }
                }
                // While the query flag is set, each callback, null included, goes into the set; a
                // HashSet keeps a single copy of a callback that is added twice.
                if (HomeTimeZone.queryInProgress) {
                    HomeTimeZone.pendingCallbacks.add(callback);
                }
            }
            String timeZone;
            if (HomeTimeZone.homeTzEnabled) {
                timeZone = HomeTimeZone.homeTimeZoneId;
            } else {
                timeZone = TimeZone.getDefault().getID();
                Intrinsics.checkNotNullExpressionValue(timeZone, "getID(...)");
            }
            return timeZone;
        }
    }

    /**
     * Stores a new choice: "auto" turns the home zone off, and any other non-empty ID turns it on
     * with that ID. An empty ID returns at once.
     */
    public static final void setHomeTimeZone(FragmentActivity activity, String timeZoneId) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(timeZoneId, "timeZone");
        if (TextUtils.isEmpty(timeZoneId)) {
            return;
        }

        boolean changed;
        final HashSet lock = HomeTimeZone.pendingCallbacks;
        synchronized (lock) {
            // changed is true only when the visible choice moves. Example: with the home zone on
            // as "Europe/Paris", passing that ID again gives false and nothing is written. Passing
            // "auto" gives true but leaves the old ID in homeTimeZoneId.
            boolean isAuto = "auto".equals(timeZoneId);
            if (isAuto) {
                changed = HomeTimeZone.homeTzEnabled;
                HomeTimeZone.homeTzEnabled = false;
            } else {
                changed = !HomeTimeZone.homeTzEnabled || !TextUtils.equals(HomeTimeZone.homeTimeZoneId, timeZoneId);
                HomeTimeZone.homeTzEnabled = true;
                HomeTimeZone.homeTimeZoneId = timeZoneId;
            }
        }

        // Both preferences are saved with apply, outside the lock. In "auto" mode the previous
        // home ID is saved unchanged.
        if (changed) {
            boolean enabled = HomeTimeZone.homeTzEnabled;
            final SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("preferences_home_tz_enabled", enabled);
            editor.apply();

            String homeTz = HomeTimeZone.homeTimeZoneId;
            final SharedPreferences.Editor editor2 = getPreferences().edit();
            editor2.putString("preferences_home_tz", homeTz);
            editor2.apply();

            ContentValues values = new ContentValues();
            // Asks the old handler to drop any operation still waiting under the current token,
            // before a new handler and token are used.
            AsyncQueryHandler queryHandler = HomeTimeZone.queryHandler;
            if (queryHandler != null) {
                AsyncQueryHandler handler = HomeTimeZone.queryHandler;
                int token = HomeTimeZone.queryToken;
                handler.cancelOperation(token);
            }

            ContentResolver contentResolver = activity.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            HomeTimeZone.queryHandler = new PropertyQueryHandler(contentResolver);

            // Every update from this change shares the new token, so the next change can cancel
            // them together.
            int token = HomeTimeZone.queryToken + 1;
            HomeTimeZone.queryToken = token;
            if (HomeTimeZone.queryToken == 0) {
                HomeTimeZone.queryToken = 1;
            }

            try {
                // The type row gets "home" or "auto". The instances row gets the ID only when the
                // home zone is on. Exceptions from sending the updates are caught and ignored.
                values.put("value", HomeTimeZone.homeTzEnabled ? "home" : "auto");
                AsyncQueryHandler queryHandler2 = HomeTimeZone.queryHandler;
                if (queryHandler2 != null) {
                    AsyncQueryHandler handler2 = HomeTimeZone.queryHandler;
                    int token2 = HomeTimeZone.queryToken;
                    handler2.startUpdate(token2, null, Uri.parse("content://com.android.calendar/properties"), values, "key=?", HomeTimeZone.timezoneTypeKeys);
                }

                if (HomeTimeZone.homeTzEnabled) {
                    ContentValues values2 = new ContentValues();
                    values2.put("value", HomeTimeZone.homeTimeZoneId);
                    AsyncQueryHandler queryHandler3 = HomeTimeZone.queryHandler;
                    if (queryHandler3 != null) {
                        AsyncQueryHandler handler3 = HomeTimeZone.queryHandler;
                        int token3 = HomeTimeZone.queryToken;
                        handler3.startUpdate(token3, null, Uri.parse("content://com.android.calendar/properties"), values2, "key=?", HomeTimeZone.timezoneInstancesKeys);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /** formatDateRange under the name the quick-add parser uses for its event summaries. */
    public static String getEventTimeText(Context context, long startMillis, long endMillis, int flags) {
        return formatDateRange(context, startMillis, endMillis, flags);
    }

    /** The editor's name for getHomeTimeZone. */
    public static final String getTimeZone(Context context, Runnable callback) {
        return getHomeTimeZone(context, callback);
    }
}
