/*
 * Looks up a dependency in the owning NewEventPreferencesFragment's Koin scope, with no qualifier
 * and no parameters. Kind 0 returns a ReminderStore and every other kind a CalendarDao. The lookup
 * happens only when invoke runs, so a Lazy built on this defers it until first use.
 */
package app.preferences;

import app.calendar2.CalendarDao;
import monetization.ReminderStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ProviderFactory implements Function0 {
    public final int kind;
    public final NewEventPreferencesFragment owner;
    public ProviderFactory(NewEventPreferencesFragment newEventPreferencesFragment, int i) {
        this.kind = i;
        this.owner = newEventPreferencesFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CalendarDao.class), null, null);
        }
    }
}
