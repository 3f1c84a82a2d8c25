package app.calendar.monthbyweek;

import app.calendar.event.CalendarController;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 supplies the CalendarController for the fragment's i0(). Any other kind supplies a new
 * E0.a_2 bound to the fragment: the fragment's refresh runnable (its class-id kind 15 runs
 * refreshEvents).
 */
public final class ServiceSupplier implements Function0 {
    public final int kind;
    public final MonthByWeekFragment fragment;

    public ServiceSupplier(MonthByWeekFragment monthByWeekFragment, int kind) {
        this.kind = kind;
        this.fragment = monthByWeekFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CalendarController.getInstance(this.fragment.requireActivity());
            default:
                return (Runnable) this.fragment::refreshEvents;
        }
    }
}
