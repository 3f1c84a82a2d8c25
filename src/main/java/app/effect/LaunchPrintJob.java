/*
 * Immutable side effect that bundles the inputs of one print job: display settings, weeks per
 * page, two millisecond timestamps, an event list, a title and a PDF name. The constructor
 * null-checks only pdfName and stores every argument as given, so the events list is held by
 * reference. equals compares all seven fields, hashCode folds them in declaration order, and
 * toString lists each one.
 */
package app.effect;

import app.calendar2.CalendarViewSettings;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchPrintJob implements SideEffect {
    public final CalendarViewSettings printThemeVO;
    public final int weeksPerPage;
    public final long baseTimeInMillis;
    public final long firstDayStartTimeInMillis;
    public final List events;
    public final String title;
    public final String pdfName;

    /**
     * Argument order differs from field order: printThemeVO comes fourth, after the two
     * timestamps, and events comes last.
     */
    public LaunchPrintJob(int weeksPerPage,
                          long baseTimeInMillis,
                          long firstDayStartTimeInMillis,
                          CalendarViewSettings printThemeVO,
                          String title,
                          String pdfName,
                          List events) {
        // Intrinsics.checkNotNullParameter throws if pdfName is null, before any field is set.
        // title and events get no such check, and equals and hashCode accept them as null.
        Intrinsics.checkNotNullParameter(pdfName, "pdfName");
        this.printThemeVO = printThemeVO;
        this.weeksPerPage = weeksPerPage;
        this.baseTimeInMillis = baseTimeInMillis;
        this.firstDayStartTimeInMillis = firstDayStartTimeInMillis;
        this.events = events;
        this.title = title;
        this.pdfName = pdfName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LaunchPrintJob)) return false;

        final LaunchPrintJob that = (LaunchPrintJob) o;

        if (!Intrinsics.areEqual(this.printThemeVO, that.printThemeVO)) return false;
        if (this.weeksPerPage != that.weeksPerPage) return false;
        if (this.baseTimeInMillis != that.baseTimeInMillis) return false;
        if (this.firstDayStartTimeInMillis != that.firstDayStartTimeInMillis) return false;
        if (!Intrinsics.areEqual(this.events, that.events)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        return Intrinsics.areEqual(this.pdfName, that.pdfName);
    }

    @Override
    public int hashCode() {
        int result = printThemeVO.hashCode();
        result = 31 * result + weeksPerPage;
        // Folds the long to an int the way Long.hashCode does, by XOR of its high and low 32 bits.
        // For example, 4294967297 (2^32 + 1) has halves 1 and 1, so it contributes 0.
        result = 31 * result + (int) (baseTimeInMillis ^ baseTimeInMillis >>> 32);
        result = 31 * result + (int) (firstDayStartTimeInMillis ^ firstDayStartTimeInMillis >>> 32);
        result = 31 * result + (events == null ? 0 : events.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + pdfName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LaunchPrintJob(" +
                "printThemeVO=" + printThemeVO +
                ", weeksPerPage=" + weeksPerPage +
                ", baseTimeInMillis=" + baseTimeInMillis +
                ", firstDayStartTimeInMillis=" + firstDayStartTimeInMillis +
                ", events=" + events +
                ", title=" + title +
                ", pdfName=" + pdfName +
                ')';
    }
}
