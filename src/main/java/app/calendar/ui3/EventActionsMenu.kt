/*
 * Handles clicks in the event actions popup for the event selected in the base menu, and turns
 * each item into an intent, a dialog or a clipboard call. Its collaborators come from Koin through
 * getKoin, which resolves against GlobalContext, so Koin must be started before any injected
 * property is first read. Edit, duplicate and create close this menu's dialog through
 * dismissDialog. Delete instead attaches a DismissHandler, so the menu's dialog closes when the
 * delete dialog does. The home time zone from getTimeZoneId anchors both create and paste.
 */
package app.calendar.ui3

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.CalendarContract
import android.view.MenuItem
import android.widget.PopupMenu
import app.calendar.data.CalendarAccount
import app.calendar.data.EventClipboard
import app.calendar.dialog.EventDialogFactory
import app.calendar.editevent.RecurrenceBuilder
import app.calendar.event.EditorPreferences
import app.calendar.event.EventEditor
import app.calendar.selector.CopyToCalendarsDialog
import dates.CalendarUtils
import app.calendar2.AccountStore
import app.calendar2.SettingsStore as ClipboardOperations
import app.calendar2.ColorResolver
import app.calendar2.CopyToCalendarsHost
import app.calendar2.CalendarUtils as EventConverter
import app.calendar2.EventInstanceView
import app.calendar2.WeekSettings
import app.calendar4.HomeTimeZone
import app.dispatch.DispatchRunnable
import app.theme.EventColors
import appwidget.config.EventMenuBase
import com.android.calendar.event.EditEventActivity
import com.jalvivex.calendarplus.integration.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.TimeZone
import org.koin.core.context.GlobalContext

