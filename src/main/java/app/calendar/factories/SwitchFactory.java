package app.calendar.factories;


import androidx.fragment.app.FragmentActivity;



import timezone.TimeZoneFormatter;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;






import kotlin.jvm.functions.Function0;



import app.preferences.BasePreferencesFragment;
import app.preferences.GeneralViewPreferencesFragment;
import app.preferences.MainPreferencesFragment;





// Produces a value on demand; caseId selects which value is built from target.
public final class SwitchFactory implements Function0 {
   public final int caseId;
   public final Object target;

   public SwitchFactory(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Each case casts target to its own type, so a target that doesn't match caseId fails with
      // ClassCastException here. Any id not listed throws.
      return switch (this.caseId) {
         case 20 -> ((BasePreferencesFragment)this.target).getResources().getBoolean(com.jalvivex.calendarplus.integration.R.bool.tablet_config);
         // Only the first entry is used. An empty array throws ArrayIndexOutOfBoundsException.
         case 21 -> ((GeneralViewPreferencesFragment)this.target).getResources().getStringArray(com.jalvivex.calendarplus.integration.R.array.visibility)[0];
         case 22 -> {
            androidx.fragment.app.Fragment fragment = (MainPreferencesFragment)this.target;
            FragmentActivity activity = fragment.requireActivity();
            TimeZoneFormatter activityBinder = new TimeZoneFormatter();
            activityBinder.bind(activity);
            yield activityBinder;
         }
         case 29 -> {
            WidgetSizeTrackActivity activity = (WidgetSizeTrackActivity)this.target;
            int index = WidgetSizeTrackActivity.defaultIndex;
            // 0 is returned when the intent has no "appWidgetId" extra.
            yield activity.getIntent().getIntExtra("appWidgetId", 0);
         }
         // The other kinds reach classes not in the build yet (their callers are out of it
         // too): kept verbatim in SwitchFactoryLibraryInternals.
         default -> throw new UnsupportedOperationException("SwitchFactory kind " + this.caseId);
      };
   }
}
