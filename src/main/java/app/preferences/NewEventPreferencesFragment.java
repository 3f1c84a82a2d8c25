/*
 * Builds and saves the new-event defaults screen: default calendar, external editor switch,
 * default duration, availability, privacy, and two reminder categories (timed and all-day).
 * onCreatePreferences reads comma-joined minute and method strings from shared preferences and
 * turns each pair into a NotificationPreference row. While a category holds fewer than five
 * preferences, an "add" row is appended after the rows. The row listeners are given this fragment,
 * and the public methods here take the clicked preference to relabel rows, insert rows or open
 * pickers. onPause walks both categories again and writes them back as comma-joined strings, so
 * onCreatePreferences must have built the categories first.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.calendar.editevent.EventReminderFormatter;
import app.calendar.selector.CalendarAdapter;
import app.calendar.selector.CopyToCalendarsDialog;
import app.calendar.dialog.DefaultCalendar;
import kotlin.LazyKt;
import app.dispatch.DispatchListener;
import app.dispatch.DispatchRunnable;
import helpers.HashHelper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import app.text.Strings;
import app.calendar4.ReminderDefaults;
import event.store.EventStoreCallback;

public final class NewEventPreferencesFragment extends BasePreferencesFragment {

  /**
   * Lazily built values; each reminder list is fetched through getValue, so the provider runs once
   * on first access and later reads share the same list.
   */
  public final Object defaultCalendarLazy;
  public final Lazy timedReminderValues;
  public final Lazy defaultReminderValues;
  public final Lazy timedReminderMinutes;
  public final Lazy timedReminderLabels;
  public final Lazy allDayReminderValues;
  public final Lazy allDayReminderMinutes;
  public final Lazy defaultDurationValue;

  /**
   * Every list is built on first access rather than here. The default calendar lazies use
   * LazyThreadSafetyMode.SYNCHRONIZED and the reminder lists use the unsafe variant. Each provider's int
   * argument selects which value it builds.
   */
  public NewEventPreferencesFragment() {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    defaultCalendarLazy = LazyKt.lazy(mode, new ProviderFactory(this, 0));
    LazyKt.lazy(mode, new ProviderFactory(this, 1));
    this.timedReminderValues = LazyKt.lazy(new ReminderChoicesProvider(this, 0));
    this.defaultReminderValues = LazyKt.lazy(new ReminderChoicesProvider(this, 1));
    this.timedReminderMinutes = LazyKt.lazy(new ReminderChoicesProvider(this, 2));
    this.timedReminderLabels = LazyKt.lazy(new ReminderChoicesProvider(this, 3));
    this.allDayReminderValues = LazyKt.lazy(new ReminderChoicesProvider(this, 4));
    // Unlike its neighbours, this provider is not given the fragment, only the selector 2.
    this.allDayReminderMinutes =
        LazyKt.lazy(new DefaultValueProvider(2));
    this.defaultDurationValue = LazyKt.lazy(new ReminderChoicesProvider(this, 5));
  }

  /**
   * Appends the "add notification" row that opens a new reminder. It returns without adding when
   * the category already holds five or more preferences (reminders plus any add row) or already
   * contains a preference with this key, so a category never gets two add rows.
   */
  public final void addAddNotificationPreference(PreferenceCategory category, String key) {
    if (category.getPreferenceCount() >= 5 || category.findPreference(key) != null) {
      return;
    }

    NotificationAddPreference addNotificationPreference =
        new NotificationAddPreference(getActivity());
    category.addPreference(addNotificationPreference);

    // The key decides which reminder kind the add row creates; only the all-day key sets allDay.
    addNotificationPreference.allDay =
        key.equals("preference_add_all_day_notification");
    addNotificationPreference.setTitle(
        addNotificationPreference.getContext().getString(R.string.add_notification_label));
    addNotificationPreference.setKey(key);
    // The listener gets selector 0; the default calendar row gets the same class with selector 1.
    addNotificationPreference.setOnPreferenceClickListener(new PreferenceClickListener(this, 0));
  }

  /**
   * Applies a chosen reminder. If p is an existing reminder row, it is updated and relabelled in
   * place. Otherwise p is treated as the add row: the add row is removed, a new reminder row is
   * appended, and the add row is re-added at the end if room remains. Example: three reminders
   * plus the add row (4) becomes three (3), then four (4), then the add row returns (5). At four
   * reminders plus the add row, the new row brings the count to five, so no add row follows and
   * five reminders is the cap.
   */
  public final void addNotificationPreference(Preference p, int minutes, int method, boolean allDay) {
    PreferenceCategory category;

    if (p instanceof NotificationPreference) {
      NotificationPreference notificationPreference = (NotificationPreference) p;
      notificationPreference.minutes = minutes;
      notificationPreference.method = method;
      p.setTitle(
          EventReminderFormatter.formatReminderLabel(getActivity(), minutes, method, allDay));
      return;
    }

    // The add row is removed before the new row is appended so that it can be re-added last and
    // stay at the bottom of the category.
    if (allDay) {
      category = (PreferenceCategory) findPreference("preference_all_day_notification_category");
      if (category != null) {
        Preference preference2 = findPreference("preference_add_all_day_notification");
        category.removePreference(preference2);
      }
    } else {
      category = (PreferenceCategory) findPreference("preference_notification_category");
      if (category != null) {
        Preference preference3 = findPreference("preference_add_default_notification");
        category.removePreference(preference3);
      }
    }

    NotificationPreference notificationPreference =
        new NotificationPreference(getActivity());
    notificationPreference.setTitle(
        EventReminderFormatter.formatReminderLabel(getActivity(), minutes, method, allDay));
    notificationPreference.minutes = minutes;
    notificationPreference.method = method;
    notificationPreference.allDay = allDay;
    // Newly added rows use selector 1; rows loaded in onCreatePreferences use 2 (timed) or 0
    // (all-day).
    notificationPreference.setOnPreferenceClickListener(new NotificationPreferenceClickListener(this, notificationPreference, 1));
    if (category != null) {
      category.addPreference(notificationPreference);
    }

    // The count here includes the new row, so five or more means the category is full and gets no
    // add row.
    if (category != null && category.getPreferenceCount() >= 5) {
      return;
    }

    if (allDay) {
      addAddNotificationPreference(category, "preference_add_all_day_notification");
    } else {
      addAddNotificationPreference(category, "preference_add_default_notification");
    }
  }

  /**
   * The typed getters cast the lazily built lists; each call returns the same cached instance.
   */
  public final ArrayList getAllDayReminderValues() {
    return (ArrayList) this.allDayReminderValues.getValue();
  }

  public final ArrayList getTimedReminderLabels() {
    return (ArrayList) this.timedReminderLabels.getValue();
  }

  public final ArrayList getTimedReminderMinutes() {
    return (ArrayList) this.timedReminderMinutes.getValue();
  }

  public final ArrayList getTimedReminderValues() {
    return (ArrayList) this.timedReminderValues.getValue();
  }

  /**
   * Opens the calendar chooser for the default calendar. It uses the stored event color highlight
   * option (1 when unset) for both the dialog and, if it already has one, its adapter.
   */
  public final void showCalendarPicker(Preference preference) {
    CopyToCalendarsDialog newInstance = new CopyToCalendarsDialog();
    int colorMode =
        getSharedPreferences()
            .getInt("preferences_event_color_highlight_option", 1);
    newInstance.displayMode = colorMode;
    CalendarAdapter calendarAdapter = newInstance.adapter;
    if (calendarAdapter != null) {
      calendarAdapter.colorMode = colorMode;
    }
    newInstance.titleRes = R.string.default_calendar;
    // The same list instance is handed to both the dispatch listener and the store callback, so
    // both read the same selection.
    ArrayList mSelectedCalendarIds = new ArrayList();
    DispatchListener listener =
        new DispatchListener(10, mSelectedCalendarIds, this);
    newInstance.dialogListener = listener;
    FragmentActivity activity = getActivity();
    FragmentManager fragmentManager;
    if (activity != null) {
      fragmentManager = activity.getSupportFragmentManager();
    } else {
      fragmentManager = null;
    }
    if (fragmentManager != null) {
      // Pending transactions are run first so isAdded reflects any show that is still queued; this
      // avoids adding a second copy.
      fragmentManager.executePendingTransactions();
      if (!newInstance.isAdded()) {
        // This tag is the one onCreatePreferences looks up to dismiss a leftover picker after the
        // fragment is recreated.
        newInstance.show(fragmentManager, "writableCalendarsFrag");

        newInstance.listener =
            new EventStoreCallback(mSelectedCalendarIds, this, preference, 8);
      }
    }
  }

  /**
   * Shows the single-choice list of reminder presets for a row. Rows count as all-day only when
   * they are a BaseNotificationPreference with allDay set; anything else gets the timed list.
   */
  public final void showReminderDialog(Preference pref) {
    boolean allDay = pref instanceof BaseNotificationPreference && ((BaseNotificationPreference) pref).allDay;
    ArrayList labels2 = new ArrayList();
    // The first item is always the first entry of the default reminder list, so click positions in
    // the dialog are offset by one against the preset loops below.
    labels2.add(((ArrayList) this.defaultReminderValues.getValue()).get(0));

    // For all-day, labels are built for indices 0 through size-2, leaving out the last value.
    // Example: with 5 values, indices 0 to 3 are labelled.
    if (allDay) {
      int size = getAllDayReminderValues().size() - 1;
      for (int i = 0; i < size; i++) {
        FragmentActivity activity = getActivity();
        Object obj = getAllDayReminderValues().get(i);
        labels2.add(EventReminderFormatter.formatReminderLabel(activity,
            ((Number) obj).intValue(), 0, allDay));
      }
    } else {
      // For timed, indices 1 through size-2 are labelled, leaving out both the first and the last.
      // Example: with 6 values, indices 1 to 4 give four labels.
      int i2 = getTimedReminderValues().size() - 1;
      for (int i = 1; i < i2; i++) {
        FragmentActivity activity2 = getActivity();
        Object obj2 = getTimedReminderValues().get(i);
        labels2.add(EventReminderFormatter.formatReminderLabel(activity2,
            ((Number) obj2).intValue(), 0, allDay));
      }
    }

    // The custom entry is always the final item in the list.
    labels2.add(getCustomPreferencesTitle());
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
    if (allDay) {
      builder.setTitle(getString(R.string.preferences_edit_allday_notifications_header));
    } else {
      builder.setTitle(getString(R.string.preferences_edit_timed_notifications_header));
    }

    Context context = requireContext();
    ArrayAdapter adapter =
        new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels2);
    NotificationDialogClickListener listener1 =
        new NotificationDialogClickListener(this, pref, 0);
    // Passing -1 as the checked item leaves nothing preselected; the listener is given the row so
    // it can act on it.
    builder.setSingleChoiceItems(adapter, -1, listener1);
    builder.show().setCanceledOnTouchOutside(true);
  }

  /**
   * Saves both reminder categories back to shared preferences every time the screen pauses.
   */
  @Override
  public final void onPause() {
    super.onPause();

    // Formatting -1 into the pattern yields keys such as "calendar_-1_notification";
    // onCreatePreferences builds the same keys to read them back.
    String notificationPrefKey =
        String.format("calendar_%d_notification", Arrays.copyOf(new Object[]{-1}, 1));
    String notificationMethodKey =
        String.format("calendar_%d_notification_method", Arrays.copyOf(new Object[]{-1}, 1));

    PreferenceGroup notificationCategory = (PreferenceCategory)
        findPreference("preference_notification_category");
    SharedPreferences.Editor editor = getSharedPreferences().edit();

    StringBuilder notificationValues = new StringBuilder();
    StringBuilder notificationMethods = new StringBuilder();
    // Only NotificationPreference rows contribute, so the add row is skipped. Each reminder
    // appends to both builders, which keeps minutes and methods index-aligned.
    int count = notificationCategory.getPreferenceCount();
    for (int i = 0; i < count; i++) {
      Preference preference = notificationCategory.getPreference(i);
      NotificationPreference notificationPreference =
          preference instanceof NotificationPreference ? (NotificationPreference) preference : null;
      if (notificationPreference != null) {
        notificationValues.append(notificationPreference.minutes);
        notificationValues.append(",");
        notificationMethods.append(notificationPreference.method);
        notificationMethods.append(",");
      }
    }

    String notificationValuesString = notificationValues.toString();
    // Both builders end with a trailing comma whenever any reminder was seen, so both lose their
    // last character together. Example: 10/method 1 and 30/method 1 give "10,30" and "1,1".
    if (Strings.contains(notificationValuesString, ",")) {
      notificationValues.setLength(notificationValues.length() - 1);
      notificationMethods.setLength(notificationMethods.length() - 1);
    }

    if (notificationValues.length() > 0) {
      String newNotificationValues = notificationValues.toString();
      editor.putString(notificationPrefKey, newNotificationValues);
      String s = notificationMethods.toString();
      editor.putString(notificationMethodKey, s);
    } else {
      // Storing null for a key in a SharedPreferences editor removes it, so an empty category
      // clears both keys.
      editor.putString(notificationPrefKey, null);
      editor.putString(notificationMethodKey, null);
    }

    String prefString2 = String.format("calendar_%d_allday_notification", Arrays.copyOf(new Object[]{-1}, 1));
    String prefString3 = String.format("calendar_%d_allday_notification_method", Arrays.copyOf(new Object[]{-1}, 1));

    PreferenceGroup allDayPreferenceCategory = (PreferenceCategory)
        findPreference("preference_all_day_notification_category");
    // The builders are reused for the all-day category, so they are emptied first.
    notificationValues.setLength(0);
    notificationMethods.setLength(0);

    int j = 0;

    int count2 = allDayPreferenceCategory.getPreferenceCount();
    while (j < count2) {
      Preference preference = allDayPreferenceCategory.getPreference(j);
      NotificationPreference notificationPreference2;
      if (preference instanceof NotificationPreference) {
        notificationPreference2 = (NotificationPreference) preference;
      } else {
        notificationPreference2 = null;
      }

      if (notificationPreference2 != null) {
        notificationValues.append(notificationPreference2.minutes);
        notificationValues.append(",");
        notificationMethods.append(notificationPreference2.method);
        notificationMethods.append(",");
      }

      j++;
    }

    String allDayValuesString = notificationValues.toString();
    if (Strings.contains(allDayValuesString, ",")) {
      notificationValues.setLength(notificationValues.length() - 1);
      notificationMethods.setLength(notificationMethods.length() - 1);
    }

    if (notificationValues.length() > 0) {
      editor.putString(prefString2, notificationValues.toString());
      editor.putString(prefString3, notificationMethods.toString());
    } else {
      editor.putString(prefString2, null);
      editor.putString(prefString3, null);
    }

    // apply commits in the background. The host is then cast to PreferencesActivity and told the
    // reminders were saved, so this fragment expects to live in that activity.
    editor.apply();
    PreferencesActivity parentActivity = (PreferencesActivity) getActivity();
    if (parentActivity != null) {
      parentActivity.onNotificationPreferencesSaved();
    }
  }

  /**
   * Sets the action bar title for this screen whenever it resumes, if the host has an action bar.
   */
  @Override
  public final void onResume() {
    super.onResume();
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(R.string.new_event_dialog_label);
      }
    }
  }

  /**
   * Builds the screen. The XML is loaded before the base class setup runs, and the two reminder
   * categories are then created in code and appended to the end of the screen.
   */
  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String str) {
    loadPreferences(str, R.xml.new_event_preferences);
    super.onCreatePreferences(savedInstanceState, str);

    // On recreation, any calendar picker still registered under the picker tag is dismissed, and a
    // follow-up runnable is posted to the main looper so it runs after this creation pass.
    if (savedInstanceState != null) {
      FragmentActivity activity = getActivity();
      FragmentManager fragmentManager;
      if (activity != null) {
        fragmentManager = activity.getSupportFragmentManager();
      } else {
        fragmentManager = null;
      }
      if (fragmentManager != null) {
        Fragment dialogFragment = fragmentManager.findFragmentByTag("writableCalendarsFrag");
        if (dialogFragment != null) {
          ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
          new Handler(Looper.getMainLooper())
              .post(new DispatchRunnable(26, this));
        }
      }
    }

    // The calendar summary comes from stored name and id. When no name is stored, "last used" is
    // both shown and saved so that the two keys stay consistent.
    Preference defaultCalendar = findPreference("defaultCalendarId");

    String defaultCalendarName;
    // CalendarSettings (excluded) was only loaded here; its static block just builds lazy values.
    // A stored id of "-1" means "last used". If no name is stored, the screen falls back to "last
    // used" and writes both keys, so later reads agree with what is shown.
    boolean isLastUsed = Objects.equals(getSharedPreferences().getString("defaultCalendarId", null), "-1");
    if (isLastUsed) {
      defaultCalendarName = getResources().getString(R.string.default_calendar_last_used);
    } else {
      defaultCalendarName = getSharedPreferences().getString("defaultCalendarName", null);
      if (defaultCalendarName == null) {
        defaultCalendarName = getResources().getString(R.string.default_calendar_last_used);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("defaultCalendarName", defaultCalendarName);
        editor.putString("defaultCalendarId", "-1");
        editor.apply();
      }
    }

    if (defaultCalendar != null) {
      defaultCalendar.setSummary(defaultCalendarName);
    }

    if (defaultCalendar != null) {
      defaultCalendar.setOnPreferenceClickListener(new PreferenceClickListener(this, 1));
    }

    // The switch state is read explicitly from the fragment's shared preferences under its own
    // key, defaulting to off.
    SwitchPreferenceCompat enableExternalEditor = (SwitchPreferenceCompat) findPreference("preferences_enable_external_editor");
    enableExternalEditor.setChecked(getSharedPreferences().getBoolean(enableExternalEditor.getKey(), false));
    Preference defaultDuration = findPreference("default_duration");
    // The default duration minutes are passed to fillReminderLists together with the timed minutes
    // and labels lists and the right-to-left flag of the current layout.
    int durationMinutes = ((Number) this.defaultDurationValue.getValue()).intValue();
    ReminderDefaults.fillReminderLists((Context) ((Lazy) ReminderDefaults.contextLazy).getValue(),
        getTimedReminderMinutes(), getTimedReminderLabels(), durationMinutes,
        getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    // The summary is the label at the same index as the duration in the minutes list. The two
    // lists must stay parallel, and the duration must be present in the minutes list.
    int minuteIndex = getTimedReminderMinutes().indexOf(durationMinutes);
    defaultDuration.setSummary((CharSequence) getTimedReminderLabels().get(minuteIndex));
    defaultDuration.setOnPreferenceClickListener(new DispatchListener(11, this, defaultDuration));
    ListPreference defaultAvailability = (ListPreference) findPreference("preferences_default_availability");
    SharedPreferences prefs = getSharedPreferences();
    String avail = defaultAvailability.getKey();
    int availabilityValue2 = prefs.getInt(avail, 0);
    // Only stored indices 0 and 1 are used; anything higher falls back to 0. Example: a stored 2
    // shows entry 0.
    if (availabilityValue2 > 1) {
      availabilityValue2 = 0;
    }
    defaultAvailability.setValueIndex(availabilityValue2);
    defaultAvailability.setSummary(defaultAvailability.getEntries()[availabilityValue2]);
    setupListPreference(defaultAvailability);

    ListPreference defaultPrivacy = (ListPreference) findPreference("preferences_default_privacy");
    SharedPreferences prefs2 = getSharedPreferences();
    String privacy = defaultPrivacy.getKey();
    int privacyValue2 = prefs2.getInt(privacy, 0);
    // The stored privacy index is used directly as the list index and to pick the summary entry.
    defaultPrivacy.setValueIndex(privacyValue2);
    defaultPrivacy.setSummary(defaultPrivacy.getEntries()[privacyValue2]);
    setupListPreference(defaultPrivacy);

    // The category keys set here are the ones addNotificationPreference and onPause look up.
    PreferenceCategory timedPreferenceCategory =
        new PreferenceCategory(requireContext(), null);
    timedPreferenceCategory.setKey("preference_notification_category");
    String string = getResources().getString(
        R.string.preferences_edit_timed_notifications_header);
    timedPreferenceCategory.setTitle(string);
    getPreferenceScreen().addPreference(timedPreferenceCategory);

    // These are the same -1 keys that onPause writes; values and methods are separate comma-joined
    // strings read in parallel.
    String timedPrefString = String.format("calendar_%d_notification", Arrays.copyOf(new Object[]{-1}, 1));
    String timedMethodPrefString = String.format("calendar_%d_notification_method", Arrays.copyOf(new Object[]{-1}, 1));

    String timedReminderValues = getSharedPreferences().getString(timedPrefString, null);
    String timedReminderMethods = getSharedPreferences().getString(timedMethodPrefString, null);

    String string2 = String.format("calendar_%d_allday_notification", Arrays.copyOf(new Object[]{-1}, 1));
    String allDayMethodPrefString = String.format("calendar_%d_allday_notification_method", Arrays.copyOf(new Object[]{-1}, 1));

    String allDayReminderValues = getSharedPreferences().getString(string2, null);
    String allDayReminderMethods = getSharedPreferences().getString(allDayMethodPrefString, null);

    // Both the timed and all-day blocks split their strings the same way. A string with no comma
    // becomes a one-item list. Otherwise the segments are collected and the tail after the last
    // comma is added. Example: "10,30," becomes ["10","30",""], and after trimming it becomes
    // ["10","30"].
    boolean hasTimedReminders = !TextUtils.isEmpty(timedReminderValues);
    Collection emptyList = CollectionsKt.emptyList();
    if (hasTimedReminders) {
      // Split on commas and drop trailing empty entries.
      Pattern pattern = Pattern.compile(",");
      Matcher matcher = pattern.matcher(timedReminderValues);
      List split;
      if (!matcher.find()) {
        split = CollectionsKt.listOf(timedReminderValues.toString());
      } else {
        ArrayList parts = new ArrayList<>(10);
        int start = 0;
        do {
          start = HashHelper.addSegment(matcher, timedReminderValues, start, parts);
        } while (matcher.find());
        HashHelper.addTail(start, timedReminderValues, parts);
        split = parts;
      }
      Collection timedValueParts;
      trimTimedValues:
      {
        // The list is walked backwards to its last non-empty entry and kept up to there. When
        // every entry is empty, the shared empty list is used instead.
        if (!split.isEmpty()) {
          ListIterator listIterator = split.listIterator(split.size());
          while (listIterator.hasPrevious()) {
            if (((String) listIterator.previous()).length() != 0) {
              timedValueParts = HashHelper.takeThrough(listIterator, 1, split);
              break trimTimedValues;
            }
          }
        }
        timedValueParts = emptyList;
      }
      String[] strArr1 = (String[]) timedValueParts.toArray(new String[0]);

      // The method string is split the same way. It is expected to hold at least as many entries
      // as the value string, because index i of each is read together below.
      Pattern pattern2 = Pattern.compile(",");
      Matcher matcher2 = pattern2.matcher(timedReminderMethods);
      List split2;
      if (!matcher2.find()) {
        split2 = CollectionsKt.listOf(timedReminderMethods.toString());
      } else {
        ArrayList parts2 = new ArrayList<>(10);
        int start = 0;
        do {
          start = HashHelper.addSegment(matcher2, timedReminderMethods, start, parts2);
        } while (matcher2.find());
        HashHelper.addTail(start, timedReminderMethods, parts2);
        split2 = parts2;
      }
      Collection timedMethodParts;
      trimTimedMethods:
      {
        if (!split2.isEmpty()) {
          ListIterator listIterator2 = split2.listIterator(split2.size());
          while (listIterator2.hasPrevious()) {
            if (((String) listIterator2.previous()).length() != 0) {
              timedMethodParts = HashHelper.takeThrough(listIterator2, 1, split2);
              break trimTimedMethods;
            }
          }
        }
        timedMethodParts = emptyList;
      }
      String[] methodArr1 = (String[]) timedMethodParts.toArray(new String[0]);

      // Each index pairs a minute value with its method. For example, "10,30" with "1,0" gives two
      // timed rows: 10/1 and 30/0. A non-numeric entry makes parseInt throw.
      int size = strArr1.length;
      for (int i = 0; i < size; i++) {
        int time = Integer.parseInt(strArr1[i]);
        int methodInt = Integer.parseInt(methodArr1[i]);
        NotificationPreference notePref = new NotificationPreference(getActivity());
        notePref.minutes = time;
        notePref.method = methodInt;
        notePref.allDay = false;

        // The stored minutes are passed together with the timed value list and the default
        // reminder list, before the row is labelled.
        EventReminderFormatter.ensureReminderValue(
            getActivity(), getTimedReminderValues(), (ArrayList) this.defaultReminderValues.getValue(), time
        );
        String label = EventReminderFormatter.formatReminderLabel(
            getActivity(), time, methodInt, false
        );
        notePref.setTitle(label);
        notePref.setOnPreferenceClickListener(new NotificationPreferenceClickListener(
            this, notePref, 2
        ));
        timedPreferenceCategory.addPreference(notePref);
      }
    }

    // The add row goes after the loaded reminders. It is skipped if five rows were loaded.
    addAddNotificationPreference(
        timedPreferenceCategory, "preference_add_default_notification"
    );
    // The all-day category follows the same steps as the timed one, with its own keys. It is added
    // after the timed category, so it appears below it.
    PreferenceCategory allDayNotificationPrefCategory =
        new PreferenceCategory(requireContext(), null);
    allDayNotificationPrefCategory.setKey(
        "preference_all_day_notification_category"
    );
    String string3 =
        getResources().getString(R.string.preferences_edit_allday_notifications_header);
    allDayNotificationPrefCategory.setTitle(string3);
    getPreferenceScreen().addPreference(
        allDayNotificationPrefCategory
    );
    if (!TextUtils.isEmpty(
        allDayReminderValues
    )) {
      Pattern pattern3 = Pattern.compile(",");
      Matcher matcher3 = pattern3.matcher(allDayReminderValues);
      List split3;
      if (!matcher3.find()) {
        split3 = CollectionsKt.listOf(allDayReminderValues.toString());
      } else {
        ArrayList parts3 = new ArrayList<>(10);
        int start = 0;
        do {
          start = HashHelper.addSegment(matcher3, allDayReminderValues, start, parts3);
        } while (matcher3.find());
        HashHelper.addTail(start, allDayReminderValues, parts3);
        split3 = parts3;
      }
      Collection allDayValueParts;
      trimAllDayValues:
      {
        if (!split3.isEmpty()) {
          ListIterator listIterator = split3.listIterator(split3.size());
          while (listIterator.hasPrevious()) {
            if (((String) listIterator.previous()).length() != 0) {
              allDayValueParts = HashHelper.takeThrough(listIterator, 1, split3);
              break trimAllDayValues;
            }
          }
        }
        allDayValueParts = emptyList;
      }
      String[] strArr2 = (String[]) allDayValueParts.toArray(new String[0]);

      Pattern pattern4 = Pattern.compile(",");
      Matcher matcher4 = pattern4.matcher(allDayReminderMethods);
      List split4;
      if (!matcher4.find()) {
        split4 = CollectionsKt.listOf(allDayReminderMethods.toString());
      } else {
        ArrayList parts4 = new ArrayList<>(10);
        int start = 0;
        do {
          start = HashHelper.addSegment(matcher4, allDayReminderMethods, start, parts4);
        } while (matcher4.find());
        HashHelper.addTail(start, allDayReminderMethods, parts4);
        split4 = parts4;
      }
      Collection allDayMethodParts;
      trimAllDayMethods:
      {
        if (!split4.isEmpty()) {
          ListIterator listIterator2 = split4.listIterator(split4.size());
          while (listIterator2.hasPrevious()) {
            if (((String) listIterator2.previous()).length() != 0) {
              allDayMethodParts = HashHelper.takeThrough(listIterator2, 1, split4);
              break trimAllDayMethods;
            }
          }
        }
        allDayMethodParts = emptyList;
      }
      String[] arr3 = (String[]) allDayMethodParts.toArray(new String[0]);

      // All-day rows are labelled with allDay true, and the stored value is passed together with
      // the all-day value list and the allDayReminderMinutes list.
      int size = strArr2.length;
      for (int i = 0; i < size; i++) {
        int day = Integer.parseInt(strArr2[i]);
        int methodInt2 = Integer.parseInt(arr3[i]);
        NotificationPreference notePref2 = new NotificationPreference(getActivity());
        notePref2.setTitle(
            EventReminderFormatter.formatReminderLabel(
                getActivity(), day, methodInt2, true
            )
        );
        notePref2.minutes = day;
        notePref2.method = methodInt2;
        notePref2.allDay = true;
        EventReminderFormatter.ensureReminderValue(
            getActivity(), getAllDayReminderValues(), (ArrayList) this.allDayReminderMinutes.getValue(), day
        );
        notePref2.setOnPreferenceClickListener(new NotificationPreferenceClickListener(
            this, notePref2, 0
        ));
        allDayNotificationPrefCategory.addPreference(notePref2);
      }
    }

    // As with the timed category, the add row is appended last and only while fewer than five
    // preferences are present.
    addAddNotificationPreference(
        allDayNotificationPrefCategory, "preference_add_all_day_notification"
    );
  }
}
