/*
 * Static helpers for newer platform APIs: one reads the "value" extra of an Intent as a WizardDto,
 * the other registers a back callback at overlay priority.
 */
package app.calendar.ui2;

import android.content.Intent;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import calendar.settings.wizard.WizardDto;

public abstract class BackCompat {
    public static Object getParcelableExtraCompat(Intent intent) {
        // The typed getParcelableExtra overload used here exists only from API 33.
        return intent.getParcelableExtra("value", WizardDto.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
