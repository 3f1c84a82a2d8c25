/*
 * Acts as a shared table of lookups: the index chosen at construction picks one type, and each
 * invoke fetches it from the root scope of the process-wide Koin instance held by GlobalContext.
 * Because the global context is read inside invoke, Koin has to be started by the time invoke
 * runs, not when the provider is built. Several indices ask for the same type, so those callers
 * differ only in the number they pass. Nothing is cached, so repeated invokes repeat the lookup.
 */
package app.calendar.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar.data.CalendarRepository;
import app.calendar.data.CalendarProvider;
import app.calendar.data.ColorProvider;
import app.calendar.data.EventFormatter;
import app.calendar2.EventStore;
import app.calendar2.ApplicationSettings;
import app.calendar2.AccountStore;
import app.calendar.data.AttachmentDao;
import app.calendar2.ViewStore;
import monetization.ReminderStore;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/** Lazily resolves a dependency from the global Koin root scope, chosen by index. */
public final class KoinDependencyProvider implements Function0 {
    /**
     * Fixed at construction; selects the switch branch, with 0 to 27 named explicitly and anything
     * else, including negatives, sent to the default branch.
     */
    public final int index;

    public KoinDependencyProvider(KoinComponent component, int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every branch calls get with a null qualifier and null parameters, so the unqualified
        // definition of the type is returned; if the type has no definition, Koin throws.
        switch (this.index) {
            // Index 0 and index 17 both resolve AccountStore.
            case 0:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
            // SharedPreferences is also returned for 3, 6, 19, 20, 23 and 26; all seven indices
            // reach the same unqualified definition.
            case 1:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            // ReminderStore is reachable only through index 2.
            case 2:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            case 3:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            // ViewStore is reachable only through index 4.
            case 4:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ViewStore.class), null, null);
            // ApplicationSettings is fetched for 5 and again for 15.
            case 5:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
            case 6:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            // Context is the most repeated type: indices 7, 11, 18, 24, 25 and 27 ask for it, and
            // so does the default branch.
            case 7:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            // CalendarProvider is fetched for 8 and 12 and AttachmentDao for 9 and 13, so 8 and 9
            // behave exactly like 12 and 13.
            case 8:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarProvider.class), null, null);
            case 9:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AttachmentDao.class), null, null);
            // ColorProvider is reachable only through index 10.
            case 10:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ColorProvider.class), null, null);
            case 11:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 12:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarProvider.class), null, null);
            case 13:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AttachmentDao.class), null, null);
            // EventStore is reachable only through index 14.
            case 14:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventStore.class), null, null);
            case 15:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
            // CalendarRepository is returned for 16 and for 21.
            case 16:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarRepository.class), null, null);
            case 17:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
            case 18:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 19:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 20:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 21:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarRepository.class), null, null);
            // EventFormatter is reachable only through index 22.
            case 22:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventFormatter.class), null, null);
            case 23:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 24:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 25:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 26:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 27:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            // An index above 27 or below 0 still yields a Context here rather than an error.
            default:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        }
    }
}
