/*
 * Resolves, when invoked, one service for PreferencesActivity from the activity's Koin scope,
 * looked up by Kotlin class with no qualifier and no parameters. The kind fixed at construction
 * picks the type: 0 SharedPreferences, 1 ReminderStore, 2 ApplicationSettings, and any other value
 * ViewPreferences. Each call performs a fresh lookup, so whether the same instance comes back
 * depends on how that type is defined in the scope.
 */
package app.calendar.ui2;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import app.calendar2.ApplicationSettings;
import app.calendar2.ViewPreferences;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import monetization.ReminderStore;

public final class PreferencesServiceProvider implements Function0 {
	/**
	 * Values outside 0..2 all map to ViewPreferences.
	 */
	public final int kind;
	public final PreferencesActivity activity;

	public PreferencesServiceProvider(PreferencesActivity preferencesActivity, int i) {
		this.kind = i;
		this.activity = preferencesActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				PreferencesActivity preferencesActivity = this.activity;
				return AndroidKoinScopeExtKt.getKoinScope(preferencesActivity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
			case 1:
				PreferencesActivity preferencesActivity2 = this.activity;
				return AndroidKoinScopeExtKt.getKoinScope(preferencesActivity2).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
			case 2:
				PreferencesActivity preferencesActivity3 = this.activity;
				return AndroidKoinScopeExtKt.getKoinScope(preferencesActivity3).get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
			default:
				PreferencesActivity preferencesActivity4 = this.activity;
				return AndroidKoinScopeExtKt.getKoinScope(preferencesActivity4).get(Reflection.getOrCreateKotlinClass(ViewPreferences.class), null, null);
		}
	}
}
