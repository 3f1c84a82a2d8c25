/*
 * Wires preference-screen callbacks through one class that implements three listener interfaces.
 * The constructor stores three untyped objects, and each callback casts them to its own types: a
 * seek bar, day/week fragment and list preference when a value changes; a calendar list,
 * preference fragment and preference when a list item is clicked; a main fragment, preference and
 * calendar when a preference is clicked. An instance therefore only works for the callback its
 * arguments were built for.
 */
package event.store;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import app.calendar2.Calendar2;
import app.calendar2.DisplayCalendarItem;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.core.shared.preferences.IntegerListPreference;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import app.preferences.BasePreferencesFragment;
import app.preferences.DayWeekPreferencesFragment;
import app.preferences.LocalCalendarFragment;
import app.preferences.MainPreferencesFragment;
import app.calendar.selector.OnItemClickListener;

public final class EventStoreCallback implements OnItemClickListener,
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Only read by the switch in onItemClick, which has just a default branch, so every kind value
     * takes the same path there.
     */
    public final int kind;
    /**
     * A cast in a callback throws ClassCastException if the object passed here has a different
     * type than that callback expects.
     */
    public final Object target;
    public final Object second;
    public final Object first;

    public EventStoreCallback(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * The new value must be an integer string and a valid index into the list's entries. Otherwise
     * parseInt or the array access throws.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Preference seekBar = (SeekBarPreference) this.target;
        DayWeekPreferencesFragment fragment = (DayWeekPreferencesFragment) this.first;
        ListPreference listPreference = (IntegerListPreference) this.second;
        int parseInt = Integer.parseInt(newValue.toString());
        boolean enabled;
        // Example: "0" enables the seek bar, while "2" disables it and shows entries[2] as the
        // summary.
        if (parseInt == 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        seekBar.setEnabled(enabled);
        // The business-hours flag is read with a default of false when it was never stored, and is
        // passed along with the new enabled state.
        fragment.updateIndentPreference(fragment.getSharedPreferences().getBoolean("preferences_enable_business_hours", false), enabled);
        listPreference.setSummary(listPreference.getEntries()[parseInt]);
        // Returning true lets the preference accept and store the new value.
        return true;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            default:
                {
                    ArrayList items = (ArrayList) this.target;
                    BasePreferencesFragment fragment = (BasePreferencesFragment) this.first;
                    Preference preference = (Preference) this.second;
                    // The click position is matched against each calendar's id, not used as a list
                    // index, so the first item with that id wins.
                    int size = items.size();
                    int index = 0;
                    Object item;
                    // Find the calendar whose id matches the clicked position.
                    do {
                        if (index >= size) {
                            item = null;
                            break;
                        }
                        item = items.get(index);
                        index++;
                    } while (((DisplayCalendarItem) item).id != position);
                    DisplayCalendarItem selected = (DisplayCalendarItem) item;
                    // An empty list or an id with no match leaves item null, and nothing is saved
                    // or shown.
                    if (selected != null) {
                        String calendarName = selected.name;
                        SharedPreferences.Editor editor = fragment.getSharedPreferences().edit();
                        // The id is stored as text, for example 7 becomes "7"; apply() writes to
                        // disk in the background.
                        editor.putString("defaultCalendarId", String.valueOf(selected.id));
                        editor.putString("defaultCalendarName", calendarName);
                        editor.apply();
                        preference.setSummary(calendarName);
                    }
                    return;
                }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (MainPreferencesFragment) this.target;
        Preference clicked = (Preference) this.first;
        Calendar2 calendar = (Calendar2) this.second;
        // checkNotNullExpressionValue throws if the activity returns no fragment manager.
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment localCalendarFragment = new LocalCalendarFragment();
        // The highlight is cleared before navigating, but only when the fragment is still attached
        // to an activity.
        PreferencesActivity activity = (PreferencesActivity) fragment.getActivity();
        if (activity != null) {
            activity.highlightColor = -1;
            activity.highlightKey = null;
        }
        Bundle bundle = new Bundle();
        // String.valueOf turns a null title into the text "null" rather than failing.
        bundle.putString("title", String.valueOf(clicked.getTitle()));
        bundle.putString("calendar_id", String.valueOf(calendar.id));
        localCalendarFragment.setArguments(bundle);
        int slide_in_right = com.jalvivex.core.presentation.designsystem.R.anim.slide_in_right;
        int slide_out_left = com.jalvivex.core.presentation.designsystem.R.anim.slide_out_left;
        int slide_in_left = com.jalvivex.core.presentation.designsystem.R.anim.slide_in_left;
        int slide_out_right = com.jalvivex.core.presentation.designsystem.R.anim.slide_out_right;
        // The four animations are applied in order: enter, exit, then pop-enter and pop-exit for
        // going back.
        transaction.setCustomAnimations(slide_in_right, slide_out_left, slide_in_left, slide_out_right);
        // The new fragment takes over the main frame, and its arguments must be set before the
        // transaction commits.
        transaction.replace(R.id.main_frame, localCalendarFragment);
        // The back-stack entry is named by the clicked preference's key.
        transaction.addToBackStack(clicked.getKey());
        // commit() schedules the transaction, so the fragment switch happens after this method
        // returns.
        transaction.commit();
        return true;
    }
}
