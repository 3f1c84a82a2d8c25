package app.widget.settings

import actions.AlphaClicked
import actions.BackgroundImageClicked
import actions.ColorPanelClicked
import actions.DoneClicked
import actions.FirstDayOfWeekClicked
import actions.TextSizeClicked
import actions.ThemeClicked
import afzkl.development.colorpickerview.view.ColorPanelView
import android.view.View
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * Day & Week activity: forwards a click to the activity as a settings action;
 * [which] selects the action sent.
 */
internal class DayAndWeekClickListener(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val which: Int
) : View.OnClickListener {

    /**
     * The mapping is positional: 0 needs a ColorPanelView as the clicked view, and any value
     * outside 0 to 5 sends DoneClicked.
     */
    override fun onClick(view: View) {
        when (which) {
            // The cast throws if a listener built with 0 is attached to any other kind of view.
            0 -> activity.onAction(ColorPanelClicked(view as ColorPanelView))
            1 -> activity.onAction(BackgroundImageClicked)
            2 -> activity.onAction(ThemeClicked)
            3 -> activity.onAction(AlphaClicked)
            4 -> activity.onAction(TextSizeClicked)
            5 -> activity.onAction(FirstDayOfWeekClicked)
            else -> activity.onAction(DoneClicked)
        }
    }
}
