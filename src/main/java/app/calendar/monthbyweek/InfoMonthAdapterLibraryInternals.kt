// The date-picker mode of InfoMonthAdapter, kept verbatim: it is built on the AOSP date picker
// library (com.android.datetimepicker, shrunk q2.*), which is not on the build, and nothing constructs
// this mode. Excluded from the build (excluded-sources.txt); move these members back into
// InfoMonthAdapter.kt when that library joins.

// Imports:
import com.android.datetimepicker.date.DatePickerDialog
import com.android.datetimepicker.date.MonthView
import com.android.datetimepicker.date.SimpleMonthView
import q2.a_2
import q2.c_2
import q2.e_2

// Class header: class InfoMonthAdapter : BaseAdapter, e_2 {

// Second constructor:
    /**
     * Constructor for DATE_PICKER mode.
     * @param context The context.
     * @param controller The date picker controller.
     */
    constructor(context: Context, controller: a_2) : super() {
        this.mode = 1
        this.dataSource = context
        this.inflater = controller

        val currentTime = System.currentTimeMillis()
        val date = c_2(0)
        date.a(currentTime)
        this.buffer = date
        // The result of this call replaces the value stored just above, so it is what getView
        // compares against.
        this.buffer = (controller as DatePickerDialog).a()
        notifyDataSetChanged()
    }

// getCount(), else branch:
            else -> {
                // One entry per month: if q - p is 1, this gives 2 * 12 = 24 positions.
                val provider = inflater as DatePickerDialog
                (provider.q - provider.p + 1) * MONTHS_IN_YEAR
            }

// getView(), else branch:
            else -> {
                val controller = inflater as DatePickerDialog
                var monthView: MonthView? = null
                var drawingParams: HashMap<String, Any?>? = null

                if (convertView != null) {
                    // A recycled view here came from this adapter, so it is a MonthView whose tag
                    // may hold an earlier params map.
                    monthView = convertView as MonthView
                    @Suppress("UNCHECKED_CAST")
                    drawingParams = monthView.tag as HashMap<String, Any?>?
                } else {
                    monthView = SimpleMonthView(dataSource as Context)
                    monthView.layoutParams = AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The click listener is attached only on creation; recycled views keep the one
                    // set here.
                    monthView.isClickable = true
                    monthView.setOnDayClickListener(this)
                }

                if (drawingParams == null) {
                    drawingParams = HashMap()
                }
                // Reusing the map means stale keys from an earlier month must be removed before
                // refilling.
                drawingParams.clear()

                // Position 13 gives month 1 and year p + 1; month is zero-based, 0 to 11.
                val month = position % MONTHS_IN_YEAR
                val year = (position / MONTHS_IN_YEAR) + controller.p

                var selectedDay = -1
                val selectedDate = buffer as c_2
                // Only the month holding the stored date gets a selected day; every other month
                // passes -1.
                if (selectedDate.b == year && selectedDate.c == month) {
                    selectedDay = selectedDate.d
                }

                monthView!!.x = DaysPerWeek - 1
                monthView.requestLayout()

                with(drawingParams) {
                    put("selected_day", selectedDay)
                    put("year", year)
                    put("month", month)
                    put("week_start", controller.o)
                }

                monthView.setMonthParams(drawingParams)
                monthView.invalidate()

                return monthView
            }
