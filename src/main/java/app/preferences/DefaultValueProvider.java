/*
 * Builds a default object on demand for the lazy holder that wraps it. The kind, fixed at
 * construction, picks a locale list, day-number strings, empty collections, Calendar instances,
 * preset Paint or Rect objects, a main-thread Handler, a pixel size or a localized string. Most
 * kinds return a new object on each invoke(). Kind 8 also moves the shared
 * CalendarStrings.calendarCache counter, and kind 9 always throws. Kind values without a case
 * resolve the default label through Koin.
 */
package app.preferences;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.calendar2.MovingDayOfWeek;
import app.calendar4.DpConverter;
import app.util.AppUtils;
import calendar.locale.CalendarStrings;
import com.jalvivex.widgets.presentation.R;
import kotlin.collections.CollectionsKt;
import month.TodayAnimationHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int index = 0;
        switch (this.kind) {
            case 0:
                // Nine fixed locales in a fixed order; a new list is built on each call.
                return CollectionsKt.listOf(new Locale[]{Locale.ENGLISH, Locale.GERMAN, Locale.FRANCE, Locale.JAPAN, Locale.SIMPLIFIED_CHINESE, new Locale("es"), new Locale("ru"), new Locale("cs"), Locale.KOREA});
            case 1: {
                String[] arr = new String[7];

                // Day numbers 1..7, wrapping back to 1 after 7
                int defaultValue = 1;
                // Traced: defaultValue goes 1, 2, ... 7, and each value is stored before it
                // advances, so the result is "1" through "7". The % 7 would only matter after 7,
                // which this loop never reaches.
                while (index < 7) {
                    int numPlusOne = defaultValue % 7;
                    int value = numPlusOne + 1;
                    int valueToUse = defaultValue;
                    defaultValue = value;

                    String daystring = String.valueOf(valueToUse);
                    arr[index] = daystring;
                    ++index;
                }
                return arr;
            }
            case 2:
                return new ArrayList();
            case 3:
                return new HashMap();
            case 4:
                return Calendar.getInstance();
            case 5:
                return new ArrayList();
            case 6:
                return Calendar.getInstance();
            case 7: {
                Integer[] array = new Integer[12];
                int i = 0;
                // i2 trails i by one step, and each pass stores i2 at array[i2], so the array
                // holds 0 through 11.
                for (int i2 = 0; i < 12; i2 = i) {
                    i++;
                    array[i2] = Integer.valueOf(i2);
                }
                return array;
            }
            case 8: {
                MovingDayOfWeek counter = CalendarStrings.calendarCache;
                int temp = 1;
                int today = 1;
                // coerceInt receives the constants 1, 1 and 7, and its result becomes the starting
                // value of the shared counter.
                int dow = AppUtils.coerceInt(temp, today, 7);
                counter.value = dow;
                int[] anArray = new int[7];

                // Each pass records the counter's value and then advances it, so the array lists
                // seven successive values from the start. The shared counter is left seven
                // advances further on.
                while (index < 7) {
                    int curr = counter.value;
                    counter.advance();
                    anArray[index] = curr;
                    index++;
                }
                return anArray;
            }
            case 9:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 10:
                return new StringBuilder();
            case 11: {
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. Kinds 11 and 12 differ only in fill versus a
                // 1-pixel stroke.
                Paint paint = new Paint(1);
                paint.setDither(true);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            }
            case 12: {
                Paint paint = new Paint(1);
                paint.setDither(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.0f);
                return paint;
            }
            case 13:
                return new TodayAnimationHolder();
            // Kind 16 (ResourceHolder) is in DefaultValueProviderLibraryInternals until its class
            // builds; nothing asks for it, so it falls to the default here.
            case 14:
                // Bound to the main looper, so posted work runs on the UI thread whichever thread
                // invoke() runs on.
                return new Handler(Looper.getMainLooper());
            case 15:
                // 32 is converted by DpConverter and returned boxed.
                return DpConverter.toPixels(32);
            case 17:
                return new Rect();
            case 18: {
                // Built without the anti-alias flag, unlike kinds 11 and 12.
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                return paint;
            }
            case 19:
                return new Rect();
            case 20: {
                // The string is resolved from the app context, in the locale active when invoke()
                // runs.
                Context ctx = KoinJavaComponent.get(Context.class);
                int err_strid = R.string.premium_version_only_error;
                String errString = ctx.getResources().getString(err_strid);
                Intrinsics.checkNotNullExpressionValue(errString, "getString(...)");
                return errString;
            }
            default: {
                // Needs Koin to have a Context registered; the lookup throws otherwise.
                Context ctx = KoinJavaComponent.get(Context.class);
                int defaultStrId = R.string.default_label;
                String defaultLabel = ctx.getResources().getString(defaultStrId);
                Intrinsics.checkNotNullExpressionValue(defaultLabel, "getString(...)");
                return defaultLabel;
            }
        }
    }
}
