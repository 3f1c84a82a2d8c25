/*
 * Returns the time elapsed from a mark to now as a packed duration, where the mark and now are
 * both nanosecond readings relative to MonotonicClock.startNanos. Saturated marks give an infinite
 * result; a plain difference is converted directly; an overflowing difference is split into a
 * coarse part and a remainder part that are converted separately and added with the same unit and
 * range rules as Duration.addRaw.
 */
package time;

import F6.b_2;
import F6.c_2;

import Z1.f_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimeMark implements Comparable {
    public static long minusElapsed(long state) {
        int unitCode = MonotonicClock.unitCode;
        // Now is measured from the same class-load origin as the mark.
        long nowRaw = System.nanoTime() - MonotonicClock.startNanos;
        c_2 unit = c_2.NANOSECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");

        // A saturated mark (Long.MAX_VALUE or Long.MIN_VALUE) yields the negated infinite duration.
        long sentinelCheck = (state - 1L) | 1L;
        // Only Long.MAX_VALUE and Long.MIN_VALUE pass this test, since MIN_VALUE minus 1 wraps to
        // MAX_VALUE and OR-ing 1 leaves both unchanged.
        if (sentinelCheck == Long.MAX_VALUE) {
            long sentinel = state < 0L ? Duration.infiniteNeg : Duration.infinitePos;
            long k = (int) sentinel & 1;
            // Negates the value while keeping the unit bit: raw 6, value 3 with bit 0, becomes -6.
            long newValue = (-(sentinel >> 1) << 1) + k;
            int ignored = b_2.a;
            return newValue;
        }

        long durationRaw = nowRaw - state;
        // The subtraction overflowed when the result's sign differs from nowRaw's while matching
        // state's.
        boolean overflow = ((durationRaw ^ nowRaw) & ~(durationRaw ^ state)) < 0L;
        if (!overflow) {
            return f_2.l0(durationRaw, unit);
        }
        c_2 secondsUnit = c_2.MILLISECONDS;
        if (unit.compareTo(secondsUnit) >= 0) {
            long sentinel = (durationRaw < 0L) ? Duration.infiniteNeg : Duration.infinitePos;
            long k = (int) sentinel & 1;
            long newValue = (-(sentinel >> 1) << 1) + k;
            int ignored = b_2.a;
            return newValue;
        }

        // The difference overflowed: compute it as a coarse part plus a remainder part.
        long f = a.a_2.j(1L, secondsUnit, unit);
        // Both operands are split by the same divisor so the coarse difference is converted in
        // MILLISECONDS and the remainder difference in the nanosecond unit.
        long quotient1 = nowRaw / f;
        long quotient2 = state / f;
        long remainder1 = nowRaw % f;
        long remainder2 = state % f;
        int zero = Duration.zero;

        long part1 = f_2.l0(quotient1 - quotient2, secondsUnit);
        long part2 = f_2.l0(remainder1 - remainder2, unit);
        // One infinite part decides the result; two infinite parts must share a sign or the call
        // throws.
        if (Duration.isInfinite(part1)) {
            if (!Duration.isInfinite(part2)) {
                return part1;
            }
            if ((part2 ^ part1) < 0L) {
                throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
            }
            return part1;
        }
        if (Duration.isInfinite(part2)) {
            return part2;
        }
        // Parts in different units go to addRaw with the millisecond-flagged part, low bit 1,
        // first.
        long k1 = (int) part1 & 1;
        long k2 = (int) part2 & 1;
        if (k1 != k2) {
            if (k1 == 1L) {
                return Duration.addRaw(part1 >> 1, part2 >> 1);
            }
            return Duration.addRaw(part2 >> 1, part1 >> 1);
        }
        // Both in nanoseconds: the sum stays in nanoseconds while within range, otherwise it is
        // rebuilt from whole milliseconds.
        long sum = (part1 >> 1) + (part2 >> 1);
        if (k1 == 0L) {
            if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                int ignored = b_2.a;
                return sum << 1;
            }
            return f_2.n(sum / 1000000);
        }
        // Both in milliseconds: parts 2 and 3 sum to 5, which becomes 5,000,000 nanoseconds and
        // raw 10,000,000.
        if (-4611686018426L <= sum && sum < 4611686018427L) {
            int ignored = b_2.a;
            return (sum * 1000000) << 1;
        }
        return f_2.n(c7.c_2.n(sum));
    }

}
