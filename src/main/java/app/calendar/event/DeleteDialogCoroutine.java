package app.calendar.event;

import android.content.Context;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.EventRecord;

/**
 * Confirmation dialog for deleting an event. OK runs the controller's okListener, and cancel adds
 * no action of its own.
 */
public final class DeleteDialogCoroutine extends o6.i_2 implements v6.e_2 {
    public final EventRecord event;
    public final EventEditor controller;

    public DeleteDialogCoroutine(EventRecord e, EventEditor ee, m6.c_2 continuation) {
        super(2, continuation);
        this.event = e;
        this.controller = ee;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new DeleteDialogCoroutine(this.event, this.controller, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        DeleteDialogCoroutine deleteDialogCoroutine = (DeleteDialogCoroutine) b((H6.v_2) obj, (m6.c_2) obj2);
        i6.p_2 unit = i6.p_2.a;
        deleteDialogCoroutine.n(unit);

        return unit;
    }

    @Override
    public final Object n(Object arg) {
        Object lazyValue = ((EventEditor) controller).contextLazy;

        c7.c_2.k0(arg);

        EventRecord event = (EventRecord) this.event;
        String title = event.title;

        String result = null;
        if (title != null && title.length() != 0) {
            result = title;
        }

        if (result == null) {
            result = ((Context) ((i6.e_2) lazyValue).getValue()).getString(R.string.no_title_label);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
        }

        // Reuses the delete_recurring_event_title format with the resolved title as its argument.
        // Here it fills the message field, not the title.
        String message = ((Context) ((i6.e_2) lazyValue).getValue()).getString(R.string.delete_recurring_event_title, new Object[]{result});

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        p3.b_2 materialAlertDialogBuilder = new p3.b_2(((EventEditor) controller).context);

        ((l.f_2) materialAlertDialogBuilder.e).g = message;
        materialAlertDialogBuilder.w(17039360, null);
        materialAlertDialogBuilder.z(17039370, ((EventEditor) controller).okListener);

        l.i_2 create = materialAlertDialogBuilder.e();
        create.setOnShowListener(null);
        // Shares the controller's dismissListener with the recurring dialog. The dialog is stored
        // on the controller only after show.
        create.setOnDismissListener(((EventEditor) controller).dismissListener);
        create.show();
        ((EventEditor) controller).dialog = create;

        return i6.p_2.a;
    }
}
