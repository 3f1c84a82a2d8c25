package calendar.settings.wizard;

import runtime.LambdaBase;
import functions.LazyProvider;

/**
 * Keeps only the fragment. The activity is looked up each time provide runs, so construction can
 * happen during field initialisation.
 */
public final class MonthViewStateProvider extends LambdaBase implements LazyProvider {
    // Selects which part of the host activity is supplied
    public final int kind;
    public final DirectionModeFragment fragment;

    public MonthViewStateProvider(DirectionModeFragment directionModeFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = directionModeFragment;
    }

    /**
     * DirectionModeFragment creates these with kinds 0, 2 and 1. Any kind other than 0 or 1 uses
     * the default branch.
     */
    @Override // functions.LazyProvider
    public final Object provide() {
        int i = this.kind;
        DirectionModeFragment directionModeFragment = this.fragment;
        switch (i) {
            case 0:
                return directionModeFragment.requireActivity().p();
            case 1:
                return directionModeFragment.requireActivity().f();
            default:
                return directionModeFragment.requireActivity().q();
        }
    }
}
