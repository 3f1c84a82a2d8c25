package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar2.ApplicationSettings;
import app.calendar2.WeekSettings;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import com.jalvivex.widgets.presentation.activities.WizardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy source for the wizard. Index 0 gives SharedPreferences, 1 gives WeekSettings and any other
 * value gives the app settings (ApplicationSettings, CalendarSettings bound in Koin), each looked up in the activity's injection scope on every invoke.
 */
public final class WizardPrefsProvider implements Function0 {
    public final int index;
    public final WizardActivity activity;

    public WizardPrefsProvider(WizardActivity wizardActivity, int index) {
        this.index = index;
        this.activity = wizardActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
        }
    }
}
