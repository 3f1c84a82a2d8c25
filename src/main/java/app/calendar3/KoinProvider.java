package app.calendar3;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar.async.WidgetProviderSource;

import app.calendar.di.WizardPreferences;

import app.calendar.monthbyweek.InfoFragment;

import app.calendar.selector.VisibleCalendarsFragment;

import calendar.settings.wizard.WizardPageFragment;

import app.calendar2.EventCache;
import app.calendar2.WeekSettings;

import app.preferences.MonthByWeekPreviewFragment;
import app.preferences.NotificationPreferencesFragment;
import app.preferences.QuickAddPreferencesFragment;

import com.android.calendar.agenda.AgendaListView;
import com.jalvivex.vera.calendarplus.CalendarPlusApplication;
import com.jalvivex.vera.calendarplus.activities.DayAndWeekWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.ImmersiveActivity;
import com.jalvivex.vera.calendarplus.activities.ListWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;
import com.jalvivex.vera.calendarplus.activities.SearchActivity;

import common.ReminderStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplier for lazily resolved dependencies. kind picks the owner type and the dependency type,
 * and target is cast to that owner. Each call resolves again, with no caching here.
 */
public final class KoinProvider implements Function0 {
    public final int kind;
    public final Object target;

    public KoinProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Callers cast the resolved EventCache to HolidayFilterStore, so whatever is bound
                // to EventCache must also be a HolidayFilterStore.
                return Z1.f_2.x((HolidayScreen) target).a(null, null, Reflection.getOrCreateKotlinClass(EventCache.class));
            }
            case 1: {
                return Z1.f_2.x((WizardPageFragment) target).a(null, null, Reflection.getOrCreateKotlinClass(WizardPreferences.class));
            }
            case 2: {
                return Z1.f_2.x((VisibleCalendarsFragment) target).a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            }
            case 3: {
                return Z1.f_2.x((CalendarPlusApplication) target).a(null, null, Reflection.getOrCreateKotlinClass(WidgetProviderSource.class));
            }
            case 4: {
                return Z1.f_2.x((DayAndWeekWidgetSettingsActivity) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
            case 5: {
                return Z1.f_2.x((ImmersiveActivity) target).a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            }
            case 6: {
                return Z1.f_2.x((ListWidgetSettingsActivity) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
            case 7: {
                return Z1.f_2.x((MonthByWeekWidgetSettingsActivity) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
            case 8: {
                return Z1.f_2.x((QuickAddActivity) target).a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            }
            case 9: {
                return Z1.f_2.x((SearchActivity) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
            case 10: {
                return Z1.f_2.x((InfoFragment) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
            case 11: {
                // AgendaListView resolves through its own getKoin() rather than Z1.f_2.x.
                return ((AgendaListView) target).getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
            }
            case 12: {
                return Z1.f_2.x((MonthByWeekPreviewFragment) target).a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
            }
            case 13: {
                return Z1.f_2.x((NotificationPreferencesFragment) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
            // Every kind above 13 lands here. A new kind needs its own case, or it will resolve
            // for a QuickAddPreferencesFragment.
            default: {
                return Z1.f_2.x((QuickAddPreferencesFragment) target).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            }
        }
    }
}
