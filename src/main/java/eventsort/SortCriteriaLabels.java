/*
 * Maps a sort criterion code from 0 to 3 to a label read from the app's string resources, and
 * throws for any other code. The Context comes from a lazy value built by a factory that is handed
 * the shared INSTANCE, so it is first resolved when a label is first requested, not when the class
 * loads. INSTANCE is both the label source and the Koin component that the factory receives.
 */
package eventsort;

import android.content.Context;

import com.jalvivex.core.presentation.ui.R;

import sorting.CriteriaLabelSource;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Intrinsics;

public final class SortCriteriaLabels implements CriteriaLabelSource, KoinComponent {
    public static final SortCriteriaLabels INSTANCE = new SortCriteriaLabels();
    /**
     * Built once under synchronization on the first getValue. This works only because INSTANCE is
     * assigned on the line above, before it is passed to the factory.
     */
    public static final Object contextLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new app.inject.factories.KoinServiceFactory(INSTANCE, 26));

    @Override
    public final Koin getKoin() {
        // Reads the global Koin container, so Koin must already be started when this is called.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final String getCriteriaLabel(int criteria) {
        // Codes are checked in order: 0 start time, 1 end time, 2 title, 3 duration. For example,
        // 2 returns the title string.
        if (criteria == 0) {
            String string = ((Context) ((Lazy) contextLazy).getValue()).getResources().getString(R.string.start_time);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        if (criteria == 1) {
            String string2 = ((Context) ((Lazy) contextLazy).getValue()).getResources().getString(R.string.end_time);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            return string2;
        }
        if (criteria == 2) {
            String string3 = ((Context) ((Lazy) contextLazy).getValue()).getResources().getString(R.string.title);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            return string3;
        }
        if (criteria == 3) {
            String string4 = ((Context) ((Lazy) contextLazy).getValue()).getResources().getString(R.string.duration);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            return string4;
        }
        // Codes outside 0 to 3, such as -1 or 4, end here.
        throw new IllegalArgumentException("criteria is not valid");
    }
}
