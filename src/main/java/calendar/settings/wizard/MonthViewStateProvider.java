package calendar.settings.wizard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Keeps only the fragment. The activity is looked up each time invoke runs, so construction can
 * happen during field initialisation.
 */
public final class MonthViewStateProvider extends Lambda implements Function0 {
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
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        DirectionModeFragment directionModeFragment = this.fragment;
        switch (i) {
            case 0:
                return directionModeFragment.requireActivity().getViewModelStore();
            case 1:
                return directionModeFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return directionModeFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
