package app.calendar.editevent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the host activity (requireActivity()): kind 0 for its view-model store, kind 1 for its
 * creation extras, and any other kind for its view-model factory. EditEventLazyProvider uses a
 * different order.
 */
public final class EditEventDialogProvider extends Lambda implements Function0 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventDialogProvider(EditEventFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EditEventFragment fragment = this.fragment;
        switch (i) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
