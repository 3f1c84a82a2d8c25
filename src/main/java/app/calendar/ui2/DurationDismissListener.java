/*
 * Reacts to a dialog being dismissed by closing or notifying the host activity, with the action
 * code given at construction choosing the activity type the host is cast to and what happens. The
 * host must match the action code, since actions 0, 2, 3 and the default cast without checking and
 * throw ClassCastException otherwise.
 */
package app.calendar.ui2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity;

import app.calendar.action.ActionEvent;
import app.effect.EffectEvent;

public final class DurationDismissListener implements DialogInterface.OnDismissListener {
	/**
	 * Selects the branch in onDismiss: 0 and 1 for quick add, 2 for day-and-week settings, 3 for
	 * month-by-week settings, and any other value for the popup event list.
	 */
	public final int action;
	public final AppCompatActivity activity;

	public DurationDismissListener(AppCompatActivity appCompatActivity, int i) {
		this.action = i;
		this.activity = appCompatActivity;
	}

	@Override // android.content.DialogInterface.OnDismissListener
	public final void onDismiss(DialogInterface dialogInterface) {
		switch (this.action) {
			case 0:
				AppCompatActivity appCompatActivity = this.activity;
				// keepOpen is set by QuickAddClickListener action 0 when the activity waits for a
				// result, so in that case dismissing leaves the activity running.
				if (!((QuickAddActivity) appCompatActivity).keepOpen) {
					((QuickAddActivity) appCompatActivity).finish();
					return;
				}
				return;
			case 1:
				AppCompatActivity appCompatActivity2 = this.activity;
				// Only this branch checks the type; a host of any other class is left open.
				if (appCompatActivity2 instanceof QuickAddActivity) {
					((QuickAddActivity) appCompatActivity2).finish();
					return;
				}
				return;
			case 2:
				AppCompatActivity appCompatActivity3 = this.activity;
				DayAndWeekWidgetSettingsActivityBase dayAndWeekBase = (DayAndWeekWidgetSettingsActivityBase) appCompatActivity3;
				int i = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
				dayAndWeekBase.dispatchEvent(ActionEvent.NONE);
				return;
			case 3:
				AppCompatActivity appCompatActivity4 = this.activity;
				MonthByWeekWidgetSettingsActivityBase monthByWeekBase = (MonthByWeekWidgetSettingsActivityBase) appCompatActivity4;
				int i2 = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
				monthByWeekBase.dispatchEvent(EffectEvent.NONE);
				return;
			default:
				AppCompatActivity appCompatActivity5 = this.activity;
				int i3 = PopupEventListActivity.defaultIndex;
				((PopupEventListActivity) appCompatActivity5).finish();
				return;
		}
	}
}
