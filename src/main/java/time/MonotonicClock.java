/*
 * Records System.nanoTime once, when the class loads, as the origin for time-mark readings.
 */
package time;

public abstract class MonotonicClock {
    public static final int unitCode;
    public static final long startNanos;

    static {
        unitCode = 0;
        startNanos = System.nanoTime();
    }
}
