package calendar.settings.wizard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Construction stores only the fragment. The activity is fetched on every invoke call, so nothing
 * about it is captured early.
 */
public final class WizardStateProvider extends Lambda implements Function0 {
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
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EventOrderFragment eventOrderFragment = this.fragment;
        switch (i) {
            case 0:
                return eventOrderFragment.requireActivity().getViewModelStore();
            case 1:
                return eventOrderFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return eventOrderFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
