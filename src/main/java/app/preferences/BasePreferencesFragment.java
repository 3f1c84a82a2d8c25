/*
 * Base for the app's preference screens. It points the PreferenceManager at one named preferences
 * file and lazily resolves a SharedPreferences object for the screens' helpers. It also gives list
 * preferences one shared summary callback. Subclasses inflate their XML through loadPreferences
 * and call setupListPreference for lists that show their value as the summary. The alias getters
 * all return the same lazily built object.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.calendar.di.DependencyResolver;
import app.calendar.event.EditorPreferences;
import app.calendar.factories.SwitchFactory;
import app.callbacks.MultiCallback;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

import com.jalvivex.core.shared.R;
import com.jalvivex.core.shared.preferences.IntegerListPreference;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public class BasePreferencesFragment extends PreferenceFragmentCompat implements KoinComponent {
    /**
     * Typed Object, but it always holds the Lazy built in the constructor;
     * getSharedPreferencesInstance casts it back.
     */
    public final Object sharedPreferencesLazy;
    public final Lazy lazyValues;
    public final MultiCallback summaryProvider;

    public BasePreferencesFragment() {
        DependencyResolver dependencyResolver = new DependencyResolver(this, 20);
        // SYNCHRONIZED mode runs the DependencyResolver at most once, even if several threads ask
        // at the same time; later calls get the cached value.
        this.sharedPreferencesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, dependencyResolver);
        this.lazyValues = LazyKt.lazy(new SwitchFactory(20, this));
        // One MultiCallback instance serves every list preference set up on this screen.
        this.summaryProvider = new MultiCallback(17, this);
    }

    @Override
    public final Koin getKoin() {
        // Uses the global Koin context, so Koin must be started before any KoinComponent lookup
        // runs here.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // Sets the file name the PreferenceManager uses for the preferences it manages from here
        // on.
        getPreferenceManager().setSharedPreferencesName("com.jalvivex.vera.calendarplus.preferences");
    }

    public void onBindPreference(Preference preference, int position) {}

    public final void setupListPreference(ListPreference listPreference) {
        Context context = listPreference.getContext();
        MultiCallback multiCallback = this.summaryProvider;
        // The listener is attached first and then called once by hand, so the summary shows the
        // stored value before the user changes anything.
        listPreference.setOnPreferenceChangeListener(multiCallback);
        if (listPreference instanceof IntegerListPreference) {
            SharedPreferences sharedPreferences = EditorPreferences.getPreferences(context);
            String str = listPreference.getKey();
            String str2 = listPreference.getValue();
            Intrinsics.checkNotNullExpressionValue(str2, "getValue(...)");
            // Integer lists store an int, and the list's current string value, parsed, is the
            // fallback: value "30" with no stored int gives 30. A non-numeric value makes parseInt
            // throw NumberFormatException.
            multiCallback.onPreferenceChange(listPreference, sharedPreferences.getInt(str, Integer.parseInt(str2)));
            return;
        }
        // Any other list reads a string, with an empty string when the key is absent.
        multiCallback.onPreferenceChange(listPreference, EditorPreferences.getPreferences(context).getString(listPreference.getKey(), ""));
    }

    public final String getCustomPreferencesTitle() {
        String title = getString(R.string.custom_preferences);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    public final SharedPreferences getSharedPreferencesInstance() {
        return (SharedPreferences) ((Lazy) this.sharedPreferencesLazy).getValue();
    }

    /** The same instance as getSharedPreferencesInstance, under the name the Kotlin screens use. */
    public final SharedPreferences getSharedPrefs() {
        return getSharedPreferencesInstance();
    }

    /** The same instance as getSharedPreferencesInstance, under the name the actions use. */
    public final SharedPreferences getPreferences() {
        return getSharedPreferencesInstance();
    }

    /** The same instance as getSharedPreferencesInstance, under the name the new-event screen uses. */
    public final SharedPreferences getSharedPreferences() {
        return getSharedPreferencesInstance();
    }

    /** Same as setupListPreference: attaches the summary callback and shows the current value. */
    public final void initSummary(ListPreference listPreference) {
        setupListPreference(listPreference);
    }

    /** Inflates the screen's preference XML under rootKey. */
    public final void loadPreferences(String rootKey, int preferencesResId) {
        setPreferencesFromResource(preferencesResId, rootKey);
    }
}
