/*
 * Routes each click to one handler chosen by the kind fixed at construction, casting the stored
 * target to the type that kind expects. Kinds 1, 2, 3, 6 and 7 have handlers; any other kind
 * ignores the click. A kind paired with a target of the wrong type fails with a ClassCastException
 * only when the view is clicked.
 */
package calendar.settings.wizard;

// Holds the kinds of SettingsClickListener that are inlined library listeners (Material's
// TextInputLayout clear-text and password-toggle end icons, MaterialDatePicker's input-mode
// toggle) or whose owner class (EventQueryLoader) is not in the tree, with no caller in the
// project; kept verbatim and out of the build.

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatSeekBar;
import app.calendar.monthbyweek.CalendarListPresenter;
import app.calendar.monthbyweek.CalendarListAdapter;
import app.calendar2.Calendar2;
import app.calendar2.TodayTheme;
import app.settings.binding.PickerController;
import app.reminder.CalendarCacheViewModel;
import com.jalvivex.core.presentation.ui.R;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;
import com.jalvivex.widgets.presentation.activities.WizardActivity;
import dialog.MaterialAlertDialogBuilder;
import viewmodel.ViewModeState;
import kotlin.Lazy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import app.preferences.CalendarGroupsKt;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.loader.EventKey;
import app.loader.EventQueryLoader;
import textinput.PasswordToggleController;
import textinput.TextInputActionHandler;
import textinput.TextInputController;

public final class SettingsClickListenerLibraryInternals implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that kind and target match here; the cast in onClick is the first place a
     * mismatch shows.
     */
    public SettingsClickListenerLibraryInternals(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
            int i = this.kind;
            Object obj = this.target;
            // No default branch, so an unlisted kind returns silently.
            switch (i) {
                case 1:
                    TextInputController textInputController = (TextInputController) obj;
                    EditText editText = textInputController.editText;
                    // With no edit text attached the click does nothing, not even an icon refresh.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            // Clears the existing Editable in place, then asks the controller to
                            // refresh its icon state to match the emptied field.
                            text.clear();
                        }
                        textInputController.refreshIconState();
                        return;
                    }
                    return;
                case 2:
                    ((TextInputActionHandler) obj).handleClick();
                    return;
                case 3:
                    PasswordToggleController passwordToggleController = (PasswordToggleController) obj;
                    TextView textView = passwordToggleController.textView;
                    if (textView != null) {
                        // The cursor position is taken before the transformation method changes
                        // and put back afterwards; -1 means no selection, which the check below
                        // skips.
                        int selectionEnd = textView.getSelectionEnd();
                        TextView textView2 = passwordToggleController.textView;
                        // Toggles masking: text shown plainly gets the password transformation,
                        // masked text gets none, so two clicks return the field to where it
                        // started.
                        if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                            passwordToggleController.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            passwordToggleController.textView.setTransformationMethod(null);
                        }
                        if (selectionEnd >= 0) {
                            passwordToggleController.textView.setSelection(selectionEnd);
                        }
                        passwordToggleController.refreshIconState();
                        return;
                    }
                    return;
                case 6:
                    com.google.android.material.datepicker.n_2 datePicker = (com.google.android.material.datepicker.n_2) obj;
                    datePicker.R0.setEnabled(datePicker.z0().d != null);
                    datePicker.P0.toggle();
                    // Any value other than 1, such as 0 or 2, becomes 1; only 1 becomes 0.
                    if (datePicker.E0 == 1) {
                        datePicker.E0 = 0;
                    } else {
                        datePicker.E0 = 1;
                    }
                    datePicker.F0(datePicker.P0);
                    datePicker.D0();
                    return;
                case 7:
                    EventQueryLoader eventQueryLoader = (EventQueryLoader) obj;
                    // One listener can serve two views: the primary view dispatches key 0 and any
                    // other clicked view dispatches key 1.
                    if (view == eventQueryLoader.primaryView) {
                        eventQueryLoader.dispatch(new EventKey(0));
                        return;
                    } else {
                        eventQueryLoader.dispatch(new EventKey(1));
                        return;
                    }
            }
    }
}
