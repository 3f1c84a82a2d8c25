package app.preferences

import app.theme.PaletteThemeHelper
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference
import common.HeaderColors

/**
 * Takes the header colour picked in the general settings (kind 0): stores its index under
 * "headerA_theme", shows it on the panel and colours the settings' app bar with it.
 */
class HeaderColorCallback(
    val kind: Int,
    val colorPanel: ColorPanelPreference,
    val fragment: GeneralPreferencesFragment,
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        val index = HeaderColors.COLORS.indexOf(color)
        fragment.getPreferences().edit().putInt("headerA_theme", index).apply()
        colorPanel.setPanelColor(color)
        val activity = fragment.activity as PreferencesActivity? ?: return
        activity.getAppBarLayout()?.let { PaletteThemeHelper.setAppBarColor(activity, it, color) }
    }
}
