package app.calendar3;

import android.text.Spannable;
import android.text.Spanned;

import app.calendar.event.EventModel;

import app.calendar2.DisplayCalendarItem;
import app.calendar2.EventInstanceView;
import app.calendar2.Holiday;

import app.pool.EventStartComparator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import e0.r_2;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

/**
 * One comparator type for several orderings. kind picks the rule, and target supplies what that
 * rule compares against.
 */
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
                // Holidays are compared by their formatted date text, not by raw millis. Two times
                // that format to the same text compare equal, and the order follows the text
                // produced by dateFormat.
                String dateStr = format.format(new Date(date));
                Intrinsics.checkNotNullExpressionValue(dateStr, "format(...)");
                long date2 = ((Holiday) second).date;
                String dateStr2 = format.format(new Date(date2));
                Intrinsics.checkNotNullExpressionValue(dateStr2, "format(...)");
                return a.a_2.i(dateStr, dateStr2);
            }
            case 1: {
                // A tie on start is broken by end day, passing second's end day before first's,
                // which reverses the argument order used for the start.
                int c = ((EventStartComparator) target).compare(first, second);
                if (c == 0) {
                    EventInstanceView e2 = (EventInstanceView) second;
                    EventInstanceView e1 = (EventInstanceView) first;
                    Integer i1 = e2.getEndDay();
                    Integer i2 = e1.getEndDay();
                    c = a.a_2.i(i1, i2);
                }
                return c;
            }
            case 2: {
                // Same rule as kind 1.
                int c = ((EventStartComparator) target).compare(first, second);
                if (c == 0) {
                    EventInstanceView e2 = (EventInstanceView) second;
                    EventInstanceView e1 = (EventInstanceView) first;
                    Integer i1 = e2.getEndDay();
                    Integer i2 = e1.getEndDay();
                    c = a.a_2.i(i1, i2);
                }
                return c;
            }
            case 3: {
                Map calendarDisplayOrder = (Map) target;
                DisplayCalendarItem item2 = (DisplayCalendarItem) second;
                DisplayCalendarItem item1 = (DisplayCalendarItem) first;
                // Ids missing from the display-order map all get Integer.MAX_VALUE, so they tie
                // with one another.
                Integer order1 = (Integer) calendarDisplayOrder.get(item1.id);
                if (order1 == null) {
                    order1 = Integer.MAX_VALUE;
                }
                Integer order2 = (Integer) calendarDisplayOrder.get(item2.id);
                if (order2 == null) {
                    order2 = Integer.MAX_VALUE;
                }
                return a.a_2.i(order1, order2);
            }
            case 4: {
                Comparator compareByPriority = (Comparator) target;
                int c = compareByPriority.compare(first, second);
                if (c == 0) {
                    k0.j_2 legendItem1 = (k0.j_2) first;
                    k0.j_2 legendItem2 = (k0.j_2) second;
                    r_2 bounds1 = legendItem1.c;
                    r_2 bounds2 = legendItem2.c;
                    // Equal priority falls back to bounds p. Only when p is also equal are the o
                    // values compared.
                    return bounds1.p() == bounds2.p() ? Intrinsics.compare(bounds1.o(), bounds2.o()) : Float.compare(bounds1.p(), bounds2.p());
                }
                return c;
            }
            case 5: {
                EventComparator childOrderHandler = (EventComparator) target;
                int c = childOrderHandler.compare(first, second);
                if (c == 0) {
                    k0.j_2 eventLayout1 = (k0.j_2) first;
                    k0.j_2 eventLayout2 = (k0.j_2) second;
                    Integer i1 = eventLayout1.g;
                    Integer i2 = eventLayout2.g;
                    // A tie from childOrderHandler is broken by g.
                    c = a.a_2.i(i1, i2);
                }
                return c;
            }
            case 6: {
                MaterialButton a = (MaterialButton) first;
                MaterialButton b = (MaterialButton) second;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                Boolean boolChecked = Boolean.valueOf(a.r);
                Boolean boolChecked2 = Boolean.valueOf(b.r);
                // Buttons are ordered by checked state, then pressed state, then child index.
                // Boolean ordering puts false before true, so unchecked and unpressed buttons come
                // first.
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
                int c = ((EventStartComparator) target).compare(first, second);
                if (c == 0) {
                    EventModel e2 = (EventModel) second;
                    EventModel e1 = (EventModel) first;
                    // A tie on start is broken by span length in days, second's before first's.
                    // Example: startDay 10 and endDay 12 give 2.
                    Integer i1 = e2.endDay - e2.startDay;
                    Integer i2 = e1.endDay - e1.startDay;
                    c = a.a_2.i(i1, i2);
                }
                return c;
            }
            default: {
                Spanned spanned = (Spannable) target;
                t2.b_2 span1 = (t2.b_2) first;
                t2.b_2 span2 = (t2.b_2) second;
                // getSpanStart returns -1 for a span no longer attached, so detached spans sort
                // before attached ones.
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
