package app.calendar.dialog

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.content.SharedPreferences
import app.calendar2.AccountStore
import app.calendar2.EventRecord2
import app.calendar2.ViewStore
import app.preferences.DialogShowListener
import app.preferences.PresetNameWatcher
import calendar.CalendarUtils
import calendar.settings.wizard.ClickDispatcher
import com.android.calendar.event.LongPressAddView
import dialog.MaterialAlertDialogBuilder
import com.jalvivex.calendarplus.integration.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import dates.CalendarUtils.toCalendar
import org.koin.core.context.GlobalContext

/**
 * Factory for the "new event" dialog shown for a long-pressed time slot.
 * The dialog shows the selected date/time (or just the date for all-day
 * events) and lets the user enter a title before either saving a quick
 * event or opening the full edit screen.
 */
object EventDialogFactory : KoinComponent {
    private val formatter: ViewStore by inject()
    private val clock24Hour: AccountStore by inject()
    @JvmField val zoneFormatter: Lazy<SharedPreferences> = inject()
    private val timeFormatCheck: AccountStore by inject()

    /**
     * Build the dialog.
     *
     * @param context context used to build the dialog
     * @param startMillis start time in millis
     * @param endMillis end time in millis
     * @param isAllDay whether the event is all-day
     * @param timeZone the time zone for display
     * @return configured [AlertDialog]
     */
    @JvmStatic
    fun createEventDialog(
        context: Context, startMillis: Long, endMillis: Long,
        isAllDay: Boolean, timeZone: String,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(context.resources.getString(R.string.new_event_dialog_label))

        val contentView = LongPressAddView(context)
        builder.setView(contentView)

        // The cast throws if the LongPressAddView layout lacks an EditText with this id.
        val nameField = contentView.findViewById<View>(R.id.content) as EditText
        val dateText = contentView.findViewById<View>(R.id.date) as TextView

        // OK saves a quick event using the entered title, the time range and timeZone.
        builder.setPositiveButton(
            android.R.string.ok,
            NewEventSaveListener(contentView, context, startMillis, endMillis, isAllDay, nameField, timeZone),
        )

        builder.setNegativeButton(
            android.R.string.cancel,
            ClickDispatcher(7, nameField, context),
        )

        builder.setNeutralButton(
            context.resources.getString(R.string.edit_event_label),
            QuickAddClickListener(contentView, isAllDay, context as AppCompatActivity, startMillis, endMillis, nameField, EventRecord2()),
        )

        val dialog = builder.create()
        // The view gets the dialog only after create(), since the dialog does not exist before
        // then.
        contentView.setDialog(dialog)

        if (!isAllDay) {
            // Timed events show the start-to-end range, and the flag set depends on
            // timeFormatCheck.isWritable(), the 24-hour clock setting.
            dateText.text = formatter.format(
                startMillis, endMillis, timeZone,
                if (timeFormatCheck.isWritable()) 147 else 83,
            )
        } else {
            // All-day start is read as a UTC calendar and adjusted with timeZone. It is then
            // formatted in UTC with date and weekday only. Start and end are both passed as the
            // same value, so only one date is shown.
            val calendar = toCalendar(startMillis, "UTC")
            CalendarUtils.applyLocalTimeZone(timeZone, calendar)
            val dateFlags = DateUtils.FORMAT_UTC or
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
            dateText.text = formatter.format(
                calendar.timeInMillis, calendar.timeInMillis, "UTC", dateFlags,
            )
        }

        dialog.setCanceledOnTouchOutside(true)
        // The watcher needs the dialog, so it is attached after create().
        nameField.addTextChangedListener(
            PresetNameWatcher(dialog, 2)
        )
        dialog.setOnShowListener(DialogShowListener(dialog, nameField, 1))
        return dialog
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
