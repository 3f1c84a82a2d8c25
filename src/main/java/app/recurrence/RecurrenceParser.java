/*
 * Turns free-form event text into a recurrence rule by matching it against localized Android
 * resource strings. parseRecurrenceText is the entry point: it checks for a birthday keyword
 * first, then, outside Hebrew locales, runs one combined gate regex and, if that finds something,
 * tries matchFrequency and matchRecurrence per frequency in a fixed order before a weekday-list
 * fallback. The matchers assemble regex fragments with toSpacedPattern, weekdayAlternation,
 * repeatedDayRegex and weekdayRegex, and turn matched weekday and ordinal text into BYDAY values
 * through toByDayValue, parseOrdinalIndex and findOrdinalValue. Strings are read from lazily
 * obtained Contexts, and the result pairs the remaining text with the RecurrenceMatch or null.
 */
package app.recurrence;

import kotlin.text.StringsKt;


import android.content.Context;
import android.text.TextUtils;

import com.jalvivex.calendarplus.integration.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import calendar.WeekdayUtils;
import app.compat.AdLoader;
import helpers.HashHelper;
import calendar.locale.CalendarStrings;
import recurrence.RecurrenceRule;
import app.support.PaletteHelper;
import app.util2.KoinHolder;

/**
 * Holds only static parsing helpers; the KoinComponent interface is met through getKoin, which
 * hands back the global Koin instance. Callers use the static methods directly.
 */
public final class RecurrenceParser implements org.koin.core.component.KoinComponent {

    /**
     * Lazy wrapper, typed as Object, around the Android Context; getContext casts it back to Lazy
     * and reads it. Every resource lookup made through getContext goes through this one value.
     */
    public static final Object $contextHolder;

