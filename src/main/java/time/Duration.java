/*
 * Packed-duration helpers and constants: a value is stored shifted left one bit, and addRaw's
 * result shows that a clear low bit marks a nanosecond count. isInfinite compares against the two
 * infinite constants built in the static block.
 */
package time;

import F6.b_2;

import Z1.f_2;

public abstract class Duration implements Comparable {
    public static final int zero;
    public static final long infiniteNeg;
    public static final long infinitePos;

    // Adds whole milliseconds and nanoseconds; a sum beyond the nanosecond range is kept in milliseconds.
    public static final long addRaw(long state, long unit) {
        long nanosPerMillis = 1000000;
        long quotient = unit / nanosPerMillis;
        long remainder = unit - quotient * nanosPerMillis;
        long sum = state + quotient;
        // Example: state 2 and unit 1,500,000 give quotient 1, remainder 500,000 and sum 3, so the
        // result is 3,500,000 shifted left, which is 7,000,000.
        if (-4611686018426L <= sum && sum < 4611686018427L) {
            int ignored = b_2.a;
            return (sum * nanosPerMillis + remainder) << 1;
        }
        return f_2.n(c7.c_2.n(sum));
    }

    public static final boolean isInfinite(long state) {
        return state == infinitePos || state == infiniteNeg;
    }

    static {
        zero = 0;
        int ignored = b_2.a;
        infinitePos = f_2.n(4611686018427387903L);
        infiniteNeg = f_2.n(-4611686018427387903L);
    }
}
