/*
 * Immutable value that pairs a description and a value with an optional list of description
 * strings, compared and hashed field by field.
 */
package app.calendar2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ByDayList {
    public final String desc, value;
    public final ArrayList<String> descList;
    /**
     * desc and value must be non-null, or the check throws; descList may be null, and equals and
     * hashCode both accept that.
     */
    public ByDayList(String desc, String value, ArrayList<String> descList) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(value, "value");
        this.desc = desc;
        this.value = value;
        this.descList = descList;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ByDayList)) return false;
        ByDayList c = (ByDayList) other;
        return Intrinsics.areEqual(desc, c.desc) && Intrinsics.areEqual(value, c.value) && Intrinsics.areEqual(descList, c.descList);
    }
    @Override
    public int hashCode() {
        // A null descList adds 0 to the hash, matching equals, which treats two null lists as
        // equal.
        return (desc.hashCode() * 31 + value.hashCode()) * 31 + (descList == null ? 0 : descList.hashCode());
    }
    @Override
    public String toString() {
        return "ByDayList(desc=" + desc + ", value=" + value + ", descList=" + descList + ")";
    }
}
