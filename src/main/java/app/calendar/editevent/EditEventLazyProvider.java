package app.calendar.editevent;

import com.android.calendar.event.EditEventActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 gives the activity's view-model factory, kind 1 its view-model store, and any other kind
 * its creation extras. EditEventDialogProvider maps the same kinds in a different order.
 */
public final class EditEventLazyProvider extends Lambda implements Function0 {
    public final int kind;
    public final EditEventActivity activity;

    public EditEventLazyProvider(EditEventActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
