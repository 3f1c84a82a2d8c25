package task

import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment

/** Kind 2: scrolls the page of the wizard's order fragment to its end, so the checked choice shows. */
class ScrollRunnable(private val kind: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        if (kind == 2) (fragment.view as? ScrollView)?.fullScroll(View.FOCUS_DOWN)
    }
}