    static {
        RecurrenceParser recurrenceParser = new RecurrenceParser();
        // No lookup happens at class load: the Context is fetched from Koin on the first getValue
        // call, so Koin must already be started by then. SYNCHRONIZED mode makes concurrent first
        // calls share one lookup, and the result is reused afterwards.
        $contextHolder = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> org.koin.java.KoinJavaComponent.get(Context.class));
    }

    /**
     * Builds a regex alternation of the ordinal labels from the ordinal_labels array, used by the
     * ordinal-weekday patterns in matchRecurrence and matchFrequency. Labels are joined without
     * quoting, so any regex characters in them act as syntax; for labels a, b and c the result is
     * (a|b|c).
     */
    public static String weekdayRegex() {
        String[] labels = getOrdinalLabels();
        // Unless KoinHolder.isOtherLocale() is true, each of the first four labels that equals an
        // entry of CalendarStrings.getTimeNumbers() is swapped for the entry at the same index of
        // getTimeValues(), and the first equal entry wins. The loop needs at least four labels,
        // and getTimeNumbers() needs at least as many entries as getTimeValues().
        if (!KoinHolder.isOtherLocale()) {
            CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
            CalendarStrings.getTimeValues();
            int length = CalendarStrings.getTimeValues().length;
            for (int ordinal = 0; ordinal < 4; ordinal++) {
                for (int index = 0; index < length; index++) {
                    String label = labels[ordinal];
                    CalendarStrings calendarStrings2 = CalendarStrings.INSTANCE;
                    if (Intrinsics.areEqual(label, CalendarStrings.getTimeNumbers()[index])) {
                        labels[ordinal] = CalendarStrings.getTimeValues()[index];
                        break;
                    }
                }
            }
        }
        int labelCount = labels.length;
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < labelCount; i++) {
            sb.append(labels[i]);
            if (i < labelCount - 1) {
                sb.append("|");
            }
        }
        String result = sb.append(")").toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Builds a pattern for a list of weekdays: one required short weekday from weekdayAlternation,
     * then thirteen optional single-day groups in array order, indexes 0 to 6 and then 0 to 5.
     * Each group is followed by an optional comma (except after the first index 6) and an optional
     * whitespace. With short names A to G in array order, the text C, A matches: C fills the
     * required group, the comma and space are taken after the empty index 0 group, and A fills the
     * second-pass index 0 group.
     */
    public static String repeatedDayRegex() {
        StringBuilder sb = new StringBuilder();
        sb.append(weekdayAlternation());
        int day = 0;
        // The second pass lets a day that comes earlier in array order follow a later one; with a
        // single pass, C, A would stop before the A.
        for (int i = 0; i < 13; i++) {
            sb.append("(");
            CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
            sb.append(CalendarStrings.getShortWeekdays()[day]);
            sb.append(")?");
            if (i != 6) {
                sb.append(",?");
            }
            int nextDay = day + 1;
            if (nextDay > 6) {
                nextDay = 0;
            }
            sb.append("\\s?");
            day = nextDay;
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Builds (n0|n1|...|n6) from the first seven short weekday names, unquoted. It needs at least
     * seven entries, and it serves as the required first day of repeatedDayRegex and the trailing
     * day of the ordinal patterns.
     */
    public static String weekdayAlternation() {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < 7; i++) {
            CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
            sb.append(CalendarStrings.getShortWeekdays()[i]);
            if (i != 6) {
                sb.append("|");
            }
        }
        String result = sb.append(")").toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Converts every short weekday name found in the text into a weekday code and joins the codes
     * with commas, in array order rather than text order; returns null when no name occurs. Each
     * name is mapped to its first index in getShortWeekdays(), that index is looked up in the
     * CalendarStrings.defaults$delegate table, and the resulting value goes to
     * RecurrenceRule.weekdayCode. For text naming the entries at index 3 and index 1, the result
     * lists the code for index 1 first.
     */
    public static String toByDayValue(String text) {
        CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
        int weekdayCount = CalendarStrings.getShortWeekdays().length;
        StringBuilder sb = null;
        for (int i = 0; i < weekdayCount; i++) {
            CalendarStrings calendarStrings2 = CalendarStrings.INSTANCE;
            // This is a case-insensitive substring test: a name inside a longer word also counts,
            // and a name repeated in the text still adds its code once.
            if (StringsKt.indexOf(text, CalendarStrings.getShortWeekdays()[i], 0, true) >= 0) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                String weekday = CalendarStrings.getShortWeekdays()[i];
                // indexOf returns the first array position holding this text, which is i unless
                // the same name appears earlier in the array; the -1 guard keeps an unfound name
                // from indexing the table.
                int dayValue = kotlin.collections.ArraysKt.indexOf(CalendarStrings.getShortWeekdays(), weekday);
                if (dayValue != -1) {
                    dayValue = ((int[]) CalendarStrings.defaults$delegate.getValue())[dayValue];
                }
                int[] ruleDays = RecurrenceRule.WEEKDAYS;
                sb.append(RecurrenceRule.weekdayCode(dayValue));
                sb.append(",");
            }
        }
        // sb is created on the first found name, so null here means no weekday occurred.
        if (sb == null) {
            return null;
        }
        String joined = sb.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        // Every appended code is followed by a comma, so the last one is cut off; two found names
        // give code,code.
        if (StringsKt.endsWith(joined, ",", false)) {
            return sb.substring(0, sb.toString().length() - 1);
        }
        return sb.toString();
    }

    /**
     * Resolves the lazy Koin-backed Context on the first call and returns the same object
     * afterwards.
     */
    public static Context getContext() {
        return (Context) ((Lazy) $contextHolder).getValue();
    }

    /**
     * Returns the code for the first short weekday, in array order, found in the lower-cased text,
     * or null. The value passed to RecurrenceRule.weekdayCode is one above the one toByDayValue passes
     * for the same day. The two results for one weekday are therefore not interchangeable.
     */
    public static String findOrdinalValue(String text) {
        for (int i = 0; i < 7; i++) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            // The text is lower-cased with the default locale on each pass, while the weekday
            // entry is compared as stored and case-sensitively.
            String lowerCase = text.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
            if (StringsKt.contains(lowerCase, CalendarStrings.getShortWeekdays()[i], false)) {
                String weekday = CalendarStrings.getShortWeekdays()[i];
                int dayValue = kotlin.collections.ArraysKt.indexOf(CalendarStrings.getShortWeekdays(), weekday);
                if (dayValue != -1) {
                    dayValue = ((int[]) CalendarStrings.defaults$delegate.getValue())[dayValue];
                }
                int[] ruleDays = RecurrenceRule.WEEKDAYS;
                return RecurrenceRule.weekdayCode(dayValue + 1);
            }
        }
        return null;
    }

    /**
     * Reads R.array.ordinal_labels through getContext() on every call; parseOrdinalIndex calls
     * this inside its loop.
     */
    public static String[] getOrdinalLabels() {
        Context context = getContext();
        String[] stringArray = context.getResources().getStringArray(R.array.ordinal_labels);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return stringArray;
    }

    /**
     * Maps the first ordinal label found in the text, checked in array order, to a position:
     * labels 0 to 3 give 1 to 4, label 4 gives -1, and no label gives 0. The test is a
     * case-sensitive substring match, and the array needs at least five entries. When the text
     * contains labels[2], the result is 3; combined with a weekday code, it becomes the numeric
     * prefix of a BYDAY value.
     */
    public static int parseOrdinalIndex(String text) {
        for (int i = 0; i < 5; i++) {
            if (StringsKt.contains(text, getOrdinalLabels()[i], false)) {
                if (i < 4) {
                    return i + 1;
                }
                // Index 4 yields -1, which as a BYDAY prefix selects the last matching weekday of
                // the period.
                return -1;
            }
        }
        // 0 means no ordinal was found; callers then leave BYDAY out.
        return 0;
    }

    /**
     * Turns a phrase into a regex that tolerates missing separators: each non-empty word is
     * trimmed and followed by \\s?, so words w1 and w2 become w1\\s?w2\\s?. That pattern matches
     * w1w2, w1 w2, and w1 w2 followed by one more whitespace. Words are not quoted, so regex
     * characters in them act as syntax. The prefix and suffix patterns of every interval regex
     * pass through here.
     */
    public static String toSpacedPattern(String prefixOrSuffix) {
        Intrinsics.checkNotNullParameter(prefixOrSuffix, "prefixOrSuffix");
        // A phrase with neither a space nor a no-break space is returned unchanged, without a
        // trailing \\s?.
        if (!StringsKt.contains(prefixOrSuffix, " ", false) && !StringsKt.contains(prefixOrSuffix, "\u00a0", false)) {
            return prefixOrSuffix;
        }
        // Regular spaces take priority: a phrase holding any space is split on spaces only, and
        // any no-break spaces in it stay inside the words. The no-break space branch below runs
        // only when no regular space is present.
        boolean hasSpace = StringsKt.contains(prefixOrSuffix, " ", false);
        Collection parts = kotlin.collections.CollectionsKt.emptyList();
        String[] words;
        // Split on the separator and drop trailing empty entries
        if (hasSpace) {
            Pattern pattern = Pattern.compile(" ");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Matcher matcher = pattern.matcher(prefixOrSuffix);
            List list;
            if (!matcher.find()) {
                list = KoinHolder.listOf(prefixOrSuffix.toString());
            } else {
                ArrayList pieces = new ArrayList<>(10);
                int lastEnd = 0;
                do {
                    lastEnd = HashHelper.addSegment(matcher, prefixOrSuffix, lastEnd, pieces);
                } while (matcher.find());
                HashHelper.addTail(lastEnd, prefixOrSuffix, pieces);
                list = pieces;
            }
            if (!list.isEmpty()) {
                ListIterator iterator = list.listIterator(list.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        parts = HashHelper.takeThrough(iterator, 1, list);
                        break;
                    }
                }
            }
            words = (String[]) parts.toArray(new String[0]);
        } else {
            Pattern pattern = Pattern.compile("\u00a0");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Matcher matcher = pattern.matcher(prefixOrSuffix);
            List list;
            if (!matcher.find()) {
                list = KoinHolder.listOf(prefixOrSuffix.toString());
            } else {
                ArrayList pieces = new ArrayList<>(10);
                int lastEnd = 0;
                do {
                    lastEnd = HashHelper.addSegment(matcher, prefixOrSuffix, lastEnd, pieces);
                } while (matcher.find());
                HashHelper.addTail(lastEnd, prefixOrSuffix, pieces);
                list = pieces;
            }
            if (!list.isEmpty()) {
                ListIterator iterator = list.listIterator(list.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        parts = HashHelper.takeThrough(iterator, 1, list);
                        break;
                    }
                }
            }
            words = (String[]) parts.toArray(new String[0]);
        }
        // Empty entries, such as those from two adjacent separators or a leading separator, are
        // skipped, so a and b with a double space between them still give a\\s?b\\s?.
        int length = words.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (!TextUtils.isEmpty(words[i])) {
                String word = words[i];
                int wordEnd = word.length() - 1;
                int wordStart = 0;
                boolean wordFound = false;
                while (wordStart <= wordEnd) {
                    // This trim idiom is used throughout the class. It scans forward from the
                    // start past characters with code 32 or lower; once a character above 32 is
                    // seen, it scans back from the end the same way. The kept range is start to
                    // end inclusive. A no-break space (code 160) is above 32 and is not trimmed,
                    // and a string made only of low characters ends with start past end, giving an
                    // empty string.
                    boolean isSpace = Intrinsics.compare(word.charAt(!wordFound ? wordStart : wordEnd), 32) <= 0;
                    if (wordFound) {
                        if (!isSpace) {
                            break;
                        }
                        wordEnd--;
                    } else if (isSpace) {
                        wordStart++;
                    } else {
                        wordFound = true;
                    }
                }
                sb.append(word.subSequence(wordStart, wordEnd + 1).toString());
                // Each kept word gets its own optional whitespace, the last one included.
                sb.append("\\s?");
            }
        }
        String pattern = sb.toString();
        // The assembled pattern is trimmed at both ends with the same idiom, with
        // PaletteHelper.lastIndex and PaletteHelper.slice supplying the end index and the cut.
        int end = PaletteHelper.lastIndex(pattern, 1, "toString(...)");
        int start = 0;
        boolean found = false;
        while (start <= end) {
            boolean isSpace = Intrinsics.compare(pattern.charAt(!found ? start : end), 32) <= 0;
            if (found) {
                if (!isSpace) {
                    break;
                }
                end--;
            } else if (isSpace) {
                start++;
            } else {
                found = true;
            }
        }
        return PaletteHelper.slice(end, 1, start, pattern);
    }

    /**
     * Entry point: returns a Pair of the remaining text and a RecurrenceMatch, or of the unchanged
     * input and null. Checks run in a fixed order: birthday keywords, then a locale check, then a
     * combined gate regex, then the frequency matchers in sequence. Only a match reached past the
     * gate has its text removed from the input.
     */
    public static final Pair parseRecurrenceText(String input) {
        String result = input;
        CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
        // Birthday keywords come from the shared CalendarStrings.cache, keyed by the default
        // language code. On a miss, the R.array.birthdays array is read through CalendarStrings'
        // own lazy Context and stored, so later calls for that language reuse it.
        HashMap cache = CalendarStrings.cache;
        String language = Locale.getDefault().getLanguage();
        Object cached = cache.get(language);
        if (cached == null) {
            cached = ((Context) ((Lazy) CalendarStrings.context$delegate).getValue()).getResources().getStringArray(R.array.birthdays);
            Intrinsics.checkNotNullExpressionValue(cached, "getStringArray(...)");
            cache.put(language, cached);
        }
        // The keywords are used as plain substrings, not as regex.
        String[] birthdayWords = (String[]) cached;
        int length = birthdayWords.length;
        int index = 0;
        RecurrenceMatch match;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            // This is a case-insensitive substring test, so a keyword inside a longer word also
            // counts; the first keyword found ends the loop.
            if (!StringsKt.contains(input, birthdayWords[index], true)) {
                index++;
                continue;
            }
            // A birthday keyword means a yearly event
            Object ruleDays = RecurrenceRule.WEEKDAYS;
            long currentTimeMillis = System.currentTimeMillis();
            String id = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
            // Frequency code 7 is the code that matchRecurrence and matchFrequency pair with
            // YEARLY. Interval 1, the current time and the default time zone complete the rule,
            // which is rendered with toRuleString.
            String rrule = new RecurrenceRule(
                    currentTimeMillis,
                    id,
                    7,
                    1,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null).toRuleString();
            // Only the rule string is given here; the input is returned unchanged, because the
            // removal step further down lies on the no-birthday path.
            match = new RecurrenceMatch(rrule);
            break;
        }
        if (match == null) {
            String localeName = Locale.getDefault().toString();
            Intrinsics.checkNotNullExpressionValue(localeName, "toString(...)");
            String localeName2 = Locale.getDefault().toString();
            // Locale names starting with he or iw (the two codes for Hebrew) skip all phrase
            // matching, so the result is the input with a null match.
            if (!StringsKt.startsWith(localeName, "he", false) && !StringsKt.startsWith(localeName2, "iw", false)) {
                Context context = getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                // Builds one case-insensitive gate alternation from three kinds of pattern: the
                // four plain frequency words, the interval regex made from the quantity-1 form of
                // each frequency plural, and optionally the yearly prefix with a weekday list. The
                // separate matchers run only if this gate finds something.
                StringBuilder sb = new StringBuilder("(");
                sb.append(context.getResources().getString(R.string.daily));
                sb.append("|");
                sb.append(context.getResources().getString(R.string.weekly_plain));
                sb.append("|");
                sb.append(context.getResources().getString(R.string.monthly));
                sb.append("|");
                sb.append(context.getResources().getString(R.string.yearly_plain));
                sb.append("|");

                String daily = context.getResources().getQuantityString(R.plurals.recurrence_interval_daily, 1);
                Intrinsics.checkNotNullExpressionValue(daily, "getQuantityString(...)");
                // Each plural form must contain %d: the text before it becomes the prefix, and the
                // text after its two characters becomes the suffix. Without %d, indexOf returns -1
                // and substring(0, -1) throws StringIndexOutOfBoundsException.
                String dailyPrefix = daily.substring(0, StringsKt.indexOf(daily, "%d", 0, false));
                int dailyPrefixEnd = PaletteHelper.lastIndex(dailyPrefix, 1, "substring(...)");
                int dailyPrefixStart = 0;
                boolean dailyPrefixFound = false;
                while (dailyPrefixStart <= dailyPrefixEnd) {
                    boolean isSpace = Intrinsics.compare(dailyPrefix.charAt(!dailyPrefixFound ? dailyPrefixStart : dailyPrefixEnd), 32) <= 0;
                    if (dailyPrefixFound) {
                        if (!isSpace) {
                            break;
                        }
                        dailyPrefixEnd--;
                    } else if (isSpace) {
                        dailyPrefixStart++;
                    } else {
                        dailyPrefixFound = true;
                    }
                }
                String dailyPrefixPattern = toSpacedPattern(dailyPrefix.subSequence(dailyPrefixStart, dailyPrefixEnd + 1).toString());
                String dailySuffix = daily.substring(StringsKt.indexOf(daily, "%d", 0, false) + 2);
                Intrinsics.checkNotNullExpressionValue(dailySuffix, "substring(...)");
                int dailySuffixEnd = dailySuffix.length() - 1;
                int dailySuffixStart = 0;
                boolean dailySuffixFound = false;
                while (dailySuffixStart <= dailySuffixEnd) {
                    boolean isSpace = Intrinsics.compare(dailySuffix.charAt(!dailySuffixFound ? dailySuffixStart : dailySuffixEnd), 32) <= 0;
                    if (dailySuffixFound) {
                        if (!isSpace) {
                            break;
                        }
                        dailySuffixEnd--;
                    } else if (isSpace) {
                        dailySuffixStart++;
                    } else {
                        dailySuffixFound = true;
                    }
                }
                // Take a form such as Every %d days: the prefix Every and suffix days give
                // (^|\\s)Every\\s?(\\d{1,2})?\\s?days. That matches every days, every 3 days and
                // every 12days at the start of the text or after whitespace. A three-digit count
                // keeps it from matching at that spot.
                sb.append("(^|\\s)" + dailyPrefixPattern + "\\s?(\\d{1,2})?\\s?" + toSpacedPattern(dailySuffix.subSequence(dailySuffixStart, dailySuffixEnd + 1).toString()));
                sb.append("|");

                String weekly = context.getResources().getQuantityString(R.plurals.recurrence_interval_weekly, 1);
                Intrinsics.checkNotNullExpressionValue(weekly, "getQuantityString(...)");
                String weeklyPrefix = weekly.substring(0, StringsKt.indexOf(weekly, "%d", 0, false));
                int weeklyPrefixEnd = PaletteHelper.lastIndex(weeklyPrefix, 1, "substring(...)");
                int weeklyPrefixStart = 0;
                boolean weeklyPrefixFound = false;
                while (weeklyPrefixStart <= weeklyPrefixEnd) {
                    boolean isSpace = Intrinsics.compare(weeklyPrefix.charAt(!weeklyPrefixFound ? weeklyPrefixStart : weeklyPrefixEnd), 32) <= 0;
                    if (weeklyPrefixFound) {
                        if (!isSpace) {
                            break;
                        }
                        weeklyPrefixEnd--;
                    } else if (isSpace) {
                        weeklyPrefixStart++;
                    } else {
                        weeklyPrefixFound = true;
                    }
                }
                String weeklyPrefixPattern = toSpacedPattern(weeklyPrefix.subSequence(weeklyPrefixStart, weeklyPrefixEnd + 1).toString());
                String weeklySuffix = weekly.substring(StringsKt.indexOf(weekly, "%d", 0, false) + 2);
                Intrinsics.checkNotNullExpressionValue(weeklySuffix, "substring(...)");
                int weeklySuffixEnd = weeklySuffix.length() - 1;
                int weeklySuffixStart = 0;
                boolean weeklySuffixFound = false;
                while (weeklySuffixStart <= weeklySuffixEnd) {
                    boolean isSpace = Intrinsics.compare(weeklySuffix.charAt(!weeklySuffixFound ? weeklySuffixStart : weeklySuffixEnd), 32) <= 0;
                    if (weeklySuffixFound) {
                        if (!isSpace) {
                            break;
                        }
                        weeklySuffixEnd--;
                    } else if (isSpace) {
                        weeklySuffixStart++;
                    } else {
                        weeklySuffixFound = true;
                    }
                }
                sb.append("(^|\\s)" + weeklyPrefixPattern + "\\s?(\\d{1,2})?\\s?" + toSpacedPattern(weeklySuffix.subSequence(weeklySuffixStart, weeklySuffixEnd + 1).toString()));
                sb.append("|");

                String monthly = context.getResources().getQuantityString(R.plurals.recurrence_interval_monthly, 1);
                Intrinsics.checkNotNullExpressionValue(monthly, "getQuantityString(...)");
                String monthlyPrefix = monthly.substring(0, StringsKt.indexOf(monthly, "%d", 0, false));
                int monthlyPrefixEnd = PaletteHelper.lastIndex(monthlyPrefix, 1, "substring(...)");
                int monthlyPrefixStart = 0;
                boolean monthlyPrefixFound = false;
                while (monthlyPrefixStart <= monthlyPrefixEnd) {
                    boolean isSpace = Intrinsics.compare(monthlyPrefix.charAt(!monthlyPrefixFound ? monthlyPrefixStart : monthlyPrefixEnd), 32) <= 0;
                    if (monthlyPrefixFound) {
                        if (!isSpace) {
                            break;
                        }
                        monthlyPrefixEnd--;
                    } else if (isSpace) {
                        monthlyPrefixStart++;
                    } else {
                        monthlyPrefixFound = true;
                    }
                }
                String monthlyPrefixPattern = toSpacedPattern(monthlyPrefix.subSequence(monthlyPrefixStart, monthlyPrefixEnd + 1).toString());
                String monthlySuffix = monthly.substring(StringsKt.indexOf(monthly, "%d", 0, false) + 2);
                Intrinsics.checkNotNullExpressionValue(monthlySuffix, "substring(...)");
                int monthlySuffixEnd = monthlySuffix.length() - 1;
                int monthlySuffixStart = 0;
                boolean monthlySuffixFound = false;
                while (monthlySuffixStart <= monthlySuffixEnd) {
                    boolean isSpace = Intrinsics.compare(monthlySuffix.charAt(!monthlySuffixFound ? monthlySuffixStart : monthlySuffixEnd), 32) <= 0;
                    if (monthlySuffixFound) {
                        if (!isSpace) {
                            break;
                        }
                        monthlySuffixEnd--;
                    } else if (isSpace) {
                        monthlySuffixStart++;
                    } else {
                        monthlySuffixFound = true;
                    }
                }
                sb.append("(^|\\s)" + monthlyPrefixPattern + "\\s?(\\d{1,2})?\\s?" + toSpacedPattern(monthlySuffix.subSequence(monthlySuffixStart, monthlySuffixEnd + 1).toString()));
                sb.append("|");

                String yearly = context.getResources().getQuantityString(R.plurals.recurrence_interval_yearly, 1);
                Intrinsics.checkNotNullExpressionValue(yearly, "getQuantityString(...)");
                String yearlyPrefix = yearly.substring(0, StringsKt.indexOf(yearly, "%d", 0, false));
                int yearlyPrefixEnd = PaletteHelper.lastIndex(yearlyPrefix, 1, "substring(...)");
                int yearlyPrefixStart = 0;
                boolean yearlyPrefixFound = false;
                while (yearlyPrefixStart <= yearlyPrefixEnd) {
                    boolean isSpace = Intrinsics.compare(yearlyPrefix.charAt(!yearlyPrefixFound ? yearlyPrefixStart : yearlyPrefixEnd), 32) <= 0;
                    if (yearlyPrefixFound) {
                        if (!isSpace) {
                            break;
                        }
                        yearlyPrefixEnd--;
                    } else if (isSpace) {
                        yearlyPrefixStart++;
                    } else {
                        yearlyPrefixFound = true;
                    }
                }
                String yearlyPrefixPattern = toSpacedPattern(yearlyPrefix.subSequence(yearlyPrefixStart, yearlyPrefixEnd + 1).toString());
                String yearlySuffix = yearly.substring(StringsKt.indexOf(yearly, "%d", 0, false) + 2);
                Intrinsics.checkNotNullExpressionValue(yearlySuffix, "substring(...)");
                int yearlySuffixEnd = yearlySuffix.length() - 1;
                int yearlySuffixStart = 0;
                boolean yearlySuffixFound = false;
                while (yearlySuffixStart <= yearlySuffixEnd) {
                    boolean isSpace = Intrinsics.compare(yearlySuffix.charAt(!yearlySuffixFound ? yearlySuffixStart : yearlySuffixEnd), 32) <= 0;
                    if (yearlySuffixFound) {
                        if (!isSpace) {
                            break;
                        }
                        yearlySuffixEnd--;
                    } else if (isSpace) {
                        yearlySuffixStart++;
                    } else {
                        yearlySuffixFound = true;
                    }
                }
                sb.append("(^|\\s)" + yearlyPrefixPattern + "\\s?(\\d{1,2})?\\s?" + toSpacedPattern(yearlySuffix.subSequence(yearlySuffixStart, yearlySuffixEnd + 1).toString()));
                // The yearly prefix plus repeatedDayRegex is added only when that prefix is
                // non-empty. With an empty prefix, the alternative would reduce to \\s? and a
                // weekday list, letting any weekday name pass the gate.
                if (!TextUtils.isEmpty(yearlyPrefixPattern)) {
                    sb.append("|");
                    sb.append(yearlyPrefixPattern);
                    sb.append("\\s?");
                    sb.append(repeatedDayRegex());
                }
                // The closing parenthesis ends the outer group opened when sb was created.
                String regex = sb.append(")").toString();
                Intrinsics.checkNotNullExpressionValue(regex, "toString(...)");
                // The first non-null result wins. The order is: plain frequency words
                // (matchFrequency), then interval phrases with the quantity-2 plural form, then
                // with the quantity-1 form, each group tried as daily, weekly, monthly and yearly.
                // The prefix-plus-weekdays fallback comes last. Text holding both a plain
                // frequency word and an interval phrase is therefore matched on the plain word.
                if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(input).find()) {
                    match = matchFrequency(getContext(), "DAILY", input);
                    if (match == null) {
                        match = matchFrequency(getContext(), "WEEKLY", input);
                    }
                    if (match == null) {
                        match = matchFrequency(getContext(), "MONTHLY", input);
                    }
                    if (match == null) {
                        match = matchFrequency(getContext(), "YEARLY", input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "DAILY", true, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "WEEKLY", true, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "MONTHLY", true, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "YEARLY", true, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "DAILY", false, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "WEEKLY", false, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "MONTHLY", false, input);
                    }
                    if (match == null) {
                        match = matchRecurrence(getContext(), "YEARLY", false, input);
                    }
                    if (match == null) {
                        // Interval prefix followed directly by weekdays: weekly rule on those days
                        Context context2 = getContext();
                        Intrinsics.checkNotNullParameter(context2, "context");
                        String daily2 = context2.getResources().getQuantityString(R.plurals.recurrence_interval_daily, 1);
                        Intrinsics.checkNotNullExpressionValue(daily2, "getQuantityString(...)");
                        String prefix = daily2.substring(0, StringsKt.indexOf(daily2, "%d", 0, false));
                        int prefixEnd = PaletteHelper.lastIndex(prefix, 1, "substring(...)");
                        int prefixStart = 0;
                        boolean prefixFound = false;
                        while (prefixStart <= prefixEnd) {
                            boolean isSpace = Intrinsics.compare(prefix.charAt(!prefixFound ? prefixStart : prefixEnd), 32) <= 0;
                            if (prefixFound) {
                                if (!isSpace) {
                                    break;
                                }
                                prefixEnd--;
                            } else if (isSpace) {
                                prefixStart++;
                            } else {
                                prefixFound = true;
                            }
                        }
                        // The fallback regex is the trimmed daily quantity-1 prefix, at the start
                        // of the text or after whitespace, then an optional whitespace and
                        // repeatedDayRegex. The frequency is fixed to WEEKLY with interval 1.
                        Matcher matcher = Pattern.compile(PaletteHelper.concatThree("(^|\\s)",
                                toSpacedPattern(prefix.subSequence(prefixStart, prefixEnd + 1).toString()), "\\s?")
                                .append(repeatedDayRegex()).toString(), Pattern.CASE_INSENSITIVE).matcher(input);
                        RecurrenceMatch dayMatch;
                        // When the fallback finds nothing, match stays null and the input comes
                        // back unchanged.
                        if (matcher.find()) {
                            String group = matcher.group();
                            dayMatch = new RecurrenceMatch(null);
                            dayMatch.text = group;
                            Intrinsics.checkNotNull(group);
                            // start is the first case-sensitive occurrence of the matched text in
                            // input, not matcher.start(); the group includes any leading
                            // whitespace taken by (^|\\s).
                            int matchStart = dayMatch.start = StringsKt.indexOf(input, group, 0, false);
                            dayMatch.end = group.length() + matchStart;
                            StringBuilder rule = new StringBuilder();
                            Object ruleDays = RecurrenceRule.WEEKDAYS;
                            long currentTimeMillis = System.currentTimeMillis();
                            String id = TimeZone.getDefault().getID();
                            Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
                            new RecurrenceRule(
                                    currentTimeMillis,
                                    id,
                                    5,
                                    1,
                                    0,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                            // The stored rule is built only from these appendParam calls: FREQ,
                            // INTERVAL and, when toByDayValue finds a weekday, BYDAY.
                            WeekdayUtils.appendParam(rule, "FREQ", "WEEKLY");
                            WeekdayUtils.appendParam(rule, "INTERVAL", String.valueOf(1));
                            if (dayMatch.parts == null) {
                                dayMatch.parts = new ArrayList<>();
                            }
                            ArrayList parts = dayMatch.parts;
                            if (parts != null) {
                                parts.add(group);
                            }
                            String byDayValue = toByDayValue(group);
                            if (byDayValue != null) {
                                WeekdayUtils.appendParam(rule, "BYDAY", byDayValue);
                            }
                            dayMatch.rrule = rule.toString();
                        } else {
                            dayMatch = null;
                        }
                        if (dayMatch != null) {
                            match = dayMatch;
                        }
                    }
                    // The matched text is replaced first by a space, so the words on either side
                    // stay apart. Each recorded part is then removed from the already shortened
                    // string.
                    if (match != null) {
                        // match.text must be non-null here; every matcher in this class sets it
                        // before returning a match, and checkNotNull would throw otherwise.
                        String matchedText = match.text;
                        Intrinsics.checkNotNull(matchedText);
                        result = StringsKt.replace(input, matchedText, " ", false).trim();
                        ArrayList parts = match.parts;
                        if (parts != null) {
                            int size = parts.size();
                            for (int i = 0; i < size; i++) {
                                ArrayList parts2 = match.parts;
                                Intrinsics.checkNotNull(parts2);
                                // Both replacements are case-sensitive and remove every
                                // occurrence. The string is not trimmed again after the parts are
                                // removed, so spaces around a removed part can remain.
                                result = StringsKt.replace(result, (String) parts2.get(i), "", false);
                            }
                        }
                    }
                }
            }
        }
        // The result takes one of four forms. With no birthday keyword and the locale check or
        // gate stopping the search, it is (input, null). For a birthday, it is (input, birthday
        // match). Otherwise it is the cleaned text with whatever match the chain produced, which
        // may still be null.
        return new Pair(result, match);
    }

    /**
     * Matches an interval phrase built from the plural resource for the frequency, using quantity
     * 2 when plural is true and 1 otherwise. On a hit, it records the text and position, reads the
     * interval from the match, and writes FREQ and INTERVAL. Weekly and monthly rules are then
     * extended with BYDAY or BYMONTHDAY from a longer phrase when one follows. Returns null when
     * the interval phrase is absent.
     */
    public static RecurrenceMatch matchRecurrence(Context context, String frequency, boolean plural, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        int quantity;
        // The quantity selects which plural form getQuantityString returns; that form must contain
        // %d for the prefix and suffix split below.
        if (plural) {
            quantity = 2;
        } else {
            quantity = 1;
        }
        String quantityString;
        int frequencyCode;
        // The frequency codes are DAILY 4, WEEKLY 5, MONTHLY 6 and YEARLY 7. Any other frequency
        // leaves quantityString null, and checkNotNull below throws.
        switch (frequency) {
            case "WEEKLY":
                quantityString = context.getResources().getQuantityString(R.plurals.recurrence_interval_weekly, quantity);
                frequencyCode = 5;
                break;
            case "YEARLY":
                quantityString = context.getResources().getQuantityString(R.plurals.recurrence_interval_yearly, quantity);
                frequencyCode = 7;
                break;
            case "DAILY":
                quantityString = context.getResources().getQuantityString(R.plurals.recurrence_interval_daily, quantity);
                frequencyCode = 4;
                break;
            case "MONTHLY":
                quantityString = context.getResources().getQuantityString(R.plurals.recurrence_interval_monthly, quantity);
                frequencyCode = 6;
                break;
            default:
                quantityString = null;
                frequencyCode = 0;
                break;
        }
        Intrinsics.checkNotNull(quantityString);
        // The prefix and suffix are split around %d and trimmed as in parseRecurrenceText; both
        // then go through toSpacedPattern.
        String prefix = quantityString.substring(0, StringsKt.indexOf(quantityString, "%d", 0, false));
        int prefixEnd = PaletteHelper.lastIndex(prefix, 1, "substring(...)");
        int prefixStart = 0;
        boolean prefixFound = false;
        while (prefixStart <= prefixEnd) {
            boolean isSpace = Intrinsics.compare(prefix.charAt(!prefixFound ? prefixStart : prefixEnd), 32) <= 0;
            if (prefixFound) {
                if (!isSpace) {
                    break;
                }
                prefixEnd--;
            } else if (isSpace) {
                prefixStart++;
            } else {
                prefixFound = true;
            }
        }
        String prefixPattern = toSpacedPattern(prefix.subSequence(prefixStart, prefixEnd + 1).toString());
        String suffix = quantityString.substring(StringsKt.indexOf(quantityString, "%d", 0, false) + 2);
        Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
        int suffixEnd = suffix.length() - 1;
        int suffixStart = 0;
        boolean suffixFound = false;
        while (suffixStart <= suffixEnd) {
            boolean isSpace = Intrinsics.compare(suffix.charAt(!suffixFound ? suffixStart : suffixEnd), 32) <= 0;
            if (suffixFound) {
                if (!isSpace) {
                    break;
                }
                suffixEnd--;
            } else if (isSpace) {
                suffixStart++;
            } else {
                suffixFound = true;
            }
        }
        // The same interval regex is reused as the head of the weekly and monthly extensions, so
        // those longer matches always begin with the interval phrase.
        String intervalRegex = "(^|\\s)" + prefixPattern + "\\s?(\\d{1,2})?\\s?" + toSpacedPattern(suffix.subSequence(suffixStart, suffixEnd + 1).toString());
        Matcher matcher = Pattern.compile(intervalRegex, Pattern.CASE_INSENSITIVE).matcher(text);
        if (matcher.find()) {
            String group = matcher.group();
            RecurrenceMatch recurrenceMatch = new RecurrenceMatch(null);
            recurrenceMatch.text = group;
            Intrinsics.checkNotNull(group);
            // The position comes from indexOf on the matched text rather than from the matcher,
            // and end is start plus the group length.
            int matchStart = recurrenceMatch.start = StringsKt.indexOf(text, group, 0, false);
            recurrenceMatch.end = group.length() + matchStart;
            StringBuilder sb = new StringBuilder();
            // The interval is whatever KoinHolder.parseFirstNumber returns for the matched text,
            // with 0 replaced by 1, so INTERVAL is not written as 0.
            int interval = KoinHolder.parseFirstNumber(group);
            if (interval == 0) {
                interval = 1;
            }
            Object ruleDays = RecurrenceRule.WEEKDAYS;
            long currentTimeMillis = System.currentTimeMillis();
            String id = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
            new RecurrenceRule(
                    currentTimeMillis,
                    id,
                    frequencyCode,
                    interval,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            WeekdayUtils.appendParam(sb, "FREQ", frequency);
            WeekdayUtils.appendParam(sb, "INTERVAL", String.valueOf(interval));
            if (recurrenceMatch.parts == null) {
                recurrenceMatch.parts = new ArrayList<>();
            }
            ArrayList parts = recurrenceMatch.parts;
            if (parts != null) {
                parts.add(group);
            }
            // Weekly case: the extension looks for the interval phrase, then the optional prefix
            // of on_ordinal_day (text before %1$s, trimmed but not passed through
            // toSpacedPattern), then a weekday list. On a hit, the longer text replaces
            // match.text, and any weekday codes found become BYDAY.
            if (frequency.equals("WEEKLY")) {
                String onOrdinalDay = getContext().getResources().getString(R.string.on_ordinal_day);
                Intrinsics.checkNotNullExpressionValue(onOrdinalDay, "getString(...)");
                // on_ordinal_day must contain %1$s, or substring(0, -1) throws.
                String ordinalPrefix = onOrdinalDay.substring(0, StringsKt.indexOf(onOrdinalDay, "%1$s", 0, false));
                int ordinalEnd = PaletteHelper.lastIndex(ordinalPrefix, 1, "substring(...)");
                int ordinalStart = 0;
                boolean ordinalFound = false;
                while (ordinalStart <= ordinalEnd) {
                    boolean isSpace = Intrinsics.compare(ordinalPrefix.charAt(!ordinalFound ? ordinalStart : ordinalEnd), 32) <= 0;
                    if (ordinalFound) {
                        if (!isSpace) {
                            break;
                        }
                        ordinalEnd--;
                    } else if (isSpace) {
                        ordinalStart++;
                    } else {
                        ordinalFound = true;
                    }
                }
                // Flag 2 is Pattern.CASE_INSENSITIVE.
                Matcher weekdayMatcher = Pattern.compile(intervalRegex + "\\s?(" + PaletteHelper.slice(ordinalEnd, 1, ordinalStart, ordinalPrefix) + ")?\\s?" + repeatedDayRegex(), 2)
                        .matcher(text);
                if (weekdayMatcher.find()) {
                    String weekdayText = weekdayMatcher.group();
                    Intrinsics.checkNotNull(weekdayText);
                    String byDayValue = toByDayValue(weekdayText);
                    // parts still holds only the interval group; the weekday words are removed
                    // from the input through match.text.
                    recurrenceMatch.text = weekdayText;
                    if (byDayValue != null) {
                        WeekdayUtils.appendParam(sb, "BYDAY", byDayValue);
                    }
                }
            } else if (frequency.equals("MONTHLY")) {
                String onDay = getContext().getResources().getString(R.string.on_day);
                Intrinsics.checkNotNullExpressionValue(onDay, "getString(...)");
                // on_day is not split around its placeholder, so it may lack %1$s without error.
                String dayWords = StringsKt.replace(onDay, "%1$s", "", false);
                int dayWordsEnd = dayWords.length() - 1;
                int dayWordsStart = 0;
                boolean dayWordsFound = false;
                while (dayWordsStart <= dayWordsEnd) {
                    boolean isSpace = Intrinsics.compare(dayWords.charAt(!dayWordsFound ? dayWordsStart : dayWordsEnd), 32) <= 0;
                    if (dayWordsFound) {
                        if (!isSpace) {
                            break;
                        }
                        dayWordsEnd--;
                    } else if (isSpace) {
                        dayWordsStart++;
                    } else {
                        dayWordsFound = true;
                    }
                }
                Matcher monthDayMatcher = Pattern.compile(intervalRegex + "\\s?\\d{1,2}?" + toSpacedPattern(dayWords.subSequence(dayWordsStart, dayWordsEnd + 1).toString())
                        + "\\s?\\d{1,2}", Pattern.CASE_INSENSITIVE).matcher(text);
                if (monthDayMatcher.find()) {
                    String monthDayText = monthDayMatcher.group();
                    Intrinsics.checkNotNull(monthDayText);
                    // Removing the interval group leaves the on-day words and digits. They are
                    // trimmed and sliced, and the number KoinHolder.parseFirstNumber reads from
                    // them becomes BYMONTHDAY unless it is 0.
                    String dayPart = StringsKt.replace(monthDayText, group, "", false);
                    int dayPartEnd = dayPart.length() - 1;
                    int dayPartStart = 0;
                    boolean dayPartFound = false;
                    while (dayPartStart <= dayPartEnd) {
                        boolean isSpace = Intrinsics.compare(dayPart.charAt(!dayPartFound ? dayPartStart : dayPartEnd), 32) <= 0;
                        if (dayPartFound) {
                            if (!isSpace) {
                                break;
                            }
                            dayPartEnd--;
                        } else if (isSpace) {
                            dayPartStart++;
                        } else {
                            dayPartFound = true;
                        }
                    }
                    String dayNumberText = PaletteHelper.slice(dayPartEnd, 1, dayPartStart, dayPart);
                    int monthDay = KoinHolder.parseFirstNumber(dayNumberText);
                    if (monthDay != 0) {
                        String[] weekdayCodes = WeekdayUtils.WEEKDAY_CODES;
                        WeekdayUtils.appendParam(sb, "BYMONTHDAY", String.valueOf(monthDay));
                    }
                    // text and end now cover the whole month-day phrase while keeping the start
                    // found for the interval group, and the day text is added to parts as well.
                    recurrenceMatch.text = monthDayText;
                    int start = recurrenceMatch.start;
                    recurrenceMatch.end = monthDayText.length() + start;
                    if (recurrenceMatch.parts == null) {
                        recurrenceMatch.parts = new ArrayList<>();
                    }
                    ArrayList parts2 = recurrenceMatch.parts;
                    if (parts2 != null) {
                        parts2.add(dayNumberText);
                    }
                } else {
                    String onOrdinalDay = getContext().getResources().getString(R.string.on_ordinal_day);
                    Intrinsics.checkNotNullExpressionValue(onOrdinalDay, "getString(...)");
                    String ordinalPrefix = onOrdinalDay.substring(0, StringsKt.indexOf(onOrdinalDay, "%1$s", 0, false));
                    int ordinalEnd = PaletteHelper.lastIndex(ordinalPrefix, 1, "substring(...)");
                    int ordinalStart = 0;
                    boolean ordinalFound = false;
                    while (ordinalStart <= ordinalEnd) {
                        boolean isSpace = Intrinsics.compare(ordinalPrefix.charAt(!ordinalFound ? ordinalStart : ordinalEnd), 32) <= 0;
                        if (ordinalFound) {
                            if (!isSpace) {
                                break;
                            }
                            ordinalEnd--;
                        } else if (isSpace) {
                            ordinalStart++;
                        } else {
                            ordinalFound = true;
                        }
                    }
                    // The ordinal pattern is the interval phrase, the raw on_ordinal_day prefix,
                    // one optional arbitrary character (.?), an ordinal label from weekdayRegex,
                    // and a short weekday name.
                    Matcher ordinalMatcher = Pattern.compile(intervalRegex + "\\s?" + PaletteHelper.slice(ordinalEnd, 1, ordinalStart, ordinalPrefix) + "\\s?.?" + weekdayRegex() + "\\s?"
                            + weekdayAlternation(), Pattern.CASE_INSENSITIVE).matcher(text);
                    if (ordinalMatcher.find()) {
                        String ordinalText = ordinalMatcher.group();
                        Intrinsics.checkNotNull(ordinalText);
                        // parseOrdinalIndex gives 1 to 4, -1 or 0, and findOrdinalValue gives the
                        // weekday code or null. BYDAY is written only when both are set, as the
                        // index followed by the code through string concatenation. Index 2
                        // therefore gives 2 plus the code, and the last label gives -1 plus the
                        // code.
                        int ordinalIndex = parseOrdinalIndex(ordinalText);
                        String ordinalValue = findOrdinalValue(ordinalText);
                        recurrenceMatch.text = ordinalText;
                        int start = recurrenceMatch.start;
                        recurrenceMatch.end = ordinalText.length() + start;
                        if (recurrenceMatch.parts == null) {
                            recurrenceMatch.parts = new ArrayList<>();
                        }
                        ArrayList parts2 = recurrenceMatch.parts;
                        if (parts2 != null) {
                            parts2.add(ordinalText);
                        }
                        if (ordinalIndex != 0 && ordinalValue != null) {
                            WeekdayUtils.appendParam(sb, "BYDAY", ordinalIndex + ordinalValue);
                        }
                    }
                }
            }
            // The rule string is FREQ and INTERVAL plus any BYDAY or BYMONTHDAY appended above, as
            // formatted by WeekdayUtils.appendParam.
            recurrenceMatch.rrule = sb.toString();
            return recurrenceMatch;
        }
        return null;
    }

    /**
     * Matches a plain frequency word (daily, weekly_plain, monthly or yearly_plain) and builds a
     * rule with interval 1. Weekly and monthly rules are extended with BYDAY or BYMONTHDAY as in
     * matchRecurrence, but with the word in place of the interval regex. Strings come from the
     * context argument here, while matchRecurrence reads its extension strings through
     * getContext(). Returns null when the word does not occur.
     */
    public static RecurrenceMatch matchFrequency(Context context, String frequency, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        String label;
        int frequencyCode;
        switch (frequency) {
            case "WEEKLY":
                label = context.getResources().getString(R.string.weekly_plain);
                frequencyCode = 5;
                break;
            case "YEARLY":
                label = context.getResources().getString(R.string.yearly_plain);
                frequencyCode = 7;
                break;
            case "DAILY":
                label = context.getResources().getString(R.string.daily);
                frequencyCode = 4;
                break;
            case "MONTHLY":
                label = context.getResources().getString(R.string.monthly);
                frequencyCode = 6;
                break;
            default:
                label = null;
                frequencyCode = 0;
                break;
        }
        // The label is compiled as a regex without quoting or word boundaries, so it also matches
        // inside a longer word; an unknown frequency leaves label null, and Pattern.compile
        // throws.
        Matcher matcher = Pattern.compile(label, Pattern.CASE_INSENSITIVE).matcher(text);
        // parts stays null here unless a month-day or ordinal phrase is found, so
        // parseRecurrenceText then removes only match.text.
        if (matcher.find()) {
            String group = matcher.group();
            RecurrenceMatch recurrenceMatch = new RecurrenceMatch(null);
            recurrenceMatch.text = group;
            Intrinsics.checkNotNull(group);
            int matchStart = recurrenceMatch.start = StringsKt.indexOf(text, group, 0, false);
            recurrenceMatch.end = group.length() + matchStart;
            StringBuilder sb = new StringBuilder();
            Object ruleDays = RecurrenceRule.WEEKDAYS;
            long currentTimeMillis = System.currentTimeMillis();
            String id = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
            new RecurrenceRule(
                    currentTimeMillis,
                    id,
                    frequencyCode,
                    1,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // INTERVAL is always 1 for a plain frequency word.
            WeekdayUtils.appendParam(sb, "FREQ", frequency);
            WeekdayUtils.appendParam(sb, "INTERVAL", String.valueOf(1));
            if (frequency.equals("WEEKLY")) {
                String onOrdinalDay = context.getResources().getString(R.string.on_ordinal_day);
                Intrinsics.checkNotNullExpressionValue(onOrdinalDay, "getString(...)");
                String ordinalPrefix = onOrdinalDay.substring(0, StringsKt.indexOf(onOrdinalDay, "%1$s", 0, false));
                int ordinalEnd = PaletteHelper.lastIndex(ordinalPrefix, 1, "substring(...)");
                int ordinalStart = 0;
                boolean ordinalFound = false;
                while (ordinalStart <= ordinalEnd) {
                    boolean isSpace = Intrinsics.compare(ordinalPrefix.charAt(!ordinalFound ? ordinalStart : ordinalEnd), 32) <= 0;
                    if (ordinalFound) {
                        if (!isSpace) {
                            break;
                        }
                        ordinalEnd--;
                    } else if (isSpace) {
                        ordinalStart++;
                    } else {
                        ordinalFound = true;
                    }
                }
                // This is the same weekly extension as in matchRecurrence, headed by the plain
                // word instead of the interval regex.
                Matcher weekdayMatcher = Pattern.compile(label + "\\s?(" + PaletteHelper.slice(ordinalEnd, 1, ordinalStart, ordinalPrefix) + ")?\\s?" + repeatedDayRegex(), 2)
                        .matcher(text);
                if (weekdayMatcher.find()) {
                    String weekdayText = weekdayMatcher.group();
                    Intrinsics.checkNotNull(weekdayText);
                    String byDayValue = toByDayValue(weekdayText);
                    recurrenceMatch.text = weekdayText;
                    if (byDayValue != null) {
                        WeekdayUtils.appendParam(sb, "BYDAY", byDayValue);
                    }
                }
            } else if (frequency.equals("MONTHLY")) {
                String onDay = context.getResources().getString(R.string.on_day);
                Intrinsics.checkNotNullExpressionValue(onDay, "getString(...)");
                String dayWords = StringsKt.replace(onDay, "%1$s", "", false);
                int dayWordsEnd = dayWords.length() - 1;
                int dayWordsStart = 0;
                boolean dayWordsFound = false;
                while (dayWordsStart <= dayWordsEnd) {
                    boolean isSpace = Intrinsics.compare(dayWords.charAt(!dayWordsFound ? dayWordsStart : dayWordsEnd), 32) <= 0;
                    if (dayWordsFound) {
                        if (!isSpace) {
                            break;
                        }
                        dayWordsEnd--;
                    } else if (isSpace) {
                        dayWordsStart++;
                    } else {
                        dayWordsFound = true;
                    }
                }
                // The month-day pattern is headed by the plain word. Removing the matched word
                // from the phrase leaves the on-day words and digits, from which the day number is
                // read.
                Matcher monthDayMatcher = Pattern.compile(label + "\\s?\\d{1,2}?" + toSpacedPattern(dayWords.subSequence(dayWordsStart, dayWordsEnd + 1).toString())
                        + "\\s?\\d{1,2}", Pattern.CASE_INSENSITIVE).matcher(text);
                if (monthDayMatcher.find()) {
                    String monthDayText = monthDayMatcher.group();
                    Intrinsics.checkNotNull(monthDayText);
                    String dayPart = StringsKt.replace(monthDayText, group, "", false);
                    int dayPartEnd = dayPart.length() - 1;
                    int dayPartStart = 0;
                    boolean dayPartFound = false;
                    while (dayPartStart <= dayPartEnd) {
                        boolean isSpace = Intrinsics.compare(dayPart.charAt(!dayPartFound ? dayPartStart : dayPartEnd), 32) <= 0;
                        if (dayPartFound) {
                            if (!isSpace) {
                                break;
                            }
                            dayPartEnd--;
                        } else if (isSpace) {
                            dayPartStart++;
                        } else {
                            dayPartFound = true;
                        }
                    }
                    String dayNumberText = PaletteHelper.slice(dayPartEnd, 1, dayPartStart, dayPart);
                    // A 0 from parseFirstNumber leaves BYMONTHDAY out, while the phrase is still
                    // taken as the match text.
                    int monthDay = KoinHolder.parseFirstNumber(dayNumberText);
                    if (monthDay != 0) {
                        String[] weekdayCodes = WeekdayUtils.WEEKDAY_CODES;
                        WeekdayUtils.appendParam(sb, "BYMONTHDAY", String.valueOf(monthDay));
                    }
                    recurrenceMatch.text = monthDayText;
                    int start = recurrenceMatch.start;
                    recurrenceMatch.end = monthDayText.length() + start;
                    if (recurrenceMatch.parts == null) {
                        recurrenceMatch.parts = new ArrayList<>();
                    }
                    ArrayList parts = recurrenceMatch.parts;
                    if (parts != null) {
                        parts.add(dayNumberText);
                    }
                } else {
                    String onOrdinalDay = context.getResources().getString(R.string.on_ordinal_day);
                    Intrinsics.checkNotNullExpressionValue(onOrdinalDay, "getString(...)");
                    String ordinalPrefix = onOrdinalDay.substring(0, StringsKt.indexOf(onOrdinalDay, "%1$s", 0, false));
                    int ordinalEnd = PaletteHelper.lastIndex(ordinalPrefix, 1, "substring(...)");
                    int ordinalStart = 0;
                    boolean ordinalFound = false;
                    while (ordinalStart <= ordinalEnd) {
                        boolean isSpace = Intrinsics.compare(ordinalPrefix.charAt(!ordinalFound ? ordinalStart : ordinalEnd), 32) <= 0;
                        if (ordinalFound) {
                            if (!isSpace) {
                                break;
                            }
                            ordinalEnd--;
                        } else if (isSpace) {
                            ordinalStart++;
                        } else {
                            ordinalFound = true;
                        }
                    }
                    // The ordinal-weekday pattern is headed by the plain word; the BYDAY value is
                    // formed as in matchRecurrence.
                    Matcher ordinalMatcher = Pattern.compile(label + "\\s?" + PaletteHelper.slice(ordinalEnd, 1, ordinalStart, ordinalPrefix) + "\\s?.?" + weekdayRegex()
                            + "\\s?" + weekdayAlternation(), Pattern.CASE_INSENSITIVE).matcher(text);
                    if (ordinalMatcher.find()) {
                        String ordinalText = ordinalMatcher.group();
                        Intrinsics.checkNotNull(ordinalText);
                        int ordinalIndex = parseOrdinalIndex(ordinalText);
                        String ordinalValue = findOrdinalValue(ordinalText);
                        recurrenceMatch.text = ordinalText;
                        int start = recurrenceMatch.start;
                        recurrenceMatch.end = ordinalText.length() + start;
                        if (recurrenceMatch.parts == null) {
                            recurrenceMatch.parts = new ArrayList<>();
                        }
                        ArrayList parts = recurrenceMatch.parts;
                        if (parts != null) {
                            parts.add(ordinalText);
                        }
                        // An ordinal phrase whose label or weekday is not recognized still
                        // replaces match.text but adds no BYDAY.
                        if (ordinalIndex != 0 && ordinalValue != null) {
                            WeekdayUtils.appendParam(sb, "BYDAY", ordinalIndex + ordinalValue);
                        }
                    }
                }
            }
            recurrenceMatch.rrule = sb.toString();
            return recurrenceMatch;
        }
        return null;
    }

    /**
     * Required by KoinComponent; returns the globally started Koin instance, which must exist
     * before this is called.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
