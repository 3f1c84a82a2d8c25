package app.calendar.monthbyweek;

import app.calendar.event.CalendarController;
import app.calendar4.HomeTimeZone;
import kotlin.jvm.functions.Function0;

/**
 * DayWeekFragment's lazily made helpers. kind 0 gives the refresh runnable: it reads the home time
 * zone again (and is the callback that is run when the zone is loaded or changes) and, when the
 * zone changed, redraws the pages in it. kind 1 gives the activity's CalendarController.
 */
public final class ViewModelState implements Function0<Object> {
    public final DayWeekFragment owner;
    public final int kind;

    public ViewModelState(DayWeekFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return CalendarController.getInstance(owner.requireActivity());
        }
        return new Runnable() {
            @Override
            public void run() {
                if (!owner.isAdded()) {
                    return;
                }
                String zone = HomeTimeZone.getHomeTimeZone(owner.requireContext(), this);
                if (zone != null && !zone.equals(owner.timezone)) {
                    owner.timezone = zone;
                    if (owner.adapter != null) {
                        owner.adapter.setTimezone(zone);
                        owner.adapter.notifyDataSetChanged();
                        owner.loadEventRange();
                    }
                }
            }
        };
    }
}
