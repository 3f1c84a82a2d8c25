package calendar.settings.wizard;

import runtime.LambdaBase;
import functions.LazyProvider;

/**
 * Only the fragment is stored here. The activity is looked up each time provide runs, never when
 * this object is built.
 */
public final class SharedStateProvider extends LambdaBase implements LazyProvider {
    // Selects which part of the host activity is supplied
    public final int kind;
    public final EventDisplayFragment fragment;

    public SharedStateProvider(EventDisplayFragment eventDisplayFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = eventDisplayFragment;
    }

    /**
     * Kind 0 and kind 1 each pick their own activity accessor. Any other kind, including negative
     * values, takes the default branch.
     */
    @Override // functions.LazyProvider
    public final Object provide() {
        int i = this.kind;
        EventDisplayFragment eventDisplayFragment = this.fragment;
        switch (i) {
            case 0:
                return eventDisplayFragment.requireActivity().p();
            case 1:
                return eventDisplayFragment.requireActivity().f();
            default:
                return eventDisplayFragment.requireActivity().q();
        }
    }
}
