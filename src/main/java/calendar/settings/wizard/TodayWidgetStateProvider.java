package calendar.settings.wizard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Holds just the fragment. The activity is resolved when invoke runs, so building this object
 * does not touch the activity.
 */
public final class TodayWidgetStateProvider extends Lambda implements Function0 {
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
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        EventTextSizeFragment eventTextSizeFragment = this.fragment;
        switch (i) {
            case 0:
                return eventTextSizeFragment.requireActivity().getViewModelStore();
            case 1:
                return eventTextSizeFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return eventTextSizeFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
