/*
 * Side effect carrying one String title with no getter. The title may be null: equals compares
 * through Intrinsics.areEqual, which matches two nulls, and hashCode maps null to 0 and otherwise
 * uses String.hashCode.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateToggleWizardMenu implements SideEffect {
    public final String title;

    public UpdateToggleWizardMenu(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateToggleWizardMenu)) return false;

        final UpdateToggleWizardMenu that = (UpdateToggleWizardMenu) o;

        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateToggleWizardMenu(" +
                "title=" + title +
                ')';
    }
}
