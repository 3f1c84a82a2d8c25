/*
 * Supplies localized calendar labels from one singleton: weekday and month name arrays built with
 * Android's DateUtils, string arrays read from app resources, and values from lazy providers. Koin
 * supplies the Context and WeekSettings on first use, and each is created once under a lock. The
 * three weekday getters share one MovingDayOfWeek cursor and reset it at the start of each call,
 * so every call begins on the same day.
 */
package calendar.locale;

import android.content.Context;
import android.text.format.DateUtils;

import app.util.AppUtils;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.MovingDayOfWeek;
import app.calendar2.WeekSettings;

import app.preferences.DefaultValueProvider;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.LazyKt;

import org.koin.java.KoinJavaComponent;

import app.util2.KoinHolder;

import app.support.PaletteHelper;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class CalendarStrings implements KoinComponent {
  public static final CalendarStrings INSTANCE = new CalendarStrings();

  /**
   * Typed as Object, so every use must cast it back to Lazy before calling getValue.
   */
  public static final Object context$delegate = LazyKt.lazy(
          LazyThreadSafetyMode.SYNCHRONIZED,
          () -> KoinJavaComponent.get(Context.class)
  );

  public static final Object settings$delegate = LazyKt.lazy(
          LazyThreadSafetyMode.SYNCHRONIZED,
          () -> KoinJavaComponent.get(WeekSettings.class)
  );

  /**
   * getNumbers casts this value to Integer[], so DefaultValueProvider(7) must yield that type or
   * the cast throws ClassCastException.
   */
  public static final Lazy numbers$delegate = LazyKt.lazy(new DefaultValueProvider(7));

  /**
   * Mutable day cursor shared by the weekday getters; each call overwrites its value before
   * walking it.
   */
  public static final MovingDayOfWeek calendarCache = new MovingDayOfWeek(1);

  public static final HashMap cache = new HashMap<>();

  public static final Lazy defaults$delegate = LazyKt.lazy(new DefaultValueProvider(8));

  private CalendarStrings() {}

  public final String getSettings() {
    return PaletteHelper.readText((WeekSettings) ((Lazy) settings$delegate).getValue());
  }

  public static String[] getLongWeekdays() {
    MovingDayOfWeek cal = calendarCache;
    // A previous call left the cursor advanced seven times, so without this reset the list would
    // start wherever that call stopped.
    cal.value = AppUtils.coerceInt(1, 1, 7);
    List<String> result = new ArrayList<>(7);
    int count = 0;
    while (count++ < 7) {
      // The name is read before advance, so the first entry is the reset day; DateUtils takes
      // Calendar day numbers, 1 for Sunday through 7 for Saturday.
      String day = DateUtils.getDayOfWeekString(cal.value, DateUtils.LENGTH_LONG);
      cal.advance();
      result.add(day);
    }
    return result.toArray(new String[0]);
  }

  public static String[] getMediumWeekdays() {
    MovingDayOfWeek cal = calendarCache;
    cal.value = AppUtils.coerceInt(1, 1, 7);
    List<String> result = new ArrayList<>(7);
    int count = 0;
    while (count++ < 7) {
      String day = DateUtils.getDayOfWeekString(cal.value, DateUtils.LENGTH_MEDIUM);
      cal.advance();
      result.add(day);
    }
    return result.toArray(new String[0]);
  }

  public static String[] getShortWeekdays() {
    MovingDayOfWeek cal = calendarCache;
    cal.value = AppUtils.coerceInt(1, 1, 7);
    List<String> result = new ArrayList<>(7);
    int count = 0;
    while (count++ < 7) {
      String day = DateUtils.getDayOfWeekString(cal.value, DateUtils.LENGTH_SHORT);
      cal.advance();
      result.add(day);
    }
    return result.toArray(new String[0]);
  }

  public static String[] getLongMonths() {
    String[] result = new String[12];
    int index = 0;
    for (int i = 0; i < 12; i++) {
      // DateUtils takes zero-based month numbers, so 0 gives January and 11 December, and
      // result[index] lines up with i.
      String month = DateUtils.getMonthString(i, DateUtils.LENGTH_LONG);
      Locale locale = Locale.getDefault();
      // Lowercasing uses the device's default locale, so locale-specific case rules apply.
      String lower = month.toLowerCase(locale);
      result[index++] = lower;
    }
    return result;
  }

  public static String[] getMediumMonths() {
    String[] result = new String[12];
    int index = 0;
    for (int i = 0; i < 12; i++) {
      String month = DateUtils.getMonthString(i, DateUtils.LENGTH_MEDIUM);
      Locale locale = Locale.getDefault();
      String lower = month.toLowerCase(locale);
      result[index++] = lower;
    }
    return result;
  }

  public static String[] getShortMonths() {
    String[] result = new String[12];
    int index = 0;
    for (int i = 0; i < 12; i++) {
      String month = DateUtils.getMonthString(i, DateUtils.LENGTH_SHORT);
      Locale locale = Locale.getDefault();
      String lower = month.toLowerCase(locale);
      result[index++] = lower;
    }
    return result;
  }

  public static Integer[] getNumbers() {
    return (Integer[]) numbers$delegate.getValue();
  }

  public static String[] getTimeNumbers() {
    // Fetched from resources on every call; nothing here keeps the array.
    String[] array = ((Context) ((Lazy) context$delegate).getValue()).getResources().getStringArray(R.array.time_numbers);
    return array;
  }

  public static String[] getTimeValues() {
    String[] array = ((Context) ((Lazy) context$delegate).getValue()).getResources().getStringArray(R.array.time_values);
    return array;
  }

  @Override
  public final Koin getKoin() {
    // Answers KoinComponent lookups with the application held by KoinHolder, while the delegates
    // above resolve through KoinJavaComponent.
    return KoinHolder.getKoinApplication();
  }

  /** The home time zone id (getSettings), under the name the quick-add parser uses. */
  public final String getSettingsValue() {
    return getSettings();
  }

  /** Weekday values of getShortWeekdays' order, 1 (Sunday) to 7 (Saturday). */
  public static final Lazy valuesLazy = defaults$delegate;
}
