package app.preferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 and 3 make the same call on the owner's requireActivity(), as do 1 and 4. Kind 2 and
 * every kind above 4 share the third call: the activity's view model store, creation extras and
 * factory, for view models shared with the activity.
 */
public final class SettingsSummaryLazy extends Lambda implements Function0 {
    public final int kind;
    public final MonthByWeekPreviewFragment owner;
    public SettingsSummaryLazy(MonthByWeekPreviewFragment monthByWeekPreviewFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = monthByWeekPreviewFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.owner.requireActivity().getViewModelStore();
            case 4:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
