/*
 * Spinner adapter whose collapsed view can show a different item from the selected one. getView
 * clamps the position and falls back to inflating simple_spinner_item if the base adapter throws.
 * When no changes are pending and the position is past a theme-dependent limit, it shows the item
 * whose index is stored in the parent's tag.
 */
package app.widget.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase

class WidgetSpinnerAdapter(
    val activity: ListWidgetSettingsActivityBase, base: ListWidgetSettingsActivityBase, items: Array<String>
) : ArrayAdapter<String>(base, android.R.layout.simple_spinner_item, items) {
    val resourceId = android.R.layout.simple_spinner_item
    val inflater = base.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Clamp the position to the last item
        val safePosition = if (position > count - 1) count - 1 else position
        var convertView = convertView

        try {
            convertView = super.getView(safePosition, convertView, parent)
        } catch (e: Exception) {
            // If it fails, inflate the item layout directly
            if (convertView == null) {
                convertView = inflater.inflate(resourceId, parent, false)
            }
        }

        // Items above this index show the label chosen by the parent's tag instead
        val limit = when (activity.currentTheme.theme) {
            0 -> 4
            2, 1 -> 1
            else -> 7
        }

        if (!activity.hasPendingChanges() && safePosition > limit) {
            var tag: Int = 0
            if (parent.tag != null) tag = parent.tag as Int
            // The tag index is clamped the same way as the position; a null tag shows item 0.
            val labelIdx = if (tag > count - 1) count - 1 else tag
            (convertView as TextView).text = getItem(labelIdx)
        }

        return convertView!!
    }

}
