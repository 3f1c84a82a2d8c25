package calendar.settings.wizard;

import runtime.LambdaBase;
import functions.LazyProvider;

/**
 * Only the fragment reference is kept. The activity is looked up fresh on each provide call, not
 * during construction of this object.
 */
public final class ViewModeStateProvider extends LambdaBase implements LazyProvider {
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
    @Override // functions.LazyProvider
    public final Object provide() {
        int i = this.kind;
        EventWordWrappingFragment eventWordWrappingFragment = this.fragment;
        switch (i) {
            case 0:
                return eventWordWrappingFragment.requireActivity().p();
            case 1:
                return eventWordWrappingFragment.requireActivity().f();
            default:
                return eventWordWrappingFragment.requireActivity().q();
        }
    }
}
