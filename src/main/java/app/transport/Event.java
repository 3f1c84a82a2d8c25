/*
 * Value wrapper around one payload whose priority is always Priority.DEFAULT, so in effect
 * equality depends only on the payload. A null payload is accepted by the constructor but makes
 * hashCode throw, and equals throw against another Event.
 */
package app.transport;

import com.google.android.gms.internal.play_billing.k2_2;

public final class Event {

    public final k2_2 payload;

    public Event(k2_2 payload) {
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof Event) {
                Event other = (Event) o;
                if (payload.equals(other.payload)) {
                    Priority priority = Priority.DEFAULT;
                    if (priority.equals(priority)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The payload hash is XORed in between two multiplications by 1000003 in int arithmetic,
        // which wraps on overflow. The fixed priority's hash is XORed in last.
        int hash = (1000003 * 1000003 ^ payload.hashCode()) * 1000003;
        return Priority.DEFAULT.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
