/*
 * Turns a parsed recurrence rule into a localized, human-readable summary: a repeat phrase, a
 * phrase for the days or months it falls on, and an optional end condition. buildRecurrenceText is
 * the single entry point. It returns early for a null or unsupported rule, then builds the
 * frequency phrase and adds a phrase specific to that frequency. The end-by-count or end-by-date
 * phrase comes last. The small static helpers supply ordinal labels, English day suffixes and list
 * joining. They read resources through a Context resolved lazily from Koin, so Koin must be
 * started with a Context before they run.
 */
package app.calendar.dialog;

import android.content.Context;
import android.text.format.DateUtils;

import app.calendar.data.DateFormatter;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.calendar2.ByDayList;
import app.calendar2.Day;
import recurrence.RecurrenceRule;
import recurrence.RruleValidator;
import app.text.Strings;
import app.util.AppUtils;
import calendar.CalendarUtils;
import calendar.WeekdayUtils;
import com.jalvivex.calendarplus.integration.R;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.koin.core.context.GlobalContext;

public final class RecurrenceFormatter implements KoinComponent {

  /**
   * Lazy holder for the app Context, fetched from Koin on first read and guarded by synchronized
   * initialization; getContext unwraps it, so no Koin lookup happens until a helper first needs
   * resources.
   */
  public static final Object context;

  /**
   * Lazy holder for the shared DateFormatter that prints the end date; it is unwrapped only when
   * the rule has an until value and no count.
   */
  public static final Object timeZoneProvider;

  // DateUtils flags: show date, show year, abbreviated month.
  public static final int formatFlags;

