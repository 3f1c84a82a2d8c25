/*
 * Supplies a new object or value for each id: calendars, StringBuilders, a HashMap, rectangles,
 * configured Paint and TextPaint objects, and sizes converted from dp by DpConverter. Each call
 * builds its mutable objects afresh, so two invokes never share a Paint, Rect or Calendar.
 */
package app.inject.factories;

import kotlin.jvm.functions.Function0;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import java.util.Calendar;
import java.util.HashMap;

import app.calendar4.DpConverter;

public final class ObjectPoolFactory implements Function0 {
    /**
     * Ids 0 to 28 are matched exactly; any other value returns a new Rect through the default
     * branch.
     */
    public final int id;

    public ObjectPoolFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Calendar.getInstance uses the default time zone and locale at the moment of the
                // call, so an instance already built does not follow a later change.
                return Calendar.getInstance();
            case 1:
                return DpConverter.toPixels(20);
            case 2:
                // Capacity 50 only sizes the starting buffer; longer text still grows it.
                return new StringBuilder(50);
            case 3:
                // Boxed explicitly as an Integer here; the other dp sizes are returned as
                // DpConverter.toPixels gives them, except id 18.
                return Integer.valueOf(DpConverter.toPixels(32));
            case 4:
                return new StringBuilder(50);
            case 5:
                return Calendar.getInstance();
            case 6:
                return Calendar.getInstance();
            case 7:
                return new HashMap();
            case 8:
                return DpConverter.toPixels(5);
            case 9:
                Paint paint = new Paint(1);
                paint.setDither(true);
                paint.setStyle(Paint.Style.STROKE);
                // Width 1.0 is in raw pixels, unlike the text size below, which goes through
                // DpConverter and so is 12 dp converted to pixels.
                paint.setStrokeWidth(1.0f);
                return paint;
            case 10:
                Paint paint2 = new Paint();
                paint2.setFakeBoldText(false);
                paint2.setAntiAlias(true);
                paint2.setTextSize(DpConverter.toPixels(12));
                paint2.setStyle(Paint.Style.FILL);
                paint2.setTextAlign(Paint.Align.LEFT);
                return paint2;
            case 11:
                return new Rect();
            case 12:
                return new Rect();
            case 13:
                return Calendar.getInstance();
            case 14:
                TextPaint textPaint3 = new TextPaint(65);
                textPaint3.setFakeBoldText(true);
                textPaint3.setDither(true);
                return textPaint3;
            case 15:
                return Calendar.getInstance();
            case 16:
                // Built with the same flags as id 14, but without the bold and dither settings
                // that id 14 adds.
                return new TextPaint(65);
            case 17:
                return DpConverter.toPixels(1);
            case 18:
                // Id 18 and id 19 both convert 2 dp, but id 18 boxes the result as a Float, so
                // callers of the two ids receive different boxed types.
                return Float.valueOf(DpConverter.toPixels(2));
            case 19:
                return DpConverter.toPixels(2);
            case 20:
                return DpConverter.toPixels(2);
            case 21:
                return DpConverter.toPixels(1);
            case 22:
                return DpConverter.toPixels(3);
            case 23:
                return DpConverter.toPixels(3);
            case 24:
                return new Paint();
            case 25:
                return new Rect();
            case 26:
                return DpConverter.toPixels(1);
            case 27:
                return DpConverter.toPixels(2);
            case 28:
                return DpConverter.toPixels(2);
            default:
                return new Rect();
        }
    }
}
