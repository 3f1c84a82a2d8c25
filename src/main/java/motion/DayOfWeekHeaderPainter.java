package motion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.Calendar;
import java.util.TimeZone;

import app.calendar2.DayOfWeekDrawingSettings;
import app.calendar2.LayoutSource;

/**
 * Draws a day-of-week row (one label per column) into a canvas from DayOfWeekDrawingSettings:
 * the row spans settings.top .. top + height; the columns come from the settings' layout (the
 * edges getDayEnd/getDayOffset of each column). The first label is for settings.firstDayOfWeek;
 * today's column, when highlightToday is set, is drawn in todayHighlightColor. Alignment 0 puts
 * a label at the column's start, 1 in its middle, 2 at its end. The long label is used when it
 * fits the column, else the short one, which format 1 always takes.
 */
public final class DayOfWeekHeaderPainter {
    private final Context context;
    private final DayOfWeekDrawingSettings settings;

    public DayOfWeekHeaderPainter(Context context, DayOfWeekDrawingSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public void draw(Canvas canvas) {
        String[] labels = settings.getDaysOfWeek();
        String[] shortLabels = settings.getDaysOfWeekShort();
        LayoutSource layout = settings.getLayoutHelper();
        int top = settings.getTop();
        int height = settings.getHeight();
        int count = Math.min(labels.length, shortLabels.length);
        if (count == 0 || height <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int alpha = Math.max(0, Math.min(255, 255 - settings.getAlpha()));
        if (settings.getDrawBackground() && settings.getDayOfWeekBgColor() != Integer.MIN_VALUE) {
            int bg = settings.getDayOfWeekBgColor();
            paint.setColor(Color.argb(alpha, Color.red(bg), Color.green(bg), Color.blue(bg)));
            // Which of a column's two edges getDayOffset and getDayEnd give depends on the layout
            // (SplitLayout's offset is a column's far edge), so the row spans all four.
            canvas.drawRect(Math.min(Math.min(layout.getDayOffset(0), layout.getDayEnd(0)), Math.min(layout.getDayOffset(count - 1), layout.getDayEnd(count - 1))), top,
                    Math.max(Math.max(layout.getDayOffset(0), layout.getDayEnd(0)), Math.max(layout.getDayOffset(count - 1), layout.getDayEnd(count - 1))), top + height, paint);
        }
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        paint.setFakeBoldText(true);
        int todayColumn = -1;
        if (settings.getHighlightToday()) {
            int today = Calendar.getInstance(TimeZone.getTimeZone(settings.getTimezone())).get(Calendar.DAY_OF_WEEK);
            todayColumn = ((today - settings.getFirstDayOfWeek()) % 7 + 7) % 7;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + (height - metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < count; i++) {
            int a = layout.getDayEnd(i);
            int b = layout.getDayOffset(i);
            int left = Math.min(a, b);
            int right = Math.max(a, b);
            String label = settings.getDayOfWeekFormat() != 1 && paint.measureText(labels[i]) <= right - left ? labels[i] : shortLabels[i];
            int textColor = i == todayColumn && settings.getTodayHighlightColor() != Integer.MIN_VALUE
                    ? settings.getTodayHighlightColor() : settings.getDayOfWeekTextColor();
            paint.setColor(textColor);
            float width = paint.measureText(label);
            float x;
            switch (settings.getDayOfWeekAlignment()) {
                case 0:
                    x = left + 4;
                    break;
                case 2:
                    x = right - 4 - width;
                    break;
                default:
                    x = left + (right - left - width) / 2f;
                    break;
            }
            canvas.drawText(label, x, baseline, paint);
        }
    }
}