open class EventActionsMenu(
    context: Context,
    resId: Int,
    eventsList: List<EventInstanceView>,
    selectedEventIndex: Int
) : EventMenuBase(context, resId, eventsList, selectedEventIndex),
    PopupMenu.OnMenuItemClickListener, KoinComponent {

    /**
     * Each injected property is lazy, so it is resolved from the global Koin context at its first
     * use rather than at construction.
     */
    private val calendarSettings: AccountStore by inject()
    private val dialogHelper = DispatchRunnable(10, this)
    private val weekSettings: WeekSettings by inject()
    private val clipboardOps: ClipboardOperations by inject()
    /** The clipboard, whose copied event shows paste in the actions popup (ActionMenuClickListener kind 1). */
    val settings: Lazy<EventClipboard> get() = lazyOf(clipboardOps as EventClipboard)
    private val colorMapper: ColorResolver by inject()
    private val preferences: SharedPreferences by inject()

    /**
     * Points KoinComponent lookups at GlobalContext; GlobalContext.get() fails if Koin has not
     * been started.
     */
    override fun getKoin(): Koin {
        val koinApplication = GlobalContext.get()
        return koinApplication
    }

    /**
     * Closes the base menu's dialog when it is showing and swallows any exception from dismiss, so
     * the caller always goes on to its next step, such as starting an activity.
     */
    fun dismissDialog() {
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Returns false only when no event is selected. Any other click, including an id that matches
     * no branch below, is reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        selectedEvent?.let { event ->
            val start = event.begin
            val end = event.end
            val itemId = item.itemId
            val selectedEventId: Long = event.eventId
            val allDay = event.isAllDay
            val editorColor = event.color

            EditorPreferences.enabled

            if (itemId == R.id.action_edit) {
                // The external editor path sends ACTION_EDIT on the event URI with no explicit
                // class, so whichever app handles that URI opens it. It also adds the id and
                // infoUri extras, which the built-in EditEventActivity path leaves out.
                if (preferences.getBoolean("preferences_enable_external_editor", false)) {
                    val uri: Uri =
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, selectedEventId)
                    val intent = Intent(Intent.ACTION_EDIT, uri)
                    intent.putExtra("beginTime", start)
                    intent.putExtra("endTime", end)
                    intent.putExtra("allDay", allDay)
                    intent.putExtra("editMode", true)
                    intent.putExtra("id", selectedEventId)
                    intent.putExtra("infoUri", uri)
                    intent.putExtra("event_color", editorColor)
                    context.startActivity(intent)
                } else {
                    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, selectedEventId)
                    val intent = Intent(Intent.ACTION_EDIT, uri)
                    intent.setClass(context, EditEventActivity::class.java)
                    intent.putExtra("beginTime", start)
                    intent.putExtra("endTime", end)
                    intent.putExtra("allDay", allDay)
                    intent.putExtra("editMode", true)
                    intent.putExtra("event_color", editorColor)
                    context.startActivity(intent)
                }
                // cancel old dialog
                dismissDialog()
                return true
            } else if (itemId == R.id.action_delete) {
                // The context must be an Activity, or this cast throws. The same type-0
                // DismissHandler is set on the editor's dialog, when it has one, and on its
                // dismissListener, so closing the delete flow also closes this menu's dialog.
                val editor = EventEditor(context, context as Activity, false)
                editor.load(start, end, selectedEventId)
                editor.onFinished = null

                val handler = DismissHandler(this, 0)
                editor.dialog?.setOnDismissListener(handler)
                editor.dismissListener = handler
                return true
            } else if (itemId == R.id.action_create_event) {
                // A new event is made for the list's day (weekStart holds its Julian day) at
                // midnight in the home time zone, so it starts as an all-day event.
                val c = Calendar.getInstance()
                CalendarUtils.setDay(c, weekStart, getTimeZoneId())
                showCreateDialog(c.timeInMillis)
                return true
            } else if (itemId == R.id.action_duplicate) {
                val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, selectedEventId)
                val intent = Intent(Intent.ACTION_EDIT, uri)
                intent.setClass(context, EditEventActivity::class.java)
                intent.putExtra("beginTime", start)
                intent.putExtra("endTime", end)
                intent.putExtra("allDay", allDay)
                intent.putExtra("editMode", true)
                intent.putExtra("event_color", editorColor)
                intent.putExtra("duplicate", true)
                // The extras match the built-in edit plus duplicate=true. calendar_id is added
                // only when the event's calendar access level is above 500; otherwise no
                // calendar_id extra is sent.
                if (selectedEvent!!.calendarAccessLevel > 500) {
                    intent.putExtra("calendar_id", selectedEvent!!.calendarId)
                }
                dismissDialog()
                context.startActivity(intent)

                return true
            } else if (itemId == R.id.action_copy) {
                // Copy and cut hand the event to the clipboard. If selectedEvent is null at this
                // point, control falls through to the final return true.
                selectedEvent?.let {
                    (clipboardOps as EventClipboard).copy(it)
                    return true
                }
            } else if (itemId == R.id.action_copy_to) {
                selectedEvent?.let { event ->
                    CopyToCalendarsDialog.share(context as Activity, EventConverter.toCalendarItem(event), null)
                }
                // The menu dialog stays open when the context is a CopyToCalendarsHost; in any
                // other context it is closed after the share dialog opens.
                if (context !is CopyToCalendarsHost) {
                    dismissDialog()
                }
                return true
            } else if (itemId == R.id.action_cut) {
                selectedEvent?.let {
                    (clipboardOps as EventClipboard).cut(it)
                    return true
                }
            } else if (itemId == R.id.action_paste) {
                // If weekStart is nonzero, the paste target is midnight of that day. If weekStart is 0,
                // it is the selected event's begin in the home time zone. Either way it is shifted
                // to the clipboard time zone before pasting.
                var clipboardStart: Calendar? = null
                if (weekStart != 0) {
                    clipboardStart = Calendar.getInstance()
                    CalendarUtils.setDay(clipboardStart, weekStart, getTimeZoneId())
                }

                if (clipboardStart == null) {
                    clipboardStart =
                        Calendar.getInstance(TimeZone.getTimeZone(getTimeZoneId()))
                    clipboardStart.timeInMillis = start
                }

                (clipboardOps as EventClipboard).adjustToClipboardTimeZone(clipboardStart)
                (clipboardOps as EventClipboard).pasteClipboard(clipboardStart)
                return true
            }
            return true
        }
        return false
    }

    /**
     * Maps the event's stored color through the injected resolver, which must be an EventColors or
     * the cast throws. The method is open so subclasses can color events another way.
     */
    open fun getEventColor(eventInstance: EventInstanceView): Int {
        return (colorMapper as EventColors).getColor(eventInstance.color)
    }

    /**
     * The home time zone is looked up with the Context held by the week settings.
     */
    fun getTimeZoneId(): String {
        // Nothing is cached here: each call asks HomeTimeZone again, so showCreateDialog looks the
        // zone up twice.
        return HomeTimeZone.getHomeTimeZone((weekSettings as CalendarAccount).context, dialogHelper)
    }

    /**
     * Derives the start, the end and the all-day flag from the time guess in the home zone. It
     * then closes this menu's dialog and shows a new event dialog for that range.
     */
    open fun showCreateDialog(timeGuess: Long) {
        val builder = RecurrenceBuilder()
        builder.setTime(timeGuess, getTimeZoneId())
        val start = builder.start
        val end = builder.end
        val allDay = builder.isAllDay

        dismissDialog()
        val activity: Context = context
        val dialog = EventDialogFactory.createEventDialog(
            activity,
            start,
            end,
            allDay,
            getTimeZoneId()
        )
        dialog.show()
        // The button is disabled only after show(), so the dialog opens with its positive button
        // turned off.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled = false
        dialog.setOnDismissListener(DismissListener(0))
    }

    open fun canEditEvents(): Boolean {
        // Whether events can be edited depends only on the injected AccountStore.
        return calendarSettings.isWritable()
    }
}
