package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;
import app.calendar4.ReminderDefaults;
import app.calendar.prompt.DialogLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 saves a picked time as the default event duration. Any other mode starts a new event and
 * then dismisses the prompt. The generic fields are cast according to the mode.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final Object time;
    public final Object picker;
    public final Object state;
    public final Object dialog;
    public TimePickerClickListener(Object time, Object picker, Object state, Object dialog, int i) {
        this.mode = i;
        this.time = time;
        this.picker = picker;
        this.state = state;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Kept in TimePickerClickListenerLibraryInternals until NewEventPreferencesFragment joins.
                throw new UnsupportedOperationException("TimePickerClickListener mode 0");
            default:
                FragmentActivity activity = (FragmentActivity) this.time;
                Calendar cal = (Calendar) this.picker;
                String eventType = (String) this.state;
                AlertDialog dialog = (AlertDialog) this.dialog;

                DialogLauncher.INSTANCE.startNewEvent(activity, cal, eventType);
                dialog.dismiss();

                return;
        }
    }
}
