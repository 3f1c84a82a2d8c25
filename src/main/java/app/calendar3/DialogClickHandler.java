/*
 * Handles button and list clicks for many dialogs in one class: the constructor fixes a kind and a
 * target object, and onClick switches on kind, casts target to the type that branch expects and
 * acts on it. Branches update a list preference, report a cleared palette color, record the chosen
 * index, save the unchecked holidays of the selected calendar and refresh installed widgets,
 * delete a calendar in the background, share a recommendation, add an event reminder or close an
 * activity. Kinds 1, 3, 6, 9, 12 and 13 throw UnsupportedOperationException, and any kind without
 * a case of its own runs the default branch, which finishes a WizardActivity. Every throwable
 * raised inside onClick leaves unchanged through sneakyThrow.
 */
package app.calendar3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.widget.AdapterView;
import android.widget.RadioButton;



import app.calendar.event.EditorPreferences;

import app.calendar.monthbyweek.InfoFragment;

import calendar.settings.wizard.EventDisplayFragment;

import app.calendar.editevent.CustomNotificationDialog;
import app.calendar.editevent.EventEditor;
import databinding.EventEditorBinding;
import notifications.CustomNotificationListener;
import app.calendar2.Calendar2;
import app.calendar2.Holiday;


import app.dispatch.DateSelectionListener;
import app.datepicker.RecurrencePickerDialog;


import app.settings.binding.DayAndWeekIconsBinding;




import com.android.calendar.event.EditEventActivity;
import androidx.preference.ListPreference;
import com.jalvivex.widgets.presentation.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.WizardActivity;



import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.preferences.DeleteAllCalendarsKt;
import app.preferences.LocalCalendarFragment;




import settings.action.EventColorAction;

