/*
 * Layout node with start and end hours that sorts instances by begin, smallest first, and reports
 * peers when its peers reference is non-null.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class ConflictBlock extends EventLayoutNode implements Comparable<ConflictBlock> {
    public int startHour;
    public int endHour;
    // later begin sorts first
    @Override
    public int compareTo(ConflictBlock other) {
        // Compares begin directly: a begin of 5 against another's 9 gives -1, so it sorts earlier.
        Intrinsics.checkNotNullParameter(other, "other");
        if(other.begin < begin) return 1;
        return other.begin > begin ? -1 : 0;
    }
    @Override
    public boolean hasPeers() {
        return peers != null;
    }
}
