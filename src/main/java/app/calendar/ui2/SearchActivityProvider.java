/*
 * Creates, when invoked, an object tied to SearchActivity, chosen by kind: 0 a CalendarController
 * from CalendarController.create, 1 an EventEditor built with the activity twice and false, and
 * any other value an ActivityHelper with the activity passed as both arguments.
 */
package app.calendar.ui2;

import com.jalvivex.vera.calendarplus.activities.SearchActivity;

import app.calendar.event.CalendarController;
import app.calendar.event.EventEditor;
import kotlin.jvm.functions.Function0;
import app.ui.ActivityHelper;

public final class SearchActivityProvider implements Function0 {
	/**
	 * Values other than 0 and 1 all yield an ActivityHelper.
	 */
	public final int kind;
	public final SearchActivity activity;

	public SearchActivityProvider(SearchActivity searchActivity, int i) {
		this.kind = i;
		this.activity = searchActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				int i = SearchActivity.NO_FLAGS;
				return CalendarController.create(this.activity);
			case 1:
				int i2 = SearchActivity.NO_FLAGS;
				SearchActivity searchActivity = this.activity;
				return new EventEditor(searchActivity, searchActivity, false);
			default:
				int i3 = SearchActivity.NO_FLAGS;
				SearchActivity searchActivity2 = this.activity;
				return new ActivityHelper(searchActivity2, searchActivity2);
		}
	}
}
