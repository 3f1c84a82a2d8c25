// Kinds of EventComparator.compare kept verbatim until the classes they use join the build
// (Compose's shrunk semantics node k0.j_2 and layout node e0.r_2; Compose is not on the build).
// Excluded from the build (excluded-sources.txt): move a kind back into the switch of
// EventComparator.java when its classes compile.
package app.calendar3;

import e0.r_2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class EventComparatorLibraryInternals {
    int compare(int kind, Object target, Object first, Object second) {
        switch (kind) {
            case 4: {
                Comparator compareByPriority = (Comparator) target;
                int c = compareByPriority.compare(first, second);
                if (c == 0) {
                    k0.j_2 legendItem1 = (k0.j_2) first;
                    k0.j_2 legendItem2 = (k0.j_2) second;
                    r_2 bounds1 = legendItem1.c;
                    r_2 bounds2 = legendItem2.c;
                    // Equal priority falls back to bounds p. Only when p is also equal are the o
                    // values compared.
                    return bounds1.p() == bounds2.p() ? Intrinsics.compare(bounds1.o(), bounds2.o()) : Float.compare(bounds1.p(), bounds2.p());
                }
                return c;
            }
            case 5: {
                EventComparator childOrderHandler = (EventComparator) target;
                int c = childOrderHandler.compare(first, second);
                if (c == 0) {
                    k0.j_2 eventLayout1 = (k0.j_2) first;
                    k0.j_2 eventLayout2 = (k0.j_2) second;
                    Integer i1 = eventLayout1.g;
                    Integer i2 = eventLayout2.g;
                    // A tie from childOrderHandler is broken by g.
                    c = ComparisonsKt.compareValues(i1, i2);
                }
                return c;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
