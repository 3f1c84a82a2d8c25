package calendar.settings.wizard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Only the fragment is stored here. The activity is looked up each time invoke runs, never when
 * this object is built.
 */
public final class SharedStateProvider extends Lambda implements Function0 {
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
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EventDisplayFragment eventDisplayFragment = this.fragment;
        switch (i) {
            case 0:
                return eventDisplayFragment.requireActivity().getViewModelStore();
            case 1:
                return eventDisplayFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return eventDisplayFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
