/*
 * SetSettingAction wrapping a single EventInstanceQueryParams, which may be null; equality and
 * hash both derive from that one object.
 */
package app.effect;

import app.calendar2.EventInstanceQueryParams;
import kotlin.jvm.internal.Intrinsics;

public final class SetQueryParams implements SetSettingAction {
    public final EventInstanceQueryParams queryParams;

    public SetQueryParams(EventInstanceQueryParams queryParams) {
        this.queryParams = queryParams;
    }

    public EventInstanceQueryParams getQueryParams() {
        return queryParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetQueryParams)) return false;

        final SetQueryParams that = (SetQueryParams) o;

        // Intrinsics.areEqual treats two null params as equal; otherwise
        // EventInstanceQueryParams.equals decides.
        return Intrinsics.areEqual(this.queryParams, that.queryParams);
    }

    @Override
    public int hashCode() {
        // Null maps to 0, matching equals, so two instances with null params hash alike.
        return queryParams == null ? 0 : queryParams.hashCode();
    }

    @Override
    public String toString() {
        return "SetQueryParams(" +
                "queryParams=" + queryParams +
                ')';
    }
}
