/*
 * Settings event bundling widget settings, weeks per page, two millisecond timestamps, a raw event
 * list, a title and a PDF name. Only pdfName is required non-null; the settings, list and title
 * may be null and are compared null-safely in equals.
 */
package app.calendar.action;

import java.util.List;

import app.calendar2.WidgetSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SavePresetEvent implements SettingsEvent {
    public final WidgetSettings printThemeVO;
    public final int weeksPerPage;
    public final long baseTimeInMillis;
    public final long firstDayStartTimeInMillis;
    public final List events;
    public final String title;
    public final String pdfName;

    /**
     * Parameter order differs from field order, since weeksPerPage and both timestamps come before
     * printThemeVO, so positional callers must follow this signature.
     */
    public SavePresetEvent(int weeksPerPage,
                           long baseTimeInMillis,
                           long firstDayStartTimeInMillis,
                           WidgetSettings printThemeVO,
                           String title,
                           String pdfName,
                           List events) {
        // pdfName is the only argument checked here, and its hashCode call below depends on that
        // check.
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
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavePresetEvent)) return false;

        SavePresetEvent that = (SavePresetEvent) other;

        if (!Intrinsics.areEqual(this.printThemeVO, that.printThemeVO)) return false;
        if (this.weeksPerPage != that.weeksPerPage) return false;
        if (this.baseTimeInMillis != that.baseTimeInMillis) return false;
        if (this.firstDayStartTimeInMillis != that.firstDayStartTimeInMillis) return false;
        // List equality goes element by element and depends on order, so the same events in a
        // different order make two events unequal.
        if (!Intrinsics.areEqual(this.events, that.events)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.pdfName, that.pdfName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // printThemeVO, events and title are null-tolerant here and each hashes to 0 when
        // null.
        result = 31 * result + (this.printThemeVO == null ? 0 : this.printThemeVO.hashCode());
        result = 31 * result + this.weeksPerPage;
        // Each long is folded to an int by XORing its two 32-bit halves, as Long.hashCode does;
        // e.g. 4294967297 (2^32+1) gives 2^32, which casts to 0.
        result = 31 * result + (int) (this.baseTimeInMillis ^ this.baseTimeInMillis >>> 32);
        result = 31 * result + (int) (this.firstDayStartTimeInMillis
                ^ this.firstDayStartTimeInMillis >>> 32);
        result = 31 * result + (this.events == null ? 0 : this.events.hashCode());
        result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
        result = 31 * result + this.pdfName.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled LaunchPrintJob and prints the whole event list, which can be
        // long.
        return "LaunchPrintJob(" +
                "printThemeVO=" + printThemeVO + ", " +
                "weeksPerPage=" + weeksPerPage + ", " +
                "baseTimeInMillis=" + baseTimeInMillis + ", " +
                "firstDayStartTimeInMillis=" + firstDayStartTimeInMillis + ", " +
                "events=" + events + ", " +
                "title=" + title + ", " +
                "pdfName=" + pdfName + ')';
    }
}
