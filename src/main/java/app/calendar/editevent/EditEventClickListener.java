/*
 * Handles clicks for two controls of EditEventFragment, chosen by kind. Kind 0 opens the event
 * color picker. It records the calendar's color in the sync result's index and makes sure the
 * calendar color index is among the offered colors. It then creates or refreshes the dialog cached
 * in fragment.helper and shows it unless it is already added. Any other kind saves: simple cases
 * call saveEvent() at once, while a recurring event kept in the same calendar first gets a
 * single-choice scope dialog whose rows map to scope codes in the fragment's editEventViewLazy
 * map.
 */
package app.calendar.editevent;

import android.os.Bundle;
import android.view.View;

import app.callbacks.MultiCallback;
import app.calendar.data.EventModel;
import app.calendar3.DialogClickHandler;
import app.calendar.monthbyweek.ColorChangeListener;
import app.calendar2.SyncResult;
import common.ResourceUtils;
import colorpicker.ColorPickerDialogFragment;
import com.jalvivex.calendarplus.integration.R;
import java.util.HashMap;
import java.util.Map;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EditEventClickListener implements View.OnClickListener {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventClickListener(EditEventFragment editEventFragment, int i) {
        this.kind = i;
        this.fragment = editEventFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        EditEventFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The array from allowedReminderTypes() is passed to the picker as its color list;
                // a null array means the picker is not opened at all.
                int[] allowedReminderTypes = fragment.getEventModel().allowedReminderTypes();
                if (allowedReminderTypes != null) {
                    fragment.getEventModel().getClass();
                    // Stores calendar color index to calendar color in the lazy index map, which
                    // EditEventResultHandler kind 0 reads back after a pick; the step is skipped
                    // when there is no sync result.
                    SyncResult syncResultJ = EventModel.getSyncResult();
                    if (syncResultJ != null) {
                        int calendarColorIndex = fragment.getEventModel().getCalendarColorIndex();
                        int eventColorIndex = fragment.getEventModel().getCalendarColor();
                        ((Map) syncResultJ.lazyIndex.getValue()).put(calendarColorIndex, eventColorIndex);
                    }
                    int eventColorIndex2 = fragment.getEventModel().getCalendarColorIndex();
                    int i2 = 0;
                    int length = allowedReminderTypes.length;
                    int i3 = length;
                    // append the calendar color when the list does not contain it yet
                    if (length != 0) {
                        // Example: colors {3, 5} with calendar index 7 scan to the end without a
                        // match, so a new array {3, 5, 7} replaces them; with index 5 the scan
                        // breaks and the array is kept. An empty array skips the scan and is never
                        // extended.
                        int i4 = 0;
                        while (true) {
                            if (i4 >= length) {
                                i3 = length + 1;
                                int[] iArr = new int[i3];
                                while (i2 < i3) {
                                    int i5 = length;
                                    if (i2 != i5) {
                                        iArr[i2] = allowedReminderTypes[i2];
                                    } else {
                                        iArr[i2] = eventColorIndex2;
                                    }
                                    length = i5;
                                    i2++;
                                }
                                allowedReminderTypes = iArr;
                                break;
                            } else if (allowedReminderTypes[i4] != eventColorIndex2) {
                                i4++;
                            } else {
                                break;
                            }
                        }
                    }

                    EventColorPickerDialog existingDialog = fragment.helper;
                    // The dialog is built once and cached in fragment.helper; later clicks only
                    // refresh its colors and calendar index and keep the color listener set here.
                    if (existingDialog == null) {
                        boolean zA = ResourceUtils.getBoolean(R.bool.tablet_config);
                        int i7 = R.string.event_color_picker_dialog_title;
                        EventColorPickerDialog dialog = new EventColorPickerDialog();
                        int i8 = 1;
                        // Size 1 on a tablet configuration and 2 otherwise, always with 4 columns.
                        if (!zA) {
                            i8 = 2;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("title_id", i7);
                        bundle.putInt("columns", 4);
                        bundle.putInt("size", i8);
                        dialog.setArguments(bundle);
                        dialog.setColors(allowedReminderTypes, fragment.getEventModel().getEventColorIndex());
                        dialog.calendarColorIndex = fragment.getEventModel().getCalendarColorIndex();
                        fragment.helper = dialog;
                        // Each pick goes through MultiCallback to EditEventResultHandler kind 0,
                        // which updates the model and the view color.
                        dialog.setColorListener(new MultiCallback(21, new EditEventResultHandler(fragment, 0)));
                    } else {
                        existingDialog.calendarColorIndex = fragment.getEventModel().getCalendarColorIndex();
                        ColorPickerDialogFragment pickerDialog = fragment.helper;
                        if (pickerDialog != null) {
                            pickerDialog.setColors(allowedReminderTypes, fragment.getEventModel().getEventColorIndex());
                        }
                    }
                    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                    // Runs queued fragment transactions first, so isAdded() sees a show() from an
                    // earlier click that has not committed yet and the dialog is not added twice.
                    fragmentManager.executePendingTransactions();
                    DialogFragment dialogFragment = fragment.helper;
                    if (dialogFragment != null && !dialogFragment.isAdded() && (dialogFragment = fragment.helper) != null) {
                        dialogFragment.show(fragmentManager, "ColorPickerDialog");
                    }
                }
                break;
            default:
                kotlin.Lazy lazy = fragment.editEventViewLazy;
                // Saves directly when the event is new, when the original or the current model has
                // no recurrence rule, or when the calendar id changed. Only an existing recurring
                // event that stays in its calendar gets the scope prompt.
                if (fragment.isNewEvent() || !fragment.getEditEventViewModel().originalModel.hasRecurrenceRule() || !fragment.getEventModel().hasRecurrenceRule() || fragment.getEditEventViewModel().originalModel.getCalendarId() != fragment.getEventModel().getCalendarId()) {
                    if (fragment.getEditEventViewModel().originalModel.hasRecurrenceRule()) {
                        // When the original was recurring but the direct path is taken, editState
                        // becomes 3, the same code the modify-all row maps to below.
                        fragment.editState = 3;
                    }
                    fragment.saveEvent();
                    break;
                } else {
                    // Kind 1 supplier: invoking it runs saveEvent(). It is handed to the
                    // positive-button listener.
                    EditEventActionSupplier editEventActionSupplier = new EditEventActionSupplier(fragment, 1);
                    String str = fragment.getEditEventViewModel().originalModel.getSyncId();
                    // i9 is 1 when the original has no sync id. Such events get no modify-event
                    // row, and the first event in a series gets no all-following row.
                    int i9 = (str == null || str.length() == 0) ? 1 : 0;
                    boolean firstInSeries = fragment.getEventModel().isFirstEventInSeries();
                    CharSequence[] charSequenceArr;
                    int i10;
                    if (i9 != 0) {
                        if (firstInSeries) {
                            charSequenceArr = new CharSequence[]{""};
                        } else {
                            charSequenceArr = new CharSequence[2];
                            for (int i11 = 0; i11 < 2; i11++) {
                                charSequenceArr[i11] = "";
                            }
                        }
                        // Rows are sized first and filled with empty text, and i10 tracks the next
                        // free row.
                        i10 = 0;
                    } else {
                        if (firstInSeries) {
                            charSequenceArr = new CharSequence[2];
                            for (int i12 = 0; i12 < 2; i12++) {
                                charSequenceArr[i12] = "";
                            }
                        } else {
                            charSequenceArr = new CharSequence[3];
                            for (int i13 = 0; i13 < 3; i13++) {
                                charSequenceArr[i13] = "";
                            }
                        }
                        CharSequence text = fragment.requireActivity().getText(R.string.modify_event);
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        charSequenceArr[0] = text;
                        ((HashMap) lazy.getValue()).put(0, 1);
                        i10 = 1;
                    }
                    // Example: a synced event that is not first in its series yields the rows
                    // modify event as 1, all following as 2 and all as 3. An unsynced first event
                    // yields a single row, all as 3.
                    if (!firstInSeries) {
                        CharSequence text2 = fragment.requireActivity().getText(R.string.modify_all_following);
                        Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                        charSequenceArr[i10] = text2;
                        ((HashMap) lazy.getValue()).put(i10, 2);
                        i10++;
                    }
                    CharSequence text4 = fragment.requireActivity().getText(R.string.modify_all);
                    Intrinsics.checkNotNullExpressionValue(text4, "getText(...)");
                    charSequenceArr[i10] = text4;
                    ((HashMap) lazy.getValue()).put(i10, 3);

                    // Dismisses any dialog still held in progressDialog before the field is reused
                    // for this one.
                    AlertDialog progressDialog2 = fragment.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }

                    // The same holder goes to both the item handler and the save listener, so the
                    // chosen row can reach the save step. Row 0 starts checked.
                    Ref.ObjectRef selectionRef = new Ref.ObjectRef();
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireActivity());
                    ColorChangeListener colorChangeListener = new ColorChangeListener(fragment, selectionRef, editEventActionSupplier, 6);
                    dialogBuilder.setPositiveButton(com.jalvivex.widgets.presentation.R.string.save, colorChangeListener);
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    dialogBuilder.setTitle(R.string.edit_event_label);
                    dialogBuilder.setSingleChoiceItems(charSequenceArr, 0, new DialogClickHandler(10, selectionRef));
                    AlertDialog materialAlertDialog = dialogBuilder.show();
                    fragment.progressDialog = materialAlertDialog;
                    materialAlertDialog.setOnCancelListener(new EditEventCancelListener(0));
                }
                break;
        }
    }
}
