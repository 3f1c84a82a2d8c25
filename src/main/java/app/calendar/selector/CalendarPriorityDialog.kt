/*
 * Shows a dialog listing one account's calendars in a RecyclerView whose rows are handled by an
 * ItemTouchHelper, with OK, cancel and an optional default button. onCreateDialog runs first: it
 * creates the adapter with priority as colorMode, starts loading the calendars for accountKey,
 * inflates rootView and builds the buttons. onCreateView then only finds the RecyclerView in that
 * rootView, and onStart binds the adapter and layout manager. Closing while confirmed is false
 * reports accountKey to callback.
 */
package app.calendar.selector

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.MaterialAlertDialogBuilder
import com.jalvivex.core.shared.R as SharedR
import com.jalvivex.selectcalendars.R
import eventsort.SortDialogShowListener
import eventsort.SortItemTouchCallback
import java.util.ArrayList

class CalendarPriorityDialog : DialogFragment(), AdapterView.OnItemClickListener {
    @JvmField
    var accountKey: String? = null
    @JvmField
    var callback: EventSink? = null
    @JvmField
    var priority: Int = -1

    /**
     * onDismiss is the only reader of this public field here. Set it to true before the dialog
     * closes to keep onDismissed from being called.
     */
    @JvmField
    var confirmed = false
    lateinit var adapter: CalendarPreviewAdapter
    var recyclerView: RecyclerView? = null

    var showDefaultButton = true

    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onStart() {
        super.onStart()

        recyclerView!!.adapter = adapter
        recyclerView!!.setLayoutManager(LinearLayoutManager(requireActivity()))
        val simpleItemTouchCallback = SortItemTouchCallback(adapter)
        // The helper from an earlier onStart is detached first, so a restarted fragment never
        // leaves two helpers on the same RecyclerView.
        itemTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        this.itemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView must already exist at this point. A DialogFragment calls onCreateDialog, which
        // inflates it, before onCreateView.
        recyclerView = rootView!!.findViewById<View>(R.id.recyclerView) as RecyclerView
        val context = context
        if (context != null) {
            val isTabletConfig = resources.getBoolean(SharedR.bool.tablet_config)
        }
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            callback?.onDismissed(accountKey)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        adapter.rows.size
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(R.string.calendar_priority_title)

        adapter = CalendarPreviewAdapter(ArrayList())
        adapter.colorMode = priority
        // Rows arrive through this callback rather than at construction, so the list starts empty
        // and fills once loading completes.
        ViewModelProvider(this)[CalendarListViewModel::class.java].loadCalendars(accountKey) {
            adapter.setRows(it.data)
            Unit
        }

        rootView = layoutInflater.inflate(R.layout.select_calendars_priority_dialog, null)
        builder.setView(rootView)

        // The second argument tells SelectionClickListener which button fired: 0 for OK, 1 for
        // cancel, 2 for default.
        builder.setPositiveButton(android.R.string.ok, SelectionClickListener(this, 0))
        builder.setNegativeButton(android.R.string.cancel, SelectionClickListener(this, 1))
        // Must be set before the dialog is created, because changing it later does not alter a
        // dialog that is already built.
        if (showDefaultButton) {
            builder.setNeutralButton(R.string.default_label, SelectionClickListener(this, 2))
        }

        val dialog = builder.create()
        dialog.setOnShowListener(
            SortDialogShowListener(
                1,
                this
            )
        )

        return dialog
    }

    /**
     * Works before or after the dialog exists: priority is kept for onCreateDialog, and an adapter
     * that already exists gets the new colorMode at once.
     */
    fun setPriority(priority: Int) {
        this.priority = priority
        if (this::adapter.isInitialized) {
            adapter.colorMode = priority
        }
    }
}
