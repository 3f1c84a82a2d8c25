/*
 * Settings event carrying a single DayEventView, with equality and the hash decided by that view
 * alone.
 */
package app.calendar.action;

import app.drawing.DayEventView;
import kotlin.jvm.internal.Intrinsics;

public final class CoordinatorEvent implements SettingsEvent {
    public final DayEventView coordinator;

    public CoordinatorEvent(DayEventView coordinator) {
        // Null is rejected here by throwing, so equals and hashCode can treat coordinator as
        // always present.
        Intrinsics.checkNotNullParameter(coordinator, "coordinator");
        this.coordinator = coordinator;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoordinatorEvent)) return false;

        CoordinatorEvent that = (CoordinatorEvent) other;

        if (!Intrinsics.areEqual(this.coordinator, that.coordinator)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + this.coordinator.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled SetPreviewCoordinator.
        return "SetPreviewCoordinator(" +
                "coordinator=" + coordinator + ')';
    }
}
