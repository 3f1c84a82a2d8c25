/*
 * Handles the header color preferences: a switch that picks between a Material surface color and a
 * stored palette color, and a click that opens a color picker. A switch change computes the new
 * color, enables or disables the color panel, and repaints the activity's app bar through
 * PaletteThemeHelper. A click maps the stored "headerA_theme" index to a color to preselect, then
 * shows a picker dialog that is cached on the fragment. The picker is built once with its
 * arguments and listener; later clicks only refresh its colors and selection before showing it
 * again.
 */
package app.preferences

import android.os.Bundle
import androidx.preference.Preference
import app.callbacks.MultiCallback
import colorpicker.ColorPickerDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.elevation.SurfaceColors
import com.jalvivex.calendar.common.activities.ImmersiveActivityCommon
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference
import common.HeaderColors
import common.SearchSuggestionProvider
import app.theme.PaletteThemeHelper

class HeaderColorPreferenceActions(
    val fragment: GeneralPreferencesFragment,
    val colorPanel: ColorPanelPreference
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * newValue must be a Boolean or the cast throws. When it is true, the color is
     * SurfaceColors.SURFACE_2 resolved against the activity, which must be attached or the !!
     * throws. When it is false, the stored "headerA_theme" index (default 0) is turned into a
     * color by getThemeColor.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val activity = fragment.activity as PreferencesActivity?
        val resultValueColor = if (newValue as Boolean) {
            SurfaceColors.SURFACE_2.getColor(activity!!)
        } else {
            SearchSuggestionProvider.getThemeColor(fragment.getPreferences().getInt("headerA_theme", 0))
        }

        // The color panel is usable only while the switch is off, since only then does the stored
        // palette color decide the header.
        colorPanel.isEnabled = !newValue
        val common: ImmersiveActivityCommon? = fragment.activity as PreferencesActivity?
        if (common != null) {
            // The app bar must exist once the activity is attached, or the !! throws.
            val appBar = common.getAppBarLayout()!!
            PaletteThemeHelper.setAppBarColor(
                common,
                appBar,
                resultValueColor
            )
        }

        return true
    }

    /**
     * The stored palette index is turned into an actual color so the picker can mark it as
     * selected.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {

        val defaultKey = "headerA_theme"
        val defaultValue = 0
        var result = fragment.getPreferences().getInt(defaultKey, defaultValue)
        result = SearchSuggestionProvider.getThemeColor(result)

        val isLightTheme = with(fragment) {
            (lightTheme.value as Boolean)
        }

        // The picker gets size 1 with a light theme and 2 otherwise, passed in as its "size"
        // argument.
        val size = if (isLightTheme) {
            1
        } else {
            2
        }

        val colorPalette: IntArray = HeaderColors.COLORS

        // The dialog is cached on the fragment. Its arguments and listener are set only when it is
        // created; after that, clicks only call setColors with a freshly read selection.
        if (fragment.colorDialog == null) {
            fragment.colorDialog = ColorPickerDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt("title_id", com.jalvivex.widgets.presentation.R.string.header_color)
                        putInt("columns", 4)
                        putInt("size", size)
                    }
                    setColors(colorPalette, result)
                }

            fragment.colorDialog?.colorListener =
                MultiCallback(21, PreferenceResultHandler(0, colorPanel, fragment))


        } else {
            fragment.colorDialog?.setColors(
                colorPalette,
                result
            )
        }

        // Flushing pending transactions first makes isAdded reflect a show from an earlier click
        // that was not committed yet, so the same dialog instance is never added twice.
        val fragmentManager = fragment.activity?.supportFragmentManager
        if (fragmentManager != null) {
            fragmentManager.executePendingTransactions()
            fragment.colorDialog?.let {
                if (!it.isAdded) {
                    fragment.colorDialog?.show(
                        fragmentManager,
                        "ColorPickerDialog"
                    )
                }
            }
        }

        return true

    }
}
