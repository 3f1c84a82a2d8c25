/*
 * Keeps the premium state as a boolean in SharedPreferences obtained from Koin, under the key
 * bound to the "premiumVersionKey" qualifier. isPremium reads it with false as default, isFree
 * negates that, and setPremium writes true. Nothing here ever writes false back. One shared
 * instance serves all callers.
 */
package app.premium;

import android.content.SharedPreferences;

import inject.ServiceProvider;
import monetization.ReminderStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

public final class PremiumStatus implements ReminderStore, KoinComponent {
    /**
     * Must stay declared before the static block, which passes instance to ServiceProvider; static
     * initializers run in text order, so moving it below would hand over null.
     */
    public static final PremiumStatus instance = new PremiumStatus();
    public static final Object prefs;
    public static final Object premiumKey;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Resolved on first use, so Koin only needs to be running by the first isPremium or
        // setPremium call.
        prefs = LazyKt.lazy(mode, () -> KoinJavaComponent.get(SharedPreferences.class));

        StringQualifier qualifier = new StringQualifier("premiumVersionKey");
        ServiceProvider serviceProvider = new ServiceProvider(instance, qualifier, 9);
        premiumKey = LazyKt.lazy(mode, serviceProvider);
    }

    @Override // KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override // monetization.ReminderStore
    public final boolean isFree() {
        return !isPremium();
    }

    @Override // monetization.ReminderStore
    public final boolean isPremium() {
        SharedPreferences sharedPreferences = (SharedPreferences) ((Lazy) prefs).getValue();
        String key = (String) ((Lazy) premiumKey).getValue();
        // A missing key counts as not premium.
        return sharedPreferences.getBoolean(key, false);
    }

    @Override // monetization.ReminderStore
    public final void setPremium() {
        Object value = ((Lazy) prefs).getValue();
        SharedPreferences sharedPreferences = (SharedPreferences) value;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Object value2 = ((Lazy) premiumKey).getValue();
        String key = (String) value2;
        editor.putBoolean(key, true);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following isPremium already returns true.
        editor.apply();
    }
}
