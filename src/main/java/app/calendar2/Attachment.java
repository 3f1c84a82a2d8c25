/*
 * Holds one attachment string with an int id and the id of the event it belongs to, as an
 * immutable value. equals, hashCode and toString all cover the same three fields, and either
 * string field may be null without breaking any of them.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class Attachment {
    public final int id;
    public final String attachment;
    public final String eventId;

    public Attachment(String attachment, int id, String eventId) {
        this.id = id;
        this.attachment = attachment;
        this.eventId = eventId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Attachment)) {
            return false;
        }
        Attachment other = (Attachment) obj;
        if (this.id != other.id || !Intrinsics.areEqual(this.attachment, other.attachment) || !Intrinsics.areEqual(this.eventId, other.eventId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int attachmentHash;
        // Folds id, attachment and eventId in that order with multiplier 31, counting a null
        // string as 0; for id 2 with both strings null the result is (62 + 0) * 31 + 0 = 1922.
        int idHash = this.id * 31;
        String str = this.attachment;
        int eventIdHash = 0;
        if (str == null) {
            attachmentHash = 0;
        } else {
            attachmentHash = str.hashCode();
        }
        int partialHash = (idHash + attachmentHash) * 31;
        String str3 = this.eventId;
        if (str3 != null) {
            eventIdHash = str3.hashCode();
        }
        return partialHash + eventIdHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Attachment(id=");
        sb.append(this.id);
        sb.append(", attachment=");
        sb.append(this.attachment);
        sb.append(", eventId=");
        sb.append(this.eventId);
        sb.append(')');
        return sb.toString();
    }
}
