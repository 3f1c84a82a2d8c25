// WidgetListAdapter's year-picker mode (mode 1: the date picker library's YearPickerView, which
// Maven does not serve), kept verbatim; nothing in the build creates it. Excluded from the build
// (excluded-sources.txt): move it back into WidgetListAdapter.kt when that library joins.
package widgetsettings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.android.datetimepicker.date.TextViewWithCircularIndicator
import com.android.datetimepicker.date.YearPickerView

class WidgetListAdapterLibraryInternals {
  /**
   * Mode 1 relies on super.getView inflating resource, so that layout must produce a
   * TextViewWithCircularIndicator.
   */
  constructor(view: YearPickerView, context: Context?, resource: Int, objects: ArrayList<Any?>?) : super(
    context!!,
    resource,
    objects
  ) {
    mode = 1
    source = view
  }


  fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    when (mode) {
      1 -> {
        val textViewWithCircularIndicator =
          super.getView(position, convertView, parent) as TextViewWithCircularIndicator
        textViewWithCircularIndicator.requestLayout()
        val thisYear: Int = YearPickerView.i
        // Each row's text must be plain year digits, or Integer.valueOf throws
        // NumberFormatException.
        val listItemYear = Integer.valueOf(textViewWithCircularIndicator.text.toString())
        val yearView = source as YearPickerView
        // f is true only for the row whose year equals yearView.d.a().b, and that row is then
        // stored in yearView.h.
        textViewWithCircularIndicator.f = yearView.d.a()
          .b == listItemYear
        if (textViewWithCircularIndicator.f) {
          yearView.h = textViewWithCircularIndicator
        }
        return textViewWithCircularIndicator
      }

    }
  }
}
