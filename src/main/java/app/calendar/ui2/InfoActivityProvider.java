package app.calendar.ui2;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.InfoActivity;

import app.di.Injection;
import app.function.LazyProvider;
import app.reflect.ClassRefs;
import monetization.ReminderStore;

/**
 * Resolves from the activity's Koin container on demand. Kind 0 yields the ReminderStore, and any
 * other kind yields SharedPreferences.
 */
public final class InfoActivityProvider implements LazyProvider {
	public final int kind;
	public final InfoActivity activity;

	public InfoActivityProvider(InfoActivity infoActivity, int i) {
		this.kind = i;
		this.activity = infoActivity;
	}

	@Override // app.function.LazyProvider
	public final Object provide() {
		switch (this.kind) {
			case 0:
				return Injection.getKoin(this.activity).get(null, null, ClassRefs.classOf(ReminderStore.class));
			default:
				InfoActivity infoActivity = this.activity;
				return Injection.getKoin(infoActivity).get(null, null, ClassRefs.classOf(SharedPreferences.class));
		}
	}
}
