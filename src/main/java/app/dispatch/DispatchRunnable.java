package app.dispatch;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import app.calendar.dialog.RecurrenceFormatter;
import app.datepicker.RecurrencePickerDialog;
import app.inject.factories.MonthByWeekDrawer;
import app.preferences.MonthByWeekPreviewFragment;
import app.preferences.NewEventPreferencesFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several UI actions on target, selected by kind. The target must be of the type cast
 * for that kind, or run throws ClassCastException. Kinds 13 (the recurrence picker's summary toast),
 * 25 (the month preview's resize) and 26 (NewEventPreferencesFragment) are here;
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
         case 25: {
            MonthByWeekPreviewFragment previewFragment = (MonthByWeekPreviewFragment)this.target;
            MonthByWeekDrawer coordinator = previewFragment.previewCoordinator;
            if (coordinator != null) {
               // A compact layout previews 1 week, otherwise 2.
               int requestedWeeks = previewFragment.isCompactLayout() ? 1 : 2;
               // The preview is only refreshed when a coordinator exists and already holds the
               // requested week count. In every other case the week range is rebuilt.
               if (requestedWeeks == coordinator.getMNumWeeks()) {
                  previewFragment.refreshPreview();
                  break;
               }
            }

            previewFragment.updateWeekRange();
            break;
         }
         default:
            // The other kinds wait in DispatchRunnableLibraryInternals until their callers join.
            throw new UnsupportedOperationException("DispatchRunnable kind " + this.kind);
      }

   }
}
