package app.calendar.event;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jalvivex.calendarplus.integration.R;

import app.calendar2.EventRecord;
import app.ui.ChoiceClickListener;

import java.util.ArrayList;

/**
 * Shows a single-choice dialog for deleting a repeating event. The choice is recorded through
 * ChoiceClickListener, and OK runs EventActionClickListener with action 1.
 */
public final class RecurringDeleteDialogCoroutine extends o6.i_2 implements v6.e_2 {
    public final EventRecord event;
    public final EventEditor controller;

    public RecurringDeleteDialogCoroutine(EventRecord event, EventEditor controller, m6.c_2 continuation) {
        super(2, continuation);
        this.event = event;
        this.controller = controller;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new RecurringDeleteDialogCoroutine(this.event, this.controller, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        RecurringDeleteDialogCoroutine recurringDeleteDialogCoroutine = (RecurringDeleteDialogCoroutine) b((H6.v_2) obj, (m6.c_2) obj2);
        i6.p_2 unit = i6.p_2.a;
        recurringDeleteDialogCoroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object arg) {

        Context context = ((EventEditor) controller).context;

        c7.c_2.k0(arg);

        EventRecord event = (EventRecord) this.event;

        String str = event.title;
        String result = null;
        // A null or empty title falls back to the no_title_label string.
        if (str != null && str.length() != 0) {
            result = str;
        }

        if (result == null) {
            result = ((Context) ((i6.e_2) ((EventEditor) controller).contextLazy).getValue()).getString(R.string.no_title_label);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getString(...)");
        }

        Resources res = context.getResources();

        String[] labels = res.getStringArray(R.array.delete_repeating_labels);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(labels, "getStringArray(...)");
        // labels and the values list are parallel, so every removal is applied to both at the same
        // index. This keeps a chosen position mapped to its value.
        ArrayList<String> items = new ArrayList<String>(new j6.i_2(labels, false));

        int[] valueArray = res.getIntArray(R.array.delete_repeating_values);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueArray, "getIntArray(...)");
        ArrayList<Integer> list = j6.k_2.M0(valueArray);


        // remove(int) removes by position, not by the Integer value. Order matters: from [a, b,
        // c], removing index 0 and then index 1 leaves [b], while only the second removal leaves
        // [a, c].
        if (event.syncId == null) {
            items.remove(0);
            list.remove(0);
        }

        if (!this.event.isOrganizer) {
            items.remove(1);
            list.remove(1);
        }

        p3.b_2 materialAlertDialogBuilder = new p3.b_2(context);
        String title = context.getString(R.string.delete_recurring_event_title, new Object[]{result});

        ((l.f_2) materialAlertDialogBuilder.e).e = title;
        int i = ((EventEditor) controller).selectedIndex;

        // selectedIndex pre-checks an item; -1 leaves nothing checked.
        materialAlertDialogBuilder.C((CharSequence[]) items.toArray(new String[0]), i, new ChoiceClickListener(2, controller, list));
        materialAlertDialogBuilder.z(17039370, new EventActionClickListener(controller, 1));
        materialAlertDialogBuilder.w(17039360, null);

        l.i_2 create = materialAlertDialogBuilder.e();
        create.setOnDismissListener(((EventEditor) controller).dismissListener);
        create.show();
        View button = create.i.i;
        if (button != null) {
            // Enabled only once a choice exists, i.e. selectedIndex is not -1. The null check
            // covers a missing view.
            button.setEnabled(((EventEditor) controller).selectedIndex != -1);
        }
        ((EventEditor) controller).dialog = create;

        return i6.p_2.a;
    }
}
