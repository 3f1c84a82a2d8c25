/*
 * A year pager fragment that shows years in a ViewPager2 through a YearPagerAdapter. The pager is
 * styled from shared preferences, view settings and theme colors. onCreateView applies the first
 * day of week and label color, resolves the home time zone into pendingTitle, and opens the pager
 * on the controller's year. onResume and refreshAdapter call refreshSettings to push colors and
 * the zone into the adapter. onMonthSelected and onEventChanged both use event type 32 and convert
 * between millis and years in that zone. Theme colors come from a shared ColorViewModel, which is
 * filled here if it is empty.
 */
package app.calendar.monthbyweek;

import java.util.TimeZone;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvivex.core.presentation.designsystem.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.calendar.event.CalendarController;
import app.calendar.event.EditorPreferences;
import app.calendar.event.EventChangeListener;
import app.calendar.event.EventController;
import resources.ResourceBinder;
import app.calendar.factories.SwitchFactory;
import app.calendar.async.ViewProvider;
import app.calendar2.ApplicationSettings;
import app.calendar2.Tag;
import app.calendar2.CalendarSettingsView;
import app.calendar4.HomeTimeZone;
import app.koin.ColorViewModel;
import androidx.lifecycle.ViewModelLazy;
import app.theme.ThemeColors;
import dates.CalendarUtils;
import listeners.PageChangeListener;
import app.yearview.YearListFragment;
import app.yearview.YearPagerAdapter;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.LazyKt;

public final class WeekHeaderFragment extends YearListFragment implements EventChangeListener {
    public final Object prefsLazy;
    public final Object colorsLazy;
    public final Object settingsLazy;
    public final ViewModelLazy viewModelDelegate;
    public final Lazy refreshTask;

