/*
 * Returns one activity-scoped view-model component for a WeekHeaderFragment, chosen by kind: 0
 * gives the store, 1 the default creation extras, and any other value the default factory. Each
 * call goes through requireActivity, so the fragment must be attached.
 */
package app.calendar.monthbyweek;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentLookup extends Lambda implements Function0 {
    public final int kind;
    public final WeekHeaderFragment owner;

    @Override
    public final Object invoke() {
        int mode = this.kind;
        if (mode == 0) {
            return this.owner.requireActivity().getViewModelStore();
        } else if (mode == 1) {
            return this.owner.requireActivity().getDefaultViewModelCreationExtras();
        } else {
            return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    public FragmentLookup(WeekHeaderFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
