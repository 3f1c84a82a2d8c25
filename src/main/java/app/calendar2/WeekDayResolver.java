/*
 * Resolves day numbers and list positions against a week-day list that SwitchFactory builds on the
 * first getWeekDays() call, without locking under LazyThreadSafetyMode.NONE. Week-day values step
 * with wrap-around between 7 and 1. The adjust methods return day numbers or throw, and the index
 * methods return a list position or -1.
 */
package app.calendar2;

import java.util.ArrayList;
import app.calendar.factories.SwitchFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import java.util.List;

public final class WeekDayResolver {
    public final CalendarSettingsView themeVo;
    public final Lazy weekDays;

    public WeekDayResolver(CalendarSettingsView themeVO) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeVO, "themeVO");
        this.themeVo = themeVO;
        this.weekDays = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchFactory(19, this));
    }

    /**
     * If endDayOfWeek is already listed, startDay comes back unchanged. Otherwise it advances from
     * startDay; e.g. with only 2 listed, adjustEndDay(10, 15, 7) sees week day 1 at i 10 and 2 at
     * i 11, returning 12.
     */
    public final int adjustEndDay(int startDay, int endDay, int endDayOfWeek) {
        if (getWeekDays().indexOf(endDayOfWeek) > -1) {
            return startDay;
        }
        for (int i = startDay; i < endDay; i++) {
            endDayOfWeek = endDayOfWeek == 7 ? 1 : endDayOfWeek + 1;
            if (getWeekDays().indexOf(endDayOfWeek) > -1) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Invalid parameter values. endDay must be a valid day and greater than startDay.");
    }

    /**
     * Mirror of adjustEndDay: a listed startDayOfWeek returns endDay; otherwise it walks back from
     * endDay, wrapping 1 to 7, and returns i - 1 at the first listed day.
     */
    public final int adjustStartDay(int startDay, int endDay, int startDayOfWeek) {
        if (getWeekDays().indexOf(startDayOfWeek) > -1) {
            return endDay;
        }
        for (int i = endDay; i > startDay; i--) {
            startDayOfWeek = startDayOfWeek == 1 ? 7 : startDayOfWeek - 1;
            if (getWeekDays().indexOf(startDayOfWeek) > -1) {
                return i - 1;
            }
        }
        throw new IllegalArgumentException("Invalid parameter values. startDay must be a valid day and less than endDay.");
    }

    public final List getWeekDays() {
        return (List) this.weekDays.getValue();
    }

    /**
     * Returns the list position of the first listed week day after firstDayOfWeek, trying at most
     * days - startWeekday steps.
     */
    public final int nextWeekdayIndex(int startWeekday, int days, int firstDayOfWeek) {
        int currentDay = startWeekday;
        while (currentDay < days) {
            currentDay++;
            firstDayOfWeek = firstDayOfWeek == 7 ? 1 : firstDayOfWeek + 1;
            int index = getWeekDays().indexOf(firstDayOfWeek);
            if (index > -1) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Backward counterpart: days is the week-day value stepped down with wrap, and at most
     * firstDayOfWeek - startWeekday steps are tried before returning -1.
     */
    public final int previousWeekdayIndex(int firstDayOfWeek, int startWeekday, int days) {
        int currentDay = firstDayOfWeek;
        while (currentDay > startWeekday) {
            currentDay--;
            days = days == 1 ? 7 : days - 1;
            int index = getWeekDays().indexOf(days);
            if (index > -1) {
                return index;
            }
        }
        return -1;
    }
}
