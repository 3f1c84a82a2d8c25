/*
 * Supplies, when invoked, one of two objects for PreferencesActivity: kind 0 gives a new
 * ActivityHelper with the activity passed as both arguments, and every other kind gives the theme
 * color resolved from the Material colorOnSurfaceVariant attribute.
 */
package app.calendar.ui2;

import com.google.android.material.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import kotlin.jvm.functions.Function0;
import app.theme.ThemeAttributes;
import app.ui.ActivityHelper;

public final class PreferencesObjectProvider implements Function0 {
	/**
	 * Only 0 is matched explicitly; any other value resolves the color.
	 */
	public final int kind;
	public final PreferencesActivity activity;

	public PreferencesObjectProvider(PreferencesActivity preferencesActivity, int i) {
		this.kind = i;
		this.activity = preferencesActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				int i = PreferencesActivity.NO_FLAGS;
				PreferencesActivity preferencesActivity = this.activity;
				return new ActivityHelper(preferencesActivity, preferencesActivity);
			default:
				int i2 = PreferencesActivity.NO_FLAGS;
				return ThemeAttributes.resolveThemeColor(this.activity, R.attr.colorOnSurfaceVariant);
		}
	}
}
