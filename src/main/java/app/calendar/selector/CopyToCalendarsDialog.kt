package app.calendar.selector

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DateSelectionListener
import app.drawing.EventShare
import app.inject.factories.SwitchFunction
import app.util2.KoinHolder
import dialog.MaterialAlertDialogBuilder
import com.jalvivex.selectcalendars.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.util.ArrayList

/**
 * Lists visible calendars with access level 500 or more. Picking one reports its calendarId and
 * closes the dialog.
 */
class CopyToCalendarsDialog : DialogFragment, KoinComponent {
    var adapter: CalendarAdapter? = null
    var listener: OnItemClickListener? = null
    var dateListener: DateSelectionListener<Int>? = null
    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    val injectedDependency: Lazy<Any?>

    var displayMode = 1
    val excludedEventId: Int
    var titleRes: Int = R.string.writable_calendar_title

    /**
     * With the no-argument constructor excludedEventId is -1, which excludes nothing.
     */
    constructor() : super() {
        injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwitchFunction(this, 14))
        excludedEventId = -1
    }

    constructor(excludedEventId: Int) : super() {
        injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwitchFunction(this, 15))
        this.excludedEventId = excludedEventId
    }

    override fun onStart() {
        super.onStart()

        recyclerView?.adapter = adapter
        recyclerView?.setLayoutManager(LinearLayoutManager(requireActivity()))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView comes from onCreateDialog, which runs first, so the !! depends on that order.
        recyclerView = rootView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        return rootView
    }

    override fun getKoin(): Koin = KoinHolder.getKoin()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setTitle(titleRes)

        // Dismissal happens even when no listener is set.
        adapter = CalendarAdapter(ArrayList()) {
            listener?.onItemClick(it.calendarId)
            dismiss()
        }.apply { colorMode = displayMode }

        val calendarListViewModel = ViewModelProvider(this)[CalendarListViewModel::class.java]

        val sb = StringBuilder()
        // For example, excludedEventId 7 gives "(calendar_access_level >= 500 AND visible = 1) AND
        // _id != 7". excludedEventId is compared with the calendar _id column.
        sb.append("(calendar_access_level >= 500 AND visible = 1)")
        if (excludedEventId != -1) {
            sb.append(" AND _id != $excludedEventId")
        }

        calendarListViewModel.loadCalendars(null, sb.toString()) {
            adapter?.setRows(it.data)
            Unit
        }

        rootView = layoutInflater.inflate(R.layout.select_copy_to_calendars_dialog, null)
        builder.setView(rootView)

        return builder.create()
    }

    companion object {
        @JvmField
        val sharedLazy: Lazy<Any?> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwitchFunction(EventShare(6), 16))
    }
}
