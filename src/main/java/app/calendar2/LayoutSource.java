/*
 * Declares the per-day end and offset, line count, start day and all-day flag.
 */
package app.calendar2;

public interface LayoutSource {
    int getDayEnd(int day);

    int getDayOffset(int day);

    int getLineCount();

    int getStartDay();

    boolean isAllDay();
}
