/*
 * Immutable SetAction wrapping one EventInstanceQueryParams. Equality and hash delegate to that
 * object's own equals and hashCode.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;
import app.calendar2.EventInstanceQueryParams;

public final class SetQueryParams implements SetAction {
    public final EventInstanceQueryParams queryParams;

    public SetQueryParams(EventInstanceQueryParams queryParams) {
        this.queryParams = queryParams;
    }

    public final EventInstanceQueryParams getQueryParams() {
        return this.queryParams;
    }

    /**
     * Requires a non-null queryParams: the constructor accepts null, but this call dereferences
     * it. Equals, by contrast, uses the null-safe areEqual.
     */
    public int hashCode() {
        return this.queryParams.hashCode();
    }

    public String toString() {
        return "SetQueryParams(queryParams=" + this.queryParams + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetQueryParams) && Intrinsics.areEqual(this.queryParams, ((SetQueryParams) obj).queryParams);
    }
}
