package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar2.WeekSettings;
import app.di.Injection;
import app.services.ServiceLocator;

import com.jalvivex.widgets.presentation.activities.WizardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy source for the wizard. Index 0 gives SharedPreferences, 1 gives WeekSettings and any other
 * value gives ServiceLocator, each looked up in the activity's injection scope on every invoke.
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
                return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 1:
                return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
            default:
                return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(ServiceLocator.class));
        }
    }
}
