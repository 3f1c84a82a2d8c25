package app.preferences;

import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.format.DateFormat;
import android.text.format.Time;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

import app.calendar.di.DependencyResolver;
import app.calendar.event.EditorPreferences;
import app.calendar4.HomeTimeZone;
import app.collections.ArrayUtils;
import app.compat.AdLoader;
import app.dispatch.DispatchListener;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.listener.PreferenceFlagListener;
import colorpalette.ColorPaletteDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.timezone.TimeZoneFormatter;
import app.timezone.TimeZoneInfo;
import app.timezone.TimeZoneSelectionListener;
import app.ui.LogUtil;
import colorpicker.ColorPickerDialogFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Builds the general settings screen. It fills list entries and values, selects the stored values,
 * and wires click and change listeners. It also receives the time zone picked as home zone.
 */
public final class GeneralPreferencesFragment extends BasePreferencesFragment implements TimeZoneSelectionListener {
    public final Object lazyAppLocale;
    public final Object lazyPreferences;
    public final Lazy gmtFormatter;
    public final Lazy visibilityEntries;
    public final Lazy localeList;
    public final Lazy languageEntries;
    public final Lazy themeEntries;
    public final Lazy firstDayEntries;
    public final Lazy firstDayValues;
    public ColorPaletteDialogFragment colorPicker;
    public ColorPickerDialogFragment colorDialog;

    public String homeTimeZone;

    public String[] customViewTypes;
    public int[] customViewValues;
    public CharSequence[] startViewLabels;
    public boolean languageChangePending;

