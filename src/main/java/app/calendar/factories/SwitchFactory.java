/*
 * Supplies values lazily as a kotlin Function0: each instance pairs an integer case with a target
 * object, and invoke casts the target and derives a value from it. The values include resource
 * lookups, intent extras, Calendars set to a time zone, and short lists. Instances hold no state
 * beyond these two final fields. Several cases build a new object on every call, so a caller that
 * wants one shared value must cache the result itself.
 */
package app.calendar.factories;


import androidx.fragment.app.FragmentActivity;



import timezone.TimeZoneFormatter;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;






import kotlin.jvm.functions.Function0;



import app.preferences.BasePreferencesFragment;
import app.preferences.GeneralViewPreferencesFragment;
import app.preferences.MainPreferencesFragment;

import app.calendar.dialog.QuickAddParser;
import app.calendar.monthbyweek.WeekHeaderFragment;
import app.calendar2.CalendarSettingsView;
import app.calendar2.WeekDayResolver;
import app.premium.BillingManager;
import com.jalvivex.vera.calendarplus.activities.QuickResponseActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import kotlin.Lazy;
import resources.ResourceBinder;
import recurrence.RecurrenceRule;
import quickresponse.QuickResponsePreferencesFragment;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.Set;
import app.drawing.DayAndWeekWidgetUpdater;
import com.jalvivex.vera.calendarplus.view.WeekDummyView;
import java.util.Formatter;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;





// Produces a value on demand; caseId selects which value is built from target.
public final class SwitchFactory implements Function0 {
   /**
    * Picks the branch in invoke and so fixes which concrete type target must have.
    */
   public final int caseId;
   /**
    * The object the chosen case reads from, typed loosely because each case expects a different
    * class.
    */
   public final Object target;

   public SwitchFactory(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Each case casts target to its own type, so a target that doesn't match caseId fails with
      // ClassCastException here. Any id not listed throws.
      return switch (this.caseId) {
         case 20 -> ((BasePreferencesFragment)this.target).getResources().getBoolean(com.jalvivex.calendarplus.integration.R.bool.tablet_config);
         // Yields only the first entry of the visibility array, as the default choice.
         case 21 -> ((GeneralViewPreferencesFragment)this.target).getResources().getStringArray(com.jalvivex.calendarplus.integration.R.array.visibility)[0];
         case 22 -> {
            androidx.fragment.app.Fragment fragment = (MainPreferencesFragment)this.target;
            FragmentActivity activity = fragment.requireActivity();
            TimeZoneFormatter activityBinder = new TimeZoneFormatter();
            // The formatter is bound to the fragment's host activity, so requireActivity throws if
            // the fragment is not attached.
            activityBinder.bind(activity);
            yield activityBinder;
         }
         case 29 -> {
            WidgetSizeTrackActivity activity = (WidgetSizeTrackActivity)this.target;
            int index = WidgetSizeTrackActivity.defaultIndex;
            // When the intent has no appWidgetId extra, the result is 0.
            yield activity.getIntent().getIntExtra("appWidgetId", 0);
         }
         case 12 -> {
            QuickResponseActivity activity = (QuickResponseActivity)this.target;
            int index = QuickResponseActivity.defaultIndex;
            // When the intent has no eventId extra, the result is -1.
            yield activity.getIntent().getLongExtra("eventId", -1L);
         }
         case 17 -> {
            QuickResponsePreferencesFragment quickResponses = (QuickResponsePreferencesFragment)this.target;
            // A null set means no quick responses were ever stored, which triggers the fallback
            // below.
            Set stored = ((SharedPreferences)((Lazy)quickResponses.lazyPrefs).getValue()).getStringSet("preferences_quick_responses", null);
            String[] responses;
            if (stored == null || (responses = (String[])stored.toArray(new String[0])) == null) {
               // The defaults come from a resource array reached through the lazily created
               // Context.
               responses = ((Context)((Lazy)quickResponses.lazyCalendars).getValue())
                  .getResources()
                  .getStringArray(com.jalvivex.calendarplus.integration.R.array.quick_response_defaults);
               Intrinsics.checkNotNullExpressionValue(responses, "getStringArray(...)");
            }

            yield responses;
         }
         case 18 -> new ResourceBinder(16, (WeekHeaderFragment)this.target);
         case 19 -> {
            CalendarSettingsView calendarSettings = ((WeekDayResolver)this.target).themeVo;
            int day = calendarSettings.getFirstDayOfWeek();
            ArrayList days = new ArrayList();

            // Visits all seven weekdays once, starting from the configured first day and wrapping
            // Saturday (7) to Sunday (1).
            for (int count = 0; count < 7; count++) {
               // Drops Saturday or Sunday when its flag is off; for example, first day 2 with both
               // flags off yields [2, 3, 4, 5, 6].
               if ((calendarSettings.showSaturday() || day != 7) && (calendarSettings.showSunday() || day != 1)) {
                  days.add(day);
               }

               if (day == 7) {
                  day = 1;
               } else {
                  day++;
               }
            }

            yield days;
         }
         case 24 -> {
            RecurrenceRule rule = (RecurrenceRule)this.target;
            // The Calendar is created in the rule's own time zone before the start instant is set,
            // so its fields show local time in that zone.
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(rule.timeZoneId));
            instance.setTimeInMillis(rule.startMillis);
            yield instance;
         }
         // Holds the current time in the parser's time zone.
         case 25 -> Calendar.getInstance(
            TimeZone.getTimeZone(((QuickAddParser)this.target).timeZoneId)
         );
         case 28 -> {
            BillingManager manager = (BillingManager)this.target;
            ArrayList products = new ArrayList();
            products.add((String)((Lazy)manager.inAppProductName).getValue());
            // The single-product list cannot be modified by callers.
            yield Collections.unmodifiableList(products);
         }
         case 1 -> {
            StringBuilder builder = (StringBuilder)((DayAndWeekWidgetUpdater)this.target).lazyDefaultTime$delegate.getValue();
            Locale locale = Locale.getDefault();
            // The Formatter appends its output to the lazily supplied StringBuilder instead of
            // allocating its own buffer.
            yield new Formatter(builder, locale);
         }
         case 27 -> {
            String timeZoneId = ((WeekDummyView)this.target).timeZoneId;
            // A null time zone id falls back to the device's default zone.
            yield Calendar.getInstance(TimeZone.getTimeZone(timeZoneId == null ? TimeZone.getDefault().getID() : timeZoneId));
         }
         // The other kinds reach classes not in the build yet (their callers are out of it
         // too): kept verbatim in SwitchFactoryLibraryInternals.
         default -> throw new UnsupportedOperationException("SwitchFactory kind " + this.caseId);
      };
   }
}
