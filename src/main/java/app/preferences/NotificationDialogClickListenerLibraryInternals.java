package app.preferences;

// Holds, verbatim, the custom-reminder branch of NotificationDialogClickListener kind 0 (the last
// entry of the reminder list), whose app.calendar.editevent.CustomNotificationDialog and
// L0.NotificationSaveListener are not in the build yet; out of the build. Move it back when they join.

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;
import java.util.List;
import L0.NotificationSaveListener;
import app.calendar.editevent.CustomNotificationDialog;
import monetization.ReminderStore;
import app.premium.UpgradeDialogHelper;
import kotlin.jvm.internal.Intrinsics;

final class NotificationDialogClickListenerLibraryInternals {
    static void showCustomDialog(NewEventPreferencesFragment fragment, Preference preference, boolean z) {
                            CustomNotificationDialog customDialog = CustomNotificationDialog.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("all_day", z);
                            bundle.putBoolean("window_intact", true);
                            bundle.putBoolean("show_method", true);
                            customDialog.setArguments(bundle);
                            customDialog.notificationListener = new NotificationSaveListener(z, fragment, preference, 6);
                            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                            // The custom dialog is shown only while the fragment has an activity.
                            if (activity != null) {
                                customDialog.show(activity.getSupportFragmentManager(), "CustomNotificationDialog");
                            }
    }
}
