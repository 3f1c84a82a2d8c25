/*
 * Shows a confirmation dialog that names an event, as a coroutine body that never suspends.
 * invokeSuspend picks a display title and formats it into the message. It builds the dialog with
 * the controller's context, sends its OK button to the controller's okListener and its dismissal
 * to dismissListener. The shown dialog is stored back in the controller, so the dialog and its
 * listeners are shared through that controller.
 */
package app.calendar.event;

import android.content.Context;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.EventRecord;

public final class DeleteDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventRecord event;
    public final EventEditor controller;

    public DeleteDialogCoroutine(EventRecord e, EventEditor ee, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.event = e;
        this.controller = ee;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteDialogCoroutine(this.event, this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh copy bound to the given continuation and runs its body at once;
        // because the body never suspends, Unit is returned whatever happens.
        DeleteDialogCoroutine deleteDialogCoroutine = (DeleteDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteDialogCoroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        Object lazyValue = ((EventEditor) controller).contextLazy;

        // Rethrows if this coroutine was resumed with a failed result, before any UI work starts.
        kotlin.ResultKt.throwOnFailure(arg);

        EventRecord event = (EventRecord) this.event;
        String title = event.title;

        String result = null;
        // A null or empty title falls back to the no-title label, so the message never shows a
        // blank name.
        if (title != null && title.length() != 0) {
            result = title;
        }

        if (result == null) {
            result = ((Context) ((kotlin.Lazy) lazyValue).getValue()).getString(R.string.no_title_label);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
        }

        String message = ((Context) ((kotlin.Lazy) lazyValue).getValue()).getString(R.string.delete_recurring_event_title, new Object[]{result});

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        com.google.android.material.dialog.MaterialAlertDialogBuilder materialAlertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(((EventEditor) controller).context);

        materialAlertDialogBuilder.setMessage(message);
        // A null listener still closes the dialog on tap, with no further action.
        materialAlertDialogBuilder.setNegativeButton(17039360, null);
        materialAlertDialogBuilder.setPositiveButton(17039370, ((EventEditor) controller).okListener);

        androidx.appcompat.app.AlertDialog create = materialAlertDialogBuilder.create();
        create.setOnShowListener(null);
        create.setOnDismissListener(((EventEditor) controller).dismissListener);
        create.show();
        ((EventEditor) controller).dialog = create;

        return kotlin.Unit.INSTANCE;
    }
}
