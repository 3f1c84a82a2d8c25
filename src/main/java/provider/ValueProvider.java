package provider;

import kotlin.jvm.functions.Function0;

/** A Function0 that gives the number it was made with. */
public final class ValueProvider implements Function0<Object> {
    public final int value;

    public ValueProvider(int value) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
