/*
 * Builds the choice lists of the new-event settings screen, one list per kind, freshly on each
 * call. Value lists end with Integer.MAX_VALUE and label lists end with the custom preferences
 * title, so the last entry of a paired list is the custom choice. The default kind returns the
 * stored default_duration, or 60 when it is unset.
 */
package app.preferences;

import android.content.res.Resources;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;
import java.util.List;

import app.calendar.editevent.EventReminderFormatter;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderChoicesProvider implements Function0 {
    public final int kind;
    public final NewEventPreferencesFragment owner;
    public ReminderChoicesProvider(NewEventPreferencesFragment newEventPreferencesFragment, int i) {
        this.kind = i;
        this.owner = newEventPreferencesFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Resources resources = this.owner.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                int[] all_day_reminder_minutes = resources.getIntArray(R.array.preferences_default_reminder_values);
                Intrinsics.checkNotNullExpressionValue(all_day_reminder_minutes, "getIntArray(...)");
                // Copies the resource array into a mutable list so the sentinel can be appended.
                ArrayList arrayList = new ArrayList(ArraysKt.toList(all_day_reminder_minutes));
                arrayList.add(Integer.MAX_VALUE);
                return arrayList;
            case 1:
                NewEventPreferencesFragment fragment = this.owner;
                Resources resources2 = fragment.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                String[] reminder_labels = resources2.getStringArray(R.array.preferences_default_reminder_labels);
                Intrinsics.checkNotNullExpressionValue(reminder_labels, "getStringArray(...)");
                List reminderLabelsList = ArraysKt.toList(reminder_labels);
                ArrayList arrayList2 = new ArrayList(reminderLabelsList);
                arrayList2.add(fragment.getCustomPreferencesTitle());
                return arrayList2;
            case 2:
                ArrayList arrayList3 = new ArrayList();
                arrayList3.add(1440);
                NewEventPreferencesFragment fragment2 = this.owner;
                // Needs at least 13 timed values. It takes item 5 and items 8 through 12, since
                // subList's end is exclusive, giving 8 entries with the leading 1440 and the
                // trailing sentinel.
                arrayList3.add(fragment2.getTimedReminderValues().get(5));
                arrayList3.addAll(fragment2.getTimedReminderValues().subList(8, 13));
                arrayList3.add(Integer.MAX_VALUE);
                return arrayList3;
            case 3:
                ArrayList arrayList4 = new ArrayList();
                // Matches kind 2 position by position: a label for the leading 1440, items 5 and 8
                // to 12 of defaultReminderValues, then the custom title.
                arrayList4.add(this.owner.getString(R.string.edit_event_all_day_label));
                arrayList4.add(((ArrayList) this.owner.defaultReminderValues.getValue()).get(5));
                arrayList4.addAll(((ArrayList) this.owner.defaultReminderValues.getValue()).subList(8, 13));
                arrayList4.add(this.owner.getCustomPreferencesTitle());
                return arrayList4;
            case 4:
                ArrayList arrayList5 = new ArrayList();
                NewEventPreferencesFragment fragment3 = this.owner;
                // Passes 0 first, then i * 1440 - 540 for i from 0 to 7: -540, 900, 2340 and so on
                // up to 9540. Each call gets the activity, the list being built and the
                // allDayReminderMinutes list.
                EventReminderFormatter.ensureReminderValue(fragment3.getActivity(), arrayList5, (ArrayList) fragment3.allDayReminderMinutes.getValue(), 0);
                int i = 0;
                while (i < 8) {
                    EventReminderFormatter.ensureReminderValue(fragment3.getActivity(), arrayList5, (ArrayList) fragment3.allDayReminderMinutes.getValue(), i * 1440 - 540);
                    i++;
                }
                arrayList5.add(Integer.MAX_VALUE);
                ((ArrayList) fragment3.allDayReminderMinutes.getValue()).add(fragment3.getCustomPreferencesTitle());
                return arrayList5;
            default:
                return this.owner.getSharedPreferencesInstance().getInt("default_duration", 60);
        }
    }
}
