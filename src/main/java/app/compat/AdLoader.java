/*
 * Static Android compatibility and parsing helpers: API-level checks, a font-weight-adjusted
 * Typeface, text appearance, RemoteViews setters, back-press callback registration, Kotlin lazy
 * factories, long/int bit packing, a time-expression scanner and a recurrence-rule builder. The
 * only mutable shared state is the public static enabled flag and the size fields. parseKoreanTime
 * walks regex matches left to right, so the order of occurrences in the text decides which becomes
 * the start and which the end time. buildRecurrenceRule reads a RecurrenceBuilder, filling
 * defaults for missing start time, zone and week start before constructing the rule.
 */
package app.compat;

import A4.BannerAd;
import app.text.Strings;

import app.calendar.injection.Injection;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

import rrule.RecurrenceBuilder;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.calendar.parse.DateMatch;
import app.calendar.parse.TimeMatch;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import app.util2.KoinHolder;
import app.support.PaletteHelper;
import recurrence.RecurrenceRule;
import app.signin.AppHelper;
import recurrence.RruleValidator;

public abstract class AdLoader {
    /**
     * Process-wide flag read by isEnabled; the enabled parameter of createAndDispatch shadows it
     * and never touches this field.
     */
    public static boolean enabled;

    /**
     * Exact complement of isTOrLater.
     */
    public static final boolean isBeforeTiramisu() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Mutable statics, so a write here is seen by every later reader in the process.
     */
    public static int sizeMedium = 14;
    public static int sizeLarge = 16;
    public static int sizeSmall = 14;
    public static int sizeDefault = 14;

    /**
     * Returns null when there is nothing to adjust, so callers must keep their own typeface in
     * that case.
     */
    public static Typeface createWeightAdjustedTypeface(Configuration configuration, Typeface typeface) {
        // Before API 31 the fontWeightAdjustment field does not exist, Integer.MAX_VALUE is
        // Android's undefined marker, and 0 means no change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0) {
            return null;
        }
        if (typeface == null) {
            return typeface;
        }
        // Adds the adjustment to the current weight, for example 400 plus 300 gives 700, and
        // passes the sum to clampInt with bounds 1 and 1000, keeping the italic flag.
        return Typeface.create(typeface, KoinHolder.clampInt(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
    }

    public static void setTextAppearanceCompat(TextView textView, int resId) {
        // The single-argument setTextAppearance exists from API 23; older levels need the Context
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(textView.getContext(), resId);
        }
    }

