package app.calendar.ui2;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import app.calendar2.ApplicationSettings;
import app.calendar2.ViewPreferences;
import app.di.Injection;
import app.function.LazyProvider;
import app.reflect.ClassRefs;
import monetization.ReminderStore;

/**
 * Each kind pulls one service from the activity's Koin container. 0 is SharedPreferences, 1 is
 * ReminderStore, 2 is ApplicationSettings, and any other kind is ViewPreferences.
 */
public final class PreferencesServiceProvider implements LazyProvider {
	public final int kind;
	public final PreferencesActivity activity;

	public PreferencesServiceProvider(PreferencesActivity preferencesActivity, int i) {
		this.kind = i;
		this.activity = preferencesActivity;
	}

	@Override // app.function.LazyProvider
	public final Object provide() {
		switch (this.kind) {
			case 0:
				PreferencesActivity preferencesActivity = this.activity;
				return Injection.getKoin(preferencesActivity).get(null, null, ClassRefs.classOf(SharedPreferences.class));
			case 1:
				PreferencesActivity preferencesActivity2 = this.activity;
				return Injection.getKoin(preferencesActivity2).get(null, null, ClassRefs.classOf(ReminderStore.class));
			case 2:
				PreferencesActivity preferencesActivity3 = this.activity;
				return Injection.getKoin(preferencesActivity3).get(null, null, ClassRefs.classOf(ApplicationSettings.class));
			default:
				PreferencesActivity preferencesActivity4 = this.activity;
				return Injection.getKoin(preferencesActivity4).get(null, null, ClassRefs.classOf(ViewPreferences.class));
		}
	}
}
