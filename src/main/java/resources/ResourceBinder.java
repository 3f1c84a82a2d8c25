package resources;

import app.calendar.monthbyweek.WeekHeaderFragment;
import app.calendar4.HomeTimeZone;

/**
 * The year view's refresh runnable (kind 16, owner WeekHeaderFragment): it is the callback run
 * when the home time zone is loaded or changes; it reads the zone again and, when it changed,
 * applies it to the year pages.
 */
public final class ResourceBinder implements Runnable {
    public final int kind;
    public final Object owner;

    public ResourceBinder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        WeekHeaderFragment fragment = (WeekHeaderFragment) owner;
        if (!fragment.isAdded() || fragment.adapter == null) {
            return;
        }
        String zone = HomeTimeZone.getHomeTimeZone(fragment.requireContext(), this);
        if (zone != null && !zone.equals(fragment.pendingTitle)) {
            fragment.pendingTitle = zone;
            fragment.refreshSettings();
        }
    }
}
