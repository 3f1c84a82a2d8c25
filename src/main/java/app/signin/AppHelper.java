package app.signin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.R$string;

import app.calendar.dialog.QuickAddParser;
import app.calendar2.EventRecord2;
import dates.CalendarUtils;
import recurrence.RecurrenceRule;
import rrule.DateParser;
import rrule.DatePattern;
import rrule.RecurrenceBuilder;
import util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper implements c1.g_2, I2.a_2, U.a_2, Z3.b_2, v1.o_2, m6.g_2 {
   public static AppHelper fallback;
   public static AppHelper primary;

   public static final void appendIntList(StringBuilder builder, String label, int count, int[] ints) {
      i6.m lazyValue = RecurrenceBuilder.lazyInstance;
      if (count > 0) {
         builder.append(label);
         kotlin.jvm.internal.Intrinsics.checkNotNull(ints);
         builder.append(joinIntArray(ints, count));
      }

   }

   @Override
   public CharSequence g(Preference preference) {
      EditTextPreference editTextPreference = (EditTextPreference) preference;
      // Shows the not_set string when the text is null or empty.
      return TextUtils.isEmpty(editTextPreference.X) ? editTextPreference.d.getString(R$string.not_set) : editTextPreference.X;
   }

   /**
    * Joins the first count entries with commas, so {3,1,4} with count 2 gives "3,1". A count of 0
    * returns the empty string. A count above the array length throws
    * ArrayIndexOutOfBoundsException.
    */
   public static String joinIntArray(int[] ints, int count) {
      if (count != 0) {
         StringBuilder builder = new StringBuilder();
         if (count > 0) {
            for (int index = 0; index < count; index++) {
               kotlin.jvm.internal.Intrinsics.checkNotNull(ints);
               builder.append(ints[index]);
               builder.append(",");
            }
         }

         String joined = builder.toString();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");

         // drop trailing separators
         for (int last = E6.k_2.z0(joined); -1 < last; last--) {
            if (joined.charAt(last) != ',') {
               // Turns last into an exclusive end index, so "3,1," becomes "3,1".
               last++;
               String trimmed = joined.substring(0, last);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
               return trimmed;
            }
         }
      }
      return "";
   }

   /**
    * Maps a single day flag to its iCalendar code: 65536 is SU, and each doubling is the next day
    * up to 4194304 for SA. Any other value, including combined flags, throws.
    */
   public static String toIcalDay(int day) {
      if (day != 65536) {
         if (day != 131072) {
            if (day != 262144) {
               if (day != 524288) {
                  if (day != 1048576) {
                     if (day != 2097152) {
                        if (day == 4194304) {
                           return "SA";
                        } else {
                           throw new IllegalArgumentException(A1.b_2.k("bad day argument: ", day));
                        }
                     } else {
                        return "FR";
                     }
                  } else {
                     return "TH";
                  }
               } else {
                  return "WE";
               }
            } else {
               return "TU";
            }
         }

         return "MO";
      } else {
         return "SU";
      }
   }

   /**
    * The lock is this AppHelper, so only callers using the same object are kept from both creating
    * the shared instance.
    */
   public synchronized QuickAddParser getInstance(Context context) {
      if (QuickAddParser.instance == null) {
         QuickAddParser.instance = new QuickAddParser(context);
      }

      QuickAddParser parser = QuickAddParser.instance;
      kotlin.jvm.internal.Intrinsics.checkNotNull(parser);
      return parser;
   }

   public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
      // Flag 64 is PackageManager.GET_SIGNATURES.
      return manager.getPackageInfo(packageName, 64).signatures;
   }

   public boolean isAllowed(CharSequence text) {
      return false;
   }

   @Override
   public long f() {
      // elapsedRealtime is not affected by wall-clock changes.
      return SystemClock.elapsedRealtime();
   }

   @Override
   public void o(NestedScrollView view) {
   }

   @Override
   public Object a(V3.h_2 holder) {
      return holder.M;
   }

   /**
    * True when the counts match and the first count entries are equal. If either array is null,
    * only the counts are compared, e.g. 2, 2, {1,2,9}, {1,2,7} gives true.
    */
   public static boolean sameIntPrefix(int count, int otherCount, int[] ints, int[] otherInts) {
      i6.m lazyValue = RecurrenceBuilder.lazyInstance;
      if (count != otherCount) {
         return false;
      } else if (ints != null && otherInts != null) {
         for (int index = 0; index < count; ++index) {
            if (ints[index] != otherInts[index]) {
               return false;
            }
         }

         return true;
      } else {
         return true;
      }
   }

   /**
    * If begin's weekday is not in the rule's BYDAY list, moves begin and end to a later occurrence
    * within one week.
    */
   public static void updateNextOccurrence(EventRecord2 event, Calendar begin, Calendar end, RecurrenceRule recurrence) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recurrence, "recurrence");
      String byDay = recurrence.getByDay();
      kotlin.jvm.internal.Intrinsics.checkNotNull(byDay);
      Pattern pattern = Pattern.compile(",");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
      Matcher matcher = pattern.matcher(byDay);
      List parts;
      // Splits BYDAY on commas. The block below drops trailing empty pieces, so "MO,WE," yields MO
      // and WE.
      if (!matcher.find()) {
         parts = e2.a_2.g0(byDay.toString());
      } else {
         ArrayList pieces = new ArrayList<>(10);
         int position = 0;
         do {
            position = A1.b_2.g(matcher, byDay, position, pieces);
         } while (matcher.find());
         A1.b_2.t(position, byDay, pieces);
         parts = pieces;
      }

      Collection tokens;
      trimTrailing: {
         if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
               if (((String) iterator.previous()).length() != 0) {
                  tokens = A1.b_2.r(iterator, 1, parts);
                  break trimTrailing;
               }
            }
         }
         tokens = j6.s_2.d;
      }

      String[] days = (String[]) tokens.toArray(new String[0]);
      ArrayList dayNumbers = new ArrayList<>(days.length);
      for (String day : days) {
         int[] weekdayValues = RecurrenceRule.weekdayValues;
         dayNumbers.add(Integer.valueOf(LogUtil.parseWeekday(day)));
      }

      if (!dayNumbers.contains(CalendarUtils.dayOfWeek(begin))) {
         // The duration is kept so end stays the same span after the new begin.
         long duration = end.getTimeInMillis() - begin.getTimeInMillis();
         // search window: one week from the start
         Calendar limit = Calendar.getInstance(begin.getTimeZone());
         limit.setTimeInMillis(begin.getTimeInMillis());
         // Field 5 is Calendar.DATE, so the limit is begin plus 7 days.
         limit.add(5, 7);
         long limitMillis = limit.getTimeInMillis();
         String rule = recurrence.toRuleString();
         long startMillis = begin.getTimeInMillis();
         DateParser parser = new DateParser();
         DatePattern datePattern = new DatePattern(rule);
         long[] occurrences = null;
         try {
            // Expansion failures are swallowed and leave occurrences null.
            occurrences = parser.expand(begin, datePattern, startMillis, limitMillis);
         } catch (Exception e) {
         }

         long next;
         if (occurrences != null && occurrences.length > 1) {
            next = occurrences[1];
         } else {
            next = 0L;
         }

         begin.setTimeInMillis(next);
         end.setTimeInMillis(next + duration);
         event.begin = begin.getTimeInMillis();
         event.end = end.getTimeInMillis();
      }

   }
}
