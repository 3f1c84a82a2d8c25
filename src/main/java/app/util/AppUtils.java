/*
 * Static helpers for compact calendar date-time text, free-text time ranges, packed float pairs
 * and small Android calls. parseDateTime reads the fixed-offset layout yyyyMMdd, optionally
 * followed by T, HHmmss and Z. formatDateTime writes that same layout back digit by digit.
 * parseTimeRange scans text for phrases such as "hasta las 18:45" and collects a start and an end
 * time into one TimeMatch. The methods keep no shared state; the forwarding methods near the end
 * only pass their arguments to the main implementations under other names.
 */
package app.util;

import app.text.Strings;
import app.support.PaletteHelper;
import app.util2.KoinHolder;

import kotlin.ExceptionsKt;

import calendarutil.CalendarUtils;
import app.calendar.parse.DateMatch;
import app.calendar.parse.TimeMatch;
import app.calendar.injection.Injection;
import app.time.DateTimeFormatException;

import kotlin.Result;


import java.io.Closeable;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared abstract with only static members, so it is not instantiated directly and serves as a
 * holder for the helpers.
 */
public abstract class AppUtils {

   /**
    * Closes the resource; when an earlier exception is given, a failure from close is attached to
    * it via ExceptionsKt.addSuppressed rather than replacing it, and it is not rethrown.
    */
   public static final void closeSafely(Closeable closeable, Throwable exception) throws IOException {
      // A null resource is ignored; with no earlier exception, a close failure propagates to the
      // caller unchanged.
      if (closeable != null) {
         if (exception == null) {
            closeable.close();
         } else {
            try {
               closeable.close();
            } catch (Throwable closeError) {
               ExceptionsKt.addSuppressed(exception, closeError);
            }
         }
      }
   }

   /**
    * A result holding the Result.Failure wrapper has its stored throwable rethrown; any other value
    * returns normally.
    */
   public static final void throwIfFailed(Object result) {
      try {
         if (result instanceof Result.Failure) {
            throw ((Result.Failure)result).exception;
         }
      } catch (Throwable undeclared) {
         // The catch exists only so the stored throwable, which may be a checked exception, passes
         // through rethrow without this method declaring it.
         throw rethrow(undeclared);
      }
   }

   /**
    * Clamps value into the inclusive range: with range 0..10, coerceInt(15, 0, 10) gives 10 and
    * coerceInt(-3, 0, 10) gives 0. An inverted range throws before value is looked at.
    */
   public static int coerceInt(int value, int minimumValue, int maximumValue) {
      if (minimumValue > maximumValue) {
         throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
      } else if (value < minimumValue) {
         return minimumValue;
      } else {
         return value > maximumValue ? maximumValue : value;
      }
   }

