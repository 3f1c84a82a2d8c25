/*
 * Supplies orderings for several lists from one Comparator class: the constructor fixes a kind and
 * a target, and compare switches on kind. Kind 0 orders holidays by their formatted dates, kinds
 * 1, 2 and 7 break ties left by a wrapped comparator, kind 3 follows a calendar display-order map,
 * and kind 6 orders buttons of a toggle group. Kinds 4 and 5 throw UnsupportedOperationException,
 * and any kind above 7 or below 0 orders spans by their start in a Spannable.
 */
package app.calendar3;

import android.text.Spannable;
import android.text.Spanned;

import app.calendar.event.EventModel;

import app.calendar2.DisplayCalendarItem;
import app.calendar2.EventInstanceView;
import app.calendar2.Holiday;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

public final class EventComparator implements Comparator {
    public final int kind;
    public final Object target;

    public EventComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                Holiday h1 = (Holiday) first;
                HolidayScreen screen = (HolidayScreen) target;
                long date = h1.date;
                DateFormat format = screen.dateFormat;
                // Both dates are rendered with the screen's dateFormat and the two strings are
                // compared, so the order is the text order of that format.
                String dateStr = format.format(new Date(date));
                Intrinsics.checkNotNullExpressionValue(dateStr, "format(...)");
                long date2 = ((Holiday) second).date;
                String dateStr2 = format.format(new Date(date2));
                Intrinsics.checkNotNullExpressionValue(dateStr2, "format(...)");
                return ComparisonsKt.compareValues(dateStr, dateStr2);
            }
            case 1: {
                // The wrapped comparator decides first, and only a tie falls back to end days. The
                // operands are swapped, so the later end day sorts first: if first ends on day 3
                // and second on day 5, compareValues(5, 3) is positive and first goes after
                // second.
                int c = ((Comparator) target).compare(first, second);
                if (c == 0) {
                    EventInstanceView e2 = (EventInstanceView) second;
                    EventInstanceView e1 = (EventInstanceView) first;
                    Integer i1 = e2.getEndDay();
                    Integer i2 = e1.getEndDay();
                    c = ComparisonsKt.compareValues(i1, i2);
                }
                return c;
            }
            case 2: {
                // Same rule as kind 1: the wrapped comparator decides, and on a tie the event with
                // the later end day comes first.
                int c = ((Comparator) target).compare(first, second);
                if (c == 0) {
                    EventInstanceView e2 = (EventInstanceView) second;
                    EventInstanceView e1 = (EventInstanceView) first;
                    Integer i1 = e2.getEndDay();
                    Integer i2 = e1.getEndDay();
                    c = ComparisonsKt.compareValues(i1, i2);
                }
                return c;
            }
            case 3: {
                Map calendarDisplayOrder = (Map) target;
                DisplayCalendarItem item2 = (DisplayCalendarItem) second;
                DisplayCalendarItem item1 = (DisplayCalendarItem) first;
                // An id with no entry in the map gets Integer.MAX_VALUE, so unlisted calendars
                // sort no earlier than any listed one and compare equal to each other.
                Integer order1 = (Integer) calendarDisplayOrder.get(item1.id);
                if (order1 == null) {
                    order1 = Integer.MAX_VALUE;
                }
                Integer order2 = (Integer) calendarDisplayOrder.get(item2.id);
                if (order2 == null) {
                    order2 = Integer.MAX_VALUE;
                }
                return ComparisonsKt.compareValues(order1, order2);
            }
            // Kinds 4 and 5 (Compose's semantics nodes) stay in EventComparatorLibraryInternals.
            case 4: case 5:
                throw new UnsupportedOperationException("EventComparator kind " + kind + " is not built");
            case 6: {
                MaterialButton a = (MaterialButton) first;
                MaterialButton b = (MaterialButton) second;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                Boolean boolChecked = Boolean.valueOf(a.isChecked());
                Boolean boolChecked2 = Boolean.valueOf(b.isChecked());
                // Boolean.compareTo ranks false before true, so unchecked buttons come before
                // checked ones, then unpressed before pressed, and only then the lower child index
                // in the group.
                int c = boolChecked.compareTo(boolChecked2);
                if (c != 0) {
                    return c;
                }
                Boolean boolPressed = Boolean.valueOf(a.isPressed());
                Boolean boolPressed2 = Boolean.valueOf(b.isPressed());
                int c2 = boolPressed.compareTo(boolPressed2);
                if (c2 != 0) {
                    return c2;
                }
                Integer indexA = Integer.valueOf(group.indexOfChild(a));
                Integer indexB = Integer.valueOf(group.indexOfChild(b));
                return indexA.compareTo(indexB);
            }
            case 7: {
                int c = ((Comparator) target).compare(first, second);
                if (c == 0) {
                    EventModel e2 = (EventModel) second;
                    EventModel e1 = (EventModel) first;
                    // On a tie the longer span (endDay minus startDay) sorts first, since the
                    // second event's span is the left operand: spans 0 for first and 2 for second
                    // give compareValues(2, 0) = 1.
                    Integer i1 = e2.endDay - e2.startDay;
                    Integer i2 = e1.endDay - e1.startDay;
                    c = ComparisonsKt.compareValues(i1, i2);
                }
                return c;
            }
            default: {
                Spanned spanned = (Spannable) target;
                Object span1 = first;
                Object span2 = second;
                // getSpanStart returns -1 for a span not attached to the text, so such spans sort
                // before attached ones; equal starts compare as 0.
                int spanStart1 = spanned.getSpanStart(span1);
                int spanStart2 = spanned.getSpanStart(span2);
                if (spanStart1 < spanStart2) {
                    return -1;
                }
                if (spanStart1 > spanStart2) {
                    return 1;
                }
                return 0;
            }
        }
    }
}
