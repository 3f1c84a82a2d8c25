/*
 * A settings row that shows a color swatch. The chosen value lives in `color` and is copied into
 * the panel each time the row is bound, so a color set before binding still appears.
 * `setPanelColor` updates both the field and any panel already bound.
 */
package com.jalvivex.vera.calendarplus.preferences

import afzkl.development.colorpickerview.view.ColorPanelView
import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.jalvivex.calendarplus.integration.R
import androidx.preference.PreferenceViewHolder

class ColorPanelPreference : Preference {
    private var colorPanelView: ColorPanelView? = null
    var color = 0

    /**
     * All three constructors need a non-null context, because `!!` throws on null, and each one
     * points the row at the swatch layout.
     */
    constructor(context: Context?) : super(context!!, null) {
        layoutResource = R.layout.preference_colorpanel_layout
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        layoutResource = R.layout.preference_colorpanel_layout
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context!!, attrs, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.preference_colorpanel_layout
    }

    /**
     * Assigning `color` directly changes only the field; the visible panel keeps its old color
     * until the next bind.
     */
    fun setPanelColor(value: Int) {
        color = value
        colorPanelView?.color = value
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Keeps the panel from the most recent bind so that `setPanelColor` can recolor it in
        // place.
        colorPanelView = holder.findViewById(R.id.color_panel) as ColorPanelView
        colorPanelView?.color = color
    }
}
