package weekview;

/**
 * Column geometry of one week row: pixel edges of each day column and the row width.
 */
public interface CalendarLayout {
    int getSize();

    boolean isRtl();

    int getColumnLeft(int column);

    int getColumnRight(int column);

    int getWidth();
}
