/*
 * Side effect carrying one nullable String title, read through the field or getTitle.
 * Intrinsics.areEqual makes two null titles equal, and hashCode gives 0 for null and
 * String.hashCode otherwise, which keeps it consistent with equals.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTitle implements SideEffect {
    public final String title;

    public UpdateTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateTitle)) return false;

        final UpdateTitle that = (UpdateTitle) o;

        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateTitle(" +
                "title=" + title +
                ')';
    }
}
