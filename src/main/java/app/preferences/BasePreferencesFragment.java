package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.calendar.di.DependencyResolver;
import app.calendar.event.EditorPreferences;
import app.calendar.factories.SwitchFactory;
import app.callbacks.MultiCallback;
import app.compat.AdLoader;
import app.preference.PreferenceFragmentBase;
import app.preference.PreferenceSettings;
import app.util2.KoinHolder;

import com.jalvivex.core.shared.R;
import com.jalvivex.core.shared.preferences.IntegerListPreference;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Base for settings screens. It holds the shared preferences lazily and one summary callback that
 * every list preference reuses.
 */
public class BasePreferencesFragment extends PreferenceFragmentBase implements KoinComponent {
    public final Object sharedPreferencesLazy;
    public final SynchronizedLazyImpl lazyValues;
    public final MultiCallback summaryProvider;

    public BasePreferencesFragment() {
        DependencyResolver dependencyResolver = new DependencyResolver(this, 20);
        // Synchronized, so the preferences are resolved once even if two threads read them first.
        this.sharedPreferencesLazy = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, dependencyResolver);
        // Unsynchronized, so it must be read from a single thread only.
        this.lazyValues = AdLoader.createUnsafeLazy(new SwitchFactory(20, this));
        this.summaryProvider = new MultiCallback(17, this);
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoinApplication();
    }

    @Override
    public void u0(String str, Bundle bundle) {
        p0();
        PreferenceSettings settings = this.d0;
        settings.f = "com.jalvivex.vera.calendarplus.preferences";
        settings.c = null;
    }

    public void onBindPreference(Preference preference, int position) {}

    public final void setupListPreference(ListPreference listPreference) {
        Context context = listPreference.d;
        MultiCallback multiCallback = this.summaryProvider;
        listPreference.h = multiCallback;
        if (listPreference instanceof IntegerListPreference) {
            SharedPreferences sharedPreferences = EditorPreferences.getPreferences(context);
            // Integer lists store an int, so the list's current value must parse as one. For
            // example, "30" reads as 30, while a non-numeric value throws NumberFormatException.
            String str = listPreference.o;
            String str2 = listPreference.Z;
            Intrinsics.checkNotNullExpressionValue(str2, "getValue(...)");
            // The stored int is passed on, and the list's current value is only the fallback.
            multiCallback.onPreferenceChange(listPreference, sharedPreferences.getInt(str, Integer.parseInt(str2)));
            return;
        }
        // Other lists read a string and fall back to "" when the key is unset.
        multiCallback.onPreferenceChange(listPreference, EditorPreferences.getPreferences(context).getString(listPreference.o, ""));
    }

    public final String getCustomPreferencesTitle() {
        String title = F(R.string.custom_preferences);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    public final SharedPreferences getSharedPreferencesInstance() {
        // The first call resolves the instance, and later calls return that same one.
        return (SharedPreferences) ((Lazy) this.sharedPreferencesLazy).getValue();
    }
}
