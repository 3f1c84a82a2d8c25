/*
 * Runs one UI action on a stored target object, chosen by an integer kind fixed at construction.
 * Each run casts the target to the type its branch expects, then acts on it. Depending on the
 * kind, it opens a preference picker or dialog, shows a recurrence summary toast, or marks or
 * refreshes an adapter, list or preview. Nothing is kept between runs apart from the fields each
 * branch writes on the target. Any kind without a case throws UnsupportedOperationException.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import app.calendar.dialog.RecurrenceFormatter;
import app.datepicker.RecurrencePickerDialog;
import app.calendar.async.WidgetInfo;
import app.calendar.monthbyweek.ColorChangeListener;
import app.preferences.GeneralPreferencesFragment;
import app.preferences.MultiChoiceListener;
import app.inject.factories.MonthByWeekDrawer;
import app.preferences.MonthByWeekPreviewFragment;
import app.preferences.NewEventPreferencesFragment;
import app.calendar.ui3.EventActionsMenu;
import app.calendar.ui3.MonthAdapter;
import app.calendar.prompt.MonthByWeekAdapter;
import com.android.calendar.agenda.AgendaListView;
import calendar.settings.wizard.EventOrderFragment;
import app.util2.KoinHolder;
import app.widget2.WidgetProviderList;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs one of several UI actions on target, selected by kind. The target must be of the type cast
 * for that kind, or run throws ClassCastException. Kinds 2 (the wizard's order page), 10 (the event
 * actions popup), 13 (the recurrence picker's summary toast), 14 (the month pager's today refresh),
 * 24 (the general screen's widget list), 25 (the month preview's resize) and 26
 * (NewEventPreferencesFragment), with 15 (the month adapter's refresh mark) and 20 (the agenda
 * list's refresh), are here;
 * the others, including the default that treats target as a FragmentHost, are kept in
 * DispatchRunnableLibraryInternals until their callers join the build.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Both fields are final and set only by the constructor, so every run of one instance takes the
    * same branch on the same object.
    */
   public final Object target;
   public final int kind;

   /**
    * The kind comes first and the target second; swapping them fails to compile only when the kind
    * is not an int.
    */
   public DispatchRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 26: {
            NewEventPreferencesFragment newEventFragment = (NewEventPreferencesFragment)this.target;
            // If no preference has the key "defaultCalendarId", Intrinsics.checkNotNull throws a
            // NullPointerException before the picker opens.
            Preference calPref = newEventFragment.findPreference("defaultCalendarId");
            Intrinsics.checkNotNull(calPref);
            newEventFragment.showCalendarPicker(calPref);
            break;
         }
         case 13: {
            RecurrencePickerDialog picker = (RecurrencePickerDialog)this.target;
            StringBuilder labelBuilder = picker.getSummaryBuilder();
            // A toast needs the activity as its context, so a picker with no activity ends the run
            // here without a toast.
            if (picker.getActivity() == null) {
               return;
            }

            // When isRepeating is 0 the text is built with a null recurrence; otherwise it uses
            // requireRecurrence(). Both paths first cancel the toast held by the picker, so quick
            // successive runs replace the toast instead of stacking.
            if (picker.isRepeating == 0) {
               Toast oldToast = picker.getToast();
               if (oldToast != null) {
                  oldToast.cancel();
               }

               FragmentActivity activity = picker.getActivity();
               // A duration of 0 is Toast.LENGTH_SHORT.
               Toast newToast = Toast.makeText(activity, RecurrenceFormatter.buildRecurrenceTextFromContext(labelBuilder, null, picker.getTimeZoneId()), 0);
               picker.setToast(newToast);
               if (newToast != null) {
                  newToast.show();
               }
            } else {
               Toast oldToast = picker.getToast();
               if (oldToast != null) {
                  oldToast.cancel();
               }

               FragmentActivity activity = picker.getActivity();
               Toast newToast = Toast.makeText(activity, RecurrenceFormatter.buildRecurrenceTextFromContext(labelBuilder, picker.requireRecurrence(), picker.getTimeZoneId()), 0);
               picker.setToast(newToast);
               if (newToast != null) {
                  newToast.show();
               }
            }
            break;
         }
         case 2: {
            EventOrderFragment eventOrderFragment = (EventOrderFragment)this.target;
            eventOrderFragment.showPriorityDialog();
            break;
         }
         case 10: {
            EventActionsMenu actionsMenu = (EventActionsMenu)this.target;
            actionsMenu.notifyDataSetChanged();
            break;
         }
         case 14: {
            // The flag and the timestamp are written before notifyDataSetChanged(), so the adapter
            // holds them by the time it is notified.
            MonthAdapter monthAdapter = (MonthAdapter)this.target;
            monthAdapter.needsRefresh = true;
            monthAdapter.lastRefreshTime = System.currentTimeMillis();
            monthAdapter.notifyDataSetChanged();
            break;
         }
         case 24: {
            GeneralPreferencesFragment fragment = (GeneralPreferencesFragment)this.target;
            // Returns early when there is no activity, because requireContext() below would throw.
            if (fragment.getActivity() == null) {
               return;
            }

            ArrayList providers = WidgetProviderList.getWidgetProviders(fragment.requireContext());
            int count = providers.size();
            String[] widgetNames = new String[providers.size()];
            boolean[] checked = new boolean[count];
            Context ctx = fragment.requireContext();
            HashMap originalStates = new HashMap<>();
            PackageManager pm = ctx.getPackageManager();
            int i = 0;

            for (Object widget : providers) {
               int originalIndex = i++;
               boolean isAlive = false;
               // The counter can go negative only through int overflow past Integer.MAX_VALUE;
               // that case throws rather than storing a negative key.
               if (originalIndex < 0) {
                  KoinHolder.throwIndexOverflow();
                  throw null;
               }

               // PackageManager returns 0 (COMPONENT_ENABLED_STATE_DEFAULT) or 1 (ENABLED) for
               // components that count as on. Any other value, such as 2 (DISABLED), leaves
               // isAlive false.
               int rez = pm.getComponentEnabledSetting(((WidgetInfo)widget).componentName);
               if (rez == 0 || rez == 1) {
                  isAlive = true;
               }

               originalStates.put(originalIndex, isAlive);
            }

            ArrayList enabledList = new ArrayList<>();
            ArrayList disableList = new ArrayList<>();

            // The second pass fills names and checked marks by index and sorts each component into
            // the enabled or the disabled list. For example, three providers with states 1, 2 and
            // 0 give checked {true, false, true}: the first and third go to enabledList and the
            // second to disableList.
            for (int index = 0; index < count; ++index) {
               widgetNames[index] = ((WidgetInfo)providers.get(index)).title;
               Object state = originalStates.get(index);
               Intrinsics.checkNotNull(state);
               boolean isEnabled = (Boolean)state;
               if (isEnabled) {
                  enabledList.add(((WidgetInfo)providers.get(index)).componentName);
               } else {
                  disableList.add(((WidgetInfo)providers.get(index)).componentName);
               }

               checked[index] = isEnabled;
            }

            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
            String title = fragment.getString(R.string.widget_settings);
            alertDialogBuilder.setTitle(title);
            // The multi-choice listener and the positive-button listener receive the same two list
            // objects, not copies.
            alertDialogBuilder.setMultiChoiceItems((CharSequence[])widgetNames, checked, new MultiChoiceListener(providers, enabledList, disableList));
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new ColorChangeListener(fragment, enabledList, disableList, 2));
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, new listeners.NoOpListener(5));
            Dialog dialog = alertDialogBuilder.create();
            // Touching outside the dialog cancels it, like the cancel button, and no OK action
            // runs.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
         }
         case 25: {
            MonthByWeekPreviewFragment previewFragment = (MonthByWeekPreviewFragment)this.target;
            MonthByWeekDrawer coordinator = previewFragment.previewCoordinator;
            if (coordinator != null) {
               // A compact layout asks for 1 week, otherwise 2. The preview is only refreshed when
               // a coordinator exists and already shows that count; otherwise the week range is
               // rebuilt. For example, compact with getMNumWeeks() of 2 falls through to
               // updateWeekRange().
               int requestedWeeks = previewFragment.isCompactLayout() ? 1 : 2;
               if (requestedWeeks == coordinator.getMNumWeeks()) {
                  previewFragment.refreshPreview();
                  break;
               }
            }

            previewFragment.updateWeekRange();
            break;
         }
         case 15: {
            MonthByWeekAdapter weekAdapter = (MonthByWeekAdapter)this.target;
            // Unlike kind 14, this branch sets the flag and time but does not notify the adapter.
            weekAdapter.updating = true;
            weekAdapter.updateTime = System.currentTimeMillis();
            break;
         }
         case 20: {
            AgendaListView agendaListView = (AgendaListView)this.target;
            // runUpdate is static and takes the list as its argument.
            AgendaListView.runUpdate(agendaListView);
            break;
         }
         default:
            // The other kinds wait in DispatchRunnableLibraryInternals until their callers join.
            throw new UnsupportedOperationException("DispatchRunnable kind " + this.kind);
      }

   }
}
