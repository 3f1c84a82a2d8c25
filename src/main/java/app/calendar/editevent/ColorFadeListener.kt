package app.calendar.editevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.ColorDrawable
import databinding.EventEditorBinding

/** Tints the toolbar in the swatch's colour once the swatch has faded to it. */
class ColorFadeListener(val owner: EventEditor) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val swatch = (owner.binding.content as EventEditorBinding).colorSwatch
        owner.tintToolbar((swatch.background as ColorDrawable).color)
    }
}
