/*
 * Each invoke looks up one service in Koin's root scope, with no qualifier or parameters. The
 * service type is chosen from kind.
 */
package app.calendar.monthbyweek;

import android.content.SharedPreferences;

import app.calendar2.EventStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import monetization.ReminderStore;
import org.koin.core.context.GlobalContext;

/**
 * DayWeekFragment's injected services from the Koin root scope: kind 0 (and 3) the event store,
 * 1 (and 4) the app's SharedPreferences, 2 (and 5) the premium state.
 */
public final class InjectLookup implements Function0<Object> {
    public final DayWeekFragment owner;
    public final int kind;

    public InjectLookup(DayWeekFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Class<?> type;
        // Kinds 3 and 0 give the same remainder, so they share a type, and likewise 4 and 1. A
        // negative kind such as -1 gives a remainder of -1 and falls to the default,
        // ReminderStore.
        switch (kind % 3) {
            case 0:
                type = EventStore.class;
                break;
            case 1:
                type = SharedPreferences.class;
                break;
            default:
                type = ReminderStore.class;
                break;
        }
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}
