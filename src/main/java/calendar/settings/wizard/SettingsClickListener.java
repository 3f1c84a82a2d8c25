/*
 * Routes clicks for several unrelated screens through one listener: kind picks the handler, and
 * target is cast to the screen that kind expects. The handlers close the wizard dialog, start
 * speech input for quick add, or offer a list of calendars to choose from. Others open the home
 * time zone picker, save a today widget's look and refresh it, or save the wizard's settings and
 * hand them back to the caller. Kinds 1, 2, 3, 6 and 7 throw UnsupportedOperationException. Any
 * throwable from a handler leaves onClick unchanged, checked ones included.
 */
package calendar.settings.wizard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;
import com.jalvivex.core.presentation.ui.R;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;
import com.jalvivex.widgets.presentation.activities.WizardActivity;
import viewmodel.ViewModeState;
import java.util.Arrays;
import androidx.appcompat.widget.AppCompatSeekBar;
import app.calendar2.TodayTheme;
import app.settings.binding.TodayWidgetBinding;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;
import android.os.Bundle;
import android.view.View;
import android.content.Context;
import app.calendar.monthbyweek.CalendarListPresenter;
import app.calendar.monthbyweek.CalendarListAdapter;
import app.calendar2.Calendar2;
import app.reminder.CalendarCacheViewModel;
import app.preferences.CalendarGroupsKt;
import dialog.MaterialAlertDialogBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import app.calendar2.WeekSettings;
import app.calendar4.HomeTimeZone;
import app.preferences.MainPreferencesFragment;
import kotlin.Lazy;
import app.calendar.data.CalendarAccount;
import timezone.TimeZonePickerDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which click handler runs for the target
    public final int kind;
    /**
     * Its runtime type must match kind: WizardDialogFragment, QuickAddActivity,
     * CalendarListPresenter, MainPreferencesFragment, TodayWidgetSettingsActivity or
     * WizardActivity. A mismatch surfaces as a ClassCastException from onClick.
     */
    public final Object target;

    public SettingsClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 0:
                    ((WizardDialogFragment) obj).dismiss();
                    return;
                case 1: case 2: case 3: case 6: case 7:
                    // Inlined library listeners (and kind 7, whose owner class is missing), no caller
                    // in the project: kept in SettingsClickListenerLibraryInternals.
                    throw new UnsupportedOperationException("SettingsClickListener kind " + i);
                case 4:
                    QuickAddActivity quickAddActivity = (QuickAddActivity) obj;
                    int defaultValue = QuickAddActivity.DEFAULT_VALUE;
                    // Asks the platform recognizer for the free_form language model. The result
                    // comes back to the activity's onActivityResult under request code 1234.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    quickAddActivity.startActivityForResult(intent, 1234);
                    return;
                case 5:
                    CalendarListPresenter calendarDrawerMenu = (CalendarListPresenter) obj;
                    CalendarCacheViewModel calendarHost = calendarDrawerMenu.getHost();
                    Context context = calendarDrawerMenu.getContext();
                    List calendarLists = calendarHost.items;
                    ArrayList arrayList;
                    // With no loaded items the group list stays null, arrayList2 stays empty, and
                    // the dialog offers nothing to pick besides Cancel.
                    if (calendarLists == null) {
                        arrayList = null;
                    } else {
                        // The groups are copied into a HashMap, so within each of the four passes
                        // below keys are visited in hash order, not the order getSortedCalendars
                        // produced.
                        HashMap groups = new HashMap(CalendarGroupsKt.getSortedCalendars(calendarLists));
                        arrayList = new ArrayList();
                        Iterator it2 = groups.keySet().iterator();
                        HashMap hashMap = new HashMap();
                        // Order: Google accounts on gmail, other gmail accounts, other e-mail accounts, then the rest
                        while (it2.hasNext()) {
                            String str = (String) it2.next();
                            if (!str.equals("other")) {
                                String substring = str.substring(0, str.indexOf(",account_type="));
                                String substring2 = str.substring(substring.length() + 14);
                                List list;
                                if (substring.contains("@gmail.com") && substring2.equals("com.google") && (list = (List) groups.get(str)) != null) {
                                    arrayList.add(list);
                                    // hashMap marks each key once its group is placed, so later
                                    // passes skip it and no group appears twice.
                                    hashMap.put(str, Boolean.TRUE);
                                }
                            }
                        }
                        Iterator it3 = groups.keySet().iterator();
                        while (it3.hasNext()) {
                            String str2 = (String) it3.next();
                            List list;
                            // Second pass takes remaining keys whose name contains "@gmail.com",
                            // whatever their type.
                            if (!str2.equals("other") && hashMap.get(str2) == null && str2.substring(0, str2.indexOf(",account_type=")).contains("@gmail.com") && (list = (List) groups.get(str2)) != null) {
                                arrayList.add(list);
                                hashMap.put(str2, Boolean.TRUE);
                            }
                        }
                        Iterator it4 = groups.keySet().iterator();
                        while (it4.hasNext()) {
                            String str3 = (String) it4.next();
                            List list;
                            // Third pass takes any other name containing "@", and the fourth takes
                            // every key left. "other" is skipped in all four passes, so its
                            // calendars are never offered.
                            if (!str3.equals("other") && hashMap.get(str3) == null && str3.substring(0, str3.indexOf(",account_type=")).contains("@") && (list = (List) groups.get(str3)) != null) {
                                arrayList.add(list);
                                hashMap.put(str3, Boolean.TRUE);
                            }
                        }
                        Iterator it5 = groups.keySet().iterator();
                        while (it5.hasNext()) {
                            String str4 = (String) it5.next();
                            List list;
                            if (!str4.equals("other") && hashMap.get(str4) == null && (list = (List) groups.get(str4)) != null) {
                                arrayList.add(list);
                                hashMap.put(str4, Boolean.TRUE);
                            }
                        }
                    }
                    // hashMap2 records owners already represented. arrayList2 collects at most one
                    // chosen calendar per group, in group order.
                    HashMap hashMap2 = new HashMap();
                    ArrayList arrayList2 = new ArrayList();
                    Calendar2 selected = null;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (Object group : arrayList) {
                            List list2 = (List) group;
                            Intrinsics.checkNotNull(list2);
                            Iterator it6 = list2.iterator();
                            // First writable calendar of the group whose owner account is not taken yet
                            while (true) {
                                if (!it6.hasNext()) {
                                    break;
                                }
                                Object next = it6.next();
                                Calendar2 candidate = (Calendar2) next;
                                Intrinsics.checkNotNull(candidate);
                                // Only calendars with an access level of 500 or more can be
                                // chosen.
                                if (candidate.accessLevel >= 500) {
                                    String str5 = candidate.owner;
                                    // An owner already taken by an earlier group is skipped. If
                                    // groups one and two both start with owner "x", group two
                                    // falls through to its next eligible calendar with another
                                    // owner, or contributes nothing.
                                    if (!hashMap2.containsKey(str5)) {
                                        selected = (Calendar2) next;
                                        break;
                                    }
                                }
                            }
                            if (selected != null) {
                                String str6 = selected.owner;
                                // A null or empty owner is never recorded, so such a calendar
                                // never blocks a pick in a later group.
                                if (str6 != null && str6.length() != 0) {
                                    hashMap2.put(str6, Boolean.TRUE);
                                    arrayList2.add(selected);
                                } else {
                                    arrayList2.add(selected);
                                }
                            }
                            // Reset so that a group with no eligible calendar does not re-add the
                            // previous group's pick.
                            selected = null;
                        }
                    }
                    CalendarListAdapter calendarListAdapter = new CalendarListAdapter(context, arrayList2, calendarHost);
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
                    materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    // Row clicks go to ClickDispatcher kind 1, which is given the same arrayList2
                    // the adapter shows, along with the presenter.
                    materialAlertDialogBuilder.setAdapter(calendarListAdapter, new ClickDispatcher(1, arrayList2, calendarDrawerMenu));
                    materialAlertDialogBuilder.show();
                    return;
                case 8:
                    MainPreferencesFragment mainPreferencesFragment = (MainPreferencesFragment) obj;
                    FragmentActivity activity = mainPreferencesFragment.getActivity();
                    // A fragment with no activity has no fragment manager to show the picker, so
                    // the click is ignored.
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        // The picker opens at the current time, in the home time zone read through
                        // the week settings' context.
                        bundle.putLong("bundle_event_start_time", System.currentTimeMillis());
                        String homeTimeZone = HomeTimeZone.getHomeTimeZone(((CalendarAccount) (WeekSettings) ((Lazy) mainPreferencesFragment.weekSettings).getValue()).context, null);
                        bundle.putString("bundle_event_time_zone", homeTimeZone);
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        // A picker already present under the same tag is dismissed first, so
                        // repeated clicks leave only one on screen.
                        DialogFragment existingPicker = (TimeZonePickerDialog) fragmentManager.findFragmentByTag("TimeZonePicker");
                        if (existingPicker != null) {
                            existingPicker.dismiss();
                        }
                        TimeZonePickerDialog timeZonePickerFragment = new TimeZonePickerDialog();
                        timeZonePickerFragment.setArguments(bundle);
                        timeZonePickerFragment.listener = mainPreferencesFragment;
                        timeZonePickerFragment.show(fragmentManager, "TimeZonePicker");
                        return;
                    }
                    return;
                case 9:
                    TodayWidgetSettingsActivity todayWidgetSettingsActivity = (TodayWidgetSettingsActivity) obj;
                    int widgetDefaultValue = TodayWidgetSettingsActivity.DEFAULT_VALUE;
                    Intent intent2 = new Intent();
                    // The widget id is returned with RESULT_OK (-1), which the caller receives
                    // when the activity finishes below.
                    intent2.putExtra("appWidgetId", todayWidgetSettingsActivity.appWidgetId);
                    todayWidgetSettingsActivity.setResult(-1, intent2);
                    TodayWidgetBinding pickerController = todayWidgetSettingsActivity.getBinding();
                    Intrinsics.checkNotNull(pickerController);
                    int progress = ((AppCompatSeekBar) pickerController.scaleSeekBar).getProgress();
                    TodayWidgetBinding pickerController2 = todayWidgetSettingsActivity.getBinding();
                    Intrinsics.checkNotNull(pickerController2);
                    int progress2 = ((AppCompatSeekBar) pickerController2.bubbleScaleSeekBar).getProgress();
                    TodayWidgetBinding pickerController3 = todayWidgetSettingsActivity.getBinding();
                    Intrinsics.checkNotNull(pickerController3);
                    // Scales progress by 255/100: progress 50 gives 12750 and then 127, and
                    // progress 100 gives 255.
                    int progress3 = ((AppCompatSeekBar) pickerController3.alphaSeekBar).getProgress() * 255;
                    int ceil = (int) Math.ceil(progress3 / 100);
                    TodayWidgetBinding pickerController4 = todayWidgetSettingsActivity.getBinding();
                    Intrinsics.checkNotNull(pickerController4);
                    int progress4 = ((AppCompatSeekBar) pickerController4.yOffsetSeekBar).getProgress();
                    TodayWidgetBinding pickerController5 = todayWidgetSettingsActivity.getBinding();
                    Intrinsics.checkNotNull(pickerController5);
                    // The offset is centred on the bar's midpoint: with a max of 100, progress 30
                    // gives -20 and progress 50 gives 0.
                    int max = progress4 - (((AppCompatSeekBar) pickerController5.yOffsetSeekBar).getMax() / 2);
                    if (todayWidgetSettingsActivity.settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("current");
                        throw null;
                    }
                    todayWidgetSettingsActivity.settings = new TodayTheme(ceil, max, progress, progress2);
                    // Keys are built from the widget id, so each widget keeps its own values; id 7
                    // gives "appwidget7_today_scale".
                    String format = String.format("appwidget%d_today_scale", Arrays.copyOf(new Object[]{Integer.valueOf(todayWidgetSettingsActivity.appWidgetId)}, 1));
                    String format2 = String.format("appwidget%d_today_bubble_scale", Arrays.copyOf(new Object[]{Integer.valueOf(todayWidgetSettingsActivity.appWidgetId)}, 1));
                    String format3 = String.format("appwidget%d_today_widget_alpha", Arrays.copyOf(new Object[]{Integer.valueOf(todayWidgetSettingsActivity.appWidgetId)}, 1));
                    String format4 = String.format("appwidget%d_today_y_offset", Arrays.copyOf(new Object[]{Integer.valueOf(todayWidgetSettingsActivity.appWidgetId)}, 1));
                    // All four values go into one editor and are committed together by apply.
                    SharedPreferences.Editor edit = ((SharedPreferences) ((Lazy) todayWidgetSettingsActivity.preferences).getValue()).edit();
                    TodayTheme todayTheme = todayWidgetSettingsActivity.settings;
                    if (todayTheme == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("current");
                        throw null;
                    }
                    edit.putInt(format, todayTheme.scale);
                    TodayTheme todayTheme2 = todayWidgetSettingsActivity.settings;
                    if (todayTheme2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("current");
                        throw null;
                    }
                    edit.putInt(format2, todayTheme2.bubbleScale);
                    TodayTheme todayTheme3 = todayWidgetSettingsActivity.settings;
                    if (todayTheme3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("current");
                        throw null;
                    }
                    edit.putInt(format3, todayTheme3.alpha);
                    TodayTheme todayTheme4 = todayWidgetSettingsActivity.settings;
                    if (todayTheme4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("current");
                        throw null;
                    }
                    edit.putInt(format4, todayTheme4.yOffset);
                    edit.apply();
                    Intent intent3 = new Intent();
                    // The update broadcast is explicit, addressed to the class named by
                    // widgetProviderClassName. A name that does not resolve makes Class.forName
                    // throw ClassNotFoundException, which escapes through sneakyThrow after the
                    // result and preferences are already written.
                    intent3.setClass(todayWidgetSettingsActivity, Class.forName((String) ((Lazy) todayWidgetSettingsActivity.widgetProviderClassName).getValue()));
                    intent3.setAction("com.android.calendar.APPWIDGET_UPDATE");
                    intent3.putExtra("appWidgetId", todayWidgetSettingsActivity.appWidgetId);
                    todayWidgetSettingsActivity.sendBroadcast(intent3);
                    todayWidgetSettingsActivity.finish();
                    return;
                default:
                    WizardActivity wizardActivity = (WizardActivity) obj;
                    int wizardDefaultValue = WizardActivity.DEFAULT_VALUE;
                    Intent intent4 = new Intent();
                    // The DTO returned to the caller and the preferences written below both come
                    // from the current view mode state and wizard settings.
                    int viewMode = ((ViewModeState) wizardActivity.getViewModeViewModel().state.getValue()).viewMode;
                    boolean drawWithRects = wizardActivity.getWizardSettings().getDrawNonAllDayEventsWithRects();
                    int textColor = wizardActivity.getWizardSettings().getNonAllDayEventTextColor();
                    int dateTextSize = wizardActivity.getWizardSettings().getDateTextSize();
                    int eventTextSize = wizardActivity.getWizardSettings().getEventTextSize();
                    String priorities = wizardActivity.getWizardSettings().getCalendarPriorities();
                    int wordWrapOption = wizardActivity.getWizardSettings().getWordWrapOption();
                    // The "value" extra carries the whole set of choices back with the result.
                    intent4.putExtra("value", new WizardDto(viewMode, drawWithRects, eventTextSize, dateTextSize, textColor, wordWrapOption, priorities));
                    SharedPreferences.Editor edit2 = ((SharedPreferences) ((Lazy) wizardActivity.preferences).getValue()).edit();
                    // The single view mode is stored under both "monthViewMode", which
                    // DirectionModeFragment reads to restore its choice, and "customWeekViewMode".
                    edit2.putInt("monthViewMode", ((ViewModeState) wizardActivity.getViewModeViewModel().state.getValue()).viewMode);
                    edit2.putInt("customWeekViewMode", ((ViewModeState) wizardActivity.getViewModeViewModel().state.getValue()).viewMode);
                    edit2.putBoolean("preferences_draw_non_allday_events_with_rects", wizardActivity.getWizardSettings().getDrawNonAllDayEventsWithRects());
                    edit2.putInt("non_allday_event_text_color", wizardActivity.getWizardSettings().getNonAllDayEventTextColor());
                    edit2.putInt("preferences_date_text_size", wizardActivity.getWizardSettings().getDateTextSize());
                    edit2.putInt("preferences_event_text_size", wizardActivity.getWizardSettings().getEventTextSize());
                    edit2.putString("preferences_calendar_priorities", wizardActivity.getWizardSettings().getCalendarPriorities());
                    edit2.putInt("word_wrap_option", wizardActivity.getWizardSettings().getWordWrapOption());
                    // apply commits in the background; the result, toast and finish do not wait
                    // for the write.
                    edit2.apply();
                    wizardActivity.setResult(-1, intent4);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(wizardActivity, R.string.wizard_save_message, 0).show();
                    wizardActivity.finish();
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping, so callers see the same exception
            // type the handler raised.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Class.forName) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
