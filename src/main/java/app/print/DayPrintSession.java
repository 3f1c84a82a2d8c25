package app.print;

import android.content.Context;

import java.util.List;

import Z1.ValuePair;
import app.calendar2.WidgetSettings;
import kotlinx.coroutines.CoroutineScope;

/**
 * One print of the day and week widget, filled by DayAndWeekWidgetSettingsActivityBase.exportPdf:
 * the screen that prints, what the page shows (the widget's settings, its events, weekday labels,
 * time zone and the shown range), the scope the layout and write jobs run in, the document adapter
 * handed to the print manager and the PDF's file name.
 */
public final class DayPrintSession {
    public Context context;
    public WidgetSettings theme;
    public List windowPrintEvents;
    public String weekdayLabels;
    public String timeZoneId;
    public ValuePair visibleRangeMillis;
    public CoroutineScope scope;
    public Object printerSupport;
    public String pdfFileName;
}
