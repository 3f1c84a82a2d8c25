/*
 * Builds one of four values for a DayEventView, chosen by kind: 0 gives the display density as a
 * Float, 1 the no-title label, 2 a new EventLayoutEngine set to the view's time zone id, and any
 * other kind a Calendar in that zone.
 */
package app.drawing;

import app.calendar2.EventLayoutEngine;

import sync.SyncLock;

import com.jalvivex.widgets.presentation.R;

import java.util.TimeZone;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

public final class ConfigValueSupplier implements Function0 {
    public final int kind;
    public final DayEventView host;

    public ConfigValueSupplier(DayEventView dayEventView, int kind) {
        this.kind = kind;
        this.host = dayEventView;
    }

    @Override
    public final Object invoke() {
        // Each call computes its value anew from the host's current state, so a changed timeZoneId
        // shows up on the next call.
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.host.context.getResources().getDisplayMetrics().density);
            case 1:
                return this.host.context.getString(R.string.no_title_label);
            case 2:
                DayEventView dayEventView = this.host;
                EventLayoutEngine eventLayoutEngine = new EventLayoutEngine(new SyncLock(3));
                eventLayoutEngine.timeZoneId = dayEventView.timeZoneId;
                return eventLayoutEngine;
            default:
                return Calendar.getInstance(TimeZone.getTimeZone(this.host.timeZoneId));
        }
    }
}
