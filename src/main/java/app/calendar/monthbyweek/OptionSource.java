/*
 * Produces a value for a SaveCallback fragment, picked by kind, so one class can serve as several
 * lazy values or callbacks. Kind 0 gives 16dp in pixels. Kind 1 commits the response and returns
 * Unit. Kinds 2 and 3 give the reminder method values and labels as lists. Any other kind gives
 * the "custom" label. Callers must cast the result to the type their kind produces.
 */
package app.calendar.monthbyweek;

import android.content.res.Resources;
import android.util.TypedValue;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;

import common.ResourceUtils;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OptionSource implements Function0 {
    public final int kind;
    public final SaveCallback fragment;

    public OptionSource(SaveCallback fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SaveCallback fragment = this.fragment;
        switch (kind) {
            case 0:
                // applyDimension returns a float, and the cast truncates it. For example, a
                // density of 2.625 gives 42.0, which becomes 42.
                return (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, fragment.getResources().getDisplayMetrics());
            case 1:
                fragment.commitResponse();
                return Unit.INSTANCE;
            case 2:
                {
                    Resources resources = fragment.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    int[] intArray = resources.getIntArray(R.array.reminder_methods_values);
                    Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
                    // Copying into a new ArrayList gives the caller a list it can change.
                    return new ArrayList(ArraysKt.toList(intArray));
                }
            case 3:
                {
                    Resources resources = fragment.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    String[] stringArray = resources.getStringArray(R.array.reminder_methods_labels);
                    Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                    return new ArrayList(ArraysKt.toList(stringArray));
                }
            default:
                {
                    Object unused = ResourceUtils.INSTANCE;
                    // The tablet configuration flag picks custom_tablet; otherwise the code uses
                    // custom.
                    int stringRes = ResourceUtils.getBoolean(R.bool.tablet_config)
                            ? R.string.custom_tablet
                            : R.string.custom;
                    String customLabel = fragment.getResources().getString(stringRes);
                    Intrinsics.checkNotNullExpressionValue(customLabel, "getString(...)");
                    return customLabel;
                }
        }
    }
}
