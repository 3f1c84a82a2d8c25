package app.calendar.factories;

import java.util.Collections;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.ViewParent;

import androidx.core.app.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.O_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.Z;
import androidx.work.impl.WorkDatabase;

import activitybinding.ActivityBinding;

import app.premium.BillingManager;

import timezone.TimeZoneFormatter;

import app.calendar2.CalendarSettingsView;
import app.calendar2.WeekDayResolver;

import com.jalvivex.vera.calendarplus.activities.DayAndWeekWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity;
import com.jalvivex.vera.calendarplus.activities.InfoActivity;
import com.jalvivex.vera.calendarplus.activities.ListWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.QuickResponseActivity;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;
import com.jalvivex.vera.calendarplus.view.WeekDummyView;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;
import com.jalvivex.widgets.presentation.monthbyweek.providers.MonthByWeekWidgetProviderBase;

import app.drawing.DayAndWeekWidgetUpdater;

import fragments.QuickResponseSettings;
import app.calendar.monthbyweek.WeekHeaderFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.background.MonthByWeekWidget;

import org.koin.android.scope.ScopeService;
import org.koin.androidx.scope.RetainedScopeActivity;
import org.koin.androidx.scope.ScopeActivity;

import app.preferences.BasePreferencesFragment;
import app.preferences.GeneralViewPreferencesFragment;
import app.preferences.MainPreferencesFragment;

import app.calendar.dialog.QuickAddParser;

import recurrence.RecurrenceRule;

import resources.ResourceBinder;

import settings.SettingsState;
import settings.SettingsViewModel;
import kotlin.Lazy;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

// Produces a value on demand; caseId selects which value is built from target.
public final class SwitchFactory implements Function0 {
   public final int caseId;
   public final Object target;

   public SwitchFactory(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Each case casts target to its own type, so a target that doesn't match caseId fails with
      // ClassCastException here. Any id not listed falls through to the widget-size case.
      return switch (this.caseId) {
         case 0 -> {
            HolderProvider owner = (HolderProvider)this.target;
            owner.s().a(new RecurrenceMatch(0, owner));
            yield Unit.INSTANCE;
         }
         case 1 -> {
            // Formatter appends to the shared builder, so earlier output stays in it unless the
            // builder is cleared before formatting again.
            StringBuilder builder = (StringBuilder)((DayAndWeekWidgetUpdater)this.target).lazyDefaultTime.getValue();
            Locale locale = Locale.getDefault();
            yield new Formatter(builder, locale);
         }
         case 2 -> (ViewParent)this.target;
         case 3 -> {
            // The content factory and the state it returns must both be non-null; either being
            // null throws the same error.
            Function0 contentFactory = ((SettingsViewModel)this.target).content;
            if (contentFactory == null) {
               throw new IllegalArgumentException("content not set. Must be initialized in onCreate.");
            } else {
               SettingsState state = (SettingsState)contentFactory.invoke();
               if (state == null) {
                  throw new IllegalArgumentException("content not set. Must be initialized in onCreate.");
               } else {
                  yield state;
               }
            }
         }
         case 4 -> {
            StringBuilder builder = (StringBuilder)((MonthByWeekWidget)this.target).builderLazy.getValue();
            Locale locale = Locale.getDefault();
            yield new Formatter(builder, locale);
         }
         case 5 -> {
            HashMap updateTimes = MonthByWeekWidgetProviderBase.updateTimes;
            yield E6.k_2.w0(((MonthByWeekWidgetProviderBase)this.target).getClass().getName(), "Week", true);
         }
         case 8 -> {
            DayAndWeekWidgetSettingsActivity activity = (DayAndWeekWidgetSettingsActivity)this.target;
            int index = DayAndWeekWidgetSettingsActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 9 -> {
            EventInfoActivity activity = (EventInfoActivity)this.target;
            int index = EventInfoActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 10 -> {
            InfoActivity activity = (InfoActivity)this.target;
            int index = InfoActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 11 -> {
            ListWidgetSettingsActivity activity = (ListWidgetSettingsActivity)this.target;
            int index = ListWidgetSettingsActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 12 -> {
            QuickResponseActivity activity = (QuickResponseActivity)this.target;
            int index = QuickResponseActivity.defaultIndex;
            // -1 means the intent carried no "eventId" extra.
            yield activity.getIntent().getLongExtra("eventId", -1L);
         }
         case 17 -> {
            QuickResponseSettings quickResponses = (QuickResponseSettings)this.target;
            Set stored = ((SharedPreferences)((Lazy)quickResponses.lazyPrefs).getValue()).getStringSet("preferences_quick_responses", null);
            String[] responses;
            // When no responses are stored, the defaults from resources are used.
            if (stored == null || (responses = (String[])stored.toArray(new String[0])) == null) {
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

            // This checks exactly seven days, starting at the first day of the week and wrapping
            // from 7 back to 1. Day 7 is dropped when Saturday is hidden, and day 1 when Sunday is
            // hidden. Example: first day 2 with both hidden gives 2, 3, 4, 5, 6.
            for (int count = 0; count < 7; count++) {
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
         case 20 -> ((BasePreferencesFragment)this.target).getResources().getBoolean(com.jalvivex.calendarplus.integration.R.bool.tablet_config);
         // Only the first entry is used. An empty array throws ArrayIndexOutOfBoundsException.
         case 21 -> ((GeneralViewPreferencesFragment)this.target).getResources().getStringArray(com.jalvivex.calendarplus.integration.R.array.visibility)[0];
         case 22 -> {
            androidx.fragment.app.Fragment fragment = (MainPreferencesFragment)this.target;
            FragmentActivity activity = fragment.requireActivity();
            TimeZoneFormatter activityBinder = new TimeZoneFormatter();
            activityBinder.bind(activity);
            yield activityBinder;
         }
         case 24 -> {
            RecurrenceRule rule = (RecurrenceRule)this.target;
            // The calendar is built in the rule's own zone, so the default start time is read in
            // that zone.
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(rule.timeZoneId));
            instance.setTimeInMillis(rule.defaultStartTimeMillis);
            yield instance;
         }
         case 25 -> Calendar.getInstance(
            TimeZone.getTimeZone(((QuickAddParser)this.target).timeZoneId)
         );
         case 26 -> DayAndWeekView.createRenderer((DayAndWeekView)this.target);
         case 27 -> {
            String timeZoneId = ((WeekDummyView)this.target).timeZoneId;
            // A null zone id falls back to the device's default zone.
            yield Calendar.getInstance(TimeZone.getTimeZone(timeZoneId == null ? TimeZone.getDefault().getID() : timeZoneId));
         }
         case 28 -> {
            BillingManager manager = (BillingManager)this.target;
            ArrayList products = new ArrayList();
            products.add((String)((Lazy)manager.inAppProductName).getValue());
            // The result is a one-element list that callers cannot modify.
            yield Collections.unmodifiableList(products);
         }
         default -> {
            WidgetSizeTrackActivity activity = (WidgetSizeTrackActivity)this.target;
            int index = WidgetSizeTrackActivity.defaultIndex;
            // 0 is returned when the intent has no "appWidgetId" extra.
            yield activity.getIntent().getIntExtra("appWidgetId", 0);
         }
      };
   }
}
