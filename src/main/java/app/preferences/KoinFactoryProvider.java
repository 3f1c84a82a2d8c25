package app.preferences;

import android.content.SharedPreferences;

import app.calendar2.CalendarDao;
import app.calendar2.ColorResolver;
import kotlinx.coroutines.CoroutineScope;
import functions.LazyProvider;
import kotlin.jvm.internal.Reflection;
import store.ReminderStore;
import support.Injection;

/**
 * Resolves one dependency from the owner's Koin instance by index. 0 gives CoroutineScope, 1
 * ReminderStore, 2 SharedPreferences, 3 ColorResolver, and any other value CalendarDao.
 */
public final class KoinFactoryProvider implements
    LazyProvider
{
    public final int index;
    public final LocalCalendarFragment owner;

    public KoinFactoryProvider(
        LocalCalendarFragment owner,
        int index
    ) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The index must match the type the caller casts the result to. A mismatch surfaces as
        // ClassCastException at that cast.
        switch (index) {
            case 0:
                // A null qualifier and null parameters request the default binding for the type.
                return Injection.getKoinInstance(
                    owner
                )
                    .get(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            CoroutineScope.class
                        )
                    );
            case 1:
                return Injection.getKoinInstance(
                    owner
                )
                    .get(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            ReminderStore.class
                        )
                    );
            case 2:
                return Injection.getKoinInstance(
                    owner
                )
                    .get(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            SharedPreferences.class
                        )
                    );
            case 3:
                return Injection.getKoinInstance(
                    owner
                )
                    .get(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            ColorResolver.class
                        )
                    );
            default:
                return Injection.getKoinInstance(
                    owner
                )
                    .get(
                        null,
                        null,
                        Reflection.getOrCreateKotlinClass(
                            CalendarDao.class
                        )
                    );
        }
    }
}
