package app.widget.settings

import android.view.View
import android.widget.ImageView
import app.effect.BitmapTransition
import app.effect.SideEffect
import app.effect.UpdateFabWizardButtonVisibility
import app.effect.UpdatePreviewHeight
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * Sizes the preview area and shows or hides the wizard button over it; a new height fades the
 * preview in (the view model's quaternarySettingsFlow, collected by MonthByWeekQuaternaryCollector).
 */
fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekQuaternaryHandler(effect: SideEffect) {
    when (effect) {
        is UpdatePreviewHeight -> {
            val container: View = binding.preview.container
            container.layoutParams = container.layoutParams.apply { height = effect.previewHeight }
            animatePreviewAlpha(0f, 300L)
        }
        is UpdateFabWizardButtonVisibility -> binding.preview.wizardButton.visibility = effect.visibility
        // The picture behind a translucent theme (the view model's blurBitmapJob or loadBackgroundBitmapJob).
        is BitmapTransition -> {
            (binding.preview.image as ImageView).setImageBitmap(effect.blurBitmap)
            if (effect.useTransition) animatePreviewAlpha(effect.transitionStartValue, effect.transitionDuration)
        }
        else -> {}
    }
}
