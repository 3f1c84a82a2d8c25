package calendar.settings.wizard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Only the fragment reference is kept. The activity is looked up fresh on each invoke call, not
 * during construction of this object.
 */
public final class ViewModeStateProvider extends Lambda implements Function0 {
    // Selects which part of the host activity is supplied
    public final int kind;
    public final EventWordWrappingFragment fragment;

    public ViewModeStateProvider(EventWordWrappingFragment eventWordWrappingFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = eventWordWrappingFragment;
    }

    /**
     * Kind 0 and kind 1 each map to one accessor. All remaining kind values share the default
     * branch below.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EventWordWrappingFragment eventWordWrappingFragment = this.fragment;
        switch (i) {
            case 0:
                return eventWordWrappingFragment.requireActivity().getViewModelStore();
            case 1:
                return eventWordWrappingFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return eventWordWrappingFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
