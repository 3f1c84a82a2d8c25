package calendar.settings.wizard;

import runtime.LambdaBase;
import functions.LazyProvider;

/**
 * Construction stores only the fragment. The activity is fetched on every provide call, so nothing
 * about it is captured early.
 */
public final class WizardStateProvider extends LambdaBase implements LazyProvider {
    // Selects which part of the host activity is supplied
    public final int kind;
    public final EventOrderFragment fragment;

    public WizardStateProvider(EventOrderFragment eventOrderFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = eventOrderFragment;
    }

    /**
     * Kinds 0 and 1 choose their own accessor. Every other kind value falls through to the default
     * accessor.
     */
    @Override // functions.LazyProvider
    public final Object provide() {
        int i = this.kind;
        EventOrderFragment eventOrderFragment = this.fragment;
        switch (i) {
            case 0:
                return eventOrderFragment.requireActivity().p();
            case 1:
                return eventOrderFragment.requireActivity().f();
            default:
                return eventOrderFragment.requireActivity().q();
        }
    }
}
