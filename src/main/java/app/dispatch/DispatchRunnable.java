package app.dispatch;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import app.calendar.dialog.RecurrenceFormatter;
import app.datepicker.RecurrencePickerDialog;
import app.preferences.NewEventPreferencesFragment;
import app.calendar.ui3.EventActionsMenu;
import app.calendar.ui3.MonthAdapter;
import calendar.settings.wizard.EventOrderFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several UI actions on target, selected by kind. The target must be of the type cast
 * for that kind, or run throws ClassCastException. Kinds 2 (the wizard's order page), 10 (the event
 * actions popup), 13 (the recurrence picker's summary toast), 14 (the month pager's today refresh)
 * and 26 (NewEventPreferencesFragment) are here;
 * the others, including the default that treats target as a FragmentHost, are kept in
 * DispatchRunnableLibraryInternals until their callers join the build.
 */
public final class DispatchRunnable implements Runnable {
   public final Object target;
   public final int kind;

   public DispatchRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 26: {
            NewEventPreferencesFragment newEventFragment = (NewEventPreferencesFragment)this.target;
            Preference calPref = newEventFragment.findPreference("defaultCalendarId");
            // Throws if the preference screen has no defaultCalendarId entry.
            Intrinsics.checkNotNull(calPref);
            newEventFragment.showCalendarPicker(calPref);
            break;
         }
         case 13: {
            RecurrencePickerDialog picker = (RecurrencePickerDialog)this.target;
            StringBuilder labelBuilder = picker.getSummaryBuilder();
            // Nothing is shown once the picker is detached from its activity.
            if (picker.getActivity() == null) {
               return;
            }

            // Repeat mode 0 formats the label without a recurrence. Other modes require one.
            if (picker.isRepeating == 0) {
               // Any toast still showing is cancelled before the new one is shown, so toasts do
               // not queue up.
               Toast oldToast = picker.getToast();
               if (oldToast != null) {
                  oldToast.cancel();
               }

               FragmentActivity activity = picker.getActivity();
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
            MonthAdapter monthAdapter = (MonthAdapter)this.target;
            monthAdapter.needsRefresh = true;
            monthAdapter.lastRefreshTime = System.currentTimeMillis();
            monthAdapter.notifyDataSetChanged();
            break;
         }
         default:
            // The other kinds wait in DispatchRunnableLibraryInternals until their callers join.
            throw new UnsupportedOperationException("DispatchRunnable kind " + this.kind);
      }

   }
}
