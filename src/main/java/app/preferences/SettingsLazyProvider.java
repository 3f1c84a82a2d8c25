/*
 * Builds values for a GeneralPreferencesFragment on first use: a time-zone formatter bound to the
 * activity, the activity's AppCompat delegate, language labels, theme names, or weekday names.
 * Every kind reads from the owner fragment, so it must be attached; requireActivity throws
 * otherwise.
 */
package app.preferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import calendar.CalendarUtils;
import com.jalvivex.calendarplus.integration.R;
import timezone.TimeZoneFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Lazy factory for GeneralPreferencesFragment values. kind selects what invoke() builds.
 */
public final class SettingsLazyProvider implements Function0 {
    public final int kind;
    public final GeneralPreferencesFragment owner;

    public SettingsLazyProvider(GeneralPreferencesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TimeZoneFormatter helper = new TimeZoneFormatter();
                FragmentActivity activity = this.owner.requireActivity();
                helper.bind(activity);
                Object result = helper;
                return result;
            }
            case 1:
                return ((AppCompatActivity)this.owner.requireActivity()).getDelegate();
            case 2: {
                // Each locale is named in its own language, so GERMAN gives "Deutsch". The first
                // item of R.array.visibility is put in front, which makes the result one entry
                // longer than localeList.
                Iterable locales = (List)this.owner.localeList.getValue();

                ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(locales, 10));
                Iterator iterator = locales.iterator();

                while (iterator.hasNext()) {
                    Locale it = (Locale)iterator.next();
                    entries.add(it.getDisplayLanguage(it));
                }

                ArrayList labels = new ArrayList(CollectionsKt.toMutableList(entries));
                int index = 0;
                labels.add(index, this.owner.getResources().getStringArray(R.array.visibility)[index]);
                return (String[]) labels.toArray(new String[0]);
            }
            case 3: {
                String[] themes = this.owner.getResources().getStringArray(R.array.app_themes);
                return themes;
            }
            default: {
                // Each stored string must parse as an int; "1" gives getWeekdayName(1, false). The
                // names keep the order of firstDayValues.
                String[] values = (String[])this.owner.firstDayValues.getValue();
                ArrayList entries = new ArrayList(values.length);

                for (String value : values) {
                    entries.add(CalendarUtils.getWeekdayName(Integer.parseInt(value), false));
                }

                return (String[]) entries.toArray(new String[0]);
            }
        }
    }
}
