package app.widget.settings

import com.jalvivex.widgets.presentation.activities.WizardActivity

/** Presents each wizard step in turn. */
internal suspend fun WizardActivity.collectState() {
    // Each step is presented in order; collect suspends until the flow completes or is cancelled.
    state.stepsFlow.collect { step -> present(step) }
}