    public WeekHeaderFragment() {
        // The casts below show that prefsLazy yields SharedPreferences and settingsLazy yields
        // ApplicationSettings. SYNCHRONIZED means the first access from any thread creates the
        // only instance.
        ServiceLookup prefsLookup = new ServiceLookup(this, 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        prefsLazy = LazyKt.lazy(mode, prefsLookup);
        colorsLazy = LazyKt.lazy(mode, new ServiceLookup(this, 1));
        settingsLazy = LazyKt.lazy(mode, new ServiceLookup(this, 2));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ColorViewModel.class);
        FragmentLookup lookup0 = new FragmentLookup(this, 0);
        FragmentLookup lookup1 = new FragmentLookup(this, 1);
        FragmentLookup lookup2 = new FragmentLookup(this, 2);
        // ViewModelLazy takes the store producer, then the factory producer, then the extras
        // producer. This is why the lookups are passed in the order 0, 2, 1.
        viewModelDelegate = new ViewModelLazy(viewModelClass, lookup0, lookup2, lookup1);
        // The Runnable from this lazy is handed to getHomeTimeZone when the view is created.
        refreshTask = LazyKt.lazy(new SwitchFactory(18, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = super.onCreateView(inflater, group, bundle);
        Object prefsLazy = this.prefsLazy;
        // The first day of week defaults to 1 when no value is saved.
        int firstDayOfWeek = ((SharedPreferences) ((Lazy) prefsLazy).getValue()).getInt("firstDayOfWeek", 1);
        // Integer.MIN_VALUE marks an unset color, which falls back to the theme's medium text
        // color.
        int labelColorPref = ((SharedPreferences) ((Lazy) prefsLazy).getValue()).getInt("preferences_day_label_color", Integer.MIN_VALUE);
        Integer labelBoxed = labelColorPref;
        if (labelColorPref == Integer.MIN_VALUE) labelBoxed = null;
        int labelColor;
        if (labelBoxed != null) {
            labelColor = labelBoxed;
        } else {
            labelColor = ((ThemeColors) getCalendarConfig()).colorTextColorMedium;
        }
        view.setBackgroundColor(((ThemeColors) getCalendarConfig()).colorSurfaceElevation2);
        YearPagerAdapter adapter = this.adapter;
        // Each adapter field is compared before it is written, so notifyDataSetChanged() runs only for a value that
        // really changed. The same pattern is used throughout refreshSettings.
        if (adapter.firstDayOfWeek != firstDayOfWeek) {
            adapter.firstDayOfWeek = firstDayOfWeek;
            adapter.notifyDataSetChanged();
        }
        YearPagerAdapter adapter1 = this.adapter;
        if (adapter1.dayLabelColor != labelColor) {
            adapter1.dayLabelColor = labelColor;
            adapter1.notifyDataSetChanged();
        }
        FragmentActivity activity = getActivity();
        Runnable value = (Runnable) refreshTask.getValue();
        boolean enabled = EditorPreferences.enabled;
        // pendingTitle holds a time-zone id. It is later handed to CalendarUtils.toCalendar and
        // TimeZone.getTimeZone.
        pendingTitle = HomeTimeZone.getHomeTimeZone(activity, value);
        ViewPager2 pager = this.yearPager;
        // The listener is registered before the first positioning, so it also sees the
        // programmatic page change.
        PageChangeListener listener = new PageChangeListener(4, this);
        pager.registerOnPageChangeCallback(listener);
        // Without a "year" argument the pager opens on the controller's selected year.
        int selectedIndex = this.adapter.years.indexOf(CalendarController.getInstance(activity).getTime().get(Calendar.YEAR));
        // A year outside the adapter's range gives -1, and the pager stays where it is.
        if (selectedIndex > -1) pager.setCurrentItem(selectedIndex, false);
        // The opened year is the title too, not only a later page change.
        listener.onPageSelected(pager.getCurrentItem());
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onMonthSelected(long millis) {
        // The tapped month's millis are turned into a Calendar in the zone held by pendingTitle.
        Calendar calendar = CalendarUtils.toCalendar(millis, pendingTitle);
        // Event type 32 is the same type this fragment reports in getEventId and handles in
        // onEventChanged.
        CalendarController.getInstance(getActivity()).sendEvent(this, 32L, calendar, null, -1L, 5);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Settings are reapplied on every resume, so changes made on other screens appear here.
        refreshSettings();
    }

    @Override
    public final void onEventChanged(EventController event) {
        // The adapter check skips events that arrive before the view has built the adapter.
        if (event.eventType == 32L && adapter != null) {
            if (pendingTitle == null) {
                // With no zone resolved yet, the device zone is used and kept for later calls.
                pendingTitle = Time.getCurrentTimezone();
            }
            long timeInMillis = event.startTime.getTimeInMillis();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(pendingTitle));
            calendar.setTimeInMillis(timeInMillis);
            // indexOf gives -1 when the year is not in adapter.years.
            int year = calendar.get(Calendar.YEAR);
            int position = adapter.years.indexOf(year);
            // Unlike onCreateView, this move is animated.
            if (position > -1) yearPager.setCurrentItem(position);
        }
    }

    @Override
    public final long getEventId() {
        return 32L;
    }

    @Override
    public final void refreshAdapter() {
        // The index is captured before the adapter is replaced and restored afterwards. It shows
        // the same year only if the new range starts at the same year.
        int currentItem = yearPager.getCurrentItem();
        YearPagerAdapter newAdapter = new YearPagerAdapter(getActivity(), YearListFragment.createYearRange());
        adapter = newAdapter;
        newAdapter.monthGestureListener = this;
        yearPager.setAdapter(newAdapter);
        // A new adapter starts with its own defaults, so settings are applied before the pager is
        // repositioned.
        refreshSettings();
        yearPager.setCurrentItem(currentItem, false);
    }

    public final void refreshSettings() {
        Object prefsLazy = this.prefsLazy;
        // The first day of week is set twice, first from preferences and then from the view
        // settings. The view settings value wins, and each real change notifies the adapter again.
        int firstDayOfWeek = ((SharedPreferences) ((Lazy) prefsLazy).getValue()).getInt("firstDayOfWeek", 1);
        YearPagerAdapter adapter = this.adapter;
        if (adapter.firstDayOfWeek != firstDayOfWeek) {
            adapter.firstDayOfWeek = firstDayOfWeek;
            adapter.notifyDataSetChanged();
        }
        // Integer.MIN_VALUE marks a color that has not been set
        int labelPref = getViewSettings().getDayLabelColor();
        Integer labelBoxed = labelPref;
        if (labelPref == Integer.MIN_VALUE) labelBoxed = null;
        int labelColor;
        if (labelBoxed != null) {
            labelColor = labelBoxed;
        } else {
            labelColor = ((ThemeColors) getCalendarConfig()).colorTextColorMedium;
        }
        YearPagerAdapter adapter1 = this.adapter;
        int settingsFirstDay = getViewSettings().getFirstDayOfWeek();
        if (adapter1.firstDayOfWeek != settingsFirstDay) {
            adapter1.firstDayOfWeek = settingsFirstDay;
            adapter1.notifyDataSetChanged();
        }
        YearPagerAdapter adapter2 = this.adapter;
        if (adapter2.dayLabelColor != labelColor) {
            adapter2.dayLabelColor = labelColor;
            adapter2.notifyDataSetChanged();
        }
        // This weekday color, or the medium text color when it is unset, serves three uses. It
        // colors Saturday and Sunday when their own colors are off, and it becomes simpleDayColor.
        int fallbackPref = getViewSettings().getWeekdayColor();
        Integer fallbackBoxed = fallbackPref;
        if (fallbackPref == Integer.MIN_VALUE) fallbackBoxed = null;
        int fallbackColor;
        if (fallbackBoxed != null) {
            fallbackColor = fallbackBoxed;
        } else {
            fallbackColor = ((ThemeColors) getCalendarConfig()).colorTextColorMedium;
        }
        // An enabled Saturday color that is unset falls back to the saturday_color resource, not
        // to the weekday color.
        if (getViewSettings().useSaturdayColor()) {
            int satPref = getViewSettings().getSaturdayColor();
            Integer satBoxed = satPref;
            if (satPref == Integer.MIN_VALUE) satBoxed = null;
            int saturdayColor;
            if (satBoxed != null) {
                saturdayColor = satBoxed;
            } else {
                saturdayColor = getResources().getColor(R.color.saturday_color);
            }
            YearPagerAdapter adapter3 = this.adapter;
            if (adapter3.saturdayColor != saturdayColor) {
                adapter3.saturdayColor = saturdayColor;
                adapter3.notifyDataSetChanged();
            }
        } else {
            YearPagerAdapter adapter3 = this.adapter;
            if (adapter3.saturdayColor != fallbackColor) {
                adapter3.saturdayColor = fallbackColor;
                adapter3.notifyDataSetChanged();
            }
        }
        // Sunday follows the same rules as Saturday, using the sunday_color resource.
        if (getViewSettings().useSundayColor()) {
            int sunPref = getViewSettings().getSundayColor();
            Integer sunBoxed = sunPref;
            if (sunPref == Integer.MIN_VALUE) sunBoxed = null;
            int sundayColor;
            if (sunBoxed != null) {
                sundayColor = sunBoxed;
            } else {
                sundayColor = getResources().getColor(R.color.sunday_color);
            }
            YearPagerAdapter adapter4 = this.adapter;
            if (adapter4.sundayColor != sundayColor) {
                adapter4.sundayColor = sundayColor;
                adapter4.notifyDataSetChanged();
            }
        } else {
            YearPagerAdapter adapter4 = this.adapter;
            if (adapter4.sundayColor != fallbackColor) {
                adapter4.sundayColor = fallbackColor;
                adapter4.notifyDataSetChanged();
            }
        }
        YearPagerAdapter adapter5 = this.adapter;
        // simpleDayColor takes the weekday color, an unset one falling back to onSurfaceColor.
        int simpleDay = fallbackColor;
        if (adapter5.simpleDayColor != simpleDay) {
            adapter5.simpleDayColor = simpleDay;
            adapter5.notifyDataSetChanged();
        }
        // Today's highlight color is read from shared preferences, not from the view settings. An
        // unset value falls back to the theme accent.
        int todayPref = ((SharedPreferences) ((Lazy) prefsLazy).getValue()).getInt("preferences_today_highlight_color", Integer.MIN_VALUE);
        Integer todayPrefBoxed = todayPref;
        Integer todayBoxed = null;
        if (todayPref != Integer.MIN_VALUE) {
            todayBoxed = todayPrefBoxed;
        }
        int todayColor;
        if (todayBoxed != null) {
            todayColor = todayBoxed;
        } else {
            todayColor = ((ThemeColors) getCalendarConfig()).ColorAccent;
        }
        // Only an accent-colored highlight sets todayTextColor to white. Any other highlight
        // leaves the adapter's previous text color unchanged.
        if (todayColor == ((ThemeColors) getCalendarConfig()).ColorAccent) {
            YearPagerAdapter adapter6 = this.adapter;
            int inverseColor = ((ThemeColors) getCalendarConfig()).colorWhite;
            if (adapter6.todayTextColor != inverseColor) {
                adapter6.todayTextColor = inverseColor;
                adapter6.notifyDataSetChanged();
            }
        }
        YearPagerAdapter adapter7 = this.adapter;
        String pendingTitle = this.pendingTitle;
        // TextUtils.equals treats two nulls as equal, so a null zone id does not call notifyDataSetChanged() on every
        // refresh.
        if (!TextUtils.equals(adapter7.timeZoneId, pendingTitle)) {
            adapter7.timeZoneId = pendingTitle;
            adapter7.notifyDataSetChanged();
        }
        YearPagerAdapter adapter8 = this.adapter;
        // The highlight color becomes today's background, whether it was chosen or fell back to
        // the accent.
        if (adapter8.todayBackgroundColor != todayColor) {
            adapter8.todayBackgroundColor = todayColor;
            adapter8.notifyDataSetChanged();
        }
    }

    public final CalendarSettingsView getViewSettings() {
        // The settings service is cast through ViewProvider to reach the view settings.
        return ((ViewProvider)(ApplicationSettings)((Lazy)settingsLazy).getValue()).getSettings();
    }

    public final Tag getCalendarConfig() {
        // The month view normally publishes the theme colors; when the year view comes first, it does.
        if (((ColorViewModel)viewModelDelegate.getValue()).colors.getValue() == null) ((ColorViewModel)viewModelDelegate.getValue()).setColors(new ThemeColors(requireActivity()));
        Object value = ((ColorViewModel)viewModelDelegate.getValue()).colors.getValue();
        // After the fill above, the colors can only be null if setColors did not publish a value,
        // and in that case this call throws.
        Intrinsics.checkNotNull(value);
        return (Tag)value;
    }
}
