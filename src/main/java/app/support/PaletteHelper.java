package app.support;

import D3.o_2;

import H6.G_2;
import H6.y_2;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.data.CalendarAccount;
import app.calendar.data.CalendarDaoImpl;
import app.calendar.data.CalendarProvider;
import app.calendar.data.EventLookup;

import app.calendar2.AccessScope;
import app.calendar2.CalendarDao;
import app.calendar2.CalendarSettingsView;
import app.calendar2.EventQuery;
import app.calendar2.WeekSettings;

import app.calendar4.HomeTimeZone;

import app.util.d_2;

import wrapper.P_2;

import o6.i_2;

import u0.h_2;

import app.state.H_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * Static helpers. In several of them, a bit in mask replaces an argument with null.
 */
public abstract class PaletteHelper {
    public static ArrayList queryWithDefault(CalendarDao calendarDao, String where, int mask) {
        // Bit 1 drops the where clause.
        if ((mask & 1) != 0) {
            where = null;
        }
        return ((CalendarDaoImpl) calendarDao).query(where, null);
    }

    public static Object runBlockingGet(CalendarProvider calendarProvider, long id, EventQuery eventQuery, i_2 continuation, int mask) {
        // Bit 2 drops the event query.
        EventQuery query = (mask & 2) != 0 ? null : eventQuery;
        calendarProvider.getClass();
        // The lookup is limited to AccessScope.WRITABLE_AND_VISIBLE.
        return y_2.x(G_2.b, new EventLookup(calendarProvider, id, query, AccessScope.WRITABLE_AND_VISIBLE, null), continuation);
    }

    public static Integer updateRecord(CalendarDao calendarDao, String uri, Object values, String where, int mask) {
        // Bit 4 drops the where clause. A null selection makes update match every row the uri
        // addresses.
        if ((mask & 4) != 0) {
            where = null;
        }
        ((CalendarDaoImpl) calendarDao).getClass();
        // values must be a ContentValues, otherwise this cast throws ClassCastException.
        ContentValues contentValues = (ContentValues) values;
        int updated = CalendarDaoImpl.contentResolver.update(Uri.parse(uri), contentValues, where, null);
        return new Integer(updated);
    }

    public static int hashCodeOf(CalendarSettingsView calendarSettingsView) {
        // 1231 and 1237 are the hash codes Boolean uses for true and false. For example, value 2,
        // checked and enabled give (62 + 1231) * 31 + 1231 = 41314.
        return (((calendarSettingsView.getValue() * 31) + (calendarSettingsView.isChecked() ? 1231 : 1237)) * 31) + (calendarSettingsView.isEnabled() ? 1231 : 1237);
    }

    public static float spToPx(u0.b_2 density, long textUnit) {
        // 4294967296L is the Sp unit type
        if (!u0.i_2.a(h_2.b(textUnit), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float[] table = v0.b_2.a;
        // From a factor of 1.03 up, a converter for this density is tried. When none exists, the
        // result falls back to plain multiplication.
        if (density.b() >= 1.03F) {
            v0.a_2 converter = v0.b_2.a(density.b());
            if (converter == null) {
                float value = h_2.c(textUnit);
                return density.b() * value;
            }
            return converter.a(h_2.c(textUnit));
        }
        float value = h_2.c(textUnit);
        return density.b() * value;
    }

    public static float spToDp(u0.b_2 density, long textUnit) {
        if (!u0.i_2.a(h_2.b(textUnit), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return density.f(density.k(textUnit));
    }

    public static long toPixelOffset(u0.b_2 density, long offset) {
        // The unspecified offset is passed through unchanged
        long result = 9205357640488583168L;
        if (offset != 9205357640488583168L) {
            // x is stored as float bits in the high 32 bits and y in the low 32 bits.
            float x = Float.intBitsToFloat((int) (offset >> 32));
            float y = Float.intBitsToFloat((int) (offset & 0xffffffffL));
            float pixelX = density.f(x);
            // Each axis is converted separately and then repacked.
            result = e2.a_2.c(pixelX, density.f(y));
        }
        return result;
    }

    // State 0 detaches the view, 1 shows it, 2 hides it as gone, 3 as invisible
    public static final void applyVisibilityChange(int state, View view, ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        P_2.L(2);
        int ordinal = H_2.g(state);
        ViewGroup parentGroup = null;
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (P_2.L(2)) {
                    view.toString();
                }
                ViewParent parent = view.getParent();
                // The view is added only when it has no ViewGroup parent, because addView throws
                // for a child that already has a parent.
                if ((parent instanceof ViewGroup ? (ViewGroup) parent : parentGroup) == null) {
                    if (P_2.L(2)) {
                        view.toString();
                        container.toString();
                    }
                    container.addView(view);
                }
                view.setVisibility(0);
                return;
            }
            if (ordinal == 2) {
                if (P_2.L(2)) {
                    view.toString();
                }
                view.setVisibility(8);
                return;
            }
            if (ordinal == 3) {
                if (P_2.L(2)) {
                    view.toString();
                }
                view.setVisibility(4);
                return;
            }
        } else {
            // The view is removed only when its parent is a ViewGroup. Otherwise this is a no-op.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null) {
                if (P_2.L(2)) {
                    view.toString();
                    parentGroup.toString();
                }
                parentGroup.removeView(view);
            }
        }
    }

    public static String readText(WeekSettings weekSettings) {
        return HomeTimeZone.getHomeTimeZone(((CalendarAccount) weekSettings).value, null);
    }

    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        // For example, value 10, origin 4, scale 2 and offset 1 give 13.
        return ((value - origin) * scale) + offset;
    }