   /**
    * The first eight characters must be yyyyMMdd. Longer input also needs HHmmss once every T and
    * Z is removed. Any failure ends in DateTimeFormatException.
    */
   public static Calendar parseDateTime(String dateStr) {
      Intrinsics.checkNotNullParameter(dateStr, "dateStr");
      parse: {
         Calendar date;
         String digits;
         try {
            // Only a length of exactly eight counts as date-only; a nine- to thirteen-character
            // string goes on to the time part and fails there.
            boolean dateOnly = dateStr.length() == 8;
            // A date-only string, or any string containing Z, is read in UTC. Everything else is
            // read in the device's default zone.
            date = Calendar.getInstance(TimeZone.getTimeZone(!dateOnly
                    && Strings.indexOf(dateStr, "Z", 0, false, 6) == -1 ? TimeZone.getDefault().getID() : "UTC"));
            String yearText = dateStr.substring(0, 4);
            Intrinsics.checkNotNullExpressionValue(yearText, "substring(...)");
            int year = Integer.parseInt(yearText);
            String monthText = dateStr.substring(4, 6);
            Intrinsics.checkNotNullExpressionValue(monthText, "substring(...)");
            // Calendar months are zero-based, so the text "07" becomes 6.
            int month = Integer.parseInt(monthText) - 1;
            String dayText = dateStr.substring(6, 8);
            Intrinsics.checkNotNullExpressionValue(dayText, "substring(...)");
            int day = Integer.parseInt(dayText);
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.DAY_OF_MONTH, day);
            if (dateOnly) {
               date.set(Calendar.HOUR_OF_DAY, 0);
               date.set(Calendar.MINUTE, 0);
               date.set(Calendar.SECOND, 0);
               date.set(Calendar.MILLISECOND, 0);
               return date;
            }

            // Removing every T and Z puts the time digits at offsets 8 to 14: a 16-character
            // string like yyyyMMddTHHmmssZ becomes 14 digits. Characters after offset 14 are
            // ignored.
            Pattern compile = Pattern.compile("T");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            String withoutT = compile.matcher(dateStr).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(withoutT, "replaceAll(...)");
            compile = Pattern.compile("Z");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            digits = compile.matcher(withoutT).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(digits, "replaceAll(...)");
         } catch (Exception e) {
            // A failure in the date part, including input shorter than eight characters, jumps to
            // the throw with the original string in the message.
            break parse;
         }

         try {
            String hourText = digits.substring(8, 10);
            Intrinsics.checkNotNullExpressionValue(hourText, "substring(...)");
            int hour = Integer.parseInt(hourText);
            String minuteText = digits.substring(10, 12);
            Intrinsics.checkNotNullExpressionValue(minuteText, "substring(...)");
            int minute = Integer.parseInt(minuteText);
            String secondText = digits.substring(12, 14);
            Intrinsics.checkNotNullExpressionValue(secondText, "substring(...)");
            int second = Integer.parseInt(secondText);
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            date.set(Calendar.SECOND, second);
            date.set(Calendar.MILLISECOND, 0);
            return date;
         } catch (Exception e) {
            // A failure in the time part reports the stripped digit string rather than the
            // original text.
            dateStr = digits;
         }
      }

