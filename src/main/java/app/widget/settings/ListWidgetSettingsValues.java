/*
 * Returns one of several values for the list widget settings screen, chosen by the caseId fixed at
 * construction. Case 0 reads the widget id from the launching intent. Cases 1 and 4 build theme
 * name and week-count labels from resources, case 2 returns the theme colour array, case 3
 * computes surface colours for a ThemeColorProvider, and case 5 fetches the premium-only message.
 * Any other id shows the discard dialog when there are unsaved changes and returns Unit. Every
 * call reads from the activity again, so nothing is cached.
 */
package app.widget.settings;

import android.content.Intent;

import com.jalvivex.widgets.presentation.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import app.calendar2.ThemeColorProvider;
import com.google.android.material.color.MaterialColors;
import ui.elevation.ElevationOverlay;
import kotlin.jvm.functions.Function0;
import com.google.android.material.elevation.SurfaceColors;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ThemeAttributes;
import kotlin.Unit;

import java.util.Arrays;

public final class ListWidgetSettingsValues implements Function0 {
    /**
     * Chooses the branch in invoke; negative values and values above 5 all go to the default
     * branch.
     */
    public final int caseId;
    public final ListWidgetSettingsActivityBase activity;
    
    public ListWidgetSettingsValues(ListWidgetSettingsActivityBase activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        return switch (caseId) {
            case 0 -> {
                int flags = ListWidgetSettingsActivityBase.flags;
                ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = activity;
                Intent intent = listWidgetSettingsActivityBase.getIntent();
                // 0 is returned both when there is no intent and when the extra is missing.
                yield intent != null ? intent.getIntExtra("appWidgetId", 0) : 0;
            }
            case 1 -> {
                int flags = ListWidgetSettingsActivityBase.flags;
                String[] strArray = activity.getResources().getStringArray(R.array.themes);
                Intrinsics.checkNotNullExpressionValue(strArray, "getStringArray(...)");
                // Seven slots, filled with empty strings first so that a slot not reached by the
                // copy is never null.
                String[] list = new String[7];
                for (int index = 0; index < 7; index = index + 1) {
                    list[index] = "";
                }
                int index = 0;
                int index2 = 0;
                int size = strArray.length;
                // Themes at positions 2 and 6 are left out.
                for (int index3 = 0; index3 < size; index3 = index3 + 1) {
                    String theme = strArray[index3];
                    // index counts every source entry, while index2 counts only the kept ones. For
                    // example, with 9 themes, entries 0, 1, 3, 4, 5, 7 and 8 fill slots 0 to 6.
                    // More than 9 entries throws ArrayIndexOutOfBoundsException.
                    if (index != 2 && index != 6) {
                        Intrinsics.checkNotNull(theme);
                        list[index2++] = theme;
                    }
                    index++;
                }
                yield list;
            }
            case 2 -> {
                int i = ListWidgetSettingsActivityBase.flags;
                yield activity.getResources().getStringArray(R.array.theme_colors);
            }
            case 3 -> {
                int i = ListWidgetSettingsActivityBase.flags;
                SurfaceColors elevationLevel = SurfaceColors.SURFACE_2;
                ElevationOverlay elevationOverlay = new ElevationOverlay(activity);
                int resolveAttr = MaterialColors.getColor(activity, com.google.android.material.R.attr.colorSurface, 0);
                // colorSurface is resolved with 0 as the fallback and blended for elevation 2 to
                // give the provider's first colour; the other two colours come from
                // colorSurfaceVariant and colorOnSurface.
                int resolveThemeColor = elevationOverlay.blendElevation(resolveAttr, 2.0f);
                int resolveThemeColor2 = ThemeAttributes.resolveThemeColor(activity, com.google.android.material.R.attr.colorSurfaceVariant);
                yield new ThemeColorProvider(resolveThemeColor, resolveThemeColor2, ThemeAttributes.resolveThemeColor(activity, com.google.android.material.R.attr.colorOnSurface));
            }
            case 4 -> {
                int i = ListWidgetSettingsActivityBase.flags;
                // Quantity 1 selects the pattern used for one week and quantity 2 the pattern used
                // for several weeks.
                String singularString = activity.getResources().getQuantityString(com.jalvivex.core.shared.R.plurals.Nweeks, 1);
                Intrinsics.checkNotNullExpressionValue(singularString, "getQuantityString(...)");
                String oneString = activity.getResources().getQuantityString(com.jalvivex.core.shared.R.plurals.Nweeks, 2);
                Intrinsics.checkNotNullExpressionValue(oneString, "getQuantityString(...)");
                String[] list = new String[10];
                for (int index = 0; index < 10; index = index + 1) {
                    list[index] = "";
                }
                // Entry i is formatted with i + 1, so the labels run from 1 week to 10 weeks, and
                // only entry 0 uses the quantity-1 pattern.
                for (int index = 0; index < 10; index = index + 1) {
                    if (index == 0) {
                        Object[] objArray = new Object[]{1 + index};
                        // String.format uses the default locale, so the digits follow the device
                        // language.
                        list[index] = String.format(singularString, Arrays.copyOf(objArray, 1));
                    } else {
                        Object[] objArray2 = new Object[]{1 + index};
                        list[index] = String.format(oneString, Arrays.copyOf(objArray2, 1));
                    }
                }
                yield list;
            }
            case 5 -> {
                int i = ListWidgetSettingsActivityBase.flags;
                String string = activity.getResources().getString(R.string.premium_version_only_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                yield string;
            }
            default -> {
                int i = ListWidgetSettingsActivityBase.flags;
                // The dialog is shown only when there are unsaved changes; either way this branch
                // returns Unit.
                if (activity.hasUnsavedChanges()) {
                    activity.showDiscardDialog();
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
