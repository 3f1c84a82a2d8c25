/*
 * One listener class serves several spinners on the list widget settings screen, picked by the
 * mode given at construction. Each mode puts the selected position into a different slot of a copy
 * of the current theme and hands that copy to the view model. It then does the follow-up that
 * spinner needs: redrawing the list adapter, checking the theme type and updating the preview,
 * swapping the colorboard preview images, or reloading events. onNothingSelected only checks its
 * argument for null.
 */
package app.widget.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar2.ListThemeVO;
import app.settings.binding.ColorSettingsViews;
import com.jalvivex.widgets.presentation.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

public final class ListWidgetSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Picks the branch in onItemSelected. Modes 0, 1 and 2 have their own branches, and every
     * other value takes the default branch.
     */
    public final int mode;
    public final ListWidgetSettingsActivityBase activity;

    public ListWidgetSpinnerListener(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase, int mode) {
        this.mode = mode;
        this.activity = listWidgetSettingsActivityBase;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int mode = this.mode;
        ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = this.activity;
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "adapterView");
                // After the theme update, the list adapter, if one has been set, is told its data
                // changed so its rows redraw.
                listWidgetSettingsActivityBase.getViewModel().updateTheme(ListThemeVO.copy$default(listWidgetSettingsActivityBase.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, position, false, null, false, 0, false, false, null, 2139095039));
                BaseAdapter baseAdapter = listWidgetSettingsActivityBase.listAdapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                // The checks below read the theme value from getCurrentTheme() after this update,
                // not from position.
                listWidgetSettingsActivityBase.getViewModel().updateTheme(ListThemeVO.copy$default(listWidgetSettingsActivityBase.getCurrentTheme(), position, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147483646));
                // Only when advanced settings are visible and the theme value is 5 or more does
                // the unit spinner's selected view get the lazily loaded string as an error,
                // followed by a call to onSettingsReady. When advanced settings are hidden, or the
                // value is 4 or less, both steps are skipped.
                if (!listWidgetSettingsActivityBase.isAdvancedHidden() && listWidgetSettingsActivityBase.getCurrentTheme().theme >= 5) {
                    ColorSettingsViews colorSettingsViews = listWidgetSettingsActivityBase.binding;
                    // binding must be set by now, or checkNotNull throws NullPointerException.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(colorSettingsViews);
                    AdapterView unitSpinner = colorSettingsViews.unitSpinner;
                    String str = (String) listWidgetSettingsActivityBase.handlerLazy.getValue();
                    TextView textView = (TextView) unitSpinner.getSelectedView();
                    // getSelectedView may return null; the error is then skipped, but
                    // onSettingsReady still runs.
                    if (textView != null) {
                        textView.setError(str);
                    }
                    listWidgetSettingsActivityBase.onSettingsReady();
                }
                listWidgetSettingsActivityBase.updateTypeSettings(listWidgetSettingsActivityBase.getCurrentTheme().theme);
                // The preview gets 255 minus the theme's alpha, so alpha 55 gives 200.
                listWidgetSettingsActivityBase.updatePreview(listWidgetSettingsActivityBase.getCurrentTheme().theme, 255 - listWidgetSettingsActivityBase.getCurrentTheme().alpha, true);
                return;
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                int initialValue = ListWidgetSettingsActivityBase.INITIAL_VALUE;
                // Position 1 maps to green and 2 to pink; 0 and any other position map to blue.
                int headerResource = position != 1 ? position != 2 ? R.drawable.list_colorboard_blue_header : R.drawable.list_colorboard_pink_header : R.drawable.list_colorboard_green_header;
                listWidgetSettingsActivityBase.getViewModel().updateTheme(ListThemeVO.copy$default(listWidgetSettingsActivityBase.getCurrentTheme(), 0, 0, 0, 0, position, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147483631));
                ColorSettingsViews colorSettingsViews = listWidgetSettingsActivityBase.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(colorSettingsViews);
                ((ImageView) colorSettingsViews.controller.headerImage).setImageResource(headerResource);
                // The body image is chosen by comparing the header resource just picked, so the
                // header and body drawables always share a color.
                if (headerResource == R.drawable.list_colorboard_green_header) {
                    ColorSettingsViews bodyViews = listWidgetSettingsActivityBase.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bodyViews);
                    ((ImageView) bodyViews.controller.bodyImage).setImageResource(R.drawable.list_colorboard_green_body);
                    return;
                } else if (headerResource == R.drawable.list_colorboard_pink_header) {
                    ColorSettingsViews bodyViews = listWidgetSettingsActivityBase.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bodyViews);
                    ((ImageView) bodyViews.controller.bodyImage).setImageResource(R.drawable.list_colorboard_pink_body);
                    return;
                } else {
                    ColorSettingsViews bodyViews = listWidgetSettingsActivityBase.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bodyViews);
                    ((ImageView) bodyViews.controller.bodyImage).setImageResource(R.drawable.list_colorboard_blue_body);
                    return;
                }
            }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "adapterView");
                // Any mode other than 0, 1 and 2 stores the position and then reloads events, in
                // that order.
                listWidgetSettingsActivityBase.getViewModel().updateTheme(ListThemeVO.copy$default(listWidgetSettingsActivityBase.getCurrentTheme(), 0, position, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147483645));
                listWidgetSettingsActivityBase.loadEvents();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        String str;
        // Only the name in the null-check message differs by mode; clearing the selection changes
        // no theme value.
        switch (this.mode) {
            case 1:
                str = "arg0";
                break;
            case 2:
                str = "parent";
                break;
            default:
                str = "adapterView";
                break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, str);
    }
}
