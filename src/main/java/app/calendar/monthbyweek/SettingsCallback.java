package app.calendar.monthbyweek;

import kotlin.jvm.functions.Function0;

/**
 * Producers for DayWeekFragment's activity-scoped view model: kind 0 (and 3) gives the activity's
 * view-model store, 1 (and 4) its default creation extras, 2 (and 5) its default factory.
 */
public final class SettingsCallback implements Function0<Object> {
    public final DayWeekFragment owner;
    public final int kind;

    public SettingsCallback(DayWeekFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind % 3) {
            case 0:
                return owner.requireActivity().getViewModelStore();
            case 1:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
