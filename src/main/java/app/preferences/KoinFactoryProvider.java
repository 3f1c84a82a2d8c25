/*
 * Supplies one dependency from the owner fragment's Koin scope each time it is invoked, with the
 * type chosen by the index fixed at construction. Index 0 yields CoroutineScope, 1 ReminderStore,
 * 2 SharedPreferences and 3 ColorResolver, and every other value yields CalendarDao. Each lookup
 * passes no qualifier and no parameters.
 */
package app.preferences;

import android.content.SharedPreferences;

import app.calendar2.CalendarDao;
import app.calendar2.ColorResolver;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import monetization.ReminderStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class KoinFactoryProvider implements
    Function0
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
        // Nothing is cached here: each call repeats the scope lookup and returns what Koin gives
        // for that type.
        switch (index) {
            case 0:
                return AndroidKoinScopeExtKt.getKoinScope(
                    owner
                )
                    .get(
                        Reflection.getOrCreateKotlinClass(
                            CoroutineScope.class
                        ),
                        null,
                        null
                    );
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(
                    owner
                )
                    .get(
                        Reflection.getOrCreateKotlinClass(
                            ReminderStore.class
                        ),
                        null,
                        null
                    );
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(
                    owner
                )
                    .get(
                        Reflection.getOrCreateKotlinClass(
                            SharedPreferences.class
                        ),
                        null,
                        null
                    );
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(
                    owner
                )
                    .get(
                        Reflection.getOrCreateKotlinClass(
                            ColorResolver.class
                        ),
                        null,
                        null
                    );
            // Reached for index 4 and for any unlisted index, e.g. 7 or -1 also returns a
            // CalendarDao.
            default:
                return AndroidKoinScopeExtKt.getKoinScope(
                    owner
                )
                    .get(
                        Reflection.getOrCreateKotlinClass(
                            CalendarDao.class
                        ),
                        null,
                        null
                    );
        }
    }
}
