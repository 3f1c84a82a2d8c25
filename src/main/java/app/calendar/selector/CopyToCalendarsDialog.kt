/*
 * Lists the visible calendars the user can write to, optionally leaving one out, and reports the
 * id of the tapped row to listener before closing. onCreateDialog builds the adapter, starts the
 * filtered load through CalendarListViewModel and inflates rootView. onCreateView then takes the
 * RecyclerView from that rootView, and onStart binds the adapter and layout manager. The
 * companion's share uses this dialog to copy an event into the chosen calendar.
 */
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
import app.calendar2.DisplayCalendarItem
import app.calendar2.SettingsStore
import app.util2.KoinHolder
import dialog.MaterialAlertDialogBuilder
import com.jalvivex.selectcalendars.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.ArrayList
import kotlinx.coroutines.launch

class CopyToCalendarsDialog : DialogFragment, KoinComponent {
    @JvmField var adapter: CalendarAdapter? = null
    @JvmField var listener: OnItemClickListener? = null
    /** Given the loaded calendars, returns the rows to show (the new-event settings add "last used"). */
    @JvmField var dialogListener: ((List<DisplayCalendarItem>) -> List<DisplayCalendarItem>)? = null
    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    /**
     * Resolved from Koin through the getKoin override on first access, and at most once because
     * the lazy is synchronized.
     */
    val injectedDependency: Lazy<Any?>

    /**
     * Copied into the adapter's colorMode when onCreateDialog runs, so this field, like titleRes,
     * must be set before the dialog is shown.
     */
    @JvmField var displayMode = 1
    val excludedEventId: Int
    @JvmField var titleRes: Int = R.string.writable_calendar_title

    /**
     * This form excludes no calendar, and fragments the system rebuilds come through it.
     */
    constructor() : super() {
        injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStore>() }
        excludedEventId = -1
    }

    constructor(excludedEventId: Int) : super() {
        injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStore>() }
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
        recyclerView = rootView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        return rootView
    }

    override fun getKoin(): Koin = KoinHolder.getKoin()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setTitle(titleRes)

        // A tap passes the row's id to listener, if one is set, and then dismisses, so each pick
        // closes the dialog.
        adapter = CalendarAdapter(ArrayList<DisplayCalendarItem>()) {
            listener?.onItemClick((it as DisplayCalendarItem).id)
            dismiss()
        }.apply { colorMode = displayMode }

        val calendarListViewModel = ViewModelProvider(this)[CalendarListViewModel::class.java]

        val sb = StringBuilder()
        // In CalendarContract, access level 500 is contributor access, so only visible calendars
        // that accept edits appear.
        sb.append("(calendar_access_level >= 500 AND visible = 1)")
        // excludedEventId is compared with the calendar _id: for example, 7 gives
        // (calendar_access_level >= 500 AND visible = 1) AND _id != 7, while -1 adds nothing.
        if (excludedEventId != -1) {
            sb.append(" AND _id != $excludedEventId")
        }

        calendarListViewModel.loadCalendars(null, sb.toString()) {
            // When dialogListener is set, it reshapes the loaded list; otherwise the rows show as
            // loaded.
            adapter?.setRows(dialogListener?.invoke(it.data) ?: it.data)
            Unit
        }

        rootView = layoutInflater.inflate(R.layout.select_copy_to_calendars_dialog, null)
        builder.setView(rootView)

        return builder.create()
    }

    companion object {
        /**
         * Offers the writable calendars other than [event]'s own and copies the event into the one
         * picked: the event goes onto the clipboard as a one-shot copy (pendingAction 1) and is
         * saved into that calendar; [listener], if any, is told the calendar id afterwards.
         */
        @JvmStatic
        fun share(activity: Activity, event: app.calendar2.EventClipboard, listener: OnItemClickListener?) {
            // The event's own calendarId becomes the excluded id, so the event cannot be copied
            // into the calendar it already belongs to.
            val dialog = CopyToCalendarsDialog(event.calendarId)
            dialog.listener = OnItemClickListener { calendarId ->
                (sharedLazy.value as app.calendar.data.EventClipboard).clipboardEvent = event
                app.calendar.data.EventClipboard.clipboardTitle = event.title
                app.calendar.data.EventClipboard.pendingAction = 1
                // launch returns without waiting, so listener can receive the id before the save
                // has finished.
                app.calendar.data.EventClipboard.getScope().launch {
                    app.calendar.data.saveEventCoroutine(calendarId)
                }
                listener?.onItemClick(calendarId)
            }
            dialog.show((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager, "CopyToCalendarsDialog")
        }

        /**
         * Resolves SettingsStore from KoinHolder on first use; share reads the result as
         * app.calendar.data.EventClipboard.
         */
        @JvmField
        val sharedLazy: Lazy<Any?> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinHolder.getKoin().get<SettingsStore>() }
    }
}
