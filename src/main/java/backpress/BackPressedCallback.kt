package backpress

import androidx.activity.OnBackPressedCallback
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity

/**
 * Back on the today widget settings screen (S and later, through the dispatcher): asks whether to
 * discard the changes instead of leaving at once. [configuring] tells whether the screen was opened
 * to place a new widget (APPWIDGET_CONFIGURE) rather than to edit a placed one; the dialog's title
 * follows it.
 */
class BackPressedCallback(
    private val activity: TodayWidgetSettingsActivity,
    val configuring: Boolean,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.showDiscardDialog()
    }
}