      throw new DateTimeFormatException("Invalid date time format:".concat(dateStr));
   }

   public static final float unpackHeight(long packedSize) {
      // The one reserved packed value is rejected here instead of being read as two floats.
      if (packedSize == 9205357640488583168L) {
         throw new IllegalStateException("Size is unspecified");
      } else {
         // The lower 32 bits hold the height as raw float bits; the mask keeps them before the int
         // cast.
         return Float.intBitsToFloat((int)(packedSize & 4294967295L));
      }
   }

   public static final float unpackWidth(long packedSize) {
      if (packedSize == 9205357640488583168L) {
         throw new IllegalStateException("Size is unspecified");
      } else {
         // The upper 32 bits hold the width; the cast to int discards the bits the signed shift
         // copied in.
         return Float.intBitsToFloat((int)(packedSize >> 32));
      }
   }

   /**
    * Returns null when no match is accepted. The first accepted match fills hour, minute and
    * startIndex. Each later accepted match overwrites endHour, endMinute and endIndex, so the last
    * one wins. The hour and minute strings carry over between matches.
    */
   public static final TimeMatch parseTimeRange(String text, DateMatch usedSpans) {
      Intrinsics.checkNotNullParameter(text, "text");
      // Flag 2 makes the pattern case-insensitive.
      Matcher matcher = Pattern.compile("(de|desde|a la|hasta la)s?(\\s)\\d{1,2}(\\s)?(:|\\.)?(y )?(\\d{1,2})?", 2)
              .matcher(text);
      TimeMatch range = null;
      String hour = "0";
      String minute = "0";
      String match;
      // Each search starts where the previous match ended.
      for (int searchFrom = 0; matcher.find(searchFrom); searchFrom = matcher.end()) {
         String group = matcher.group();
         int last = PaletteHelper.remainingLength(group, 1, "group(...)");
         int first = 0;
         boolean startFound = false;
         // Trims characters at or below the space from both ends, in the same way as String.trim.
         // The first phase advances first to a non-blank character, and the second moves last
         // back.
         while (first <= last) {
            boolean blank = Intrinsics.compare(group.charAt(!startFound ? first : last), 32) <= 0;
            if (!startFound) {
               if (!blank) {
                  startFound = true;
                  continue;
               }

               first++;
               continue;
            }

            if (!blank) {
               break;
            }

            last--;
         }

         match = PaletteHelper.subSequenceString(last, 1, first, group);
         // The position is that of the match text where the matcher found it.
         int position = Strings.indexOf(text, match, matcher.start(), false, 4);
         // Only matches that KoinHolder.isWithinRange accepts for this position and length change
         // the result; rejected matches are skipped entirely.
         if (KoinHolder.isWithinRange(usedSpans, position, match.length())) {
            if (range == null) {
               range = new TimeMatch();
            }

            // For "hasta las 18:45" the split gives "hasta las 18" and ":45". The minute part
            // keeps the colon and relies on Injection.digitsOnly to drop it.
            if (Strings.contains(match, ":", false)) {
               String hourPart = match.substring(0, Strings.indexOf(match, ":", 0, false, 6));
               Intrinsics.checkNotNullExpressionValue(hourPart, "substring(...)");
               hour = Injection.digitsOnly(hourPart);
               String minutePart = match.substring(Strings.indexOf(match, ":", 0, false, 6));
               Intrinsics.checkNotNullExpressionValue(minutePart, "substring(...)");
               minute = Injection.digitsOnly(minutePart);
            } else if (Strings.contains(match, ".", false)) {
               String hourPart = match.substring(0, Strings.indexOf(match, ".", 0, false, 6));
               Intrinsics.checkNotNullExpressionValue(hourPart, "substring(...)");
               hour = Injection.digitsOnly(hourPart);
               String minutePart = match.substring(Strings.indexOf(match, ".", 0, false, 6));
               Intrinsics.checkNotNullExpressionValue(minutePart, "substring(...)");
               minute = Injection.digitsOnly(minutePart);
            } else {
               String digits = Injection.digitsOnly(match);
               // Without a separator, the last two digits are the minute: if Injection.digitsOnly
               // returns "1030", the hour is "10" and the minute "30".
               if (digits.length() > 2) {
                  hour = digits.substring(0, digits.length() - 2);
                  Intrinsics.checkNotNullExpressionValue(hour, "substring(...)");
                  minute = digits.substring(digits.length() - 2);
                  Intrinsics.checkNotNullExpressionValue(minute, "substring(...)");
               } else if (digits.length() <= 2) {
                  hour = digits.substring(0, digits.length());
                  Intrinsics.checkNotNullExpressionValue(hour, "substring(...)");
               }
            }

            // Both values are rebuilt from KoinHolder.parseFirstNumber, so the later
            // Integer.parseInt calls see plain numbers.
            hour = String.valueOf(KoinHolder.parseFirstNumber(hour));
            minute = String.valueOf(KoinHolder.parseFirstNumber(minute));
            // Hours below 12 are moved into the afternoon when the match is flagged by Injection.isAfternoon, so 3
            // becomes 15.
            if (Injection.isAfternoon(match) && Integer.parseInt(hour) < 12) {
               hour = String.valueOf(Integer.parseInt(hour) + 12);
            }

            // A missing start hour means this is the first accepted match, and it becomes the
            // start of the range.
            if (range.hour == null) {
               int hourLast = hour.length() - 1;
               boolean hourStartFound = false;
               int hourFirst = 0;
               while (hourFirst <= hourLast) {
                  boolean blank = Intrinsics.compare(hour.charAt(!hourStartFound ? hourFirst : hourLast), 32) <= 0;
                  if (!hourStartFound) {
                     if (!blank) {
                        hourStartFound = true;
                        continue;
                     }

                     hourFirst++;
                     continue;
                  }

                  if (!blank) {
                     break;
                  }

                  hourLast--;
               }

               range.hour = PaletteHelper.subSequenceString(hourLast, 1, hourFirst, hour);
               range.minute = minute;
               range.startIndex = position;
               // parts is created lazily as two empty strings. Index 0 holds the start's match
               // text and index 1 the end's.
               if (range.parts == null) {
                  String[] texts = new String[2];
                  for (int i = 0; i < 2; i++) {
                     texts[i] = "";
                  }

                  range.parts = texts;
               }

               String[] matchedTexts = range.parts;
               Intrinsics.checkNotNull(matchedTexts);
               matchedTexts[0] = match;
               // Skips the end-time branch so the first match never fills both ends.
               continue;
            }

            // Every accepted match after the first lands here, replacing any earlier end time.
            int hourLast = hour.length() - 1;
            boolean hourStartFound = false;
            int hourFirst = 0;
            while (hourFirst <= hourLast) {
               boolean blank = Intrinsics.compare(hour.charAt(!hourStartFound ? hourFirst : hourLast), 32) <= 0;
               if (!hourStartFound) {
                  if (!blank) {
                     hourStartFound = true;
                     continue;
                  }

                  hourFirst++;
                  continue;
               }

               if (!blank) {
                  break;
               }

               hourLast--;
            }

            range.endHour = PaletteHelper.subSequenceString(hourLast, 1, hourFirst, hour);
            range.endMinute = minute;
            range.endIndex = position;
            if (range.parts == null) {
               String[] texts = new String[2];
               for (int i = 0; i < 2; i++) {
                  texts[i] = "";
               }

               range.parts = texts;
            }

            String[] matchedTexts = range.parts;
            Intrinsics.checkNotNull(matchedTexts);
            matchedTexts[1] = match;
         }
      }

      return range;
   }

   /**
    * Sets midnight in the calendar's own zone and leaves the date fields untouched.
    */
   public static final void resetTimeOfDay(Calendar calendar) {
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
   }

   public static final Calendar calendarForDay(String timezoneId, int dayNumber) {
      // The instance starts at the current time in the default zone; CalendarUtils.setJulianDay
      // then moves it to the given day number, using the default zone ID when timezoneId is null.
      Calendar instance = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
      CalendarUtils.setJulianDay(instance, dayNumber, timezoneId == null ? TimeZone.getDefault().getID() : timezoneId);
      return instance;
   }

   public static String truncateToMaxLength(String value) {
      // Strings of 127 or fewer characters come back as the same object; a 200-character string is
      // cut to its first 127.
      if (value.length() <= 127) {
         return value;
      }

      return value.substring(0, 127);
   }

   /**
    * Produces yyyyMMdd when dateOnly is set, and utc is then ignored. Otherwise it produces
    * yyyyMMddTHHmmss with a trailing Z when utc is set. Fields are read in the calendar's own
    * zone; utc only adds the suffix.
    */
   public static final String formatDateTime(Calendar cal, boolean utc, boolean dateOnly) {
      Intrinsics.checkNotNullParameter(cal, "cal");
      StringBuilder builder = new StringBuilder();
      // setLength pads with NUL characters, and every position is overwritten below, so the length
      // fixed here is exactly the output length.
      if (dateOnly) {
         builder.ensureCapacity(8);
         builder.setLength(8);
      } else {
         builder.ensureCapacity(16);
         if (utc) {
            builder.setLength(16);
            builder.setCharAt(15, 'Z');
         } else {
            builder.setLength(15);
         }
      }

      int year = cal.get(Calendar.YEAR);
      // Adding 48, the code of '0', turns a digit into its character. The year is written right to
      // left, so year 987 gives "0987" and only the last four digits are kept.
      builder.setCharAt(3, (char) (year % 10 + 48));
      int yearTens = year / 10;
      builder.setCharAt(2, (char) (yearTens % 10 + 48));
      int yearHundreds = yearTens / 10;
      builder.setCharAt(1, (char) (yearHundreds % 10 + 48));
      builder.setCharAt(0, (char) (yearHundreds / 10 % 10 + 48));
      // Month is shifted back to one-based, so Calendar.MONTH 0 is written "01".
      int month = cal.get(Calendar.MONTH) + 1;
      builder.setCharAt(5, (char) (month % 10 + 48));
      builder.setCharAt(4, (char) (month / 10 % 10 + 48));
      int day = cal.get(Calendar.DAY_OF_MONTH);
      builder.setCharAt(7, (char) (day % 10 + 48));
      builder.setCharAt(6, (char) (day / 10 % 10 + 48));
      if (dateOnly) {
         String result = builder.toString();
         Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
         return result;
      }

      // The T sits at offset 8, and hours, minutes and seconds follow in two-digit pairs at
      // offsets 9 to 14.
      builder.setCharAt(8, 'T');
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      builder.setCharAt(10, (char) (hour % 10 + 48));
      builder.setCharAt(9, (char) (hour / 10 % 10 + 48));
      int minute = cal.get(Calendar.MINUTE);
      builder.setCharAt(12, (char) (minute % 10 + 48));
      builder.setCharAt(11, (char) (minute / 10 % 10 + 48));
      int second = cal.get(Calendar.SECOND);
      builder.setCharAt(14, (char) (second % 10 + 48));
      builder.setCharAt(13, (char) (second / 10 % 10 + 48));
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   // Throws a checked throwable without declaring it.
   static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the compiler demands no throws
      // clause. The erased cast leaves the thrown object unchanged. The method never returns; its
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }

   // Names other files call these helpers by.
   public static final void clearTimeOfDay(Calendar calendar) {
      resetTimeOfDay(calendar);
   }

   public static final Calendar getCalendarAt(String timezoneId, int dayNumber) {
      return calendarForDay(timezoneId, dayNumber);
   }

   public static final String formatUntil(Calendar cal, boolean utc, boolean dateOnly) {
      return formatDateTime(cal, utc, dateOnly);
   }

   public static final String formatIcalDate(Calendar cal, boolean utc, boolean dateOnly) {
      return formatDateTime(cal, utc, dateOnly);
   }

   // Trace section names are limited to 127 characters.
   public static String traceLabel(String value) {
      return truncateToMaxLength(value);
   }

   public static final String getTimeZone(android.content.Context context, Runnable callback) {
      return app.calendar4.HomeTimeZone.getHomeTimeZone(context, callback);
   }

   /**
    * RemoteViews.setInt asks the widget host to call setImageAlpha with alpha on the view with
    * viewId.
    */
   public static final void setImageAlpha(android.widget.RemoteViews remoteViews, int viewId, int alpha) {
      remoteViews.setInt(viewId, "setImageAlpha", alpha);
   }

   /**
    * The color is passed as an int to the view's setColorFilter, again through RemoteViews.setInt.
    */
   public static final void setTint(android.widget.RemoteViews remoteViews, int viewId, int color) {
      remoteViews.setInt(viewId, "setColorFilter", color);
   }

   // From Android 14 (API 34) the widget's PendingIntents are created immutable.
   public static final boolean requiresImmutableFlag() {
      return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
   }

   // From Android 12 (API 31) a PendingIntent has to state its mutability.
   public static final boolean requiresMutableFlag() {
      return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S;
   }

   /**
    * Sets the app's language: "auto" or "" follows the system, any other tag (e.g. "de") is used for
    * the whole app. AppCompat recreates the running activities, so the activity itself needs no call.
    */
   public static final void setLocale(android.app.Activity activity, String language) {
      // A null language throws NullPointerException here, because "auto".equals(null) is false and
      // isEmpty is then called on null.
      androidx.core.os.LocaleListCompat locales = "auto".equals(language) || language.isEmpty()
              ? androidx.core.os.LocaleListCompat.getEmptyLocaleList()
              : androidx.core.os.LocaleListCompat.forLanguageTags(language);
      androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(locales);
   }
}
