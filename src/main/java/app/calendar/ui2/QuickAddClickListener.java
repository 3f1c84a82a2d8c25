/*
 * Handles a quick-add dialog button: action 0 parses the typed text into an event, and any other
 * action finishes the activity. The button index passed to onClick is not consulted.
 */
package app.calendar.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

import app.calendar.dialog.QuickAddParser;
import app.calendar4.HomeTimeZone;

public final class QuickAddClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final QuickAddActivity activity;

	public QuickAddClickListener(QuickAddActivity quickAddActivity, int i) {
		this.action = i;
		this.activity = quickAddActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (this.action) {
			case 0:
				QuickAddActivity quickAddActivity = this.activity;
				// Setting keepOpen first stops DurationDismissListener action 0 from finishing the
				// activity on dismiss while a result is awaited.
				if (quickAddActivity.waitForResult) {
					quickAddActivity.keepOpen = true;
				}
				EditText editText = quickAddActivity.inputText;
				String obj = editText.getText().toString();
				String homeTimeZone = HomeTimeZone.getHomeTimeZone(quickAddActivity, null);
				// The text is parsed against the home time zone, and waitForResult is passed on to
				// the parser.
				QuickAddParser.lock.get(quickAddActivity).parseEvent(quickAddActivity, obj == null ? "" : obj, homeTimeZone, quickAddActivity.waitForResult);
				return;
			default:
				QuickAddActivity quickAddActivity2 = this.activity;
				int i2 = QuickAddActivity.NO_FLAGS;
				quickAddActivity2.finish();
				return;
		}
	}
}
