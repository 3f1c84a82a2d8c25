/*
 * Handles a dialog click by turning a typed preset name into a create-preset event for one of two
 * settings activities, picked by the index. Index 0 treats the activity as day-and-week and sends
 * the app.calendar.action event. Any other index treats it as month-by-week and sends the
 * app.effect event.
 */
package app.widget.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.effect.CreatePresetConfirmButtonClick;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class PresetSaveListener implements DialogInterface.OnClickListener {
    public final int index;
    public final AppCompatActivity activity;
    /**
     * number is passed through unchanged alongside the name.
     */
    public final int number;
    public final EditText input;

    public PresetSaveListener(AppCompatActivity activity, int number, EditText input, int index) {
        this.index = index;
        this.activity = activity;
        this.number = number;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.index;
        EditText editText = this.input;
        int number = this.number;
        AppCompatActivity activity = this.activity;
        if (index != 0) {
            // The cast throws ClassCastException if the activity does not match the index, so each
            // caller must pair them correctly.
            MonthByWeekWidgetSettingsActivityBase base = (MonthByWeekWidgetSettingsActivityBase) activity;
            int noFlags = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
            // The name is read from the EditText at click time, so it holds whatever was typed
            // when the button was pressed; which is ignored.
            String name = editText.getText().toString();
            base.dispatchEvent(new CreatePresetConfirmButtonClick(name, number));
        } else {
            DayAndWeekWidgetSettingsActivityBase base = (DayAndWeekWidgetSettingsActivityBase) activity;
            int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
            String name = editText.getText().toString();
            base.dispatchEvent(new app.calendar.action.CreatePresetConfirmButtonClick(name, number));
        }
    }
}
