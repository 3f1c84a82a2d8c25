/*
 * Line positions along one axis for a LayoutSource, computed from public fields that callers set;
 * the no-argument constructor leaves every field at 0. getStartDay returns length and isAllDay
 * returns reversed.
 */
package app.calendar2;

/**
 * Splits the space between {@code offset} and {@code length} into {@code count} equal
 * lines, counted from the start or, when {@code reversed}, from the end.
 */
public final class SplitLayout implements LayoutSource {

    public int offset;
    public int lastEdge;
    public int length;
    public int count;
    public boolean reversed;

    public SplitLayout(int length, int count, boolean reversed) {
        this.length = length;
        this.count = count;
        this.reversed = reversed;
    }

    @Override
    public int getStartDay() {
        return length;
    }

    public int minSpacing() {
        int lineWidth = Math.min(offset - length, lastEdge - this.count);
        return lineWidth;
    }

    @Override
    public boolean isAllDay() {
        return reversed;
    }

    @Override
    public int getDayOffset(int day) {
        // Forward, with length 100, offset 10, count 3 and lastEdge 0: day 0 gives 40, day 1 gives
        // 70, and the last day gives length - lastEdge = 100.
        if (!reversed) {
            if (day != this.count - 1) {
                return this.offset + (1 + day) * this.getLineCount();
            }
            return this.length - this.lastEdge;
        }

        if (day == 0 && this.offset == 0)
            return this.length - this.lastEdge;

        return this.length - (this.offset + getLineCount() * day);
    }

    @Override
    public int getDayEnd(int day) {
        if (reversed) {
            if (day != this.count - 1) {
                return this.length - (this.offset + (1 + day) * this.getLineCount());
            }
            return this.lastEdge;
        }
        // With the same layout going forward, day 0 gives 10 and day 1 gives 40; day 0 returns
        // lastEdge only when offset is 0.
        if (day != 0 || this.offset != 0) {
            return this.offset + this.getLineCount() * day;
        }
        return this.lastEdge;
    }

    @Override
    public int getLineCount() {
        // Integer division drops the remainder (90 / 3 = 30, 100 / 3 = 33), and a count of 0
        // throws ArithmeticException.
        return (this.length - this.offset) / this.count;
    }

    public SplitLayout() {}
}
