/*
 * Builds the option list from two parallel resource arrays, labels and values, and trims them by
 * the event's sync id and organizer flag. It opens the dialog with the controller's context and
 * its remembered selection. Dismissal goes to the controller's dismissListener and the shown
 * dialog is stored in controller.dialog, so the controller shares the selection index and the
 * dialog with the listeners.
 */
package app.calendar.event;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.EventRecord;
import calendar.settings.wizard.ClickDispatcher;

import java.util.ArrayList;

/**
 * Shows a single-choice dialog for deleting a repeating event. The choice is recorded through
 * ClickDispatcher kind 2, and OK runs EventActionClickListener with action 1.
 */
public final class RecurringDeleteDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventRecord event;
    public final EventEditor controller;

    public RecurringDeleteDialogCoroutine(EventRecord event, EventEditor controller, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.event = event;
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RecurringDeleteDialogCoroutine(this.event, this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for the given continuation and runs the non-suspending
        // body right away, returning Unit.
        RecurringDeleteDialogCoroutine recurringDeleteDialogCoroutine = (RecurringDeleteDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        recurringDeleteDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        Context context = ((EventEditor) controller).context;

        kotlin.ResultKt.throwOnFailure(arg);

        EventRecord event = (EventRecord) this.event;

        String str = event.title;
        String result = null;
        // A null or empty title is replaced by the no-title label before being formatted into the
        // dialog title.
        if (str != null && str.length() != 0) {
            result = str;
        }

        if (result == null) {
            result = ((Context) ((kotlin.Lazy) ((EventEditor) controller).contextLazy).getValue()).getString(R.string.no_title_label);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
        }

        Resources res = context.getResources();

        String[] labels = res.getStringArray(R.array.delete_repeating_labels);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(labels, "getStringArray(...)");
        ArrayList<String> items = new ArrayList<String>(java.util.Arrays.asList(labels));

        int[] valueArray = res.getIntArray(R.array.delete_repeating_values);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueArray, "getIntArray(...)");
        ArrayList<Integer> list = (ArrayList<Integer>) kotlin.collections.ArraysKt.toMutableList(valueArray);


        // Labels and values are removed at the same positions, so position n in the dialog still
        // maps to value n in the list handed to ClickDispatcher.
        if (event.syncId == null) {
            items.remove(0);
            list.remove(0);
        }

        // Taking three entries as an example: with no sync id and not organizer, entry 0 is
        // removed, then entry 0 of what is left, leaving only the third; with a sync id and not
        // organizer only entry 1 goes, leaving the first and third.
        if (!this.event.isOrganizer) {
            items.remove(event.syncId == null ? 0 : 1);
            list.remove(event.syncId == null ? 0 : 1);
        }

        com.google.android.material.dialog.MaterialAlertDialogBuilder materialAlertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
        String title = context.getString(R.string.delete_recurring_event_title, new Object[]{result});

        materialAlertDialogBuilder.setTitle(title);
        // Passed as the initially checked item, so a reopened dialog shows the earlier choice; a
        // value of -1 checks no item.
        int i = ((EventEditor) controller).selectedIndex;

        materialAlertDialogBuilder.setSingleChoiceItems((CharSequence[]) items.toArray(new String[0]), i, new ClickDispatcher(2, controller, list));
        materialAlertDialogBuilder.setPositiveButton(17039370, new EventActionClickListener(controller, 1));
        materialAlertDialogBuilder.setNegativeButton(17039360, null);

        androidx.appcompat.app.AlertDialog create = materialAlertDialogBuilder.create();
        create.setOnDismissListener(((EventEditor) controller).dismissListener);
        create.show();
        // Buttons exist only once the dialog is shown, hence the lookup after show and the null
        // check; OK stays disabled until a choice exists.
        View button = create.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setEnabled(((EventEditor) controller).selectedIndex != -1);
        }
        ((EventEditor) controller).dialog = create;

        return kotlin.Unit.INSTANCE;
    }
}
