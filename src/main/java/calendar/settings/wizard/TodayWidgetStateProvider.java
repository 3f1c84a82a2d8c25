package calendar.settings.wizard;

import runtime.LambdaBase;
import functions.LazyProvider;

/**
 * Holds just the fragment. The activity is resolved when provide runs, so building this object
 * does not touch the activity.
 */
public final class TodayWidgetStateProvider extends LambdaBase implements LazyProvider {
    // Selects which part of the host activity is supplied
    public final int kind;
    public final EventTextSizeFragment fragment;

    public TodayWidgetStateProvider(EventTextSizeFragment eventTextSizeFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = eventTextSizeFragment;
    }

    /**
     * Kind 0 and kind 1 select distinct accessors. Every other kind value, not only 2, returns the
     * default accessor's result.
     */
    @Override // functions.LazyProvider
    public final Object provide() {
        int i = this.kind;
        EventTextSizeFragment eventTextSizeFragment = this.fragment;
        switch (i) {
            case 0:
                return eventTextSizeFragment.requireActivity().p();
            case 1:
                return eventTextSizeFragment.requireActivity().f();
            default:
                return eventTextSizeFragment.requireActivity().q();
        }
    }
}
