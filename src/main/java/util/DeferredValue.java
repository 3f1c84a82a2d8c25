package util;

import kotlin.jvm.functions.Function0;

/** A Function0 that defers to another one when the lazy value holding it is first read; flags is kept as given. */
public final class DeferredValue implements Function0<Object> {
    public final Function0<?> source;
    public final int flags;

    public DeferredValue(Function0<?> source, int flags) {
        this.source = source;
        this.flags = flags;
    }

    @Override
    public Object invoke() {
        return source.invoke();
    }
}
