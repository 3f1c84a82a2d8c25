// Stand-in for the YearView widget of the third-party "mamboa yearview" library, which is not on
// the build. It draws the twelve months of one year as small month grids (three columns, four
// rows) and reports a tap on a month, or on the month button laid over it, as the start of that
// month in milliseconds.
package mamboa.yearview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.yearview.OnMonthSelectedListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds the year, time zone, first weekday, colours and listener in fields. Each setter except the
 * listener's and the buttons' also calls invalidate. onDraw lays the months out three across and
 * four down, each as a seven-column day grid shifted by its first day's weekday relative to
 * firstDayOfWeek. A lifted touch and a click on a listed button both reach selectMonth, which
 * sends the first of the month in the set zone (default zone when null). For example, a tap at 70%
 * width and 30% height gives column 2, row 1, month index 5, June.
 */
public class YearView extends View {
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String timezone;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private OnMonthSelectedListener monthGestureListener;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private int dayLabelColor = Color.GRAY;
    private int simpleDayTextColor = Color.BLACK;
    private int saturdayColor = Color.BLACK;
    private int sundayColor = Color.BLACK;
    private int todayTextColor = Color.WHITE;
    private int todayBackgroundColor = Color.BLUE;

    public YearView(Context context) {
        super(context);
    }

    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
        invalidate();
    }

    public void setYear(int year) {
        this.year = year;
        invalidate();
    }

    public void setMonthGestureListener(OnMonthSelectedListener listener) {
        this.monthGestureListener = listener;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        invalidate();
    }

    public void setDayLabelColor(int color) {
        this.dayLabelColor = color;
        invalidate();
    }

    public void setSimpleDayTextColor(int color) {
        this.simpleDayTextColor = color;
        invalidate();
    }

    public void setSaturdayColor(int color) {
        this.saturdayColor = color;
        invalidate();
    }

    public void setSundayColor(int color) {
        this.sundayColor = color;
        invalidate();
    }

    public void setTodayTextColor(int color) {
        this.todayTextColor = color;
        invalidate();
    }

    public void setTodayBackgroundColor(int color) {
        this.todayBackgroundColor = color;
        invalidate();
    }

    /** Month buttons in month order (index 0 = January); a click on one selects its month. */
    public void setButtonsList(List buttons) {
        for (int i = 0; i < buttons.size(); i++) {
            Object button = buttons.get(i);
            if (button instanceof View) {
                final int month = i;
                ((View) button).setOnClickListener(v -> selectMonth(month));
            }
        }
    }

    private Calendar newCalendar() {
        return timezone == null ? Calendar.getInstance() : Calendar.getInstance(TimeZone.getTimeZone(timezone));
    }

    private void selectMonth(int month) {
        if (monthGestureListener == null) {
            return;
        }
        Calendar calendar = newCalendar();
        calendar.clear();
        calendar.set(year, month, 1);
        monthGestureListener.onMonthSelected(calendar.getTimeInMillis());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
            int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
            selectMonth(row * COLUMNS + column);
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float monthWidth = getWidth() / (float) COLUMNS;
        float monthHeight = getHeight() / (float) ROWS;
        String[] monthNames = new DateFormatSymbols().getMonths();
        Calendar today = newCalendar();
        for (int month = 0; month < 12; month++) {
            float left = (month % COLUMNS) * monthWidth;
            float top = (month / COLUMNS) * monthHeight;
            drawMonth(canvas, month, monthNames[month], left, top, monthWidth, monthHeight, today);
        }
    }

    private void drawMonth(Canvas canvas, int month, String name, float left, float top,
            float width, float height, Calendar today) {
        float cellWidth = width / 7f;
        float cellHeight = height / 8f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cellHeight * 0.6f);
        paint.setColor(dayLabelColor);
        canvas.drawText(name, left + width / 2f, top + cellHeight * 0.8f, paint);
        Calendar calendar = newCalendar();
        calendar.clear();
        calendar.set(year, month, 1);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = left + (index % 7) * cellWidth + cellWidth / 2f;
            float baseline = top + (index / 7 + 2) * cellHeight;
            calendar.set(Calendar.DAY_OF_MONTH, day);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            if (isToday) {
                paint.setColor(todayBackgroundColor);
                canvas.drawCircle(cx, baseline - cellHeight * 0.2f, Math.min(cellWidth, cellHeight) / 2f, paint);
                paint.setColor(todayTextColor);
            } else if (dayOfWeek == Calendar.SUNDAY) {
                paint.setColor(sundayColor);
            } else if (dayOfWeek == Calendar.SATURDAY) {
                paint.setColor(saturdayColor);
            } else {
                paint.setColor(simpleDayTextColor);
            }
            canvas.drawText(Integer.toString(day), cx, baseline, paint);
        }
    }
}