import app.calendar.data.HolidayFilterStore;
import colorpalette.ColorPaletteDialogFragment;
import colorselection.ColorSelectionListener;
import app.preferences.GeneralPreferencesFragment;
import app.widget2.WidgetProviderList;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import mapping.ItemMapper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch; target must have the type that branch casts to, or the cast
     * throws ClassCastException, and any kind without its own case needs a WizardActivity target.
     */
    public final int kind;
    public final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (kind) {
                // These kinds are kept in DialogClickHandlerLibraryInternals.java until the classes they
                // cast to join the build.
                case 1: case 3: case 6: case 9: case 12:
                case 13:
                    throw new UnsupportedOperationException("DialogClickHandler kind " + kind + " is not built");
                case 2:
                case 14: {
                    // The list choice of IntegerListPreference (2) and MaterialListPreference (14).
                    ListPreference preference = (ListPreference) target;
                    // Throws if a null dialog is passed, before the preference is touched.
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    // setValueIndex runs only when callChangeListener returns true for the clicked
                    // entry value. The dialog is dismissed whether or not the value was accepted.
                    String value = preference.getEntryValues()[which].toString();
                    if (preference.callChangeListener(value)) {
                        preference.setValueIndex(which);
                    }
                    dialog.dismiss();
                    return;
                }
                case 5: {
                    ColorPaletteDialogFragment dialogFragment = (ColorPaletteDialogFragment) target;
                    // Passes -1 to the fragment and then to its listener; when the listener is
                    // null only the fragment is told.
                    dialogFragment.onColorSelected(-1);
                    ColorSelectionListener listener = dialogFragment.listener;
                    if (listener != null) {
                        listener.onColorSelected(-1);
                        return;
                    }
                    return;
                }
                case 10: {
                    kotlin.jvm.internal.Ref.ObjectRef listener = (kotlin.jvm.internal.Ref.ObjectRef) target;
                    // Only records the clicked index, boxed into the shared Ref, so any code
                    // holding the same Ref sees the new value; the dialog is not dismissed here.
                    listener.element = which;
                    return;
                }
                case 4: {
                    RecurrencePickerDialog dialogFragment = (RecurrencePickerDialog) target;
                    // cancelUpdate runs before saveOnDismiss is set to true, and this branch
                    // neither dismisses the dialog nor reads which.
                    dialogFragment.cancelUpdate();
                    dialogFragment.saveOnDismiss = true;
                    return;
                }
                case 15: {
                    ListWidgetSettingsActivityBase activity = (ListWidgetSettingsActivityBase) target;
                    activity.finish();
                    return;
                }
                case 0: {
                    HolidayScreen screen = (HolidayScreen) target;
                    HolidayAdapter adapter = screen.holidayAdapter;
                    if (adapter == null) {
                        // holidayAdapter is a late-initialized property; if it was never set this
                        // throws instead of going on with an empty holiday list.
                        Intrinsics.throwUninitializedPropertyAccessException("holidayAdapter");
                        throw null;
                    }
                    ArrayList items = adapter.holidays;
                    List holidays = new ArrayList();
                    int size = items.size();
                    // Collects the holidays whose checked flag is false, in adapter order: for A
                    // (checked), B (unchecked) and C (unchecked) the list is [B, C].
                    for (int index = 0; index < size; index++) {
                        Object item = items.get(index);
                        if (!((Holiday) item).checked) {
                            holidays.add(item);
                        }
                    }
                    AdapterView calendarSpinner = screen.calendarSpinner;
                    // With no spinner the calendar at position 0 is used; a spinner with no
                    // selection reports -1, and the guard below then skips saving and the widget
                    // refresh.
                    int position = calendarSpinner != null ? calendarSpinner.getSelectedItemPosition() : 0;
                    List calendars = screen.calendars;
                    if (position >= 0 && !calendars.isEmpty()) {
                        long calendarId = ((HolidayCalendar) calendars.get(position)).calendarId;
                        // Resolves the filter store before its preferences are written
                        ((HolidayFilterStore) screen.cacheLazy.getValue()).getClass();
                        // Unchecked holiday titles are stored per calendar, joined by "::"
                        String key = "filter_holidays::" + calendarId;
                        // An empty list writes null, which SharedPreferences treats as removing
                        // the key, so a calendar whose holidays are all checked keeps no entry.
                        if (holidays.isEmpty()) {
                            SharedPreferences.Editor editor = ((SharedPreferences) HolidayFilterStore.preferences.getValue()).edit();
                            editor.putString(key, null);
                            editor.apply();
                        } else {
                            // The limit of -1 means no truncation, so the "..." marker never
                            // appears; the text for each holiday comes from ItemMapper(8).
                            // Example: for calendar 12 with B and C unchecked, key
                            // filter_holidays::12 gets both texts with "::" between them.
                            String value = CollectionsKt.joinToString(holidays, "::", "", "", -1, "...", new ItemMapper(8));
                            SharedPreferences.Editor editor = ((SharedPreferences) HolidayFilterStore.preferences.getValue()).edit();
                            editor.putString(key, value);
                            editor.apply();
                        }
                        // Widgets are refreshed only when a dateListener is set; without one the
                        // filter is saved but no broadcast is sent.
                        DateSelectionListener listener = screen.dateListener;
                        if (listener != null) {
                            GeneralPreferencesFragment preferencesFragment = (GeneralPreferencesFragment) listener.preferencesFragment;
                            // The context comes from the listener's own holidayScreen, not from
                            // screen.
                            Context context = ((HolidayScreen) listener.holidayScreen).requireContext();
                            List widgets = WidgetProviderList.INSTANCE.getInstalledWidgetComponents(context);
                            Iterator iter = widgets.iterator();
                            while (iter.hasNext()) {
                                ComponentName component = (ComponentName) iter.next();
                                Intent intent = new Intent();
                                // One explicit intent per installed widget provider class sends
                                // APPWIDGET_UPDATE straight to that receiver; if Class.forName
                                // cannot load a name it throws ClassNotFoundException, which
                                // sneakyThrow passes out of onClick.
                                intent.setClass(context, Class.forName(component.getClassName()));
                                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                                context.sendBroadcast(intent);
                            }
                        }
                        return;
                    }
                    return;
                }
                case 8: {
                    LocalCalendarFragment screen = (LocalCalendarFragment) target;
                    Intrinsics.checkNotNullExpressionValue(CalendarContract.Calendars.CONTENT_URI, "CONTENT_URI");
                    Calendar2 calendar = screen.eventInfo;
                    // Builds the selection for the delete: for id 7 it is "_id=7", and with no
                    // eventInfo the text reads "_id=null".
                    final String whereClause = "_id=" + (calendar != null ? Integer.valueOf(calendar.id) : null);
                    // The delete runs as a coroutine on the IO dispatcher in the scope from
                    // screen.lazyFirst, so onClick returns before it finishes; the dialog is not
                    // dismissed here.
                    BuildersKt.launch((CoroutineScope) screen.lazyFirst.getValue(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAllCalendarsKt.deleteAllCalendars(screen, whereClause, continuation));
                    return;
                }
                case 7: {
                    InfoFragment fragment = (InfoFragment) target;
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    // The dialog is closed before the share chooser starts.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The shared text is the app_recommend string, a newline, and a store page
                    // address ending in this app's package name.
                    String message = fragment.getResources().getString(R.string.app_recommend) + "\n" + "http://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName();
                    intent.putExtra("android.intent.extra.TEXT", message);
                    intent.setType("text/plain");
                    // A chooser with a null title lets the user pick the app that receives the
                    // plain-text SEND intent.
                    fragment.startActivity(Intent.createChooser(intent, null));
                    return;
                }
                case 11: {
                    EventEditor editor = (EventEditor) target;
                    Lazy recurrenceLazy = editor.recurrenceLazy;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                    boolean isAllDay = ((EventEditorBinding) editor.binding.content).allDayCheckbox.isChecked();
                    // The last entry of the active list opens the custom dialog; all-day events
                    // use the list from recurrenceLazy and others getChoiceList(). Example: with 5
                    // timed choices, which 4 opens CustomNotificationDialog and which 0 to 3 adds
                    // a reminder.
                    boolean isNoneSelected = isAllDay ? which == ((ArrayList) recurrenceLazy.getValue()).size() - 1 : which == editor.getChoiceList().size() - 1;
                    if (isNoneSelected) {
                        CustomNotificationDialog fragment = CustomNotificationDialog.newInstance();
                        Bundle args = new Bundle();
                        args.putBoolean("all_day", isAllDay);
                        // The arguments carry the all-day flag plus window_intact and show_method,
                        // both set to true.
                        args.putBoolean("window_intact", true);
                        args.putBoolean("show_method", true);
                        fragment.setArguments(args);
                        CustomNotificationListener listener = new CustomNotificationListener();
                        listener.allDay = isAllDay;
                        listener.editor = editor;
                        // The listener keeps the editor and the all-day flag, linking the dialog
                        // back to this editor.
                        fragment.listener = listener;
                        fragment.show(editor.getFragmentManager(), "CustomNotificationDialog");
                    } else {
                        List choices = isAllDay ? (ArrayList) recurrenceLazy.getValue() : editor.getChoiceList();
                        Number choice = (Integer) choices.get(which);
                        Intrinsics.checkNotNull(choice);
                        // The chosen Integer is passed with 0 as the second argument; a null entry
                        // fails at checkNotNull before addReminder runs.
                        editor.addReminder(choice.intValue(), 0, isAllDay);
                    }
                    return;
                }
                default: {
                    WizardActivity activity = (WizardActivity) target;
                    activity.finish();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Catches every throwable, checked ones included, and throws the same object again, so
            // nothing is wrapped or swallowed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Class.forName) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and no
        // value is ever returned.
        throw (T) thrown;
    }
}
