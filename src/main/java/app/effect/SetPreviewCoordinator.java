/*
 * Wraps a MonthByWeekDrawer as a SideEffect value. The constructor rejects null, and equality and
 * the hash delegate to the drawer's own equals and hashCode.
 */
package app.effect;

import app.inject.factories.MonthByWeekDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class SetPreviewCoordinator implements SideEffect {

    public final MonthByWeekDrawer coordinator;

    public SetPreviewCoordinator(MonthByWeekDrawer coordinator) {
        // Throws on null before assignment, so hashCode may call coordinator.hashCode() without
        // checking first.
        Intrinsics.checkNotNullParameter(coordinator, "coordinator");
        this.coordinator = coordinator;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetPreviewCoordinator)) return false;

        SetPreviewCoordinator other = (SetPreviewCoordinator) o;
        if (!Intrinsics.areEqual(coordinator, other.coordinator)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = coordinator.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The printed form embeds whatever the drawer's own toString returns.
        return "SetPreviewCoordinator(coordinator=" + coordinator + ')';
    }

}
