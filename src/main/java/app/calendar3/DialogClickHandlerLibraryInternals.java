// Kinds of DialogClickHandler.onClick kept verbatim until the classes they use join the build
// (EventDisplayFragment's settings dispatch and binding.radioButton, HolidayScreen, HolidayFilterStore, PromptFragment,
// SaveCallback, EditEventActivity's fragment,
// SelectionDialog, DialogResultListener). Excluded from the build (excluded-sources.txt): move a kind back
// into the switch of DialogClickHandler.java (and drop it from the UnsupportedOperationException
// case there) when its classes compile.
package app.calendar3;

import app.calendar.editevent.SelectionDialog;
import app.calendar.monthbyweek.SaveCallback;
import app.datepicker.RecurrencePickerDialog;
import app.preferences.DeleteAllCalendars;
import app.preferences.GeneralPreferencesFragment;
import app.preferences.LocalCalendarFragment;
import app.widget2.WidgetProviderList;
import common.DialogResultListener;
import mapping.ValueMapper;
import prompts.PromptFragment;

/**
 * Each case casts target to the type its kind expects and acts only on that object; the dialog and
 * which arguments are not read by any case.
 */
final class DialogClickHandlerLibraryInternals {
    void onClick(Object target, android.content.DialogInterface dialog, int which) throws Throwable {
        switch (0) {
                case 1: {
                    EventDisplayFragment displayFragment = (EventDisplayFragment) target;
                    // Integer.MIN_VALUE is dispatched as the color value first, and the radio
                    // button is checked after it; Intrinsics.checkNotNull throws
                    // NullPointerException when the fragment's binding is null, so this kind needs
                    // a fragment whose view is still bound.
                    displayFragment.getSettings().dispatch(new EventColorAction(Integer.MIN_VALUE));
                    DayAndWeekIconsBinding binding = displayFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((RadioButton) binding.radioButton).setChecked(true);
                    return;
                }
                case 3: {
                    PromptFragment host = (PromptFragment) target;
                    // G(true) runs on the fragment before the result of its x() is handed to
                    // PromptFragment.complete.
                    host.G(true);
                    PromptFragment.complete(host.x());
                    return;
                }
                case 6: {
                    SaveCallback fragment = (SaveCallback) target;
                    // The fragment is marked confirmed and its pending state is saved before E0
                    // runs.
                    fragment.confirmed = true;
                    EditorPreferences.save(fragment.pendingState);
                    fragment.E0();
                    return;
                }
                case 9: {
                    EditEventActivity screen = (EditEventActivity) target;
                    m1.x host = screen.editFragment;
                    // The edit fragment must be set (otherwise NullPointerException), but its
                    // activity may be null, in which case nothing is finished.
                    Intrinsics.checkNotNull(host);
                    Activity activity = host.x();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                case 12: {
                    SelectionDialog adapter = (SelectionDialog) target;
                    // The adapter's own current selection is applied, so nothing from the click
                    // position reaches it.
                    adapter.applySelection(adapter.selection);
                    return;
                }
                case 13: {
                    Activity activity = (Activity) target;
                    // Activities that do not implement DialogResultListener are ignored without
                    // error.
                    if (activity instanceof DialogResultListener) {
                        ((DialogResultListener) activity).onDialogResult();
                        return;
                    }
                    return;
                }
        }
    }
}
