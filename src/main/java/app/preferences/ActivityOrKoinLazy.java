package app.preferences;

import monetization.ReminderStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy supplier. Kind 0 returns the owner's activity; any other kind resolves a ReminderStore from the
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
                return this.owner.requireActivity();
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
        }
    }
}
