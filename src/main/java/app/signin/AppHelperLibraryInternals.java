/*
 * Unrelated helpers that share no state except QuickAddParser.instance. They are a preference
 * summary with a "not set" fallback, a lazily created QuickAddParser, a monotonic clock read, and
 * updateNextOccurrence, which moves a weekly event off a start day its rule's BYDAY list leaves
 * out. None of them calls another.
 */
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


// Holds the R8-merged interface members and uncalled helpers of AppHelper that nothing calls, kept out of the build.
public abstract class AppHelperLibraryInternals implements c1.g_2, I2.a_2, U.a_2, Z3.b_2, v1.o_2, m6.g_2 {
   @Override
   public CharSequence g(Preference preference) {
      EditTextPreference editTextPreference = (EditTextPreference) preference;
      // TextUtils.isEmpty is true for both null and "", so either one makes the summary the
      // not_set string taken from d; any other X is returned as it stands.
      return TextUtils.isEmpty(editTextPreference.X) ? editTextPreference.d.getString(R$string.not_set) : editTextPreference.X;
   }

   /**
    * The first call builds the parser from its context and stores it in QuickAddParser.instance.
    * Later calls return that same parser and do not use their context. The lock is this object's
    * monitor.
    */
   public synchronized QuickAddParser getInstance(Context context) {
      if (QuickAddParser.instance == null) {
         QuickAddParser.instance = new QuickAddParser(context);
      }

      QuickAddParser parser = QuickAddParser.instance;
      kotlin.jvm.internal.Intrinsics.checkNotNull(parser);
      return parser;
   }
   @Override
   public long f() {
      // Milliseconds since boot, counting deep sleep, so the value keeps rising even when the wall
      // clock is changed.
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
    * Changes begin, end and event only when begin falls on a weekday missing from the rule's BYDAY
    * list; it then moves all three to a later occurrence and keeps the event's length. Throws when
    * recurrence or its BYDAY is null.
    */
   public static void updateNextOccurrence(EventRecord2 event, Calendar begin, Calendar end, RecurrenceRule recurrence) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recurrence, "recurrence");
      String byDay = recurrence.getByDay();
      kotlin.jvm.internal.Intrinsics.checkNotNull(byDay);
      Pattern pattern = Pattern.compile(",");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
      Matcher matcher = pattern.matcher(byDay);
      List parts;
      // With no comma, the whole byDay string goes to e2.a_2.g0 as a single piece. Otherwise each
      // comma match is handed to A1.b_2.g with the running position, and A1.b_2.t gets the final
      // position once the matches run out.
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
      // Walks parts from the end to the last non-empty string and passes the iterator at that
      // point to A1.b_2.r. If parts is empty or holds only empty strings, tokens is j6.s_2.d.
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
         // Kept so the moved end stays the same distance after begin: a 09:00 to 10:30 event has a
         // duration of 5,400,000 ms, and its new end is next plus that.
         long duration = end.getTimeInMillis() - begin.getTimeInMillis();
         // search window: one week from the start
         Calendar limit = Calendar.getInstance(begin.getTimeZone());
         limit.setTimeInMillis(begin.getTimeInMillis());
         // Field 5 is Calendar.DATE, so the limit is begin plus seven calendar days in begin's
         // time zone.
         limit.add(5, 7);
         long limitMillis = limit.getTimeInMillis();
         String rule = recurrence.toRuleString();
         long startMillis = begin.getTimeInMillis();
         DateParser parser = new DateParser();
         DatePattern datePattern = new DatePattern(rule);
         long[] occurrences = null;
         // Any exception from expand leaves occurrences null, and the method then returns with
         // begin, end and event unchanged.
         try {
            occurrences = parser.expand(begin, datePattern, startMillis, limitMillis);
         } catch (Exception e) {
         }

         long next;
         // Index 1 is used, not index 0. With fewer than two occurrences in the window, nothing
         // moves.
         if (occurrences != null && occurrences.length > 1) {
            next = occurrences[1];
         } else {
            return;
         }

         begin.setTimeInMillis(next);
         end.setTimeInMillis(next + duration);
         event.begin = begin.getTimeInMillis();
         event.end = end.getTimeInMillis();
      }

   }
}