    public GeneralPreferencesFragment() {
        lazyAppLocale = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this, 21));
        lazyPreferences = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this, 22));

        gmtFormatter = AdLoader.createUnsafeLazy(new SettingsLazyProvider(this, 0));
        visibilityEntries = AdLoader.createUnsafeLazy(new SettingsLazyProvider(this, 1));
        localeList = AdLoader.createUnsafeLazy(new DefaultValueProvider(0));
        languageEntries = AdLoader.createUnsafeLazy(new SettingsLazyProvider(this, 2));
        themeEntries = AdLoader.createUnsafeLazy(new SettingsLazyProvider(this, 3));
        firstDayEntries = AdLoader.createUnsafeLazy(new SettingsLazyProvider(this, 4));
        firstDayValues = AdLoader.createUnsafeLazy(new DefaultValueProvider(1));
    }

    @Override
    public final void u0(String rootKey, Bundle savedInstanceState) {
        // The XML must be loaded before super.u0 and before any d(...) lookup below, or the
        // lookups find nothing.
        w0(rootKey, R.xml.general_preferences);
        super.u0(rootKey, savedInstanceState);
        // From T onward the app language comes from the system per-app locale, so this entry only
        // shows a summary and opens an action. Earlier versions keep a list stored in preferences.
        if (AdLoader.isTOrLater()) {
            Preference preference = d("preferences_app_default_language");
            updateLanguageSummary(preference);
            if (preference != null) {
                preference.i = new PreferenceActions(this, 9);
            }
        } else {
            // Before T this key must be a ListPreference; the cast and the null check fail
            // otherwise.
            ListPreference languagePreference = (ListPreference)this.d("preferences_app_default_language");
            Intrinsics.checkNotNull(languagePreference);
            languagePreference.I((CharSequence[])((String[])this.languageEntries.getValue()));
            List locales = (List)this.localeList.getValue();
            // Values are shifted by one. Slot 0 holds "" for the default, so locale i goes to slot
            // i + 1; three locales give four values.
            CharSequence[] languageValues = new CharSequence[locales.size() + 1];
            languageValues[0] = "";
            int localeCount = locales.size();

            int next;
            for(int index = 0; index < localeCount; index = next) {
                next = index + 1;
                languageValues[next] = ((Locale)locales.get(index)).getLanguage();
            }

            languagePreference.Y = languageValues;
            // The stored default "" matches slot 0, which selects the default entry.
            languagePreference.J(this.getPreferences().getString("preferences_app_default_language", ""));
            this.setupListPreference(languagePreference);
        }

        ListPreference prefAppTheme = (ListPreference)this.d("preference_app_theme");
        Intrinsics.checkNotNull(prefAppTheme);
        int sdkInt = Build.VERSION.SDK_INT;
        // API 24 and above offers a third theme. Below that, only the first two labels and the
        // values "0" and "1" are kept.
        int themeCount = sdkInt >= 24 ? 3 : 2;

        Object themes = this.themeEntries.getValue();
        Intrinsics.checkNotNullExpressionValue(themes, "getValue(...)");
        String[] themeLabels = (String[])ArrayUtils.copyOfRange((String[])themes, 0, themeCount);
        // Q is above API 24, so slot 2 always exists when it is relabeled here.
        if (AdLoader.isQOrLater()) {
            String systemDefault = this.F(R.string.system_default);
            Intrinsics.checkNotNullExpressionValue(systemDefault, "getString(...)");
            themeLabels[2] = systemDefault;
        }

        prefAppTheme.I((CharSequence[])themeLabels);
        int valueCount;
        if (sdkInt >= 24) {
            valueCount = 3;
        } else {
            valueCount = 2;
        }

        String[] themeValues = new String[valueCount];
        // The values are the index strings "0" to "n-1", so the stored theme index selects the
        // matching entry.
        for(int i = 0; i < valueCount; ++i) {
            themeValues[i] = String.valueOf(i);
        }

        prefAppTheme.Y = (CharSequence[])themeValues;
        int themeIndex = EditorPreferences.getThemeIndex(this.x());
        prefAppTheme.K(themeIndex);
        // The summary is read from the entries at the stored index. An index past the entries
        // throws.
        prefAppTheme.C(prefAppTheme.X[themeIndex]);
        prefAppTheme.h = new DispatchListener(8, prefAppTheme, this);

        Preference pref_app_palette_theme = this.d("preferences_app_palette_theme");
        Intrinsics.checkNotNull(pref_app_palette_theme);
        pref_app_palette_theme.i = new PreferenceActions(this, 1);
        ColorPanelPreference pref_headerA_theme = (ColorPanelPreference)this.d("headerA_theme");
        Intrinsics.checkNotNull(pref_headerA_theme);
        pref_headerA_theme.i = new HeaderColorPreferenceActions(this, pref_headerA_theme);
        // headerA_theme stores a color index, which is converted to a color for the panel. The
        // default index is 0.
        pref_headerA_theme.H(EditorPreferences.getColorFromIndex(this.getPreferences().getInt("headerA_theme", 0)));
        SwitchPreferenceCompat pref_preferences_use_seamless_header_style = (SwitchPreferenceCompat)this.d("preferences_use_seamless_header_style");
        Intrinsics.checkNotNull(pref_preferences_use_seamless_header_style);
        // The seamless header switch defaults to on when nothing is stored.
        pref_preferences_use_seamless_header_style.H(this.getPreferences().getBoolean(pref_preferences_use_seamless_header_style.o, true));
        if (pref_preferences_use_seamless_header_style.R_3) {
            pref_headerA_theme.y(false);
        }

        pref_preferences_use_seamless_header_style.h = new HeaderColorPreferenceActions(this, pref_headerA_theme);
        ListPreference pref_preferences_today_icon = (ListPreference)this.d("preferences_today_icon");
        if (pref_preferences_today_icon != null) {
            // Today icon, shortcut menu and shake option each store an int index. That index
            // selects the entry and picks its summary, so it must stay within the entries.
            int iconIndex = this.getPreferences().getInt(pref_preferences_today_icon.o, 0);
            pref_preferences_today_icon.K(iconIndex);
            pref_preferences_today_icon.C(pref_preferences_today_icon.X[iconIndex]);
            this.setupListPreference(pref_preferences_today_icon);
        }

        SwitchPreferenceCompat pref_preferences_use_full_screen = (SwitchPreferenceCompat)this.d("preferences_use_full_screen");
        if (pref_preferences_use_full_screen != null) {
            // Full screen defaults to on only from API 27.
            pref_preferences_use_full_screen.H(this.getPreferences().getBoolean(pref_preferences_use_full_screen.o, Build.VERSION.SDK_INT >= 27));
        }

        ListPreference startViewPreference = (ListPreference)this.d("preferences_app_start_view");
        Intrinsics.checkNotNull(startViewPreference);
        // Start view labels are built once per fragment instance. Later calls reuse them,
        // including the custom view label chosen at that time.
        if (this.startViewLabels == null) {
            // Six slots. Slot 0 comes from visibility[0] and slots 1 onward from buttons_list, so
            // buttons_list may hold at most five entries. Slot 4 is then replaced by the custom
            // view label.
            CharSequence[] labels = new CharSequence[6];
            int i = 0;
            while (i < 6) {
                labels[i] = "";
                ++i;
            }

            this.startViewLabels = labels;
            String[] labels_ = this.E().getStringArray(R.array.visibility);
            Intrinsics.checkNotNullExpressionValue(labels_, "getStringArray(...)");
            if (this.startViewLabels == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
                throw null;
            }

            this.startViewLabels[0] = labels_[0];
            labels_ = this.E().getStringArray(R.array.buttons_list);
            Intrinsics.checkNotNullExpressionValue(labels_, "getStringArray(...)");

            int buttonCount = labels_.length;
            for(i = 0; i < buttonCount; ++i) {
                if (this.startViewLabels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
                    throw null;
                }

                this.startViewLabels[i + 1] = labels_[i];
            }

            if (this.customViewValues == null) {
                // Nine custom view labels: indices 0 to 5 read 2 to 7 days, and indices 6 to 8
                // read 2 to 4 weeks.
                String[] types = new String[9];
                i = 0;
                while (i < 9) {
                    types[i] = "";
                    ++i;
                }

                this.customViewTypes = types;
                // Quantity 2 only picks the plural form. The actual count is filled in by
                // String.format in the loop.
                String daysFormat = this.E().getQuantityString(R.plurals.Ndays, 2);
                Intrinsics.checkNotNullExpressionValue(daysFormat, "getQuantityString(...)");
                String weeksFormat = this.E().getQuantityString(R.plurals.Nweeks, 2);
                Intrinsics.checkNotNullExpressionValue(weeksFormat, "getQuantityString(...)");
                int weeks = 2;
                int days = 2;

                for (int typeIndex = 0; typeIndex < 9; typeIndex++) {
                    if (typeIndex <= 5) {
                        if (this.customViewTypes == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customViewTypes");
                            throw null;
                        }

                        this.customViewTypes[typeIndex] = String.format(daysFormat, Arrays.copyOf(new Object[]{Integer.valueOf(days)}, 1));
                        ++days;
                    } else {
                        if (this.customViewTypes == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customViewTypes");
                            throw null;
                        }

                        this.customViewTypes[typeIndex] = String.format(weeksFormat, Arrays.copyOf(new Object[]{Integer.valueOf(weeks)}, 1));
                        ++weeks;
                    }
                }

                int[] values = this.E().getIntArray(R.array.custom_view_values);
                Intrinsics.checkNotNullExpressionValue(values, "getIntArray(...)");
                this.customViewValues = values;
            }

            // The stored custom type index defaults to 6, which is 2 weeks, and must stay within 0
            // to 8.
            int customTypeIndex = EditorPreferences.getIntPreference(this.getPreferences(), "preference_customViewTypeIndex", 6);
            if (this.startViewLabels == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
                throw null;
            }

            if (this.customViewTypes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customViewTypes");
                throw null;
            }

            // Slot 4 shows the chosen custom view length instead of its buttons_list label.
            this.startViewLabels[4] = this.customViewTypes[customTypeIndex];
        }

        CharSequence[] startViews = this.startViewLabels;
        if (startViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
            throw null;
        }

        startViewPreference.I(startViews);
        int pref_app_startview_values = R.array.preferences_app_startview_values;
        // Values come from the resource array, while the selection uses the stored int as an index
        // into it.
        startViewPreference.Y = startViewPreference.d.getResources().getTextArray(pref_app_startview_values);
        startViewPreference.K(EditorPreferences.getIntPreference(this.getPreferences(), startViewPreference.o, 0));
        this.setupListPreference(startViewPreference);

        ListPreference firstDayPreference = (ListPreference)this.d("firstDayOfWeek");
        Intrinsics.checkNotNull(firstDayPreference);
        firstDayPreference.I((CharSequence[])((String[])this.firstDayEntries.getValue()));
        Lazy dayValues = this.firstDayValues;
        firstDayPreference.Y = (CharSequence[])((String[])dayValues.getValue());
        int firstDay = EditorPreferences.getIntPreference(this.getPreferences(), firstDayPreference.o, 1);
        String[] weekdayValues = (String[])dayValues.getValue();
        int weekdayCount = weekdayValues.length;
        // Selection matches the stored day number, as a string, against the values. The default
        // day is 1, and no match falls back to index 0.
        int indexToSelect = 0;

        while (true) {
            if (indexToSelect >= weekdayCount) {
                indexToSelect = 0;
                break;
            }

            if (Intrinsics.areEqual(weekdayValues[indexToSelect], String.valueOf(firstDay))) {
                break;
            }

            ++indexToSelect;
        }

        firstDayPreference.K(indexToSelect);
        setupListPreference(firstDayPreference);

        ListPreference weekNumberPreference = (ListPreference)this.d("preferences_weeknumber_standard");
        Intrinsics.checkNotNull(weekNumberPreference);
        Context context = weekNumberPreference.d;
        int week_number_standard = com.jalvivex.widgets.presentation.R.array.week_number_standard;
        weekNumberPreference.I(context.getResources().getTextArray(week_number_standard));
        int week_number_standard_values = com.jalvivex.widgets.presentation.R.array.week_number_standard_values;
        weekNumberPreference.Y = context.getResources().getTextArray(week_number_standard_values);
        // The week number standard is stored as an int index, with a default of 0.
        weekNumberPreference.K(this.getPreferences().getInt(weekNumberPreference.o, 0));
        setupListPreference(weekNumberPreference);

        SwitchPreferenceCompat pref_use24HourFormat = (SwitchPreferenceCompat)this.d("use24HourFormat");
        // When nothing is stored, 24-hour format follows the system clock setting.
        boolean is24HourFormat = DateFormat.is24HourFormat(this.x());
        Intrinsics.checkNotNull(pref_use24HourFormat);
        pref_use24HourFormat.H(this.getPreferences().getBoolean(pref_use24HourFormat.o, is24HourFormat));
        SwitchPreferenceCompat showWeekNum_ = (SwitchPreferenceCompat)this.d("preferences_show_week_num");
        Intrinsics.checkNotNull(showWeekNum_);
        boolean showWeekNum = this.getPreferences().getBoolean(showWeekNum_.o, false);
        showWeekNum_.H(showWeekNum);
        Preference preferences_holidays_filter = this.d("preferences_holidays_filter");
        if (preferences_holidays_filter != null) {
            preferences_holidays_filter.i = new PreferenceActions(this, 2);
        }

        Preference preferences_calendar_priorities = this.d("preferences_calendar_priorities");
        Intrinsics.checkNotNull(preferences_calendar_priorities);
        preferences_calendar_priorities.i = new PreferenceActions(this, 3);
        Preference preferences_event_sort_order = this.d("preferences_event_sort_order");
        if (preferences_event_sort_order != null) {
            preferences_event_sort_order.i = new PreferenceActions(this, 4);
        }

        SwitchPreferenceCompat preferences_sync_visible_calendars = (SwitchPreferenceCompat)this.d("preferences_sync_visible_calendars");
        Intrinsics.checkNotNull(preferences_sync_visible_calendars);
        // Syncing only visible calendars defaults to on.
        preferences_sync_visible_calendars.H(this.getPreferences().getBoolean(preferences_sync_visible_calendars.o, true));
        preferences_sync_visible_calendars.h = new PreferenceActions(this, 5);

        SwitchPreferenceCompat preferences_use_default_datepicker = (SwitchPreferenceCompat)this.d("preferences_use_default_datepicker");
        SharedPreferences preferences = this.getPreferences();
        Intrinsics.checkNotNull(preferences_use_default_datepicker);
        boolean useDefaultDatePicker = preferences.getBoolean(preferences_use_default_datepicker.o, true);
        ListPreference preferences_date_picker_orientation = (ListPreference)this.d("preferences_date_picker_orientation");
        // The orientation is stored as an int index. It can be chosen only while the default date
        // picker is off.
        int orientation = this.getPreferences().getInt("preferences_date_picker_orientation", 0);
        Intrinsics.checkNotNull(preferences_date_picker_orientation);
        preferences_date_picker_orientation.K(orientation);
        this.setupListPreference(preferences_date_picker_orientation);
        preferences_use_default_datepicker.H(useDefaultDatePicker);
        preferences_date_picker_orientation.y(!useDefaultDatePicker);
        preferences_use_default_datepicker.h = new PreferenceActions(this, 6);

        SwitchPreferenceCompat pref_hide_declined = (SwitchPreferenceCompat)this.d("preferences_hide_declined");
        Intrinsics.checkNotNull(pref_hide_declined);
        pref_hide_declined.H(this.getPreferences().getBoolean(pref_hide_declined.o, false));
        pref_hide_declined.h = new PreferenceFlagListener(9);

        // This first value is kept only while the home zone is enabled. Otherwise the stored
        // preferences_home_tz is used, defaulting to the device zone.
        this.homeTimeZone = HomeTimeZone.getHomeTimeZone(this.i0(), null);
        boolean home_tz_enabled = this.getPreferences().getBoolean("preferences_home_tz_enabled", false);
        SwitchPreferenceCompat preferences_home_tz_enabled = (SwitchPreferenceCompat)this.d("preferences_home_tz_enabled");
        Intrinsics.checkNotNull(preferences_home_tz_enabled);
        preferences_home_tz_enabled.H(home_tz_enabled);
        preferences_home_tz_enabled.h = new PreferenceActions(this, 10);
        if (!home_tz_enabled) {
            this.homeTimeZone = this.getPreferences().getString("preferences_home_tz", Time.getCurrentTimezone());
        }

        // The GMT display name is computed for the current instant, so the shown offset is the one
        // in effect when the screen opens.
        Spannable timeZoneName = ((TimeZoneFormatter)gmtFormatter.getValue()).getGmtDisplayName(this.x(), this.homeTimeZone, System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(timeZoneName, "getGmtDisplayName(...)");
        Preference preferences_home_tz = this.d("preferences_home_tz");
        Intrinsics.checkNotNull(preferences_home_tz);
        preferences_home_tz.C(timeZoneName);
        preferences_home_tz.i = new PreferenceActions(this, 11);

        SwitchPreferenceCompat preferences_show_lunar_dates = (SwitchPreferenceCompat)this.d("preferences_show_lunar_dates");
        Intrinsics.checkNotNull(preferences_show_lunar_dates);
        preferences_show_lunar_dates.H(this.getPreferences().getBoolean(preferences_show_lunar_dates.o, false));

        ListPreference defaultShortcutMenu = (ListPreference)this.d("defaultShortcutMenu");
        if (defaultShortcutMenu != null) {
            int menuIndex = EditorPreferences.getIntPreference(this.getPreferences(), defaultShortcutMenu.o, 0);
            defaultShortcutMenu.K(menuIndex);
            defaultShortcutMenu.C(defaultShortcutMenu.X[menuIndex]);
            this.setupListPreference(defaultShortcutMenu);
        }

        ListPreference defaultShakeOption = (ListPreference)this.d("defaultShakeOption");
        if (defaultShakeOption != null) {
            int shakeIndex = EditorPreferences.getIntPreference(this.getPreferences(), defaultShakeOption.o, 0);
            defaultShakeOption.K(shakeIndex);
            defaultShakeOption.C(defaultShakeOption.X[shakeIndex]);
            this.setupListPreference(defaultShakeOption);
        }

        Preference preferences_widgets = this.d("preferences_widgets");
        Intrinsics.checkNotNull(preferences_widgets);
        preferences_widgets.i = new PreferenceActions(this, 12);
        SwitchPreferenceCompat changelog_subscription = (SwitchPreferenceCompat)this.d("preferences_changelog_subscription");
        Intrinsics.checkNotNull(changelog_subscription);
        // Changelog subscription defaults to on.
        changelog_subscription.H(this.getPreferences().getBoolean(changelog_subscription.o, true));
        Preference clearHistory = this.d("preferences_clear_search_history");
        Intrinsics.checkNotNull(clearHistory);
        clearHistory.i = new PreferenceActions(this, 0);
    }

    public final void updateLanguageSummary(Preference langPreference) {
        // Only T and later have per-app locales. An empty list shows the system default label;
        // otherwise the display language taken through A_2.l is shown.
        if (AdLoader.isTOrLater() && langPreference != null) {
            LocaleList locales = this.i0().getSystemService(LocaleManager.class).getApplicationLocales();
            Intrinsics.checkNotNullExpressionValue(locales, "getApplicationLocales(...)");
            String summary;
            if (locales.size() > 0) {
                summary = com.google.android.material.datepicker.A_2.l(locales).getDisplayLanguage();
            } else {
                summary = this.F(R.string.system_default);
            }

            langPreference.C(summary);
        }
    }

    @Override
    public final void b0() {
        this.I = true;
        AppCompatActivity activity = (AppCompatActivity)this.x();
        if (activity != null) {
            LogUtil actionBar = activity.A();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setTitle(R.string.menu_general_preferences);
        }

        // A pending language change refreshes the summary on resume. The flag is cleared first so
        // the refresh runs once.
        if (this.languageChangePending) {
            this.languageChangePending = false;
            Preference preference = this.d("preferences_app_default_language");
            this.updateLanguageSummary(preference);
        }
    }

    @Override
    public final void onTimeZoneSelected(TimeZoneInfo tzi) {
        Intrinsics.checkNotNullParameter(tzi, "tzi");
        // The summary updates at once, and the chosen id is then saved through
        // HomeTimeZone.setHomeTimeZone.
        Spannable timeZoneName = ((TimeZoneFormatter)this.gmtFormatter.getValue()).getGmtDisplayName(this.x(), tzi.id, System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(timeZoneName, "getGmtDisplayName(...)");
        Preference preferences_home_tz = this.d("preferences_home_tz");
        Intrinsics.checkNotNull(preferences_home_tz);
        preferences_home_tz.C(timeZoneName);
        FragmentActivity activity = this.x();
        String timeZoneId = tzi.id;
        boolean flag = EditorPreferences.flag;
        HomeTimeZone.setHomeTimeZone(activity, timeZoneId);
    }
}
