/*
 * Static helpers that build comma-joined text from int arrays, map weekday bit values to
 * two-letter day codes and compare int arrays, plus instance methods for package signatures and a
 * text check. appendIntList adds a label and the joined list only when count is positive, and
 * joinIntArray does the joining.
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

import recurrence.RecurrenceRule;
import rrule.RecurrenceBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {
   public static AppHelper fallback;
   public static AppHelper primary;

   public static final void appendIntList(StringBuilder builder, String label, int count, int[] ints) {
      // A zero or negative count appends nothing, not even the label.
      if (count > 0) {
         builder.append(label);
         kotlin.jvm.internal.Intrinsics.checkNotNull(ints);
         builder.append(joinIntArray(ints, count));
      }

   }


   /**
    * Appends a comma after each of the first count entries, then trims the trailing commas; for
    * ints {3, 5, 7} and count 2 the builder holds "3,5," and the result is "3,5".
    */
   public static String joinIntArray(int[] ints, int count) {
      if (count != 0) {
         StringBuilder builder = new StringBuilder();
         // A negative count leaves the builder empty, so the trim loop never runs and "" is
         // returned; a count above ints.length throws ArrayIndexOutOfBoundsException.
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
         for (int last = kotlin.text.StringsKt.getLastIndex(joined); -1 < last; last--) {
            if (joined.charAt(last) != ',') {
               // last is moved one past the final non-comma character so that substring keeps that
               // character.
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
    * Each accepted value is a single bit, from 1 << 16 for SU up to 1 << 22 for SA; combined bits
    * or any other value throw IllegalArgumentException.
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
                           throw new IllegalArgumentException("bad day argument: " + day);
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

   public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
      // Flag 64 is PackageManager.GET_SIGNATURES; a package that is not installed throws
      // NameNotFoundException.
      return manager.getPackageInfo(packageName, 64).signatures;
   }

   public boolean isAllowed(CharSequence text) {
      return false;
   }


   /**
    * Equal counts with either array null count as a match, and only the first count entries are
    * compared, so arrays longer than count can still match.
    */
   public static boolean sameIntPrefix(int count, int otherCount, int[] ints, int[] otherInts) {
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
}
