/*
 * Static helpers with no shared state. They cover a suspended lookup of one event through
 * CalendarProvider, a hash for CalendarSettingsView, conversions of text units and packed offsets
 * through a density object, and a switch that attaches, shows, hides or detaches a view. The rest
 * are a builder append, a closer that picks the release call by type, and a null-style check that
 * throws on zero.
 */
package app.support;

// Holds inlined library internals (and uncalled helpers) of PaletteHelper that nothing calls, kept out of the build.

import D3.o_2;
import H6.G_2;
import H6.y_2;
import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.data.CalendarProvider;
import app.calendar.data.EventLookup;
import app.calendar2.AccessScope;
import app.calendar2.CalendarSettingsView;
import app.calendar2.EventQuery;
import app.util.d_2;
import wrapper.P_2;
import o6.i_2;
import u0.h_2;
import app.state.H_2;
import java.util.concurrent.ExecutorService;

public abstract class PaletteHelperLibraryInternals {
    /**
     * Bit 2 of mask marks the query argument as defaulted. With mask 2 or 3, eventQuery is ignored
     * and null is passed; with mask 0 or 1, eventQuery goes through unchanged.
     */
    public static Object runBlockingGet(CalendarProvider calendarProvider, long id, EventQuery eventQuery, i_2 continuation, int mask) {
        EventQuery query = (mask & 2) != 0 ? null : eventQuery;
        // Throws NullPointerException right here when calendarProvider is null, before EventLookup
        // is built.
        calendarProvider.getClass();
        return y_2.x(G_2.b, new EventLookup(calendarProvider, id, query, AccessScope.WRITABLE_AND_VISIBLE, null), continuation);
    }

    public static int hashCodeOf(CalendarSettingsView calendarSettingsView) {
        // 1231 and 1237 are Boolean.hashCode's values for true and false. For example, value 5,
        // checked, not enabled gives (5*31+1231)*31+1237 = 44203.
        return (((calendarSettingsView.getValue() * 31) + (calendarSettingsView.isChecked() ? 1231 : 1237)) * 31) + (calendarSettingsView.isEnabled() ? 1231 : 1237);
    }

    public static float spToPx(u0.b_2 density, long textUnit) {
        // 4294967296L is the Sp unit type
        if (!u0.i_2.a(h_2.b(textUnit), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float[] table = v0.b_2.a;
        // Below 1.03, or when v0.b_2.a returns no converter for b(), the result is the plain
        // product of b() and the unit's value: 14 with b() of 1.5 gives 21.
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
        // After the same unit check, the unit goes through density.k and then density.f, with no
        // 1.03 threshold.
        return density.f(density.k(textUnit));
    }

    public static long toPixelOffset(u0.b_2 density, long offset) {
        // The unspecified offset is passed through unchanged
        long result = 9205357640488583168L;
        if (offset != 9205357640488583168L) {
            // The high 32 bits hold the x float and the low 32 bits the y float. Each goes through
            // density.f, and e2.a_2.c receives both results.
            float x = Float.intBitsToFloat((int) (offset >> 32));
            float y = Float.intBitsToFloat((int) (offset & 0xffffffffL));
            float pixelX = density.f(x);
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
                // Adds the view only when it has no ViewGroup parent, since ViewGroup.addView
                // throws for a child that already has one. A view already inside another parent is
                // simply made visible there.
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
            // With no ViewGroup parent there is nothing to remove, and the call does nothing.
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

    public static String appendRecyclerDescription(RecyclerView recyclerView, StringBuilder sb) {
        // Whatever sb already held is returned too, with recyclerView.D() appended after it.
        sb.append(recyclerView.D());
        return sb.toString();
    }

    /**
     * The type checks run in this order and the first match decides the release call. Null matches
     * none of them and ends in IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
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
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(kotlin.jvm.internal.Intrinsics.h(name));
            // Kotlin's sanitizeStackTrace drops the Intrinsics frames so the trace begins at the
            // caller. A value of 0 is the only one that throws.
            kotlin.jvm.internal.Intrinsics.sanitizeStackTrace(nullPointerException, kotlin.jvm.internal.Intrinsics.class.getName());
            throw nullPointerException;
        }
    }
}
