package app.preferences;

import j4.ReminderStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy supplier. Kind 0 returns the owner's i0(); any other kind resolves a ReminderStore from the
 * owner's scope, with no qualifier and no parameters.
 */
public final class ActivityOrKoinLazy implements Function0 {
    public final int kind;
    public final MonthAndCustomWeekPreferencesFragment owner;
    public ActivityOrKoinLazy(MonthAndCustomWeekPreferencesFragment monthAndCustomWeekPreferencesFragment, int i) {
        this.kind = i;
        this.owner = monthAndCustomWeekPreferencesFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.i0();
            default:
                return Z1.f_2.x(this.owner).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
        }
    }
}
