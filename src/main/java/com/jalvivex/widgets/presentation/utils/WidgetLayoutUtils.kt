/*
 * Switches a widget header between a tall layout, with the title at the start and four icons
 * chained from the end, and a compact layout, with the title centred between two icons.
 * applyToggleStyle ends any running transition and optionally starts a delayed one. It then sets
 * height, title weight, constraints, icon drawables and title width, so the transition captures
 * all of them.
 */
package com.jalvivex.widgets.presentation.utils

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.jalvivex.widgets.presentation.R
import app.dimens.SizeConstants
import app.calendar4.DpConverter

/**
 * Switches a widget header between its large and compact arrangement.
 */
object WidgetLayoutUtils {

    fun applyToggleStyle(
        animate: Boolean,
        animateTextSize: Boolean,
        large: Boolean,
        toggleLayout: ConstraintLayout,
        isGoogleStyle: Boolean,
        titleText: TextView,
        newEventImage: ImageView,
        prevImage: ImageView,
        settingsImage: ImageView,
        todayImage: ImageView,
    ) {
        // Jumps any unfinished transition to its end, so a quick second toggle starts from a
        // settled layout.
        TransitionManager.endTransitions(toggleLayout)
        // Text goes from the first size to the second. Large grows it from 14 to 20 sp, and
        // compact shrinks it from 20 to 14 sp.
        val largeTextSize = if (large) 14f else 20f
        val smallTextSize = if (large) 20f else 14f

        if (animate) {
            val transition = AutoTransition().apply {
                setDuration(300)
                setInterpolator(AccelerateDecelerateInterpolator())
            }
            // Without animateTextSize, an animated toggle leaves the text size unchanged. Only the
            // listener or the non-animated branch sets it.
            if (animateTextSize) {
                transition.addListener(
                    TextSizeAnimationListener(
                        titleText,
                        largeTextSize,
                        smallTextSize,
                    ),
                )
            }
            // Has to come before the changes below so the transition records them.
            TransitionManager.beginDelayedTransition(toggleLayout, transition)
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize)
        }

        val smallIconSize = SizeConstants.SMALL_PADDING

        // Header height is 48 dp when large and 32 dp when compact.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (large) DpConverter.dpToPx(48) else DpConverter.dpToPx(32),
        )

        toggleLayout.layoutParams = params

        if (large) {
            // regular weight
            titleText.setTypeface(null, Typeface.NORMAL)
        } else {
            // bold weight
            titleText.setTypeface(null, Typeface.BOLD)
        }
        // Starts from the current constraints, so only the anchors cleared and reconnected here
        // change.
        val set = ConstraintSet()
        set.clone(toggleLayout)

        // horizontal margins
        val sideMargin = DpConverter.dpToPx(16)
        val iconMargin = DpConverter.dpToPx(8)

        // In the large layout, prev sits 8 dp from the end, and newEvent, today and settings each
        // sit 8 dp before the icon after them. The title starts 16 dp in.
        if (large) {
            // Clears the start anchors the compact layout gave prev and settings, so they are not
            // held from both sides.
            set.clear(titleText.id, START)
            set.clear(titleText.id, END)
            set.clear(newEventImage.id, END)
            set.clear(prevImage.id, START)
            set.clear(settingsImage.id, START)
            set.clear(todayImage.id, END)
            set.connect(titleText.id, START, toggleLayout.id, START, sideMargin)

            set.connect(prevImage.id, END, toggleLayout.id, END, iconMargin)
            set.connect(newEventImage.id, END, prevImage.id, START, iconMargin)

            set.connect(todayImage.id, END, newEventImage.id, START, iconMargin)
            set.connect(settingsImage.id, END, todayImage.id, START, iconMargin)
            // In Google style the title runs to the header end; otherwise it stops 16 dp before
            // settings.
            if (isGoogleStyle) {
                set.connect(titleText.id, END, toggleLayout.id, END, sideMargin)
            } else {
                // title ends where the icon row begins
                set.connect(
                    titleText.id,
                    END,
                    settingsImage.id,
                    START,
                    sideMargin,
                )
            }

        } else {
            // In the compact layout, the title is centred between both edges and newEvent and prev
            // sit against its two sides. Settings and today sit 8 dp from the start and the end.
            set.clear(titleText.id, START)
            set.clear(titleText.id, END)
            set.clear(newEventImage.id, END)
            set.clear(prevImage.id, END)
            set.clear(settingsImage.id, END)
            set.clear(todayImage.id, END)
            set.connect(titleText.id, START, toggleLayout.id, START)
            set.connect(titleText.id, END, toggleLayout.id, END)

            set.connect(newEventImage.id, END, titleText.id, START, 0)
            set.connect(prevImage.id, START, titleText.id, END, 0)

            set.connect(settingsImage.id, START, toggleLayout.id, START, iconMargin)
            set.connect(todayImage.id, END, toggleLayout.id, END, iconMargin)
        }
        set.applyTo(toggleLayout)

        val titleParams =
            titleText.layoutParams as ConstraintLayout.LayoutParams
        // A width of 0 stretches the large title between its anchors, while wrap content keeps the
        // compact title centred at its text width.
        if (large) {
            settingsImage.setImageResource(R.drawable.outline_settings_36)
            todayImage.setImageResource(R.drawable.baseline_today_36)

            titleParams.width = 0
            titleText.layoutParams = titleParams

        } else {
            settingsImage.setImageResource(R.drawable.outline_settings_24)
            todayImage.setImageResource(R.drawable.baseline_today_24)

            titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            titleText.layoutParams = titleParams
        }
    }
}
