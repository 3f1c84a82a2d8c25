/*
 * Supplies the inputs for an activity-scoped view model for MonthByWeekFragment. The store, the
 * creation extras and the factory are the three things a ViewModelProvider takes, and taking them
 * from the activity ties the view model to the activity rather than to the fragment. Each invoke
 * calls requireActivity(), which throws IllegalStateException while the fragment is not attached,
 * so invoke may run only while it is attached. Nothing is cached between calls.
 */
package app.calendar.monthbyweek;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds cycle the host activity's view-model store, creation extras and factory by kind mod 3
 * from 0 through 10; for example, kind 7 gives the creation extras. Any value above 10 or below 0
 * gives the factory.
 */
public final class UtilsViewModelSupplier extends Lambda implements Function0 {
    /**
     * Fixed per instance, so one supplier always returns the same kind of value.
     */
    public final int kind;
    public final MonthByWeekFragment fragment;

    public UtilsViewModelSupplier(MonthByWeekFragment monthByWeekFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = monthByWeekFragment;
    }

    /**
     * Returns Object, so the caller casts the result to the store, extras or factory type that its
     * kind yields.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return this.fragment.requireActivity().getViewModelStore();
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return this.fragment.requireActivity().getViewModelStore();
            case 10:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
