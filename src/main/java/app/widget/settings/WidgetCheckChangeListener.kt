/*
 * Handles the settings switches. Each mode writes one boolean into a copy of the current settings
 * through the view model, then updates the preview. Mode 0 toggles swatches and opens the image
 * picker when no background image is set. Mode 1 toggles the title and animates the list margins,
 * mode 2 toggles hiding declined events, mode 3 toggles show-on-tap and rescales the settings
 * button, and any other mode toggles blur.
 */
package app.widget.settings

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import android.widget.ImageButton
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import app.calendar4.DpConverter

// mode selects which settings switch this listener is attached to
class WidgetCheckChangeListener(
    val activity: ListWidgetSettingsActivityBase, val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                activity.viewModel.updateSettings(activity.settings.copy(isShowSwatches = isChecked))
                if (isChecked && activity.settings.backgroundImageUri == null) {
                    activity.imagePicker.launch("image/*")
                }
                activity.applyBackground(activity.settings.themeType)
                activity.setDirty(true)
            }
            1 -> {
                // The switch is stored inverted: checked means isShowTitle is false.
                activity.viewModel.updateSettings(activity.settings.copy(isShowTitle = !isChecked))

                // Animate the ListView to smoothly add/remove margins
                val listView = activity.binding!!.controller.listView
                // Ending any running transition first keeps a quick double toggle from stacking
                // two animations on the list.
                TransitionManager.endTransitions(listView)
                val transition: TransitionSet = AutoTransition()
                transition.duration = 300L
                transition.interpolator = AccelerateDecelerateInterpolator()
                // beginDelayedTransition must run before the layout-param change below, so that
                // the 300 ms AutoTransition animates the margin change.
                TransitionManager.beginDelayedTransition(listView, transition)
                val params = activity.binding!!.controller.listView.layoutParams as ViewGroup.MarginLayoutParams

                // 4dp margins when checked, none otherwise
                val targetMargin = if (isChecked) DpConverter.dpToPx(4) else 0
                params.topMargin = targetMargin
                params.bottomMargin = targetMargin
                activity.binding!!.controller.listView.layoutParams = params

                // Setting the adapter to null and back makes the ListView drop and rebuild its
                // item views for the new title setting.
                activity.binding!!.controller.listView.adapter = null
                activity.binding!!.controller.listView.adapter = activity.listAdapter
                activity.refreshList(activity.settings)
            }
            2 -> {
                activity.viewModel.updateSettings(activity.settings.copy(isHideDeclined = isChecked))
                activity.listAdapter?.notifyDataSetChanged()
            }
            3 -> {
                activity.viewModel.updateSettings(
                    activity.settings.copy(isShowOnTap = isChecked)
                )

                // The button is scaled to full size when checked and to 0.6666667 of its size when
                // unchecked, animated over 300 ms.
                val targetAlpha = if (isChecked) 1f else 0.6666667f
                val settingsButton: ImageButton = activity.binding!!.controller.settingsButton

                settingsButton.setImageResource(R.drawable.outline_settings_36)

                settingsButton.animate().scaleX(targetAlpha).scaleY(targetAlpha).setDuration(300)
                    .setInterpolator(AccelerateDecelerateInterpolator()).start()
            }
            else -> {
                activity.viewModel.updateSettings(activity.settings.copy(isShowBlur = isChecked))
                val listView = activity.binding!!.controller.listView
                TransitionManager.endTransitions(listView)
                val transition: TransitionSet = AutoTransition()
                transition.duration = 300L
                transition.interpolator = AccelerateDecelerateInterpolator()
                // Uses the same 300 ms transition as mode 1 and starts it before reloadPreview, so
                // layout changes made by the reload are animated.
                TransitionManager.beginDelayedTransition(listView, transition)
                activity.reloadPreview()
            }
        }
    }
}
