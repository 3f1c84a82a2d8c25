/*
 * Holds one shared B0_2 built from the source that always returns null.
 */
package state;

import y.B0_2;

public abstract class EmptyHolder {
    public static final B0_2 EMPTY_HOLDER = new B0_2(NullSource.EMPTY);
}
