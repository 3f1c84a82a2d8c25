/*
 * Applies each blur color pair: primary colors the title bar and dialogs, secondary colors the
 * month grid.
 */
package app.widget.settings

import android.graphics.Color
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MonthByWeekWidgetSettingsActivityBase.collectState() {
    listTheme.blurFlow.collectLatest { (primary, secondary) ->
        binding.monthTitleBar.setBackgroundColor(primary)
        // Keeps primary's RGB under the alpha value here, so primary 0xFF336699 with alpha 128
        // gives 0x80336699.
        setBackgroundColorInDialogs(Color.argb(alpha, Color.red(primary), Color.green(primary), Color.blue(primary)))
        binding.monthGridView.secondaryColor = secondary
    }
}
