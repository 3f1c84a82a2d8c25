package app.calendar2;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdSequence {

    /**
     * Nothing in this class writes value, so it starts at 0.
     */
    public static int value;

    static {
        // the counter's value is read and discarded
        new AtomicInteger().get();
    }
}