    public static int remainingLength(String str, int count, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, message);
        // Negative when count exceeds the string length.
        return str.length() - count;
    }

    public static int getIntFormatted(Object[] args, int argCount, String format, SharedPreferences sharedPreferences, int defaultValue) {
        // The key uses the first argCount arguments, and copyOf pads with nulls if argCount
        // exceeds the array. For example, "day_%d" with {3} reads "day_3".
        return sharedPreferences.getInt(String.format(format, Arrays.copyOf(args, argCount)), defaultValue);
    }

    public static ClassCastException castFailure(int index, ArrayList arrayList) {
        // A null element throws NullPointerException here. Otherwise the exception is returned,
        // not thrown.
        arrayList.get(index).getClass();
        return new ClassCastException();
    }

    public static Integer putAndReturn(int value, HashMap hashMap, Integer key, int result) {
        hashMap.put(key, Integer.valueOf(value));
        return Integer.valueOf(result);
    }

    public static Object getFromEnd(int offset, ArrayList arrayList) {
        // offset 1 returns the last element. offset 0 or any offset above size throws
        // IndexOutOfBoundsException.
        return arrayList.get(arrayList.size() - offset);
    }

    public static String subSequenceString(int length, int base, int start, String str) {
        // The end index is base + length, not start + length. For example, start 2, base 2 and
        // length 3 give characters 2 to 4.
        return str.subSequence(start, base + length).toString();
    }

    public static String appendRecyclerDescription(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.D());
        return sb.toString();
    }

    public static String substringChecked(String str, int extra, String source, int start, String message) {
        // The end index comes from str's length plus extra, but the characters are taken from
        // source.
        String substring = source.substring(start, str.length() + extra);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, message);
        return substring;
    }

    public static String concatenate(String str, String str2) {
        return str + str2;
    }

    public static String concatenateWithItem(String str, m1.x fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendBoolAndChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * sb is left holding its text plus value. The returned builder starts fresh with str.
     */
    public static StringBuilder appendAndReset(StringBuilder sb, boolean value, StringBuilder target, String str) {
        sb.append(value);
        target.append(sb.toString());
        return new StringBuilder(str);
    }

    /**
     * If key and key2 are equal, value2 wins.
     */
    public static void putTwoEntries(int value, HashMap hashMap, Integer key, int value2, Integer key2) {
        hashMap.put(key, Integer.valueOf(value));
        hashMap.put(key2, Integer.valueOf(value2));
    }

    public static void registerBinding(BeanDefinition BINDING, Module serviceRegistry) {
        serviceRegistry.indexPrimaryType(new SingleInstanceFactory(BINDING));
    }

    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        // A null argument matches no branch and ends in IllegalArgumentException.
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            o_2.v((ExecutorService) autoCloseable);
            return;
        }
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
            return;
        }
        if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
            return;
        }
        if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
        } else if (autoCloseable instanceof DrmManagerClient) {
            ((DrmManagerClient) autoCloseable).release();
        } else {
            if (!(autoCloseable instanceof ContentProviderClient)) {
                throw new IllegalArgumentException();
            }
            ((ContentProviderClient) autoCloseable).release();
        }
    }

    public static void checkNotNull(String name, int value) {
        // A value of 0 counts as missing and throws NullPointerException built from name.
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(kotlin.jvm.internal.Intrinsics.h(name));
            kotlin.jvm.internal.Intrinsics.sanitizeStackTrace(nullPointerException, kotlin.jvm.internal.Intrinsics.class.getName());
            throw nullPointerException;
        }
    }

    public static boolean getBooleanFormatted(Object[] args, int argCount, String format, SharedPreferences sharedPreferences, boolean defaultValue) {
        // Same key building as getIntFormatted, read as a boolean.
        return sharedPreferences.getBoolean(String.format(format, Arrays.copyOf(args, argCount)), defaultValue);
    }
}
