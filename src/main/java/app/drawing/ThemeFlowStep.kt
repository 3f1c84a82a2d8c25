/*
 * Sits between an upstream flow and a downstream collector, and the mode fixed at construction
 * picks one of four transforms. Mode 0 passes theme events through only while the owner's theme
 * state holds a pending event. Mode 1 turns a background choice into a color int, and mode 2 maps
 * widget settings to section visibility while setting the owner's loading flag. Any other mode
 * derives background drawables and stores them in the owner's size state before emitting. Each
 * branch casts the value unchecked, so the mode must match the upstream element type or a
 * ClassCastException is thrown.
 */
package app.drawing

import android.view.View
import app.background.BackgroundChoice
import app.background.BackgroundDrawables
import app.background.ThemeSelection
import app.calendar2.WidgetSettings
import com.jalvivex.widgets.presentation.R
import kotlinx.coroutines.flow.FlowCollector

class ThemeFlowStep(
    private val downstream: FlowCollector<Any?>,
    private val owner: WidgetConfigViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as ThemeEvent
                // Events that arrive while no event is pending are dropped, not buffered.
                if (owner.themeState.value.pendingEvent != null) {
                    downstream.emit(value)
                }
            }
            1 -> {
                val choice = value as BackgroundChoice
                val theme = owner.requireTheme()
                val colorOverride = theme.colorOverride
                // Int.MIN_VALUE means no override. The fallback depends on style type and variant:
                // style type 1 or 6 yields -1777175, and style type 0 with variant 1 yields
                // -15000799.
                val intValue =
                    colorOverride.takeUnless { it == Int.MIN_VALUE }
                        ?: when (owner.requireTheme().styleType) {
                            0 -> when (owner.requireTheme().styleVariant) {
                                0 ->
                                    owner.getSettingsRepository().currentTheme().defaultColor()
                                1 -> -15000799
                                else -> -1777175
                            }
                            1, 6 -> -1777175
                            else -> -15000799
                        }
                downstream.emit(intValue)
            }
            2 -> {
                val settings = value as WidgetSettings
                // previewLoading carries the flag as it stood before this call. Once this branch
                // has run, later calls report true unless something else clears the flag.
                val wasLoading = owner.isLoading
                owner.isLoading = true
                val visibility = SectionVisibility(
                    headerVisibility = if (settings.showHeader) View.VISIBLE else View.GONE,
                    footerVisibility = if (settings.showFooter) View.VISIBLE else View.GONE,
                    previewLoading = wasLoading,
                )
                downstream.emit(visibility)
            }
            else -> {
                val selection = value as ThemeSelection
                val sizeState = owner.sizeState
                var previous: BackgroundDrawables
                var newValue: BackgroundDrawables
                // Retry until the state is swapped against the value this update was based on
                do {
                    previous = sizeState.value
                    // Styles 1–4 pick an opaque background and styles 5–6 a translucent one,
                    // leaving the other resource at -1. So for styles 1–6 exactly one of
                    // shouldFillScreenWidth and isTranslucent is true, and for any other style
                    // both are false.
                    val resBackground =
                        when (selection.style) {
                            1 -> if (selection.isDoubleLine) R.drawable.darkness_double_line else R.drawable.darkness
                            2 -> if (selection.isDoubleLine) R.drawable.brightness_double_line else R.drawable.brightness
                            3 -> if (selection.isDoubleLine) R.drawable.modern_double_line else R.drawable.modern
                            4 -> if (selection.isDoubleLine) R.drawable.classic_double_line else R.drawable.classic
                            else -> -1
                        }
                    val resTranslucent =
                        when (selection.style) {
                            5 -> if (selection.isDoubleLine) R.drawable.translucent_double_line else R.drawable.translucent
                            6 -> if (selection.isDoubleLine) R.drawable.translucent_dark_double_line else R.drawable.translucent_dark
                            else -> -1
                        }
                    // copy keeps the rest of previous, so a concurrent change to other fields is
                    // not lost; it forces a retry instead.
                    newValue =
                        previous.copy(
                            resBackground = resBackground,
                            resTranslucent = resTranslucent,
                            shouldFillScreenWidth = resBackground != -1,
                            isTranslucent = resTranslucent != -1,
                        )
                } while (!sizeState.compareAndSet(previous, newValue))
                // Emits the value that was actually stored, rather than re-reading the state,
                // which may have changed again.
                downstream.emit(newValue)
            }
        }
    }
}
