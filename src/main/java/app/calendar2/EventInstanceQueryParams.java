/*
 * Captures the arguments of one instance query (a begin and end, the hideDeclined flag and a
 * calendars string) together with the wall-clock millisecond at which the object was built.
 * retrievalTime takes part in equals and hashCode, so two objects made from identical arguments
 * are equal only when constructed in the same millisecond.
 */
package app.calendar2;

public final class EventInstanceQueryParams {
    public final long begin;
    public final long end;
    public final boolean hideDeclined;
    public final String calendars;
    public final long retrievalTime;

    public EventInstanceQueryParams(long begin, long end, boolean hideDeclined, String calendars) {
        // The timestamp is read once, here, and the field is final, so it always holds the
        // construction time.
        long currentTimeMillis = System.currentTimeMillis();
        this.begin = begin;
        this.end = end;
        this.hideDeclined = hideDeclined;
        this.calendars = calendars;
        this.retrievalTime = currentTimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventInstanceQueryParams)) return false;

        EventInstanceQueryParams params = (EventInstanceQueryParams) other;

        if (this.begin != params.begin) return false;
        if (this.end != params.end) return false;
        if (this.hideDeclined != params.hideDeclined) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.calendars, (Object) params.calendars)) return false;
        if (this.retrievalTime != params.retrievalTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (((int) (this.begin ^ (this.begin >>> 32))) * 31) + ((int) (this.end ^ (this.end >>> 32)));
        int hideDeclined = 1231;
        result = result * 31;
        // hideDeclined becomes 1231 or 1237 in either branch; e.g. begin 1 and end 2 give 1 * 31 +
        // 2 = 33, then 33 * 31 + 1231 = 2254 when hideDeclined is true, before calendars and
        // retrievalTime are mixed in.
        if (this.hideDeclined) {
            hideDeclined = 1231;
        } else {
            hideDeclined = 1237;
        }
        result = (result + hideDeclined) * 31;
        // A null calendars string contributes 0.
        result += this.calendars == null ? 0 : this.calendars.hashCode();
        return (result * 31) + ((int) (this.retrievalTime ^ (this.retrievalTime >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventInstanceQueryParams(");
        sb.append("begin=");
        sb.append(this.begin);
        sb.append(", ");
        sb.append("end=");
        sb.append(this.end);
        sb.append(", ");
        sb.append("hideDeclined=");
        sb.append(this.hideDeclined);
        sb.append(", ");
        sb.append("calendars=");
        sb.append(this.calendars);
        sb.append(", ");
        sb.append("retrievalTime=");
        sb.append(this.retrievalTime);
        sb.append(')');
        return sb.toString();
    }
}
