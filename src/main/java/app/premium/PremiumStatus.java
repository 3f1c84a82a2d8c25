package app.premium;

import android.content.SharedPreferences;

import app.calendar.ui.KoinDependencyProvider;
import inject.ServiceProvider;
import monetization.ReminderStore;

public final class PremiumStatus implements ReminderStore, Y6.a_2 {
    public static final PremiumStatus instance = new PremiumStatus();
    public static final Object prefs;
    public static final Object premiumKey;

    static {
        KoinDependencyProvider provider = new KoinDependencyProvider(instance, 1);
        i6.f_2 mode = i6.f_2.SYNCHRONIZED;
        prefs = a.a_2.y(mode, provider);

        h7.b_2 qualifier = new h7.b_2("premiumVersionKey");
        ServiceProvider serviceProvider = new ServiceProvider(instance, qualifier, 9);
        premiumKey = a.a_2.y(mode, serviceProvider);
    }

    @Override // Y6.a_2
    public final X6.a_2 getKoin() {
        return e2.a_2.I();
    }

    @Override // monetization.ReminderStore
    public final boolean isFree() {
        return !isPremium();
    }

    @Override // monetization.ReminderStore
    public final boolean isPremium() {
        SharedPreferences sharedPreferences = (SharedPreferences) ((i6.e_2) prefs).getValue();
        String key = (String) ((i6.e_2) premiumKey).getValue();
        return sharedPreferences.getBoolean(key, false);
    }

    @Override // monetization.ReminderStore
    public final void setPremium() {
        Object value = ((i6.e_2) prefs).getValue();
        SharedPreferences sharedPreferences = (SharedPreferences) value;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Object value2 = ((i6.e_2) premiumKey).getValue();
        String key = (String) value2;
        editor.putBoolean(key, true);
        editor.apply();
    }
}