  static {
    RecurrenceFormatter instance = new RecurrenceFormatter();
    context = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> org.koin.java.KoinJavaComponent.get(Context.class));
    timeZoneProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> DateFormatter.INSTANCE);
    formatFlags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH;
  }

  /**
   * The first call triggers the Koin lookup, so Koin must already hold a Context definition; later
   * calls reuse the cached value.
   */
  public static Context getContext() {
    return (Context) ((Lazy) context).getValue();
  }

  /**
   * Satisfies KoinComponent by handing back the global Koin instance, which must already be
   * started.
   */
  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  /**
   * Returns the summary text. The caller's recurrenceBuilder is cleared and then used as scratch,
   * so its earlier contents are lost. The passed context supplies most strings, while the helpers
   * and the weekly plural use the lazily resolved one. eventTimeZone matters only for end dates
   * that are not eight characters long.
   */
  public static String buildRecurrenceText(
      Context context,
      StringBuilder recurrenceBuilder,
      RecurrenceRule rRule,
      String eventTimeZone) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(recurrenceBuilder, "builder");
    Intrinsics.checkNotNullParameter(eventTimeZone, "eventTimezone");
    // Cleared before anything else, so even the early returns leave the caller's builder empty.
    recurrenceBuilder.setLength(0);
    // A missing rule is described as not repeating rather than rejected.
    if (rRule == null) {
      String string = context.getString(R.string.does_not_repeat);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
    }
    Lazy startCalendar = rRule.startCalendar;
    String byMonthDay = rRule.byMonthDay;
    String until = rRule.until;
    int[] byDayNumbers = rRule.byDayNum;
    int interval = rRule.interval;
    int count = rRule.count;
    String byMonth = rRule.byMonth;
    // Rules the parser cannot describe get a generic custom label, picking the tablet or phone
    // wording from a boolean resource.
    if (!rRule.isSupported()) {
      String string2 =
          context.getString(
              context.getResources().getBoolean(R.bool.tablet_config)
                  ? R.string.custom_tablet
                  : R.string.custom);
      Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
      return string2;
    }
    StringBuilder builder = new StringBuilder();
    // Intervals below 1 collapse to 1. For example, 0 or -2 give effectiveInterval 1 and the fixed
    // single-interval wording, while 3 selects the plural resource formatted with 3.
    Integer validInterval = interval;
    if (interval < 1) {
      validInterval = null;
    }
    int effectiveInterval = validInterval != null ? validInterval : 1;
    boolean isSingleInterval = effectiveInterval == 1;
    // Each frequency branch leaves its finished text in builder. An unrecognized freq leaves
    // builder empty, so the result is only the end phrase, or an empty string if there is none.
    switch (rRule.freq) {
      case 4: {
        // Daily wording needs no day list, so only the interval phrase is written.
        if (isSingleInterval) {
          builder.append(context.getString(R.string.daily));
        } else {
          String quantityString =
              context.getResources().getQuantityString(
                  R.plurals.recurrence_interval_daily, effectiveInterval);
          Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
          builder.append(
              String.format(quantityString, Arrays.copyOf(new Object[] {effectiveInterval}, 1)));
        }
        break;
      }
      case 5: {
        if (isSingleInterval) {
          // At interval 1, three day sets get a fixed phrase and break out at once, skipping the
          // generic day list appended further down.
          if (rRule.isWeekdays()) {
            builder.append(context.getString(R.string.every_weekday));
            break;
          }
          if (rRule.isMonWedFri()) {
            String weekly = context.getResources().getString(R.string.weekly);
            Intrinsics.checkNotNullExpressionValue(weekly, "getString(...)");
            // The days are parsed from a fixed code list rather than from the rule; this gives the
            // same names because isMonWedFri already matched.
            ByDayList days = WeekdayUtils.parseWeekdays("MO,WE,FR");
            Intrinsics.checkNotNull(days);
            builder.append(
                String.format(
                    weekly,
                    Arrays.copyOf(new Object[] {joinWithTrailingSeparator(days.descList)}, 1)));
            break;
          }
          if (rRule.isTueThu()) {
            String weekly = context.getResources().getString(R.string.weekly);
            Intrinsics.checkNotNullExpressionValue(weekly, "getString(...)");
            ByDayList days = WeekdayUtils.parseWeekdays("TU,TH");
            Intrinsics.checkNotNull(days);
            builder.append(
                String.format(
                    weekly,
                    Arrays.copyOf(new Object[] {joinWithTrailingSeparator(days.descList)}, 1)));
            break;
          }
          builder.append(context.getString(R.string.weekly_plain));
        } else {
          // The plural form here is read through the lazily resolved Context, not the context
          // argument.
          String quantityString =
              getContext().getResources().getQuantityString(
                  R.plurals.recurrence_interval_weekly, effectiveInterval);
          Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
          builder.append(
              String.format(quantityString, Arrays.copyOf(new Object[] {effectiveInterval}, 1)));
        }
        // Moves the frequency phrase into recurrenceBuilder so the day phrase can be appended
        // after a space.
        recurrenceBuilder.setLength(0);
        recurrenceBuilder.append(builder);
        // A missing or invalid BYDAY value falls back to the rule's default day list.
        String byDay = rRule.getByDay();
        if (byDay != null) {
          if (!RruleValidator.isValid(byDay)) {
            byDay = null;
          }
          if (byDay == null) {
            byDay = rRule.getDefaultByDay();
          }
        } else {
          byDay = rRule.getDefaultByDay();
        }
        recurrenceBuilder.append(" ");
        String dayText;
        // This test can still match when the interval is above 1, because the weekday shortcut
        // earlier applies only at interval 1.
        if (rRule.isWeekdays()) {
          dayText = context.getString(R.string.weekdays);
        } else {
          String onDayOfWeek = context.getString(R.string.on_day_of_week);
          Intrinsics.checkNotNullExpressionValue(onDayOfWeek, "getString(...)");
          ByDayList days = WeekdayUtils.parseWeekdays(byDay);
          Intrinsics.checkNotNull(days);
          ArrayList descList = days.descList;
          String dayNames;
          // With one day or none, the localized weekdays are scanned for one whose value equals
          // the raw byDay string, and its long name is used, or null if nothing matches. Several
          // days are joined through joinWithTrailingSeparator.
          if (descList.size() <= 1) {
            Iterator iterator = WeekdayUtils.getLocalizedWeekdays().iterator();
            Object day;
            do {
              if (!iterator.hasNext()) {
                day = null;
                break;
              }
              day = iterator.next();
            } while (!Intrinsics.areEqual(((Day) day).value, byDay));
            Day matchingDay = (Day) day;
            dayNames = matchingDay != null ? matchingDay.longText : null;
          } else {
            dayNames = joinWithTrailingSeparator(descList);
          }
          dayText = String.format(onDayOfWeek, Arrays.copyOf(new Object[] {dayNames}, 1));
        }
        recurrenceBuilder.append(dayText);
        // Copies the combined text back, because builder is what the end-condition step and the
        // return read.
        builder.setLength(0);
        builder.append(recurrenceBuilder.toString());
        break;
      }
      case 6: {
        if (isSingleInterval) {
          builder.append(context.getString(R.string.monthly));
        } else {
          String quantityString =
              context.getResources().getQuantityString(
                  R.plurals.recurrence_interval_monthly, effectiveInterval);
          Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
          builder.append(
              String.format(quantityString, Arrays.copyOf(new Object[] {effectiveInterval}, 1)));
        }
        recurrenceBuilder.setLength(0);
        recurrenceBuilder.append(builder.toString());
        recurrenceBuilder.append(" ");
        // Without exactly one BYDAY ordinal, the month is described by day of month, using
        // BYMONTHDAY or the rule's default.
        if (byDayNumbers == null || byDayNumbers.length != 1) {
          if (!RruleValidator.isValid(byMonthDay)) {
            byMonthDay = null;
          }
          if (byMonthDay == null) {
            byMonthDay = rRule.getDefaultByMonthDay();
          }
          // Trim surrounding whitespace.
          int end = byMonthDay.length() - 1;
          int start = 0;
          boolean startFound = false;
          while (start <= end) {
            boolean isWhitespace =
                Intrinsics.compare(byMonthDay.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
              if (!isWhitespace) {
                startFound = true;
              } else {
                start++;
              }
            } else if (!isWhitespace) {
              break;
            } else {
              end--;
            }
          }
          // A month day of -1 stands for the last day of the month and gets its own phrase.
          if (Intrinsics.areEqual(byMonthDay.subSequence(start, end + 1).toString(), "-1")) {
            String string = context.getString(R.string.recurrence_month_pattern_last_day);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            recurrenceBuilder.append(string);
          } else {
            formatSingularOrPlural(R.string.on_day, R.string.on_days, byMonthDay);
            // Other values choose the singular or plural template by comma count: "15" uses
            // on_day, and "1,15" uses on_days with the joined list.
            recurrenceBuilder.append(
                formatSingularOrPlural(R.string.on_day, R.string.on_days, byMonthDay));
          }
        } else {
          // With exactly one ordinal, its first entry becomes a label such as the one for -1 or 2,
          // paired with the weekday named by BYDAY.
          String ordinal = getOrdinalIndex(byDayNumbers[0]);
          String byDay = rRule.getByDay();
          Intrinsics.checkNotNull(byDay);
          String dayName = CalendarUtils.getWeekdayName(RecurrenceRule.parseWeekday(byDay), false);
          String monthlyText;
          if (isSingleInterval) {
            String string = context.getString(R.string.monthly_on_day_count);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            monthlyText = String.format(string, Arrays.copyOf(new Object[] {ordinal, dayName}, 2));
            // At interval 1 the monthly prefix already written is cleared, so this template's text
            // stands alone; other intervals keep the prefix and the space.
            recurrenceBuilder.setLength(0);
          } else {
            String string = context.getString(R.string.on_ordinal_day);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            monthlyText = String.format(string, Arrays.copyOf(new Object[] {ordinal, dayName}, 2));
          }
          recurrenceBuilder.append(monthlyText);
        }
        builder.setLength(0);
        builder.append(recurrenceBuilder.toString());
        break;
      }
      case 7: {
        if (isSingleInterval) {
          builder.append(context.getString(R.string.yearly_plain));
        } else {
          // On this path interval equals effectiveInterval and is at least 2, since smaller values
          // were collapsed to 1.
          String quantityString =
              context.getResources().getQuantityString(
                  R.plurals.recurrence_interval_yearly, interval);
          Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
          builder.append(String.format(quantityString, Arrays.copyOf(new Object[] {interval}, 1)));
        }
        // A month day of -1 (after trimming) ends the yearly text with the last day of the start
        // month. Calendar.MONTH is zero-based, matching the index into getMonths.
        if (byMonthDay != null) {
          // Trim surrounding whitespace.
          int end = byMonthDay.length() - 1;
          int start = 0;
          boolean startFound = false;
          while (start <= end) {
            boolean isWhitespace =
                Intrinsics.compare(byMonthDay.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
              if (!isWhitespace) {
                startFound = true;
              } else {
                start++;
              }
            } else if (!isWhitespace) {
              break;
            } else {
              end--;
            }
          }
          if (Intrinsics.areEqual(byMonthDay.subSequence(start, end + 1).toString(), "-1")) {
            String yearOnLastDayOf = context.getString(R.string.year_on_last_day_of);
            Intrinsics.checkNotNullExpressionValue(yearOnLastDayOf, "getString(...)");
            Object value = startCalendar.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            Calendar calendar = (Calendar) value;
            String lastDayText =
                String.format(
                    yearOnLastDayOf,
                    Arrays.copyOf(
                        new Object[] {java.text.DateFormatSymbols.getInstance().getMonths()[calendar.get(Calendar.MONTH)]},
                        1));
            recurrenceBuilder.setLength(0);
            recurrenceBuilder.append(builder.toString());
            recurrenceBuilder.append(" ");
            recurrenceBuilder.append(lastDayText);
            builder.setLength(0);
            builder.append(recurrenceBuilder.toString());
            break;
          }
        }
        // A single ordinal with a single valid month gives an ordinal weekday phrase for that
        // month. byMonth "3" is parsed to 3 and looks up getMonths()[2].
        if (byDayNumbers != null
            && byDayNumbers.length == 1
            && RruleValidator.isValid(byMonth)) {
          Intrinsics.checkNotNull(byMonth);
          if (!Strings.contains(byMonth, ",", false)) {
            String ordinal = getOrdinalIndex(byDayNumbers[0]);
            String byDay = rRule.getByDay();
            Intrinsics.checkNotNull(byDay);
            String dayName = CalendarUtils.getWeekdayName(RecurrenceRule.parseWeekday(byDay), false);
            String onOrdinalDay = context.getString(R.string.on_ordinal_day);
            Intrinsics.checkNotNullExpressionValue(onOrdinalDay, "getString(...)");
            String ordinalDayText =
                String.format(onOrdinalDay, Arrays.copyOf(new Object[] {ordinal, dayName}, 2));
            String yearOnOrdinalDayOf = context.getString(R.string.year_on_ordinal_day_of);
            Intrinsics.checkNotNullExpressionValue(yearOnOrdinalDayOf, "getString(...)");
            String yearlyText =
                String.format(
                    yearOnOrdinalDayOf,
                    Arrays.copyOf(
                        new Object[] {
                          ordinalDayText, java.text.DateFormatSymbols.getInstance().getMonths()[Integer.parseInt(byMonth) - 1]
                        },
                        2));
            recurrenceBuilder.setLength(0);
            recurrenceBuilder.append(builder.toString());
            recurrenceBuilder.append(" ");
            recurrenceBuilder.append(yearlyText);
            builder.setLength(0);
            builder.append(recurrenceBuilder.toString());
            break;
          }
        }
        // Otherwise the months come from BYMONTH, or from the rule's default if it is missing or
        // invalid.
        if (!RruleValidator.isValid(byMonth)) {
          byMonth = null;
        }
        if (byMonth == null) {
          byMonth = rRule.getDefaultByMonth();
        }
        List monthNames;
        if (byMonth != null && byMonth.length() != 0) {
          // Each comma-separated month number becomes a name. For example, "1,6" gives the names
          // at indexes 0 and 5.
          List parts = Strings.split(byMonth, new String[] {","});
          ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
          monthNames = names;
          for (String part : (Iterable<String>) parts) {
            names.add(java.text.DateFormatSymbols.getInstance().getMonths()[Integer.parseInt(part) - 1]);
          }
        } else {
          monthNames = CollectionsKt.emptyList();
        }
        // Two or more months use the trailing-separator join; one month is used as is, and none
        // gives an empty string.
        String monthsText =
            monthNames.size() > 1
                ? joinWithTrailingSeparator(monthNames)
                : String.join(", ", monthNames);
        String yearOnNthDayOf = context.getString(R.string.year_on_nth_day_of);
        Intrinsics.checkNotNullExpressionValue(yearOnNthDayOf, "getString(...)");
        // The day comes from the start date, not from the rule. A start on the 22nd yields "22nd"
        // in English.
        Object value = startCalendar.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        Calendar calendar = (Calendar) value;
        String nthDayText =
            String.format(
                yearOnNthDayOf,
                Arrays.copyOf(
                    new Object[] {getDayOrdinal(calendar.get(Calendar.DAY_OF_MONTH)), monthsText},
                    2));
        recurrenceBuilder.setLength(0);
        recurrenceBuilder.append(builder.toString());
        recurrenceBuilder.append(" ");
        recurrenceBuilder.append(nthDayText);
        builder.setLength(0);
        builder.append(recurrenceBuilder.toString());
        break;
      }
      default:
        break;
    }
    // A positive count takes precedence over until; the chosen end phrase is appended straight
    // after the text built so far.
    if (until != null || count > 0) {
      recurrenceBuilder.setLength(0);
      recurrenceBuilder.append(builder.toString());
      if (count > 0) {
        String string2 = context.getResources().getQuantityString(R.plurals.endByCount, count);
        Intrinsics.checkNotNullExpressionValue(string2, "getQuantityString(...)");
        recurrenceBuilder.append(String.format(string2, Arrays.copyOf(new Object[] {count}, 1)));
      } else if (until != null && until.length() > 0) {
        Calendar parseDateTime = AppUtils.parseDateTime(until);
        String string3 = context.getString(R.string.endByDate);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // An eight-character until value is formatted in UTC; any other length uses the event's
        // time zone.
        String timeZone = until.length() == 8 ? "UTC" : eventTimeZone;
        DateFormatter formatter = (DateFormatter) ((Lazy) RecurrenceFormatter.timeZoneProvider).getValue();
        long timeInMillis = parseDateTime.getTimeInMillis();
        String formattedDate =
            formatter.format(formatFlags, timeInMillis, timeZone);
        recurrenceBuilder.append(
            String.format(string3, Arrays.copyOf(new Object[] {formattedDate}, 1)));
      }
      builder.setLength(0);
      builder.append(recurrenceBuilder.toString());
    }
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  /**
   * Same as buildRecurrenceText but uses the lazily resolved Context, so Koin must be started.
   */
  public static String buildRecurrenceTextFromContext(
      StringBuilder sb, RecurrenceRule recurrenceRule, String item) {
    return buildRecurrenceText(getContext(), sb, recurrenceRule, item);
  }

  /**
   * Re-read from resources on every call; getOrdinalIndex needs the array to have at least five
   * entries.
   */
  public static String[] getOrdinalLabels() {
    String[] stringArray =
        getContext().getResources().getStringArray(R.array.ordinal_labels);
    Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
    return stringArray;
  }

  /**
   * Maps 1 to 4 onto labels 0 to 3 and -1 onto label 4. Any other value, such as 5 or 0, returns
   * an empty string.
   */
  public static String getOrdinalIndex(int i) {
    String ordinalLabel = "";
    if (i == -1) {
      ordinalLabel = getOrdinalLabels()[4];
    } else if (i == 1) {
      ordinalLabel = getOrdinalLabels()[0];
    } else if (i == 2) {
      ordinalLabel = getOrdinalLabels()[1];
    } else if (i == 3) {
      ordinalLabel = getOrdinalLabels()[2];
    } else if (i == 4) {
      ordinalLabel = getOrdinalLabels()[3];
    }
    return ordinalLabel;
  }

  // English day numbers get an ordinal suffix; other languages use the plain number.
  public static String getDayOrdinal(int day) {
    if (!Intrinsics.areEqual(Locale.getDefault().getLanguage(), "en")) {
      return String.valueOf(day);
    }
    // 11, 12 and 13 take "th" despite their last digit; 12 gives "12th", while 22 falls through to
    // "22nd" and 31 to "31st".
    if (11 <= day && day < 14) {
      return day + "th";
    }
    int lastDigit = day % 10;
    if (lastDigit == 1) {
      return day + "st";
    }
    if (lastDigit == 2) {
      return day + "nd";
    }
    if (lastDigit == 3) {
      return day + "rd";
    }
    return day + "th";
  }

  /**
   * With a non-empty separator, all but the last item are joined by commas, then the separator and
   * the last item are added. For example, three days give "A, B" plus the separator plus "C". On
   * this path the list must not be empty, since its last element is read.
   */
  public static String joinWithTrailingSeparator(List days) {
    String trailingSeparator = getContext().getString(R.string.trailing_separator);
    Intrinsics.checkNotNullExpressionValue(trailingSeparator, "getString(...)");
    if (trailingSeparator.length() > 0) {
      StringBuilder outputBuilder = new StringBuilder();
      // The take count is clamped at zero, so a single item gives just the separator followed by
      // that item.
      outputBuilder.append(String.join(", ", CollectionsKt.take(days, (days.size() - 1) < 0 ? 0 : days.size() - 1)));
      outputBuilder.append(trailingSeparator);
      outputBuilder.append((String) CollectionsKt.last(days));
      return outputBuilder.toString();
    }
    // An empty separator resource means a plain comma-separated join of every item.
    return String.join(", ", days);
  }

  /**
   * i is the singular template and i2 the plural one. More than one comma-separated part selects
   * the plural and formats the joined parts, otherwise the raw value is formatted unchanged.
   */
  public static String formatSingularOrPlural(int i, int i2, String value) {
    List splitValues = Strings.split(value, new String[] {","});
    boolean isPlural = splitValues.size() > 1;
    String formatString = isPlural ? getContext().getString(i2) : getContext().getString(i);
    Intrinsics.checkNotNull(formatString);
    return String.format(formatString, Arrays.copyOf(new Object[] {isPlural ? joinWithTrailingSeparator(splitValues) : value}, 1));
  }

}
