package app.widget.settings

import actions.AlphaClicked
import actions.BackgroundImageClicked
import actions.DoneClicked
import actions.FirstDayOfWeekClicked
import actions.TextSizeClicked
import actions.ThemeClicked
import app.calendar.action.ColorPanelClick
import afzkl.development.colorpickerview.view.ColorPanelView
import android.view.View
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * Day & Week activity: forwards a click to the activity as a settings action;
 * [which] selects the action sent.
 */
class DayAndWeekClickListener(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val which: Int
) : View.OnClickListener {

    /**
     * The mapping is positional: 0 needs a ColorPanelView as the clicked view, and any value
     * outside 0 to 5 (the background image button) sends BackgroundImageClicked.
     */
    override fun onClick(view: View) {
        when (which) {
            // The cast throws if a listener built with 0 is attached to any other kind of view.
            0 -> activity.dispatchEvent(ColorPanelClick(view as ColorPanelView))
            1 -> activity.dispatchEvent(DoneClicked)
            2 -> activity.dispatchEvent(ThemeClicked)
            3 -> activity.dispatchEvent(AlphaClicked)
            4 -> activity.dispatchEvent(TextSizeClicked)
            5 -> activity.dispatchEvent(FirstDayOfWeekClicked)
            else -> activity.dispatchEvent(BackgroundImageClicked)
        }
    }
}
