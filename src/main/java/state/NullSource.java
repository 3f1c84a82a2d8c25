package state;

import w6.h_2;

public final class NullSource extends h_2 implements v6.a_2 {
    /**
     * A shared source of arity 0 that always yields null.
     */
    public static final NullSource EMPTY = new NullSource(0);

    public NullSource(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return null;
    }
}
