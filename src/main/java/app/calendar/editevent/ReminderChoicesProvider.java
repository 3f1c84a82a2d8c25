/*
 * Supplies, per kind, the option lists the event editor's pickers show: reminder minute values and
 * labels, reminder methods, availability, preset repeat rules, and two lists of ReminderEntry
 * built from the editor's choice list. Each invoke builds its result from resources or editor
 * state, reading resource arrays through SyncLock helpers. Values and labels for one picker come
 * from separate kinds, so they line up only by index in their resource arrays.
 */
package app.calendar.editevent;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.jalvivex.calendarplus.integration.R;

import app.calendar.data.ReminderEntry;
import kotlin.jvm.functions.Function0;
import recurrencelist.RecurrenceLabel;
import kotlin.Lazy;
import res.SyncLock;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ReminderChoicesProvider implements Function0 {
    public final int kind;
    public final EventEditor owner;

    public ReminderChoicesProvider(EventEditor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        EventEditor eventEditor = this.owner;
        switch (kind) {
            case 0:
                String[] strArr = EventEditor.PROJECTION;
                Resources resources = eventEditor.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                ArrayList list = SyncLock.readIntList(resources, R.array.reminder_minutes_values);
                // Integer.MAX_VALUE is appended last, at the same index as the custom label that
                // kind 1 appends, provided both resource arrays have equal length.
                list.add(Integer.valueOf(Integer.MAX_VALUE));
                return list;
            case 1:
                String[] strArr2 = EventEditor.PROJECTION;
                Context context = eventEditor.activity;
                Resources resources2 = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                ArrayList labels = SyncLock.readStringList(resources2, R.array.reminder_minutes_labels);
                String string = context.getString(R.string.custom_preferences);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                labels.add(string);
                return labels;
            case 2:
                ArrayList arrayList = new ArrayList();
                FragmentActivity activity = eventEditor.activity;
                // The lazy's list is the same object on every call. It is passed to each
                // addReminderChoice and gets the custom label appended, while arrayList is fresh
                // each time.
                Lazy lazy = eventEditor.attachmentLazy;
                // The first choice, offset 0, is added before the eight daily entries.
                EventLayoutUtil.addReminderChoice(activity, arrayList, (ArrayList) lazy.getValue(), 0);
                // 9:00 on the event day and on each of the seven days before
                for (int day = 0; day < 8; day++) {
                    // For day 0 the offset is -540. For day 1 it is 1440 - 540 = 900, and for day
                    // 7 it is 10080 - 540 = 9540.
                    EventLayoutUtil.addReminderChoice(
                            activity,
                            arrayList,
                            (ArrayList) lazy.getValue(),
                            (day * 1440) - 540);
                }
                arrayList.add(Integer.valueOf(Integer.MAX_VALUE));
                ArrayList arrayList2 = (ArrayList) lazy.getValue();
                String string2 = activity.getString(R.string.custom_preferences);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                arrayList2.add(string2);
                return arrayList;
            case 3:
                String[] strArr3 = EventEditor.PROJECTION;
                Resources resources3 = eventEditor.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources3, "getResources(...)");
                return SyncLock.readIntList(resources3, R.array.reminder_methods_values);
            case 4:
                String[] strArr4 = EventEditor.PROJECTION;
                Resources resources4 = eventEditor.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources4, "getResources(...)");
                return SyncLock.readStringList(resources4, R.array.reminder_methods_labels);
            case 5:
                String[] strArr5 = EventEditor.PROJECTION;
                Resources resources5 = eventEditor.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources5, "getResources(...)");
                return SyncLock.readIntList(resources5, R.array.availability_values);
            case 6:
                String[] strArr6 = EventEditor.PROJECTION;
                Resources resources6 = eventEditor.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources6, "getResources(...)");
                return SyncLock.readStringList(resources6, R.array.availability);
            case 7:
                ArrayList arrayList3 = new ArrayList();
                // labelIds and rules are paired by index, and both have five entries to match the
                // loop bound. Index 0 has a null rule, and each other rule sets the week start to
                // Monday.
                int[] labelIds = {
                    com.jalvivex.calendarplus.integration.R.string.does_not_repeat,
                    com.jalvivex.calendarplus.integration.R.string.daily,
                    com.jalvivex.calendarplus.integration.R.string.weekly_plain,
                    com.jalvivex.calendarplus.integration.R.string.monthly,
                    com.jalvivex.calendarplus.integration.R.string.yearly_plain
                };
                String[] rules = {
                    null,
                    "FREQ=DAILY;WKST=MO",
                    "FREQ=WEEKLY;WKST=MO",
                    "FREQ=MONTHLY;WKST=MO",
                    "FREQ=YEARLY;WKST=MO"
                };
                for (int index = 0; index < 5; index++) {
                    String rule = rules[index];
                    RecurrenceLabel recurrenceLabel = new RecurrenceLabel();
                    // Labels are resolved through the editor's contextLazy rather than through the
                    // activity used by the other kinds.
                    recurrenceLabel.label =
                            ((Context) ((Lazy) eventEditor.contextLazy).getValue())
                                    .getResources()
                                    .getString(labelIds[index]);
                    recurrenceLabel.rrule = rule;
                    arrayList3.add(recurrenceLabel);
                }
                return arrayList3;
            // Builds one ReminderEntry per distinct minute value in getChoiceList, in first-seen
            // order. contains compares entries through ReminderEntry.equals.
            case 8:
                ArrayList arrayList4 = new ArrayList();
                ArrayList choices = eventEditor.getChoiceList();
                int size = choices.size();
                int position = 0;
                while (position < size) {
                    Object choice = choices.get(position);
                    position++;
                    // Each choice must be a Number, or the cast throws ClassCastException.
                    int minutes = ((Number) choice).intValue();
                    ReminderEntry reminderEntry = new ReminderEntry(minutes, 0);
                    if (!arrayList4.contains(reminderEntry)) {
                        arrayList4.add(reminderEntry);
                    }
                }
                return arrayList4;
            // Unlike kind 8, every choice is kept, duplicates included; only the all-day defaults
            // from resources are skipped when an equal entry already exists. Example: choices [10,
            // 10] with defaults [10, 900] give [10, 10, 900].
            default:
                ArrayList arrayList5 = new ArrayList();
                ArrayList allChoices = eventEditor.getChoiceList();
                int count = allChoices.size();
                int current = 0;
                while (current < count) {
                    Object choice = allChoices.get(current);
                    current++;
                    int minutes = ((Number) choice).intValue();
                    arrayList5.add(new ReminderEntry(minutes, 0));
                }
                int[] intArray =
                        eventEditor
                                .activity
                                .getResources()
                                .getIntArray(R.array.default_notification_time_allday);
                Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
                for (int allDayMinutes : intArray) {
                    ReminderEntry reminderEntry2 = new ReminderEntry(allDayMinutes, 0);
                    if (!arrayList5.contains(reminderEntry2)) {
                        arrayList5.add(reminderEntry2);
                    }
                }
                return arrayList5;
        }
    }
}
