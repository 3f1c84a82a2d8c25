/*
 * Builds, by kind, the label arrays and helper for the month-by-week widget settings activity:
 * start-view labels, the buttons_list resource, span labels, or an ActivityHelper bound to the
 * activity. Each invoke reads resources and preferences anew, so a changed stored index shows up
 * on the next call.
 */
package app.calendar.ui2;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import app.ui.ActivityHelper;

import java.util.Arrays;

public final class MonthByWeekWidgetProvider implements Function0 {
	public final int kind;
	public final MonthByWeekWidgetSettingsActivity activity;

	public MonthByWeekWidgetProvider(MonthByWeekWidgetSettingsActivity monthByWeekWidgetSettingsActivity, int i) {
		this.kind = i;
		this.activity = monthByWeekWidgetSettingsActivity;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				// Six labels. Slot 0 is the first "visibility" entry, viewTypeLabels fill from
				// slot 1, and unfilled slots stay "". Only the first five view labels are used (the
				// year view is no start view).
				int i2 = MonthByWeekWidgetSettingsActivity.NO_FLAGS;
				String[] strArr = new String[6];
				for (int i3 = 0; i3 < 6; i3++) {
					strArr[i3] = "";
				}
				MonthByWeekWidgetSettingsActivity monthByWeekWidgetSettingsActivity = this.activity;
				String[] stringArray = monthByWeekWidgetSettingsActivity.getResources().getStringArray(R.array.visibility);
				strArr[0] = stringArray[0];
				Object value = monthByWeekWidgetSettingsActivity.viewTypeLabels.getValue();
				String[] strArr2 = (String[]) value;
				int length = Math.min(strArr2.length, 5);
				int i4 = 0;
				for (int i5 = 0; i5 < length; i5++) {
					String str = strArr2[i5];
					// Pre-increment puts strArr2[0] in slot 1, so with seven view labels slots
					// 1..5 get labels 0..4.
					i4++;
					strArr[i4] = str;
				}
				SharedPreferences sharedPreferences = (SharedPreferences) ((Lazy) monthByWeekWidgetSettingsActivity.preferences).getValue();
				// Without a stored index the default 6 is used, so customViewTypeLabels needs at
				// least seven entries or the lookup throws ArrayIndexOutOfBoundsException.
				int intValue = sharedPreferences.getInt("preference_customViewTypeIndex", 6);
				// Slot 4 is written after the loop, replacing view label 3 with the chosen custom
				// label; with only three view labels, slot 4 is filled here and slot 5 stays
				// empty.
				strArr[4] = ((String[]) monthByWeekWidgetSettingsActivity.customViewTypeLabels.getValue())[intValue];
				return strArr;
			case 1:
				int i6 = MonthByWeekWidgetSettingsActivity.NO_FLAGS;
				return this.activity.getResources().getStringArray(R.array.buttons_list);
			case 2:
				MonthByWeekWidgetSettingsActivity monthByWeekWidgetSettingsActivity2 = this.activity;
				int i7 = MonthByWeekWidgetSettingsActivity.NO_FLAGS;
				String[] strArr3 = new String[9];
				for (int i8 = 0; i8 < 9; i8++) {
					strArr3[i8] = "";
				}
				Resources resources = monthByWeekWidgetSettingsActivity2.getResources();
				int i9 = R.plurals.Ndays;
				int weekCount = 2;
				// Quantity 2 selects one plural form, which is then formatted with every count, so
				// all labels share the form chosen for 2.
				String quantityString = resources.getQuantityString(i9, 2);
				String quantityString2 = monthByWeekWidgetSettingsActivity2.getResources().getQuantityString(R.plurals.Nweeks, 2);
				int i10 = 2;
				// Indices 0..5 get day counts 2..7 and indices 6..8 get week counts 2..4, nine
				// labels in all.
				for (int i11 = 0; i11 < 9; i11++) {
					if (i11 <= 5) {
						strArr3[i11] = String.format(quantityString, Arrays.copyOf(new Object[]{Integer.valueOf(i10)}, 1));
						i10++;
					} else {
						strArr3[i11] = String.format(quantityString2, Arrays.copyOf(new Object[]{Integer.valueOf(weekCount)}, 1));
						weekCount++;
					}
				}
				return strArr3;
			default:
				int i13 = MonthByWeekWidgetSettingsActivity.NO_FLAGS;
				MonthByWeekWidgetSettingsActivity monthByWeekWidgetSettingsActivity3 = this.activity;
				return new ActivityHelper(monthByWeekWidgetSettingsActivity3, monthByWeekWidgetSettingsActivity3);
		}
	}
}
