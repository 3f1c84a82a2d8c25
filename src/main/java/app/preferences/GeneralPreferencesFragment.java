/*
 * Builds the general settings screen. onCreatePreferences inflates the preference XML, then looks
 * up each preference by key, seeds its shown value and summary from getPreferences() and attaches
 * the listeners that act on clicks and changes. Arrays, locale lists and the time-zone formatter
 * come from Lazy fields, which are built on first read. The language entry takes two paths. From
 * API 33 its summary comes from the LocaleManager and is refreshed in onResume while
 * languageChangePending is set; on earlier versions it is a ListPreference filled from localeList.
 * onTimeZoneSelected receives a picked home time zone, shows its GMT name and stores it through
 * HomeTimeZone.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

import app.calendar.di.DependencyResolver;
import app.calendar.event.EditorPreferences;
import app.dispatch.DispatchListener;
import common.SearchSuggestionProvider;
import app.calendar4.HomeTimeZone;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.handlers.ChangeHandler;
import colorpalette.ColorPaletteDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import timezone.TimeZoneFormatter;
import timezone.TimeZoneInfo;
import timezone.TimeZoneListener;
import colorpicker.ColorPickerDialogFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class GeneralPreferencesFragment extends BasePreferencesFragment implements TimeZoneListener {
    public final Object lazyAppLocale;
    public final Object lazyPreferences;
    /**
     * Read as a TimeZoneFormatter to turn a zone id into the home time zone summary, both when the
     * screen is created and after a new zone is picked.
     */
    public final Lazy gmtFormatter;
    public final Lazy visibilityEntries;
    /**
     * List of Locale whose language codes become the pre-33 language values, shifted one slot up
     * behind the empty default.
     */
    public final Lazy localeList;
    /**
     * Pre-33 language labels. ListPreference pairs label i with value i of the array built from
     * localeList, whose slot 0 is the empty default.
     */
    public final Lazy languageEntries;
    /**
     * Theme labels; only the first two are shown, or the first three from API 24.
     */
    public final Lazy themeEntries;
    /**
     * Weekday labels for firstDayOfWeek, paired by index with firstDayValues.
     */
    public final Lazy firstDayEntries;
    /**
     * String values for the first-day list; the stored int is matched against them as text.
     */
    public final Lazy firstDayValues;
    /** The sort-order row's parser of the stored order (the AgendaSortConfig bound as DateFormatSettings). */
    public final Lazy sortOrderParser = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> org.koin.java.KoinJavaComponent.get(app.format.DateFormatSettings.class));
    public ColorPaletteDialogFragment colorPicker;
    public ColorPickerDialogFragment colorDialog;
    /** Whether the screen shows the light theme (the header colour picker's swatch size follows it). */
    public final Lazy lightTheme = LazyKt.lazy(() -> (getResources().getConfiguration().uiMode
            & android.content.res.Configuration.UI_MODE_NIGHT_MASK) != android.content.res.Configuration.UI_MODE_NIGHT_YES);

    /**
     * Zone id whose GMT name becomes the home time zone summary; it is set in onCreatePreferences.
     */
    public String homeTimeZone;

    /**
     * Nine custom-view labels: indices 0 to 5 read 2 to 7 days, and indices 6 to 8 read 2 to 4
     * weeks.
     */
    public String[] customViewTypes;
    /**
     * Values from custom_view_values. While this is null, customViewTypes is built, so it also
     * records whether the labels exist yet.
     */
    public int[] customViewValues;
    /**
     * Start-view labels, built once per fragment and reused by any later call to
     * onCreatePreferences.
     */
    public CharSequence[] startViewLabels;
    /**
     * When set, onResume clears it and refreshes the language summary once.
     */
    public boolean languageChangePending;

    public GeneralPreferencesFragment() {
        // SYNCHRONIZED mode runs each resolver at most once, even if first reads race.
        lazyAppLocale = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this, 21));
        lazyPreferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this, 22));

        // None of these providers runs until its Lazy is first read, and each runs at most once;
        // without a mode argument, LazyKt.lazy also synchronizes that first read.
        gmtFormatter = LazyKt.lazy(new SettingsLazyProvider(this, 0));
        visibilityEntries = LazyKt.lazy(new SettingsLazyProvider(this, 1));
        localeList = LazyKt.lazy(new DefaultValueProvider(0));
        languageEntries = LazyKt.lazy(new SettingsLazyProvider(this, 2));
        themeEntries = LazyKt.lazy(new SettingsLazyProvider(this, 3));
        firstDayEntries = LazyKt.lazy(new SettingsLazyProvider(this, 4));
        firstDayValues = LazyKt.lazy(new DefaultValueProvider(1));
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must be loaded before super.onCreatePreferences and before any findPreference
        // lookup below, or the lookups find nothing.
        loadPreferences(rootKey, R.xml.general_preferences);
        super.onCreatePreferences(savedInstanceState, rootKey);
        // From API 33 the language row keeps plain click handling (action 9) and gets its summary
        // first. A missing row is tolerated on this path, whereas the older path below requires it
        // through checkNotNull.
        if (Build.VERSION.SDK_INT >= 33) {
            Preference preference = findPreference("preferences_app_default_language");
            updateLanguageSummary(preference);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new PreferenceActions(this, 9));
            }
        } else {
            ListPreference languagePreference = (ListPreference)this.findPreference("preferences_app_default_language");
            Intrinsics.checkNotNull(languagePreference);
            languagePreference.setEntries((CharSequence[])((String[])this.languageEntries.getValue()));
            List locales = (List)this.localeList.getValue();
            // One slot more than localeList. Slot 0 holds the empty string, which is the stored
            // default, and slot i + 1 holds the language code of locale i, so locales en_US and
            // de_DE give "", "en", "de".
            CharSequence[] languageValues = new CharSequence[locales.size() + 1];
            languageValues[0] = "";
            int localeCount = locales.size();

            int next;
            for(int index = 0; index < localeCount; index = next) {
                next = index + 1;
                languageValues[next] = ((Locale)locales.get(index)).getLanguage();
            }

            languagePreference.setEntryValues(languageValues);
            // A missing stored value reads as "" and selects slot 0, the default entry.
            languagePreference.setValue(this.getPreferences().getString("preferences_app_default_language", ""));
            this.setupListPreference(languagePreference);
        }

        ListPreference prefAppTheme = (ListPreference)this.findPreference("preference_app_theme");
        Intrinsics.checkNotNull(prefAppTheme);
        int sdkInt = Build.VERSION.SDK_INT;
        // Three themes from API 24, otherwise two. The labels and the values below both use this
        // count, so the two arrays stay the same length.
        int themeCount = sdkInt >= 24 ? 3 : 2;

        Object themes = this.themeEntries.getValue();
        Intrinsics.checkNotNullExpressionValue(themes, "getValue(...)");
        String[] themeLabels = (String[])Arrays.copyOfRange((String[])themes, 0, themeCount);
        // Only from API 29 is the third label replaced by the system-default text; API 24 to 28
        // keep the third label from themeEntries. Because 29 is above 24, index 2 always exists
        // here.
        if (Build.VERSION.SDK_INT >= 29) {
            String systemDefault = this.getString(R.string.system_default);
            Intrinsics.checkNotNullExpressionValue(systemDefault, "getString(...)");
            themeLabels[2] = systemDefault;
        }

        prefAppTheme.setEntries((CharSequence[])themeLabels);
        int valueCount;
        if (sdkInt >= 24) {
            valueCount = 3;
        } else {
            valueCount = 2;
        }

        // The values are the label indices as text: "0", "1" and, from API 24, "2".
        String[] themeValues = new String[valueCount];
        for(int i = 0; i < valueCount; ++i) {
            themeValues[i] = String.valueOf(i);
        }

        prefAppTheme.setEntryValues((CharSequence[])themeValues);
        // The stored theme index sets both the value and the summary; an index outside the label
        // array throws ArrayIndexOutOfBoundsException.
        int themeIndex = EditorPreferences.getThemeIndex(this.getActivity());
        prefAppTheme.setValueIndex(themeIndex);
        prefAppTheme.setSummary(prefAppTheme.getEntries()[themeIndex]);
        prefAppTheme.setOnPreferenceChangeListener(new DispatchListener(8, prefAppTheme, this));

        Preference pref_app_palette_theme = this.findPreference("preferences_app_palette_theme");
        Intrinsics.checkNotNull(pref_app_palette_theme);
        pref_app_palette_theme.setOnPreferenceClickListener(new PreferenceActions(this, 1));
        // The header colour row gets one HeaderColorPreferenceActions as its click listener and
        // another, built with the same row, as the listener on the seamless-header switch below,
        // so both act on this row.
        ColorPanelPreference pref_headerA_theme = (ColorPanelPreference)this.findPreference("headerA_theme");
        Intrinsics.checkNotNull(pref_headerA_theme);
        pref_headerA_theme.setOnPreferenceClickListener(new HeaderColorPreferenceActions(this, pref_headerA_theme));
        // The int stored under headerA_theme (0 when unset) is mapped by getThemeColor to the
        // colour shown in the panel.
        pref_headerA_theme.setPanelColor(SearchSuggestionProvider.getThemeColor(this.getPreferences().getInt("headerA_theme", 0)));
        SwitchPreferenceCompat pref_preferences_use_seamless_header_style = (SwitchPreferenceCompat)this.findPreference("preferences_use_seamless_header_style");
        Intrinsics.checkNotNull(pref_preferences_use_seamless_header_style);
        // The seamless header defaults to on. While it is on, the header colour row is disabled,
        // and nothing in this method enables it again.
        pref_preferences_use_seamless_header_style.setChecked(this.getPreferences().getBoolean(pref_preferences_use_seamless_header_style.getKey(), true));
        if (pref_preferences_use_seamless_header_style.isChecked()) {
            pref_headerA_theme.setEnabled(false);
        }
        pref_preferences_use_seamless_header_style.setOnPreferenceChangeListener(new HeaderColorPreferenceActions(this, pref_headerA_theme));

        ListPreference pref_preferences_today_icon = (ListPreference)this.findPreference("preferences_today_icon");
        // The today-icon list is optional. When present, its stored int is both the value index
        // and the summary index, so a stored value outside the entries throws.
        if (pref_preferences_today_icon != null) {
            int iconIndex = this.getPreferences().getInt(pref_preferences_today_icon.getKey(), 0);
            pref_preferences_today_icon.setValueIndex(iconIndex);
            pref_preferences_today_icon.setSummary(pref_preferences_today_icon.getEntries()[iconIndex]);
            this.setupListPreference(pref_preferences_today_icon);
        }

        SwitchPreferenceCompat pref_preferences_use_full_screen = (SwitchPreferenceCompat)this.findPreference("preferences_use_full_screen");
        if (pref_preferences_use_full_screen != null) {
            // When nothing is stored, full screen defaults to on from API 27 and off below that.
            pref_preferences_use_full_screen.setChecked(this.getPreferences().getBoolean(pref_preferences_use_full_screen.getKey(), Build.VERSION.SDK_INT >= 27));
        }

        ListPreference startViewPreference = (ListPreference)this.findPreference("preferences_app_start_view");
        Intrinsics.checkNotNull(startViewPreference);
        // The labels are built only on the first call, and later calls reuse them. A custom view
        // type changed afterwards therefore shows in slot 4 only in a new fragment.
        if (this.startViewLabels == null) {
            // Six slots. Slot 0 comes from visibility[0] and slots 1 onward from buttons_list, so
            // only its first five entries are used (the year view is no start view). Slot 4 is
            // then replaced by the custom view label.
            CharSequence[] labels = new CharSequence[6];
            int i = 0;
            while (i < 6) {
                labels[i] = "";
                ++i;
            }

            this.startViewLabels = labels;
            String[] labels_ = this.getResources().getStringArray(R.array.visibility);
            Intrinsics.checkNotNullExpressionValue(labels_, "getStringArray(...)");
            if (this.startViewLabels == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
                throw null;
            }

            this.startViewLabels[0] = labels_[0];
            labels_ = this.getResources().getStringArray(R.array.buttons_list);
            Intrinsics.checkNotNullExpressionValue(labels_, "getStringArray(...)");

            // Taking at most five entries also guards against a buttons_list shorter than five;
            // any unfilled slots stay as empty strings.
            int buttonCount = Math.min(labels_.length, 5);
            for(i = 0; i < buttonCount; ++i) {
                if (this.startViewLabels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
                    throw null;
                }

                this.startViewLabels[i + 1] = labels_[i];
            }

            // customViewValues doubles as the built flag for customViewTypes, so both arrays are
            // built together and only once.
            if (this.customViewValues == null) {
                String[] types = new String[9];
                i = 0;
                while (i < 9) {
                    types[i] = "";
                    ++i;
                }

                this.customViewTypes = types;
                // The plural form for a quantity of 2 is fetched once and reused for every count,
                // from 2 to 7 days and from 2 to 4 weeks.
                String daysFormat = this.getResources().getQuantityString(R.plurals.Ndays, 2);
                Intrinsics.checkNotNullExpressionValue(daysFormat, "getQuantityString(...)");
                String weeksFormat = this.getResources().getQuantityString(R.plurals.Nweeks, 2);
                Intrinsics.checkNotNullExpressionValue(weeksFormat, "getQuantityString(...)");
                int weeks = 2;
                int days = 2;

                // Example: typeIndex 0 formats 2 days and typeIndex 5 formats 7 days; typeIndex 6
                // formats 2 weeks and typeIndex 8 formats 4 weeks.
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

                int[] values = this.getResources().getIntArray(R.array.custom_view_values);
                Intrinsics.checkNotNullExpressionValue(values, "getIntArray(...)");
                this.customViewValues = values;
            }

            // The default of 6 picks the first week label, 2 weeks. A stored index outside 0 to 8
            // throws at the lookup below.
            int customTypeIndex = EditorPreferences.getIntPreference(this.getPreferences(), "preference_customViewTypeIndex", 6);
            if (this.startViewLabels == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
                throw null;
            }

            if (this.customViewTypes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customViewTypes");
                throw null;
            }

            this.startViewLabels[4] = this.customViewTypes[customTypeIndex];
        }

        CharSequence[] startViews = this.startViewLabels;
        if (startViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStartViews");
            throw null;
        }

        startViewPreference.setEntries(startViews);
        int pref_app_startview_values = R.array.preferences_app_startview_values;
        // Values come from preferences_app_startview_values. The stored int (default 0) is an
        // index into them, not a value.
        startViewPreference.setEntryValues(startViewPreference.getContext().getResources().getTextArray(pref_app_startview_values));
        startViewPreference.setValueIndex(EditorPreferences.getIntPreference(this.getPreferences(), startViewPreference.getKey(), 0));
        this.setupListPreference(startViewPreference);

        ListPreference firstDayPreference = (ListPreference)this.findPreference("firstDayOfWeek");
        Intrinsics.checkNotNull(firstDayPreference);
        firstDayPreference.setEntries((CharSequence[])((String[])this.firstDayEntries.getValue()));
        Lazy dayValues = this.firstDayValues;
        firstDayPreference.setEntryValues((CharSequence[])((String[])dayValues.getValue()));
        // The stored first day (default 1) is looked up as text among the values. With values "1",
        // "2", "7", a stored 7 selects index 2, and an unmatched 3 falls back to index 0.
        int firstDay = EditorPreferences.getIntPreference(this.getPreferences(), firstDayPreference.getKey(), 1);
        String[] weekdayValues = (String[])dayValues.getValue();
        int weekdayCount = weekdayValues.length;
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

        firstDayPreference.setValueIndex(indexToSelect);
        setupListPreference(firstDayPreference);

        // Week-number labels and values come from a separate resource class. The stored int
        // (default 0) is the selected index.
        ListPreference weekNumberPreference = (ListPreference)this.findPreference("preferences_weeknumber_standard");
        Intrinsics.checkNotNull(weekNumberPreference);
        Context context = weekNumberPreference.getContext();
        int week_number_standard = com.jalvivex.widgets.presentation.R.array.week_number_standard;
        weekNumberPreference.setEntries(context.getResources().getTextArray(week_number_standard));
        int week_number_standard_values = com.jalvivex.widgets.presentation.R.array.week_number_standard_values;
        weekNumberPreference.setEntryValues(context.getResources().getTextArray(week_number_standard_values));
        weekNumberPreference.setValueIndex(this.getPreferences().getInt(weekNumberPreference.getKey(), 0));
        setupListPreference(weekNumberPreference);

        SwitchPreferenceCompat pref_use24HourFormat = (SwitchPreferenceCompat)this.findPreference("use24HourFormat");
        // Without a stored choice, the switch follows the system 24-hour setting for this
        // activity.
        boolean is24HourFormat = DateFormat.is24HourFormat(this.getActivity());
        Intrinsics.checkNotNull(pref_use24HourFormat);
        pref_use24HourFormat.setChecked(this.getPreferences().getBoolean(pref_use24HourFormat.getKey(), is24HourFormat));
        SwitchPreferenceCompat showWeekNum_ = (SwitchPreferenceCompat)this.findPreference("preferences_show_week_num");
        Intrinsics.checkNotNull(showWeekNum_);
        boolean showWeekNum = this.getPreferences().getBoolean(showWeekNum_.getKey(), false);
        showWeekNum_.setChecked(showWeekNum);
        // The holiday filter and sort order rows are optional; the priorities row must exist, or
        // checkNotNull throws.
        Preference preferences_holidays_filter = this.findPreference("preferences_holidays_filter");
        if (preferences_holidays_filter != null) {
            preferences_holidays_filter.setOnPreferenceClickListener(new PreferenceActions(this, 2));
        }

        Preference preferences_calendar_priorities = this.findPreference("preferences_calendar_priorities");
        Intrinsics.checkNotNull(preferences_calendar_priorities);
        preferences_calendar_priorities.setOnPreferenceClickListener(new PreferenceActions(this, 3));
        Preference preferences_event_sort_order = this.findPreference("preferences_event_sort_order");
        if (preferences_event_sort_order != null) {
            preferences_event_sort_order.setOnPreferenceClickListener(new PreferenceActions(this, 4));
        }

        SwitchPreferenceCompat preferences_sync_visible_calendars = (SwitchPreferenceCompat)this.findPreference("preferences_sync_visible_calendars");
        Intrinsics.checkNotNull(preferences_sync_visible_calendars);
        // Visible-calendar sync defaults to on.
        preferences_sync_visible_calendars.setChecked(this.getPreferences().getBoolean(preferences_sync_visible_calendars.getKey(), true));
        preferences_sync_visible_calendars.setOnPreferenceChangeListener(new PreferenceActions(this, 5));

        SwitchPreferenceCompat preferences_use_default_datepicker = (SwitchPreferenceCompat)this.findPreference("preferences_use_default_datepicker");
        SharedPreferences preferences = this.getPreferences();
        Intrinsics.checkNotNull(preferences_use_default_datepicker);
        boolean useDefaultDatePicker = preferences.getBoolean(preferences_use_default_datepicker.getKey(), true);
        ListPreference preferences_date_picker_orientation = (ListPreference)this.findPreference("preferences_date_picker_orientation");
        // The orientation list is set up before the switch and is enabled only while the default
        // date picker is off. Its stored int (default 0) is the selected index.
        int orientation = this.getPreferences().getInt("preferences_date_picker_orientation", 0);
        Intrinsics.checkNotNull(preferences_date_picker_orientation);
        preferences_date_picker_orientation.setValueIndex(orientation);
        this.setupListPreference(preferences_date_picker_orientation);
        preferences_use_default_datepicker.setChecked(useDefaultDatePicker);
        preferences_date_picker_orientation.setEnabled(!useDefaultDatePicker);
        preferences_use_default_datepicker.setOnPreferenceChangeListener(new PreferenceActions(this, 6));

        SwitchPreferenceCompat pref_hide_declined = (SwitchPreferenceCompat)this.findPreference("preferences_hide_declined");
        Intrinsics.checkNotNull(pref_hide_declined);
        pref_hide_declined.setChecked(this.getPreferences().getBoolean(pref_hide_declined.getKey(), false));
        // Hide declined is handled by ChangeHandler rather than by a PreferenceActions key.
        pref_hide_declined.setOnPreferenceChangeListener(new ChangeHandler(9));

        // Starts from HomeTimeZone's value. When the home zone feature is off, this is replaced by
        // the stored preferences_home_tz, or by the device zone when none is stored, so the
        // summary always names a zone.
        this.homeTimeZone = HomeTimeZone.getHomeTimeZone(this.requireContext(), null);
        boolean home_tz_enabled = this.getPreferences().getBoolean("preferences_home_tz_enabled", false);
        SwitchPreferenceCompat preferences_home_tz_enabled = (SwitchPreferenceCompat)this.findPreference("preferences_home_tz_enabled");
        Intrinsics.checkNotNull(preferences_home_tz_enabled);
        preferences_home_tz_enabled.setChecked(home_tz_enabled);
        preferences_home_tz_enabled.setOnPreferenceChangeListener(new PreferenceActions(this, 10));
        if (!home_tz_enabled) {
            this.homeTimeZone = this.getPreferences().getString("preferences_home_tz", Time.getCurrentTimezone());
        }

        // The GMT name is computed for the current time, so the summary shows the offset in force
        // now.
        Spannable timeZoneName = ((TimeZoneFormatter)gmtFormatter.getValue()).getGmtDisplayName(this.getActivity(), this.homeTimeZone, System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(timeZoneName, "getGmtDisplayName(...)");
        Preference preferences_home_tz = this.findPreference("preferences_home_tz");
        Intrinsics.checkNotNull(preferences_home_tz);
        preferences_home_tz.setSummary(timeZoneName);
        preferences_home_tz.setOnPreferenceClickListener(new PreferenceActions(this, 11));

        SwitchPreferenceCompat preferences_show_lunar_dates = (SwitchPreferenceCompat)this.findPreference("preferences_show_lunar_dates");
        Intrinsics.checkNotNull(preferences_show_lunar_dates);
        preferences_show_lunar_dates.setChecked(this.getPreferences().getBoolean(preferences_show_lunar_dates.getKey(), false));

        ListPreference defaultShortcutMenu = (ListPreference)this.findPreference("defaultShortcutMenu");
        // The shortcut menu and shake option are optional lists handled like the today icon: the
        // stored index sets both the value and the summary.
        if (defaultShortcutMenu != null) {
            int menuIndex = EditorPreferences.getIntPreference(this.getPreferences(), defaultShortcutMenu.getKey(), 0);
            defaultShortcutMenu.setValueIndex(menuIndex);
            defaultShortcutMenu.setSummary(defaultShortcutMenu.getEntries()[menuIndex]);
            this.setupListPreference(defaultShortcutMenu);
        }

        ListPreference defaultShakeOption = (ListPreference)this.findPreference("defaultShakeOption");
        if (defaultShakeOption != null) {
            int shakeIndex = EditorPreferences.getIntPreference(this.getPreferences(), defaultShakeOption.getKey(), 0);
            defaultShakeOption.setValueIndex(shakeIndex);
            defaultShakeOption.setSummary(defaultShakeOption.getEntries()[shakeIndex]);
            this.setupListPreference(defaultShakeOption);
        }

        Preference preferences_widgets = this.findPreference("preferences_widgets");
        Intrinsics.checkNotNull(preferences_widgets);
        preferences_widgets.setOnPreferenceClickListener(new PreferenceActions(this, 12));
        SwitchPreferenceCompat changelog_subscription = (SwitchPreferenceCompat)this.findPreference("preferences_changelog_subscription");
        Intrinsics.checkNotNull(changelog_subscription);
        // Changelog subscription defaults to on.
        changelog_subscription.setChecked(this.getPreferences().getBoolean(changelog_subscription.getKey(), true));
        Preference clearHistory = this.findPreference("preferences_clear_search_history");
        Intrinsics.checkNotNull(clearHistory);
        clearHistory.setOnPreferenceClickListener(new PreferenceActions(this, 0));
    }

    /** From T on the language entry opens the system screen alone, not its list dialog. */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // getKey may return null; calling equals on the literal keeps that case from throwing.
        if (Build.VERSION.SDK_INT < 33 || !"preferences_app_default_language".equals(preference.getKey())) {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    public final void updateLanguageSummary(Preference langPreference) {
        // Only T and later have per-app locales. An empty list shows the system default label;
        // otherwise the display language of the first locale is shown.
        if (Build.VERSION.SDK_INT >= 33 && langPreference != null) {
            // requireContext throws IllegalStateException when the fragment is not attached.
            LocaleList locales = this.requireContext().getSystemService(LocaleManager.class).getApplicationLocales();
            Intrinsics.checkNotNullExpressionValue(locales, "getApplicationLocales(...)");
            String summary;
            if (locales.size() > 0) {
                summary = locales.get(0).getDisplayLanguage();
            } else {
                summary = this.getString(R.string.system_default);
            }

            langPreference.setSummary(summary);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set only while the fragment is attached to an activity, and that activity
        // must have a support action bar or checkNotNull throws.
        AppCompatActivity activity = (AppCompatActivity)this.getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setTitle(R.string.menu_general_preferences);
        }

        if (this.languageChangePending) {
            // Clearing the flag before refreshing makes each pending change refresh the summary
            // only once.
            this.languageChangePending = false;
            Preference preference = this.findPreference("preferences_app_default_language");
            this.updateLanguageSummary(preference);
        }
    }

    @Override
    public final void onTimeZoneSelected(TimeZoneInfo tzi) {
        Intrinsics.checkNotNullParameter(tzi, "tzi");
        // The summary shows the new zone before it is stored, using the same current-time GMT name
        // as onCreatePreferences.
        Spannable timeZoneName = ((TimeZoneFormatter)this.gmtFormatter.getValue()).getGmtDisplayName(this.getActivity(), tzi.id, System.currentTimeMillis());
        Intrinsics.checkNotNullExpressionValue(timeZoneName, "getGmtDisplayName(...)");
        Preference preferences_home_tz = this.findPreference("preferences_home_tz");
        Intrinsics.checkNotNull(preferences_home_tz);
        preferences_home_tz.setSummary(timeZoneName);
        FragmentActivity activity = this.getActivity();
        String timeZoneId = tzi.id;
        boolean flag = EditorPreferences.flag;
        // Persists the picked zone id using the activity.
        HomeTimeZone.setHomeTimeZone(activity, timeZoneId);
    }
}
