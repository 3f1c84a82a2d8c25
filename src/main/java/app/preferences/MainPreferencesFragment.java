/*
 * Root settings screen: it loads the preferences_root XML and routes taps on its fixed top-level
 * keys to sub-screen fragments swapped into main_frame. Calendars are loaded through
 * loadCalendarCategories in a lifecycle-scoped coroutine at creation. They are loaded again from
 * onResume whenever the hosting PreferencesActivity sets categoriesDirty, after the stored
 * categories are removed. onResume also retitles the action bar and tints the icon of the
 * preference the activity names for highlighting. A setup wizard's OK result is handed back to
 * that activity, and time zone choices arrive through onTimeZoneSelected.
 */
package app.preferences;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import androidx.appcompat.app.ActionBar;
import app.calendar2.Calendar2;
import app.callbacks.MultiCallback;
import kotlinx.coroutines.BuildersKt;
import androidx.activity.result.ActivityResultLauncher;
import event.store.EventStoreCallback;
import app.calendar.factories.SwitchFactory;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import quickresponse.QuickResponsePreferencesFragment;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.theme.EventColors;
import timezone.TimeZoneFormatter;
import timezone.TimeZoneInfo;
import timezone.TimeZoneListener;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MainPreferencesFragment extends
        BasePreferencesFragment implements
        Preference.OnPreferenceClickListener,
        TimeZoneListener
{
    /**
     * Each lazy value is computed on its first getValue and reused after that. SYNCHRONIZED lets
     * only one thread compute it.
     */
    public final Lazy<android.content.SharedPreferences> lazyPrefs =
        LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new DependencyProvider(this, 0)
        );
    public final Lazy<app.calendar2.WeekSettings> weekSettings =
        LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new DependencyProvider(this, 1)
        );
    public final Lazy<app.calendar2.CalendarDao> lazyColors =
        LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new DependencyProvider(this, 2)
        );
    public final MenuHandler menuProvider = new MenuHandler(0, this);
    /**
     * Computed on first use in onTimeZoneSelected, under LazyKt.lazy's default synchronized mode.
     */
    public final Lazy lazyTimeZoneFormatter =
        LazyKt.lazy(
            new SwitchFactory(
                22,
                this
            )
        );
    /**
     * Categories removed from the screen before a reload in onResume; when null, nothing is
     * removed.
     */
    public ArrayList categories;
    public List calendars;
    /**
     * Set once in onCreatePreferences and null before that.
     */
    public ActivityResultLauncher wizardLauncher;
    /**
     * May stay null, in which case onTimeZoneSelected updates nothing.
     */
    public TextView timeZoneText;

    @Override
    public final void onCreatePreferences(
        Bundle savedInstanceState,
        String rootKey
    ) {
        // Must run before the findPreference calls below, which look keys up in the screen it
        // loads.
        this.loadPreferences(
            rootKey,
            R.xml.preferences_root
        );
        // Each top-level entry gets this fragment as its click handler. A key absent from the XML
        // is skipped. These keys must match the switch in onPreferenceClick.
        Preference pref1 =
            this.findPreference("general");
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "new_event"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "view"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "month_and_custom_week"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "day_and_week_view"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "agenda_view"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "quick_add"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "notification"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        pref1 = this.findPreference(
            "quick_responses"
        );
        if (pref1 != null) {
            pref1.setOnPreferenceClickListener(this);
        }

        // First load of the calendar entries; later reloads come from onResume.
        this.loadCalendars();
        // Registered here, while the fragment is being created (registering later throws). An OK
        // result from the setup wizard marks the settings changed, so the calendar screens reload.
        this.wizardLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Both an OK result and a PreferencesActivity host are needed, so a cancelled
                // wizard changes nothing.
                if (result.getResultCode() == android.app.Activity.RESULT_OK
                        && this.getActivity() instanceof PreferencesActivity) {
                    ((PreferencesActivity) this.getActivity()).wizardResult = result.getData();
                    ((PreferencesActivity) this.getActivity()).refreshState();
                }
            }
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getActivity is null once the fragment is detached, and then none of the steps below run.
        PreferencesActivity activity =
            (PreferencesActivity) this.getActivity();
        if (activity != null) {
            ActionBar actionBar =
                activity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(
                    (int) R.string.menu_preferences
                );
            }

            // A highlightColor of -1 counts as no highlight, so both a key and a real color are
            // needed.
            if (activity.highlightKey != null && activity.highlightColor != -1) {
                Preference colorPref =
                    this.findPreference(
                        activity.highlightKey
                    );

                if (colorPref != null) {
                    // A preference without an icon first gets the calendar color icon, so the tint
                    // has a drawable to act on.
                    if (colorPref.getIcon() == null) {
                        colorPref.setIcon(
                            R.drawable.calendar_color_icon
                        );
                    }

                    Drawable drawable =
                        colorPref.getIcon();

                    if (drawable != null) {
                        drawable.setColorFilter(
                            new PorterDuffColorFilter(
                                activity.highlightColor,
                                PorterDuff.Mode.SRC_ATOP
                            )
                        );
                    }
                }
            }

            if (activity.categoriesDirty) {
                // Cleared before reloading, so later resumes skip the reload until the activity
                // sets the flag again.
                activity.categoriesDirty =
                    false;

                ArrayList list =
                    this.categories;

                if (list != null) {
                    Iterator iterator =
                        list.iterator();

                    while (iterator.hasNext()) {
                        PreferenceCategory category =
                            (PreferenceCategory) iterator.next();

                        // Removing the old categories first keeps the reload from showing each
                        // calendar group twice.
                        this.getPreferenceScreen().removePreference(
                            category
                        );
                    }
                }

                this.loadCalendars();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(
            view,
            "view"
        );

        super.onViewCreated(
            view,
            savedInstanceState
        );

        // Bound to the view lifecycle, so the menu follows the view rather than the fragment. A
        // previous registration of the provider is dropped first, so it is never attached twice.
        this.requireActivity().addMenuProvider(
            this.menuProvider,
            this.getViewLifecycleOwner()
        );
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The key alone decides which sub-screen opens; a preference without a key fails this null
        // check.
        String key =
            preference.getKey();

        Intrinsics.checkNotNullExpressionValue(
            key,
            "getKey(...)"
        );
        FragmentManager fragmentManager =
            this
                .requireActivity()
                .getSupportFragmentManager();

        Intrinsics.checkNotNullExpressionValue(
            fragmentManager,
            "getSupportFragmentManager(...)"
        );
        FragmentTransaction builder =
            fragmentManager.beginTransaction();

        // A key not listed here leaves fragment null, and checkNotNull below throws. Only keys
        // routed here in onCreatePreferences are expected.
        // Sub-screens not in the build yet are created by class name (see subScreen).
        Fragment fragment;
        switch (key) {
            case "new_event":
                fragment = subScreen("app.preferences.NewEventPreferencesFragment");
                break;
            case "general":
                fragment = subScreen("app.preferences.GeneralPreferencesFragment");
                break;
            case "view":
                fragment = new GeneralViewPreferencesFragment();
                break;
            case "quick_responses":
                fragment = new QuickResponsePreferencesFragment();
                break;
            case "notification":
                fragment = new NotificationPreferencesFragment();
                break;
            case "agenda_view":
                fragment = new AgendaPreferencesFragment();
                break;
            case "day_and_week_view":
                fragment = new DayWeekPreferencesFragment();
                break;
            case "quick_add":
                fragment = new QuickAddPreferencesFragment();
                break;
            case "month_and_custom_week":
                fragment = subScreen("app.preferences.MonthByWeekPreviewFragment");
                break;
            default:
                fragment = null;
                break;
        }

        // Forward navigation slides the new screen in from the right. Going back plays the pop
        // pair, which reverses the motion.
        int enter =
            com.jalvivex.core.presentation.designsystem.R.anim.slide_in_right;

        int exit =
            com.jalvivex.core.presentation.designsystem.R.anim.slide_out_left;

        int popEnter =
            com.jalvivex.core.presentation.designsystem.R.anim.slide_in_left;

        int popExit =
            com.jalvivex.core.presentation.designsystem.R.anim.slide_out_right;

        builder.setCustomAnimations(
            enter, exit, popEnter, popExit);

        int container =
            R.id.main_frame;

        Intrinsics.checkNotNull(
            fragment
        );

        // replace removes whatever fragment holds main_frame. addToBackStack under the preference
        // key lets back restore this root screen.
        builder.replace(
            container,
            fragment
        );

        builder.addToBackStack(
            preference.getKey()
        );

        builder.commit();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public final void onTimeZoneSelected(
        TimeZoneInfo tzi
    ) {
        Intrinsics.checkNotNullParameter(
            tzi,
            "tzi"
        );

        // The GMT offset is worked out for the current moment, so a zone with daylight saving
        // shows its offset as of now.
        Spannable timeZoneString =
            ((TimeZoneFormatter)
                this.lazyTimeZoneFormatter.getValue()).getGmtDisplayName(
                    this.getActivity(),
                    tzi.id,
                    System.currentTimeMillis()
            );

        Intrinsics.checkNotNullExpressionValue(
            timeZoneString,
            "getGmtDisplayName(...)"
        );

        TextView view =
            this.timeZoneText;

        if (view != null) {
            view.setText(
                timeZoneString
            );

            // The zone id is stored in the tag next to the display text, so it can be read back
            // from the view.
            view.setTag(
                tzi.id
            );
        }
    }

    public final void addCalendarPreference(
        final PreferenceCategory category,
        final Calendar2 calendar
    ) {
        final Preference pref =
            new Preference(
                this.requireActivity(),
                null
            );

        pref.setTitle(
            calendar.displayName
        );

        pref.setIcon(
            R.drawable.calendar_color_icon
        );

        // The key is the calendar id as text, e.g. id 42 gives "42", so each calendar entry gets a
        // distinct key.
        pref.setKey(
            String.valueOf(
                calendar.id
            )
        );

        EventColors which =
            EventColors.INSTANCE;

        // calendar.color is passed through EventColors.getColor before tinting, the same call
        // CalendarPreferenceBuilder makes for its color icon.
        int colorFromPreference =
            which.getColor(
                calendar.color
            );

        Drawable drawable =
            pref.getIcon();

        if (drawable != null) {
            drawable.setColorFilter(
                new PorterDuffColorFilter(
                    colorFromPreference,
                    PorterDuff.Mode.SRC_ATOP
                )
            );
        }

        category.addPreference(
            pref
        );

        pref.setOnPreferenceClickListener(new EventStoreCallback(
            this,
            pref,
            calendar,
            9
        ));
    }

    public final void addLocalCalendarPreference(
        final PreferenceCategory category
    ) {
        final Preference pref =
            new Preference(
                this.requireActivity(),
                null
            );

        int localStringId =
            R.string.new_local_calendar_label;

        // The title string comes from the preference's own context, which is the activity passed
        // above.
        pref.setTitle(
            pref.getContext().getString(
                localStringId
            )
        );

        // The fixed key new_local_calendar keeps this entry apart from calendar entries, whose
        // keys are numeric ids.
        pref.setKey(
            "new_local_calendar"
        );

        category.addPreference(
            pref
        );

        pref.setOnPreferenceClickListener(new MultiCallback(
                19,
                this
            ));
    }

    /**
     * Starts loadCalendarCategories as a coroutine launched off this fragment.
     */
    public final void loadCalendars() {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. Each call starts a separate load.
        BuildersKt.launch(
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(
                this
            ),
            kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            (scope, continuation) -> LoadCalendarCategoriesKt.loadCalendarCategories(
                this,
                continuation
            )
        );
    }

    /**
     * Creates a sub-screen by class name through the fragment factory, so the root compiles while
     * some sub-screens are still out of the build; opening one of those throws
     * Fragment.InstantiationException.
     */
    private Fragment subScreen(String className) {
        // The class is resolved with the context's class loader through the parent manager's
        // fragment factory.
        return this.getParentFragmentManager().getFragmentFactory().instantiate(
            this.requireContext().getClassLoader(), className);
    }
}
