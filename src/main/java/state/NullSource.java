/*
 * A Kotlin no-argument function that returns null on every call; EMPTY is one shared instance
 * built with arity 0.
 */
package state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullSource extends Lambda implements Function0 {
    public static final NullSource EMPTY = new NullSource(0);

    public NullSource(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