    // The first accepted match is the start time; a later match fills the start time if still missing, else the end time
    public static final TimeMatch parseKoreanTime(String text, DateMatch context) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Matches an optional prefix word, one or two hour digits, the hour marker, then optional
        // spaces, minute digits, minute unit and trailing particles.
        Matcher matcher = Pattern.compile("(\uc810\uc2ec|\uc624\ud6c4|\uc800\ub141)?\\d{1,2}(\\s)?\uc2dc(\\s)?(\\d{1,2})?(\\s)?(\ubd84)?(\uae4c\uc9c0)?(\uc5d0)?")
                .matcher(text);
        TimeMatch result = null;
        String match;
        int matchIndex;
        // find(int) resets the matcher and searches from that index, and the next search begins
        // just past the located text, so each occurrence is visited once even when
        // isRangeAvailable rejects it.
        for (int searchFrom = 0; matcher.find(searchFrom); searchFrom = matchIndex + match.length()) {
            match = matcher.group().trim();
            // Only the first pass starts at index 0; every later match goes to the else branch.
            if (searchFrom == 0) {
                matchIndex = Strings.indexOf(text, match, 0, false, 6);
                if (KoinHolder.isRangeAvailable(context, matchIndex, match.length())) {
                    if (result == null) {
                        result = new TimeMatch();
                    }
                    // The regex puts one or two digits right before the first marker, so after
                    // dropping non-digits the hour string is never empty and parseInt cannot fail
                    // on it.
                    String hourPart = match.substring(0, Strings.indexOf(match, "\uc2dc", 0, false, 6)).replaceAll("[^0-9]", "");
                    result.hour = hourPart.trim();
                    // afternoon hours below 12 are moved to the 24-hour clock
                    if (Injection.isAfternoon(match) && Integer.parseInt(result.hour) < 12) {
                        // For example an afternoon-prefixed 3 becomes "15"; 12 is left as is.
                        result.hour = String.valueOf(Integer.parseInt(hourPart.trim()) + 12);
                    }
                    String minutePart = match.substring(Strings.indexOf(match, "\uc2dc", 0, false, 6) + 1, match.length());
                    result.minute = minutePart;
                    // Removes all spaces, so " 30" followed by the unit becomes "30" plus the
                    // unit, then the trailing unit is cut off below.
                    result.minute = Pattern.compile(" ").matcher(minutePart).replaceAll("");
                    if (Strings.endsWith(result.minute, "\ubd84")) {
                        String withoutUnit = result.minute.substring(0, result.minute.length() - 1);
                        result.minute = withoutUnit;
                        result.minute = withoutUnit.trim();
                    }
                    result.startIndex = Strings.indexOf(text, match, 0, false, 6);
                    if (result.parts == null) {
                        result.parts = new String[]{"", ""};
                    }
                    result.parts[0] = match;
                }
            } else {
                // Searches from the current position so an earlier identical substring is not
                // found again.
                matchIndex = Strings.indexOf(text, match, searchFrom, false, 4);
                if (KoinHolder.isRangeAvailable(context, matchIndex, match.length())) {
                    if (result == null) {
                        result = new TimeMatch();
                    }
                    // A null hour means no earlier match was accepted, so this match is used as
                    // the start time instead of the end.
                    if (result.hour == null) {
                        String hourPart = match.substring(0, Strings.indexOf(match, "\uc2dc", 0, false, 6)).replaceAll("[^0-9]", "");
                        result.hour = hourPart.trim();
                        if (Injection.isAfternoon(match) && Integer.parseInt(result.hour) < 12) {
                            result.hour = String.valueOf(Integer.parseInt(hourPart.trim()) + 12);
                        }
                        String minutePart = match.substring(Strings.indexOf(match, "\uc2dc", 0, false, 6) + 1, match.length());
                        result.minute = minutePart;
                        if (Strings.endsWith(minutePart, "\ubd84")) {
                            String withoutUnit = result.minute.substring(0, result.minute.length() - 1);
                            result.minute = withoutUnit;
                            result.minute = withoutUnit.trim();
                        }
                        result.startIndex = matchIndex;
                        if (result.parts == null) {
                            result.parts = new String[]{"", ""};
                        }
                        result.parts[0] = match;
                    } else {
                        // An accepted start already exists, so this match supplies the end hour,
                        // minute and index.
                        String hourPart = match.substring(0, Strings.indexOf(match, "\uc2dc", 0, false, 6)).replaceAll("[^0-9]", "");
                        result.endHour = hourPart.trim();
                        if (Injection.isAfternoon(match) && Integer.parseInt(result.endHour) < 12) {
                            result.endHour = String.valueOf(Integer.parseInt(hourPart.trim()) + 12);
                        }
                        String minutePart = match.substring(Strings.indexOf(match, "\uc2dc", 0, false, 6) + 1, match.length());
                        result.endMinute = minutePart;
                        // Stores the minute number returned by parseMinutes as text.
                        result.endMinute = String.valueOf(KoinHolder.parseMinutes(minutePart));
                        result.endIndex = matchIndex;
                        // Both parts are rebuilt from the text using the start and end indexes
                        // once an end time is known.
                        result.parts[0] = PaletteHelper.substringBetween(match, result.endIndex, text, result.startIndex, "substring(...)");
                        result.parts[1] = PaletteHelper.substringBetween(match, result.endIndex, text, result.endIndex, "substring(...)");
                    }
                }
            }
        }
        // Null when no match passed isRangeAvailable.
        return result;
    }

    /**
     * Registers a new BannerAd as a back-press callback tied to the owner's lifecycle and returns
     * it; below API 33 nothing is registered and null comes back.
     */
    public static final BannerAd createAndDispatch(LifecycleOwner owner, OnBackPressedDispatcher dispatcher, boolean enabled, Function0 callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        if (isTOrLater()) {
            BannerAd myBsOnBackPressedCallback = new BannerAd(enabled, callback);
            dispatcher.addCallback(owner, myBsOnBackPressedCallback);
            return myBsOnBackPressedCallback;
        }
        return null;
    }

    public static final boolean isTOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Splits the long into its high and low 32 bits and hands both to packFloats.
     */
    public static final long unpackLongToFloats(long packed) {
        return KoinHolder.packFloats((int) (packed >> 32), (int) (packed & 4294967295L));
    }

    /**
     * The "0 & mask" term is evaluated first and is zero, so the result is value in the high word
     * with a zero low word: 1 gives 4294967296.
     */
    public static final long shiftToHighWord(int value) {
        return (long) value << 32 | 0 & 0xffffffffL;
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final boolean isUpsideDownCakeOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    // mode ordinals: 0 synchronized, 1 publication, 2 unsafe
    public static Lazy createLazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static Lazy createUnsafeLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // LazyKt.lazy without a mode uses Kotlin's synchronized initialization.
        return LazyKt.lazy(initializer);
    }

    // Names other files call these helpers by.
    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return createLazy(mode, initializer);
    }

    public static Lazy lazy(Function0 initializer) {
        return createUnsafeLazy(initializer);
    }

    /**
     * Same behaviour as lazy(Function0).
     */
    public static Lazy createDefaultLazy(Function0 initializer) {
        return createUnsafeLazy(initializer);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static final boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static final boolean isSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * RemoteViews calls the named method on the target view when applied, so the view must have a
     * public setAlpha(int).
     */
    public static final void setRemoteAlpha(RemoteViews remoteViews, int viewId, int alpha) {
        Intrinsics.checkNotNullParameter(remoteViews, "<this>");
        remoteViews.setInt(viewId, "setAlpha", alpha);
    }

    public static final void setRemoteColorFilter(RemoteViews remoteViews, int viewId, int color) {
        Intrinsics.checkNotNullParameter(remoteViews, "<this>");
        remoteViews.setInt(viewId, "setColorFilter", color);
    }

    public static final void setRemoteTextSize(RemoteViews remoteViews, int viewId, int textSize) {
        Intrinsics.checkNotNullParameter(remoteViews, "<this>");
        // The int size is widened to float for the setTextSize(float) call.
        remoteViews.setFloat(viewId, "setTextSize", textSize);
    }

    public static final RecurrenceRule buildRecurrenceRule(RecurrenceBuilder recurrenceBuilder) {
        Calendar calendar = recurrenceBuilder.startCalendar;
        // Without a start calendar the current time is used, so two builds of the same builder can
        // differ.
        long timeInMillis = calendar != null ? calendar.getTimeInMillis() : System.currentTimeMillis();
        Calendar calendar2 = recurrenceBuilder.startCalendar;
        TimeZone timeZone;
        String id;
        // Falls back to the device default zone when the calendar or its zone ID is missing.
        if (calendar2 == null || (timeZone = calendar2.getTimeZone()) == null || (id = timeZone.getID()) == null) {
            id = TimeZone.getDefault().getID();
        }
        Intrinsics.checkNotNull(id);
        int frequency = recurrenceBuilder.frequency;
        int interval = recurrenceBuilder.interval;
        int count = recurrenceBuilder.count;
        String until = recurrenceBuilder.until;
        int weekStart = recurrenceBuilder.weekStart;
        // an unset week start (0) falls back to 131072
        String weekStartDay = AppHelper.toIcalDay(weekStart != 0 ? weekStart : RecurrenceRule.MO);
        int[] byDay = recurrenceBuilder.byDay;
        int[] byDayNum = recurrenceBuilder.byDayNum;
        // Joins only the first byMonthDayCount entries; a string the validator rejects is dropped
        // to null so the rule omits that part.
        String strJoinIntArray = AppHelper.joinIntArray(recurrenceBuilder.byMonthDay, recurrenceBuilder.byMonthDayCount);
        if (!RruleValidator.isValid(strJoinIntArray)) {
            strJoinIntArray = null;
        }
        String strJoinIntArray2 = AppHelper.joinIntArray(recurrenceBuilder.byMonth, recurrenceBuilder.byMonthCount);
        if (!RruleValidator.isValid(strJoinIntArray2)) {
            strJoinIntArray2 = null;
        }
        // byDay and byDayNum are passed through unchecked, unlike the month-day and month lists.
        return new RecurrenceRule(timeInMillis, id, frequency, interval, count, until, weekStartDay, byDay, byDayNum, strJoinIntArray, strJoinIntArray2);
    }


    /** The editor's names for isTOrLater and buildRecurrenceRule. */
    public static final boolean isTiramisuOrLater() {
        return isTOrLater();
    }

    /**
     * Delegates directly, so both names always produce the same rule.
     */
    public static final RecurrenceRule toRecurrenceRule(RecurrenceBuilder recurrenceBuilder) {
        return buildRecurrenceRule(recurrenceBuilder);
    }
}
