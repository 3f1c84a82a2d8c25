// The modes of CalendarSpinnerAdapter kept verbatim until their classes join the build: mode 2
// (AlertController's multi-choice list, shrunk l.f_2) and mode 3 (the recipient chips rows, shrunk
// s2.h_2/u_2, app.state.TextFormatter, the chips library's layouts). Excluded from the build
// (excluded-sources.txt): move a mode back into CalendarSpinnerAdapter.kt when it compiles.
package app.datepicker

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertController.RecycleListView
import app.state.TextFormatter
import l.f_2
import s2.h_2
import s2.u_2

class CalendarSpinnerAdapterLibraryInternals {

    constructor(context: Context?, entry: u_2?, itemBinder: h_2, stateListDrawable: StateListDrawable?) : super(
        context!!,
        layoutFor(TextFormatter.ordinalOf(3)), arrayOf(entry)
    ) {
        // Mode 3 rows are built by the h_2 in data, with host passed along as the
        // StateListDrawable. Only the fallback path of getView handles this mode.
        mode = 3
        data = itemBinder
        host = stateListDrawable
    }

    constructor(
        alert: f_2?,
        context: ContextThemeWrapper?,
        textViewResourceId: Int,
        objects: Array<CharSequence>,
        listView: RecycleListView?
    ) : super(
        context!!,
        textViewResourceId, android.R.id.text1, objects
    ) {
        // Mode 2 reads preselected flags from host's v and marks those rows checked on the
        // RecycleListView held in data.
        mode = 2
        host = alert
        data = listView
    }

    fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            2 -> {
                val view = super.getView(position, convertView, parent)
                val checkedItems = (host as f_2).v
                // This only ever checks rows, never unchecks them. A null flag array means nothing
                // is preselected.
                if (checkedItems != null && checkedItems[position])
                    (data as RecycleListView).setItemChecked(position, true)
                return view
            }
        }
        // The 3 here is the same number the mode-3 constructor passes to TextFormatter.ordinalOf.
        return (data as h_2).b(
            convertView, parent, getItem(position) as u_2?,
            position, 3, host as StateListDrawable?
        )
    }

    companion object {
        // Row layout of the recipient dropdown for the given adapter type
        private fun layoutFor(type: Int): Int {
            // Only type 0 gets the autocomplete layout; every other value shares the plain
            // recipient row.
            when (type) {
                0 -> return com.android.ex.chips.R.layout.chips_autocomplete_recipient_dropdown_item
                1 -> return com.android.ex.chips.R.layout.chips_recipient_dropdown_item
                2 -> return com.android.ex.chips.R.layout.chips_recipient_dropdown_item
                else -> {}
            }
            return com.android.ex.chips.R.layout.chips_recipient_dropdown_item
        }
    }
}
