/*
 * Supplies, when invoked, a dependency of InfoActivity from the activity's Koin scope, looked up
 * by class with no qualifier or parameters. Kind 0 yields the ReminderStore, and every other kind
 * yields the SharedPreferences.
 */
package app.calendar.ui2;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.InfoActivity;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import monetization.ReminderStore;

public final class InfoActivityProvider implements Function0 {
	/**
	 * Only 0 is matched; any other value falls to the SharedPreferences branch.
	 */
	public final int kind;
	public final InfoActivity activity;

	public InfoActivityProvider(InfoActivity infoActivity, int i) {
		this.kind = i;
		this.activity = infoActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
			default:
				InfoActivity infoActivity = this.activity;
				return AndroidKoinScopeExtKt.getKoinScope(infoActivity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
		}
	}
}
