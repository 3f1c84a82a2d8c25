/*
 * Static helpers that send calendar provider queries, updates and deletes through a
 * CalendarDaoImpl, read the home time zone for a WeekSettings, build SharedPreferences keys with
 * String.format, slice and join strings, fill HashMaps and register a Koin definition. Update and
 * delete use CalendarDaoImpl's static contentResolver, so their dao argument is only cast and
 * checked. In each mask parameter a set bit replaces where with null, so the call runs unfiltered.
 * The methods after the short naming comment only forward to the ones above.
 */
package app.support;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;

import app.calendar.data.CalendarAccount;
import app.calendar.data.CalendarDaoImpl;

import app.calendar2.CalendarDao;
import app.calendar2.WeekSettings;

import app.calendar4.HomeTimeZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public abstract class PaletteHelper {
    public static ArrayList<app.calendar2.Calendar2> queryWithDefault(CalendarDao calendarDao, String where, int mask) {
        // Bit 1 drops the filter: mask 1 or 3 queries with where null, and mask 0 or 2 keeps it.
        if ((mask & 1) != 0) {
            where = null;
        }
        // Any other CalendarDao fails this cast; selection arguments are always null here.
        return ((CalendarDaoImpl) calendarDao).query(where, null);
    }

    public static Integer updateRecord(CalendarDao calendarDao, String uri, Object values, String where, int mask) {
        // Bit 4 drops the filter, so mask 4 updates every row the uri addresses, while mask 0
        // keeps where.
        if ((mask & 4) != 0) {
            where = null;
        }
        ((CalendarDaoImpl) calendarDao).getClass();
        ContentValues contentValues = (ContentValues) values;
        // The cast and getClass call above make a null or foreign dao throw, even though the
        // update itself uses only the static contentResolver.
        int updated = CalendarDaoImpl.contentResolver.update(Uri.parse(uri), contentValues, where, null);
        return new Integer(updated);
    }

    /** Deletes the rows of uri that match where (null deletes every row the uri addresses). */
    public static int deleteRecord(CalendarDao calendarDao, String uri, String where, String[] selectionArgs) {
        ((CalendarDaoImpl) calendarDao).getClass();
        return CalendarDaoImpl.contentResolver.delete(Uri.parse(uri), where, selectionArgs);
    }

    public static String readText(WeekSettings weekSettings) {
        // Needs a WeekSettings that is a CalendarAccount, whose context goes to getHomeTimeZone
        // with a null second argument.
        return HomeTimeZone.getHomeTimeZone(((CalendarAccount) weekSettings).context, null);
    }

    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    public static int remainingLength(String str, int count, String message) {
        // Fails with message if str is null; otherwise "hello" with count 2 gives 3, and a count
        // past the length gives a negative result.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, message);
        return str.length() - count;
    }

    public static int getIntFormatted(Object[] args, int argCount, String format, SharedPreferences sharedPreferences, int defaultValue) {
        // Only the first argCount args build the key, and Arrays.copyOf pads with nulls if
        // argCount exceeds args.length: format "col_%d" with args {3} reads key "col_3".
        return sharedPreferences.getInt(String.format(format, Arrays.copyOf(args, argCount)), defaultValue);
    }

    public static ClassCastException castFailure(int index, ArrayList arrayList) {
        // Touching the element makes a bad index or a null element throw here; otherwise the
        // exception is returned, not thrown.
        arrayList.get(index).getClass();
        return new ClassCastException();
    }

    public static Integer putAndReturn(int value, HashMap hashMap, Integer key, int result) {
        // result comes back unchanged, whatever the put replaced.
        hashMap.put(key, Integer.valueOf(value));
        return Integer.valueOf(result);
    }

    public static Object getFromEnd(int offset, ArrayList arrayList) {
        // offset 1 gives the last element; offset 0 or beyond size throws.
        return arrayList.get(arrayList.size() - offset);
    }

    public static String subSequenceString(int length, int base, int start, String str) {
        // The end index is base + length: "abcdef" with start 1, base 1 and length 3 gives "bcd".
        return str.subSequence(start, base + length).toString();
    }

    public static String substringChecked(String str, int extra, String source, int start, String message) {
        // The end comes from str's length plus extra but the cut is from source: str "ab", extra
        // 1, source "xyzuvw", start 0 gives "xyz".
        String substring = source.substring(start, str.length() + extra);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, message);
        return substring;
    }

    public static String concatenate(String str, String str2) {
        return str + str2;
    }

    public static String concatenateWithItem(String str, androidx.fragment.app.Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBoolAndChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static StringBuilder appendAndReset(StringBuilder sb, boolean value, StringBuilder target, String str) {
        sb.append(value);
        target.append(sb.toString());
        return new StringBuilder(str);
    }

    public static void putTwoEntries(int value, HashMap hashMap, Integer key, int value2, Integer key2) {
        hashMap.put(key, Integer.valueOf(value));
        hashMap.put(key2, Integer.valueOf(value2));
    }

    public static void registerBinding(BeanDefinition BINDING, Module serviceRegistry) {
        // SingleInstanceFactory builds the instance once and reuses it, indexed under the
        // definition's primary type.
        serviceRegistry.indexPrimaryType(new SingleInstanceFactory(BINDING));
    }

    public static boolean getBooleanFormatted(Object[] args, int argCount, String format, SharedPreferences sharedPreferences, boolean defaultValue) {
        return sharedPreferences.getBoolean(String.format(format, Arrays.copyOf(args, argCount)), defaultValue);
    }

    // Names other files call these helpers by.
    public static <T> ArrayList<T> loadCalendars(CalendarDao calendarDao, String where) {
        return (ArrayList) queryWithDefault(calendarDao, where, 0);
    }

    public static String fromSettings(WeekSettings weekSettings) {
        return readText(weekSettings);
    }

    public static int lastIndex(String str, int count, String message) {
        return remainingLength(str, count, message);
    }

    public static String slice(int length, int base, int start, String str) {
        return subSequenceString(length, base, start, str);
    }

    public static String substringBetween(String str, int extra, String source, int start, String message) {
        return substringChecked(str, extra, source, start, message);
    }

    public static ClassCastException elementError(int index, ArrayList arrayList) {
        return castFailure(index, arrayList);
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return concatThree(str, str2, str3);
    }
}
