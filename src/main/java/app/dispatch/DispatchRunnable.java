package app.dispatch;

import androidx.preference.Preference;
import app.preferences.NewEventPreferencesFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several UI actions on target, selected by kind. The target must be of the type cast
 * for that kind, or run throws ClassCastException. Kind 26 (NewEventPreferencesFragment) is here;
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
         default:
            // The other kinds wait in DispatchRunnableLibraryInternals until their callers join.
            throw new UnsupportedOperationException("DispatchRunnable kind " + this.kind);
      }

   }
}
