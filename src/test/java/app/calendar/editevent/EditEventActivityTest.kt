/*
 * Drives the event editor and the event detail screen end to end under Robolectric, against the
 * calendar provider that CalendarHost installs. Each test builds an activity from an intent as the
 * app would start it and works its real views and dialogs. It then saves or deletes through the
 * menu and reads the provider's Events, Reminders, Attendees and Colors tables to check what was
 * written. Loading and saving finish off the main thread, so waitUntil pumps the main looper, runs
 * any queued AsyncQueryServiceHelper intent by hand and polls a condition. setUp pins the default
 * zone to UTC and adds one local calendar before every test, and tearDown stops the global Koin
 * context that some tests read preferences from.
 */
package app.calendar.editevent

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.datepicker.RecurrencePickerDialog
import com.android.calendar.event.EditEventActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalvivex.core.shared.AsyncQueryServiceHelper
import databinding.EventEditorBinding
import com.jalvivex.vera.calendarplus.R
import com.jalvivex.vera.calendarplus.activities.CarouselActivity
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.CalendarHost
import java.util.TimeZone

/**
 * The event jobs as the app starts them: the editor (EditEventActivity, started with INSERT or
 * EDIT on an Events uri) writes to the calendar provider, the detail screen (EventInfoActivity,
 * VIEW on Events/<id>) shows an event and deletes it through the delete dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class EditEventActivityTest {
    /**
     * The Robolectric application; its contentResolver reaches the provider CalendarHost
     * installed, and its shadow records started services and granted permissions.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Id of the "Personal" local calendar, set anew in setUp for each test.
     */
    private var calendarId = 0L
    /**
     * Every timed expectation below is an offset from this instant. For example, midnight of the
     * same day is start − 9 × hour = 1_715_299_200_000, and the next day at 09:00 is start +
     * 86_400_000.
     */
    private val start = 1_715_331_600_000L // Fri 2024-05-10 09:00 UTC
    private val hour = 3_600_000L

    @Before
    fun setUp() {
        // With UTC as the default zone, wall-clock expectations such as 09:00 and all-day
        // midnights do not depend on the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        CalendarHost.install()
        // Each test starts with exactly this one calendar unless it adds or deletes one itself.
        calendarId = CalendarHost.addLocalCalendar("Personal")
    }

    @After
    fun tearDown() {
        // Stops the Koin context so the next test's setUp begins without the previous test's one.
        stopKoin()
    }

    /**
     * Polls until condition holds, failing with "timed out" after 300 rounds. Each round idles the
     * main looper, runs one queued AsyncQueryServiceHelper intent if there is one, idles again and
     * then checks the condition.
     */
    private fun waitUntil(condition: () -> Boolean) {
        // 300 rounds with a 10 ms sleep each bound the wait to a few seconds plus the work done in
        // the rounds.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The editor's save is a batch queued for AsyncQueryServiceHelper: run it as Android would.
            val started = shadowOf(app).nextStartedService
            if (started?.component?.className == AsyncQueryServiceHelper::class.java.name) {
                // The service is created and its onHandleIntent is called directly on the test
                // thread, so the queued batch reaches the provider before the condition is
                // checked.
                Robolectric.buildService(AsyncQueryServiceHelper::class.java, started).create().get().onHandleIntent(started)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The condition is checked only after that round's work, so even a condition that is
            // already true costs one round of idling.
            if (condition()) return
            // The sleep gives work running on other threads time to finish before the next round
            // idles the looper again.
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads one event's columns into ContentValues, or returns null when no row has that id; the
     * delete tests rely on the null.
     */
    private fun row(id: Long): ContentValues? {
        app.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id),
            arrayOf("title", "dtstart", "dtend", "allDay", "rrule", "calendar_id", "eventTimezone", "duration"),
            null, null, null)!!.use {
            if (!it.moveToFirst()) return null
            return ContentValues().apply {
                // The indexes follow the projection order above, so a column added to the
                // projection needs its index here too.
                put("title", it.getString(0)); put("dtstart", it.getLong(1)); put("dtend", it.getLong(2))
                put("allDay", it.getInt(3)); put("rrule", it.getString(4)); put("calendar_id", it.getLong(5))
                put("eventTimezone", it.getString(6)); put("duration", it.getString(7))
            }
        }
    }

    /**
     * Returns the ids of every event whose title matches exactly, including exceptions and copies;
     * the tests count these ids to prove that a save made no extra row.
     */
    private fun idsTitled(title: String): List<Long> {
        val ids = ArrayList<Long>()
        app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("_id"), "title=?", arrayOf(title), null)!!
            .use { while (it.moveToNext()) ids.add(it.getLong(0)) }
        return ids
    }

    /**
     * Inserts an event in the test calendar at start. A one-off event gets an end of start + hour,
     * while a repeating one gets its rule and a one-hour duration and no dtend.
     */
    private fun insertEvent(title: String, rrule: String? = null): Long = ContentUris.parseId(
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId); put("title", title); put("dtstart", start)
            put("eventTimezone", "UTC"); put("allDay", 0)
            // The Events table expects a duration rather than an end for a recurring event, which
            // is why the two branches write different columns.
            if (rrule == null) put("dtend", start + hour) else { put("rrule", rrule); put("duration", "P3600S") }
        })!!)

    /**
     * Starts EditEventActivity from intent and waits until its fragment reports the event loaded,
     * so the fields hold the event's values rather than their defaults.
     */
    private fun openEditor(intent: Intent): Pair<EditEventActivity, EditEventFragment> {
        // setup() takes the activity through create, start and resume, so the fragment begins
        // loading here.
        val activity = Robolectric.buildActivity(EditEventActivity::class.java, intent).setup().get()
        val fragment = activity.editFragment
        waitUntil { fragment.loaded }
        return activity to fragment
    }

    /**
     * The editor's fields live in the binding's content view, cast to the editor layout binding.
     */
    private fun fieldsOf(fragment: EditEventFragment) = fragment.binding!!.content as EventEditorBinding

    /**
     * Lists the minutes of each reminder row the event has, in query order.
     */
    private fun reminderMinutes(id: Long): List<Int> =
        app.contentResolver.query(CalendarContract.Reminders.CONTENT_URI, arrayOf("minutes"), "event_id=?", arrayOf(id.toString()), null)!!
            .use { val list = ArrayList<Int>(); while (it.moveToNext()) list.add(it.getInt(0)); list }

    /**
     * Fills in every part of a new event, including reminder, recurrence, colour, zone and image,
     * then checks the saved row and that reopening the event restores the image.
     */
    @Test
    fun createsAnEventThroughTheEditor() {
        // The account's event colours, which the colour button offers.
        app.contentResolver.insert(CalendarContract.Colors.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter("account_name", "me@example.com")
            .appendQueryParameter("account_type", CalendarContract.ACCOUNT_TYPE_LOCAL).build(), ContentValues().apply {
            // Colors rows go in as the sync adapter, which is why the uri carries
            // CALLER_IS_SYNCADAPTER and the account. color_type 1 is an event colour in
            // CalendarContract.Colors, and index "7" is what the saved event must carry.
            put("account_name", "me@example.com"); put("account_type", CalendarContract.ACCOUNT_TYPE_LOCAL)
            put("color_type", 1); put("color_index", "7"); put("color", 0xff3366cc.toInt())
        })
        // The two-hour span between beginTime and endTime becomes the saved duration P7200S
        // further down.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).setClass(app, EditEventActivity::class.java)
            .putExtra("beginTime", start).putExtra("endTime", start + 2 * hour).putExtra("allDay", false)
        val (activity, fragment) = openEditor(intent)
        val fields = fieldsOf(fragment)
        // The editor's own app bar, in the calendar's colour, carries the title.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.edit_event_toolbar)!!
        assertEquals("New event", toolbar.title.toString())
        // The buttons and the guests field say what they are for.
        assertEquals(listOf("Add reminder", "Add image", "Event color", "Guests"), listOf(fields.addReminderButton.text,
            fields.attachImageButton.text, fields.colorPickerButton.text, fields.attendeesEdit.hint).map { it.toString() })
        fields.titleEdit.setText("Dentist")
        // Add reminder lists the reminder times; "30 minutes before" is chosen.
        fields.addReminderButton.performClick()
        val reminders = ShadowDialog.getLatestDialog() as AlertDialog
        // Checking the label at position 4 before clicking it makes a reordered list fail here
        // rather than at the saved reminder.
        assertEquals("30 minutes before", reminders.listView.adapter.getItem(4))
        // A null view is enough, since only the position reaches the list's click listener.
        reminders.listView.performItemClick(null, 4, 4L)
        shadowOf(Looper.getMainLooper()).idle()
        // The repeat button lists the common rules; its last item opens the recurrence picker,
        // which starts weekly on the start's weekday (a Friday).
        fields.repeatButton.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        // The custom entry is last, so its position is read from the count rather than fixed.
        choices.listView.performItemClick(null, choices.listView.count - 1, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is a dialog fragment, found by its tag after the idle lets its transaction
        // run.
        val picker = activity.supportFragmentManager.findFragmentByTag("recurrencePickerDialogFragment") as RecurrencePickerDialog
        // Ending "until a date" proposes the day of the tenth occurrence (Friday 12 July).
        picker.binding!!.endSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A colour from the picker.
        fields.colorPickerButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.helper!!.onColorSelected(fragment.getEventModel().allowedReminderTypes()!![0])
        shadowOf(Looper.getMainLooper()).idle()
        // The time zone picker moves the event into New York at the same wall-clock time.
        fields.timezoneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val zones = ShadowDialog.getLatestDialog() as AlertDialog
        // The zone is found by its label rather than a fixed position. Each label begins with the
        // zone id written with a space, then a newline, and the startsWith match relies on that
        // shape.
        val newYork = (0 until zones.listView.count).first { zones.listView.adapter.getItem(it).toString().startsWith("America/New York\n") }
        zones.listView.performItemClick(null, newYork, newYork.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        // An image picked from the gallery is attached; tapping it opens the attachments viewer.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        fields.attachImageButton.performClick()
        // The pick request is kept so the result below is delivered to that same request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A real 40×30 PNG is written so the file uri handed back can be decoded and shown as a
        // thumbnail.
        val image = java.io.File(app.cacheDir, "receipt.png")
        java.io.FileOutputStream(image).use {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(image)))
        // The one picked image adds exactly one view to the container.
        assertEquals(1, fields.imageContainer.childCount)
        fields.imageContainer.getChildAt(0).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(CarouselActivity::class.java.name, viewer.component!!.className)
        assertEquals(android.net.Uri.fromFile(image).toString(), viewer.getStringExtra("currentImage"))
        // Saving goes through the menu item, as a user's tap would.
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        // The activity finishes once the save is done, which ends the wait.
        waitUntil { activity.isFinishing }

        val ids = idsTitled("Dentist")
        // Exactly one row with the title shows that the save inserted once.
        assertEquals(1, ids.size)
        val row = row(ids[0])!!
        assertEquals("America/New_York", row.getAsString("eventTimezone"))
        // The zone changed while the wall clock stayed at 09:00. New York in summer is UTC−4, so
        // 09:00 there is 13:00 UTC, which is start + 4 × hour.
        assertEquals(start + 4 * hour, row.getAsLong("dtstart")) // 09:00 in New York (EDT)
        assertEquals(calendarId, row.getAsLong("calendar_id"))
        // Repeating: a duration instead of an end.
        // The end of that day in the event's zone, in UTC.
        assertEquals("FREQ=WEEKLY;UNTIL=20240713T035959Z;WKST=MO;BYDAY=FR", row.getAsString("rrule"))
        // 7200 s is the two-hour span from the intent, stored as a duration because the event
        // repeats.
        assertEquals("P7200S", row.getAsString("duration"))
        // Only the one reminder picked in the dialog is stored, as 30 minutes.
        assertEquals(listOf(30), reminderMinutes(ids[0]))
        // The colour is stored by its index into the Colors rows inserted at the top of the test.
        app.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, ids[0]),
            arrayOf("eventColor_index"), null, null, null)!!.use { it.moveToFirst(); assertEquals("7", it.getString(0)) }
        // The image was stored with the event: reopened, the editor shows it again.
        val (_, reopened) = openEditor(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, ids[0]))
            .setClass(app, EditEventActivity::class.java))
        // Reopening with ACTION_EDIT reads the attachment back from storage rather than from the
        // activity that saved it.
        assertEquals(android.net.Uri.fromFile(image).toString(), reopened.getEventModel().attachment)
        assertEquals(1, fieldsOf(reopened).imageContainer.childCount)
    }

    /**
     * Formats each attendee row as "email relationship status", ordered by _id so rows come back
     * in insert order.
     */
    private fun attendees(id: Long): List<String> =
        app.contentResolver.query(CalendarContract.Attendees.CONTENT_URI, arrayOf("attendeeEmail", "attendeeRelationship", "attendeeStatus"),
            "event_id=?", arrayOf(id.toString()), "_id")!!
            .use { val list = ArrayList<String>(); while (it.moveToNext()) list.add("${it.getString(0)} ${it.getInt(1)} ${it.getInt(2)}"); list }

    @Test
    fun savesTheAttendeesTyped() {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).setClass(app, EditEventActivity::class.java)
            .putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        fieldsOf(fragment).titleEdit.setText("Checkup")
        // Guests are typed as one comma-separated string.
        fieldsOf(fragment).attendeesEdit.setText("bob@example.com, carol@example.com")
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }

        // The guests: attendees, no reply yet.
        val id = idsTitled("Checkup").single()
        // Relationship 1 is RELATIONSHIP_ATTENDEE and status 0 is ATTENDEE_STATUS_NONE in
        // CalendarContract.Attendees, so each typed guest is stored as an attendee with no reply.
        assertEquals(listOf("bob@example.com 1 0", "carol@example.com 1 0"), attendees(id))
        // Reopened, the editor lists the guests; one removed and one added are written.
        val (again, reopened) = openEditor(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EditEventActivity::class.java))
        // Each guest is shown followed by ", ", the last one included.
        assertEquals("bob@example.com, carol@example.com, ", fieldsOf(reopened).attendeesEdit.text.toString())
        // Compared with the stored list, one guest is kept, one is dropped and one is new.
        fieldsOf(reopened).attendeesEdit.setText("bob@example.com, dave@example.com")
        shadowOf(again).clickMenuItem(R.id.editor_action_save)
        waitUntil { again.isFinishing }
        // After the second save the stored set matches the typed one, with the dropped guest gone
        // and the new one present with no reply.
        assertEquals(listOf("bob@example.com 1 0", "dave@example.com 1 0"), attendees(id))
    }

    @Test
    fun aNewEventOpensOnTheDefaultAvailabilityAndSavesThePickedOne() {
        // "Free" and "Private" as New event settings store them.
        org.koin.core.context.GlobalContext.get().get<android.content.SharedPreferences>().edit()
            .putInt("preferences_default_availability", 1).putInt("preferences_default_privacy", 1).commit()
        // The preferences are committed synchronously before the editor is built, so the new event
        // reads them as it opens.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).setClass(app, EditEventActivity::class.java)
            .putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        // A local calendar allows busy and free only.
        val spinner = fieldsOf(fragment).availabilitySpinner
        // The local calendar offers two availability entries, and the stored default 1 selects
        // "Available".
        assertEquals(listOf("Busy", "Available"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertEquals("Available", spinner.selectedItem)
        val privacy = fieldsOf(fragment).visibilitySpinner
        // The privacy default 1 selects position 1, "Private".
        assertEquals(listOf("Default", "Private", "Public"), (0 until privacy.count).map { privacy.getItemAtPosition(it) })
        assertEquals("Private", privacy.selectedItem)
        fieldsOf(fragment).titleEdit.setText("Lunch")
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }
        // The saved columns are read raw to check the values the spinners map to.
        app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("availability", "accessLevel"), "title=?", arrayOf("Lunch"), null)!!
            .use {
                it.moveToFirst()
                assertEquals(CalendarContract.Events.AVAILABILITY_FREE, it.getInt(0))
                // The spinner's "Private" is stored as the provider's ACCESS_PRIVATE constant.
                assertEquals(CalendarContract.Events.ACCESS_PRIVATE, it.getInt(1))
            }
        // Reopened, the editor shows the stored privacy.
        val (_, reopened) = openEditor(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, idsTitled("Lunch").single()))
            .setClass(app, EditEventActivity::class.java))
        // Reopening maps the stored access level back to the same spinner entry.
        assertEquals("Private", fieldsOf(reopened).visibilitySpinner.selectedItem)
    }

    @Test
    fun theRecurrencePickerSavesTheTypedIntervalAndCount() {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).setClass(app, EditEventActivity::class.java)
            .putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        val fields = fieldsOf(fragment)
        fields.titleEdit.setText("Run")
        fields.repeatButton.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        choices.listView.performItemClick(null, choices.listView.count - 1, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("recurrencePickerDialogFragment") as RecurrencePickerDialog
        // Daily, every 5 days, for 10 events.
        picker.binding!!.repeatsSpinner.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        picker.binding!!.interval.setText("5")
        // Position 2 of the end spinner ends after a count, which shows the endCount field filled
        // in next.
        picker.binding!!.endSpinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        picker.binding!!.endCount.setText("10")
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The repeat button's label is built from the picked rule before anything is saved.
        assertEquals("Every 5 days; 10 times", fields.repeatButton.text.toString())
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }
        // The rule's parts come out in this fixed order: FREQ, COUNT, INTERVAL, then WKST.
        assertEquals("FREQ=DAILY;COUNT=10;INTERVAL=5;WKST=MO", row(idsTitled("Run").single())!!.getAsString("rrule"))
    }

    @Test
    fun theChosenCalendarGivesItsDefaultRemindersAndOpensTheNextNewEvent() {
        // The second calendar sits at spinner position 1, after "Personal".
        val work = CalendarHost.addLocalCalendar("Work")
        // Each calendar gets its own default reminder under keys built from its id.
        // defaultCalendarId "-1" is the "last used" setting the final assertion depends on.
        org.koin.core.context.GlobalContext.get().get<android.content.SharedPreferences>().edit()
            .putString("calendar_${calendarId}_notification", "10").putString("calendar_${calendarId}_notification_method", "1")
            .putString("calendar_${work}_notification", "60").putString("calendar_${work}_notification_method", "1")
            .putString("calendar_-1_notification", "1440").putString("calendar_-1_notification_method", "1")
            .putString("defaultCalendarId", "-1").commit()
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).setClass(app, EditEventActivity::class.java)
            .putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        val fields = fieldsOf(fragment)
        // Selects a calendar in the spinner, lets the change run, and returns the label shown by
        // the first reminder row's spinner.
        fun shown(calendar: Int): String {
            fields.calendarSpinner.setSelection(calendar)
            shadowOf(Looper.getMainLooper()).idle()
            return ((fields.reminderContainer.getChildAt(0) as android.widget.LinearLayout).getChildAt(0) as android.widget.Spinner).selectedItem.toString()
        }
        // Switching to and fro twice checks that each selection applies that calendar's own
        // default afresh rather than keeping the previous one.
        assertEquals("10 minutes before", shown(0)) // Personal
        assertEquals("1 hour before", shown(1)) // Work
        assertEquals("10 minutes before", shown(0))
        assertEquals("1 hour before", shown(1))
        fields.titleEdit.setText("Planning")
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }
        // The event saved with Work gets only Work's 60 minutes.
        assertEquals(listOf(60), reminderMinutes(idsTitled("Planning").single()))
        // With the default calendar at "last used" (-1, as New event settings store it), the next new event opens on Work.
        assertEquals(1, fieldsOf(openEditor(intent).second).calendarSpinner.selectedItemPosition)
    }

    @Test
    fun aNewEventIsNotSavedWithoutACalendar() {
        // The only calendar is deleted, leaving the editor nothing to save into.
        app.contentResolver.delete(ContentUris.withAppendedId(CalendarHost.localCalendarUri(), calendarId), null, null)
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).setClass(app, EditEventActivity::class.java)
            .putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        fieldsOf(fragment).titleEdit.setText("Nowhere")
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        // A single idle is enough, since a refused save queues nothing to wait for.
        shadowOf(Looper.getMainLooper()).idle()
        // The editor stays open and no row is written.
        assertFalse(activity.isFinishing)
        assertTrue(idsTitled("Nowhere").isEmpty())
    }

    @Test
    fun editsAnEventAndMakesItAllDay() {
        val id = insertEvent("Lunch")
        val intent = Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EditEventActivity::class.java).putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        val fields = fieldsOf(fragment)
        assertEquals("Lunch", fields.titleEdit.text.toString())
        fields.titleEdit.setText("Team lunch")
        // Ticking all-day changes the reminder list the next dialog offers.
        fields.allDayCheckbox.isChecked = true
        // An all-day event's reminder list ends with "custom", which asks for the time: 2 days before.
        fields.addReminderButton.performClick()
        val reminders = ShadowDialog.getLatestDialog() as AlertDialog
        // The last entry of the all-day list is the custom one.
        reminders.listView.performItemClick(null, reminders.listView.count - 1, 0L)
        // Pending transactions are run so the dialog fragment can be found by its tag.
        activity.supportFragmentManager.executePendingTransactions()
        val custom = activity.supportFragmentManager.findFragmentByTag("CustomNotificationDialog") as CustomNotificationDialog
        custom.dialog!!.findViewById<android.widget.EditText>(R.id.custom_notification_count)!!.setText("2")
        (custom.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The idle lets the custom reminder reach the editor before saving.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }

        val row = row(id)!!
        assertEquals("Team lunch", row.getAsString("title"))
        assertEquals(1, row.getAsInteger("allDay").toInt())
        assertEquals("UTC", row.getAsString("eventTimezone"))
        // All-day start is midnight UTC of the event's day: start − 9 × hour = 1_715_299_200_000.
        assertEquals(1_715_299_200_000L, row.getAsLong("dtstart")) // 2024-05-10 00:00 UTC
        // The end is the next midnight, one day of 86_400_000 ms later.
        assertEquals(1_715_299_200_000L + 86_400_000L, row.getAsLong("dtend"))
        // A single row under the new title shows the edit changed the row in place.
        assertEquals(1, idsTitled("Team lunch").size)
        // Two days before is 2 × 24 × 60 = 2880 minutes.
        assertEquals(listOf(2880), reminderMinutes(id))
    }

    @Test
    fun anAllDayEventShowsItsStartDate() {
        val day = 1_715_299_200_000L // 2024-05-10 00:00 UTC
        // All-day event stored from midnight to the next midnight in UTC.
        val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId); put("title", "Holiday"); put("dtstart", day); put("dtend", day + 86_400_000L)
            put("eventTimezone", "UTC"); put("allDay", 1)
        })!!)
        val (_, fragment) = openEditor(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EditEventActivity::class.java))
        assertEquals("Fri, May 10, 2024", fieldsOf(fragment).startDateButton.text.toString())
        // The stored end is the next midnight, yet the end date shows the same day as the start.
        assertEquals("Fri, May 10, 2024", fieldsOf(fragment).endDateButton.text.toString())
    }

    @Test
    fun duplicatingAnEventSavesACopy() {
        val id = insertEvent("Lunch")
        // As the actions menu's "duplicate" opens it.
        val intent = Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EditEventActivity::class.java).putExtra("beginTime", start).putExtra("endTime", start + hour)
            .putExtra("duplicate", true)
        // The duplicate extra makes the save insert a new row instead of updating the one opened.
        val (activity, fragment) = openEditor(intent)
        assertEquals("Lunch", fieldsOf(fragment).titleEdit.text.toString())
        fieldsOf(fragment).titleEdit.setText("Lunch again")
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }

        // The opened event keeps its old title.
        assertEquals("Lunch", row(id)!!.getAsString("title"))
        val copy = idsTitled("Lunch again").single()
        // The copy is a different row that keeps the original's start and calendar.
        assertTrue(copy != id)
        assertEquals(start, row(copy)!!.getAsLong("dtstart"))
        assertEquals(calendarId, row(copy)!!.getAsLong("calendar_id"))
    }

    @Test
    fun theTimePickersSetTheStartAndAnEarlierEndMovesToTheNextDay() {
        val id = insertEvent("Lunch") // 09:00 to 10:00 UTC
        val intent = Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EditEventActivity::class.java).putExtra("beginTime", start).putExtra("endTime", start + hour)
        val (activity, fragment) = openEditor(intent)
        // The pickers open in 12-hour mode: the hours set are in the shown time's half of the day.
        fun pick(button: View, tag: String, hourOfDay: Int) {
            button.performClick()
            activity.supportFragmentManager.executePendingTransactions()
            val picker = activity.supportFragmentManager.findFragmentByTag(tag) as MaterialTimePicker
            // With the pickers in 12-hour mode and both shown times in the morning, 10 and 8 are
            // read as 10:00 and 08:00.
            picker.setHour(hourOfDay)
            picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
            activity.supportFragmentManager.executePendingTransactions()
        }
        val fields = fieldsOf(fragment)
        pick(fields.startTimeButton, "startHourFrag", 10)
        pick(fields.endTimeButton, "endHourFrag", 8)
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }

        val row = row(id)!!
        // 10:00 UTC is start + hour.
        assertEquals(start + hour, row.getAsLong("dtstart")) // 10:00
        // 08:00 is before the new 10:00 start, so the end moves to 08:00 on the next day: start −
        // hour + 24 × hour = start + 23 × hour.
        assertEquals(start + 23 * hour, row.getAsLong("dtend")) // 08:00, before the start: the next day
    }

    @Test
    fun editsOneOccurrenceOrAllOfARepeatingEvent() {
        val id = insertEvent("Yoga", "FREQ=DAILY;COUNT=5")
        // The sync id is written through the local calendar uri, and having one adds "this event"
        // to the save choices, making three of them.
        app.contentResolver.update(CalendarHost.localCalendarUri().buildUpon().path("events/$id").build(),
            ContentValues().apply { put("_sync_id", "abc") }, null, null)
        // Opens the series at the instance beginning at instance, retitles it and saves with scope
        // choice: 0 is this event, 1 is this and following, 2 is all events.
        fun edit(instance: Long, title: String, choice: Int) {
            val intent = Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
                .setClass(app, EditEventActivity::class.java).putExtra("beginTime", instance).putExtra("endTime", instance + hour)
            val (activity, fragment) = openEditor(intent)
            fieldsOf(fragment).titleEdit.setText(title)
            shadowOf(activity).clickMenuItem(R.id.editor_action_save)
            // This event / this and following / all events.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(3, dialog.listView.count)
            dialog.listView.performItemClick(null, choice, choice.toLong())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { activity.isFinishing }
        }

        // This event only: an exception at the instance's time; the series keeps its title.
        edit(start + 86_400_000L, "Yoga outside", 0)
        // Saving one occurrence adds exactly one new row, the exception, under the new title.
        val exception = idsTitled("Yoga outside").single()
        app.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, exception),
            arrayOf("original_id", "originalInstanceTime", "dtstart", "rrule"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(id, it.getLong(0))
            // The exception records the instance it replaces: originalInstanceTime is the second
            // day, start + 86_400_000.
            assertEquals(start + 86_400_000L, it.getLong(1))
            assertEquals(start + 86_400_000L, it.getLong(2))
            // The exception does not repeat.
            assertNull(it.getString(3))
        }
        assertEquals("Yoga", row(id)!!.getAsString("title"))

        // All events: the series is renamed and keeps its first day and rule.
        edit(start + 2 * 86_400_000L, "Pilates", 2)
        // Although opened at the third instance, "all events" leaves the series starting at its
        // first day with the same rule.
        val series = row(id)!!
        assertEquals("Pilates", series.getAsString("title"))
        assertEquals(start, series.getAsLong("dtstart"))
        assertEquals("FREQ=DAILY;COUNT=5", series.getAsString("rrule"))
    }

    @Test
    fun aRepeatingEventSetToNotRepeatBecomesTheOpenedOccurrence() {
        val id = insertEvent("Yoga", "FREQ=DAILY;COUNT=5")
        // The third daily occurrence begins at start + 2 × 86_400_000.
        val third = start + 2 * 86_400_000L
        val (activity, fragment) = openEditor(Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EditEventActivity::class.java).putExtra("beginTime", third).putExtra("endTime", third + hour))
        val fields = fieldsOf(fragment)
        // The event's own rule heads the repeat choices; "Does not repeat" follows it.
        fields.repeatButton.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 0 holds the event's own rule, so "Does not repeat" is at position 1.
        assertEquals("Does not repeat", choices.listView.adapter.getItem(1))
        choices.listView.performItemClick(null, 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.editor_action_save)
        waitUntil { activity.isFinishing }

        val row = row(id)!!
        assertNull(row.getAsString("rrule"))
        // The saved one-off event takes the opened occurrence's start and end rather than the
        // series' first day.
        assertEquals(third, row.getAsLong("dtstart"))
        assertEquals(third + hour, row.getAsLong("dtend"))
    }

    @Test
    fun thisAndFollowingOfAnAllDaySeriesSplitsItsCountOrEndsItOnADate() {
        val day = 86_400_000L
        val midnight = 1_715_299_200_000L // Fri 2024-05-10 00:00 UTC
        // Inserts an all-day weekly series from midnight, opens it at its third occurrence (14
        // days in), retitles it and saves this occurrence and the ones after it. Returns the
        // original series' id.
        fun split(title: String, rrule: String): Long {
            val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put("calendar_id", calendarId); put("title", title); put("dtstart", midnight)
                // All-day series use a one-day duration and no end.
                put("eventTimezone", "UTC"); put("allDay", 1); put("rrule", rrule); put("duration", "P1D")
            })!!)
            val intent = Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
                .setClass(app, EditEventActivity::class.java).putExtra("beginTime", midnight + 14 * day).putExtra("endTime", midnight + 15 * day)
            val (activity, fragment) = openEditor(intent)
            fieldsOf(fragment).titleEdit.setText("$title later")
            shadowOf(activity).clickMenuItem(R.id.editor_action_save)
            // A local event has no sync id: this and following / all events.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Without a sync id there are two choices, and position 0 is this and following.
            dialog.listView.performItemClick(null, 0, 0L)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { activity.isFinishing }
            return id
        }

        // COUNT=6 from the third Friday: the old series keeps two, the new one the other four.
        val counted = split("Market", "FREQ=WEEKLY;COUNT=6")
        // Occurrences fall at days 0, 7, 14 and so on. Splitting at day 14 leaves days 0 and 7 to
        // the old series, COUNT=2, and gives the remaining 6 − 2 = 4 to the new one.
        assertEquals("FREQ=WEEKLY;COUNT=2", row(counted)!!.getAsString("rrule"))
        val rest = row(idsTitled("Market later").single())!!
        assertEquals("FREQ=WEEKLY;COUNT=4", rest.getAsString("rrule"))
        // The new series starts on the opened occurrence, midnight + 14 days.
        assertEquals(midnight + 14 * day, rest.getAsLong("dtstart"))

        // Without COUNT the old series ends on the day before, as a date.
        val open = split("Swim", "FREQ=WEEKLY")
        // With no count, the old series gets an UNTIL for the day before the split, midnight + 13
        // days. Because the series is all-day, the UNTIL is a date with no time part.
        assertEquals("FREQ=WEEKLY;UNTIL=20240523", row(open)!!.getAsString("rrule"))
        // The new series keeps the open-ended rule.
        assertEquals("FREQ=WEEKLY", row(idsTitled("Swim later").single())!!.getAsString("rrule"))
    }

    @Test
    fun detailScreenShowsTheEvent() {
        val id = insertEvent("Dentist")
        // An image stored with the event (as the editor stores it) is shown; a tap opens the viewer.
        val image = java.io.File(app.cacheDir, "xray.png")
        java.io.FileOutputStream(image).use {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val uri = android.net.Uri.fromFile(image).toString()
        // The attachment row is stored as the editor stores it, with the event id as a string.
        app.contentResolver.insert(EditEventFragment.attachmentsUriOf(app), ContentValues().apply { put("eventId", id.toString()); put("attachment", uri) })
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EventInfoActivity::class.java).putExtra("beginTime", start).putExtra("endTime", start + hour)
        val activity = Robolectric.buildActivity(EventInfoActivity::class.java, intent).setup().get()
        // The detail screen has loaded once its fragment holds the event.
        waitUntil { activity.fragment.event != null }
        assertEquals("Dentist", activity.findViewById<TextView>(R.id.info_title)!!.text.toString())
        val whenText = activity.findViewById<TextView>(R.id.info_when)!!.text.toString()
        // The time line is matched loosely on year and both times, since its exact format depends
        // on locale; the message shows the text on failure.
        assertTrue(whenText, whenText.contains("2024") && whenText.contains("9:00") && whenText.contains("10:00"))
        // A one-off event hides the repeat line.
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.info_repeat)!!.visibility)
        // No guests: nobody to e-mail.
        val menu = androidx.appcompat.view.menu.MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        assertFalse(menu.findItem(R.id.info_action_email).isVisible)
        val images = activity.findViewById<android.view.ViewGroup>(R.id.info_images)!!
        assertEquals(1, images.childCount)
        images.getChildAt(0).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(CarouselActivity::class.java.name, viewer.component!!.className)
        assertEquals(uri, viewer.getStringExtra("currentImage"))
        // With one image, the list of images passed to the viewer is that single uri.
        assertEquals(uri, viewer.getStringExtra("images"))
    }

    @Test
    fun detailScreenShowsTheTimesInTwentyFourHoursWhenTheSettingSaysSo() {
        val id = insertEvent("Lunch") // 09:00 to 10:00 UTC
        // General > Use 24-hour format on (the device clock stays 12-hour).
        org.koin.core.context.GlobalContext.get().get<android.content.SharedPreferences>().edit().putBoolean("use24HourFormat", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EventInfoActivity::class.java).putExtra("beginTime", start).putExtra("endTime", start + hour)
        val activity = Robolectric.buildActivity(EventInfoActivity::class.java, intent).setup().get()
        waitUntil { activity.fragment.event != null }
        // Any run of characters other than word characters, ':', ',' and space becomes "-", and
        // the spaces around a dash are dropped. For example, "09:00 – 10:00" turns into "09:00 -
        // 10:00" and then "09:00-10:00", whatever dash or space the formatter uses.
        assertEquals("Friday, May 10, 2024, 09:00-10:00", activity.findViewById<TextView>(R.id.info_when)!!.text.toString().replace(Regex("[^\\w:, ]+"), "-").replace(Regex(" ?- ?"), "-"))
    }

    @Test
    fun detailScreenShowsItsLoadingViewUntilTheEventIsRead() {
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, insertEvent("Dentist")))
            .setClass(app, EventInfoActivity::class.java)
        // Started but not resumed: the read has not begun, so after the delay the loading view shows.
        val controller = Robolectric.buildActivity(EventInfoActivity::class.java, intent).create().start().visible()
        // The activity is made visible without resuming, so the event read has not begun yet.
        val activity = controller.get()
        val loading = activity.findViewById<View>(R.id.info_loading)!!
        val content = activity.findViewById<View>(R.id.info_content)!!
        // idleFor moves the main looper's clock 600 ms ahead, running the delayed step that fades
        // the loading view in.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals(1f, loading.alpha)
        assertEquals(0f, content.alpha)
        // Resuming starts the read.
        controller.resume()
        waitUntil { activity.fragment.event != null }
        // Once the event is shown, the loading view is gone.
        assertEquals(View.GONE, loading.visibility)
        // A further 400 ms lets the content finish fading in.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals(1f, content.alpha)
    }

    /**
     * Inserts an event, marks it as an invitation with an organizer and attendee data, and adds
     * one attendee row for the user with status. Returns the event id and the attendee id.
     */
    private fun invite(title: String, rrule: String?, status: Int): Pair<Long, Long> {
        val id = insertEvent(title, rrule)
        app.contentResolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id),
            // An invitation has attendee data (the detail reads attendees only then).
            ContentValues().apply { put("organizer", "boss@example.com"); put("hasAttendeeData", 1) }, null, null)
        // The owner's own attendee row is the one whose status the reply buttons change.
        val attendee = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Attendees.CONTENT_URI, ContentValues().apply {
            put("event_id", id); put("attendeeEmail", "me@example.com"); put("attendeeStatus", status)
        })!!)
        return id to attendee
    }

    /**
     * Reads the current status of one attendee row by its id.
     */
    private fun attendeeStatus(attendee: Long): Int =
        app.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Attendees.CONTENT_URI, attendee),
            arrayOf("attendeeStatus"), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun detailScreenSendsTheInvitedOwnersReply() {
        val (id, attendee) = invite("Review", null, CalendarContract.Attendees.ATTENDEE_STATUS_INVITED)
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EventInfoActivity::class.java)
        val activity = Robolectric.buildActivity(EventInfoActivity::class.java, intent).setup().get()
        waitUntil { activity.fragment.event != null }
        // An invited owner gets the reply buttons.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.response_container)!!.visibility)

        activity.findViewById<View>(R.id.response_maybe)!!.performClick()
        // The reply is written off the main thread, so the test polls for the new status.
        waitUntil { attendeeStatus(attendee) == CalendarContract.Attendees.ATTENDEE_STATUS_TENTATIVE }
    }

    @Test
    fun aRepeatingEventsReplyIsForThisEventOrAll() {
        val (id, attendee) = invite("Standup", "FREQ=DAILY;COUNT=5", CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED)
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EventInfoActivity::class.java).putExtra("beginTime", start).putExtra("endTime", start + hour)
        val activity = Robolectric.buildActivity(EventInfoActivity::class.java, intent).setup().get()
        waitUntil { activity.fragment.event != null }
        // The repeat line shows the rule as text.
        assertEquals("Daily; 5 times", activity.findViewById<TextView>(R.id.info_repeat)!!.text.toString())

        // Cancelled: the toggle goes back to the stored yes and nothing is written.
        activity.findViewById<View>(R.id.response_maybe)!!.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button stays disabled until a scope is picked.
        assertTrue(!dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling puts the toggle back on the stored reply.
        assertEquals(R.id.response_yes, activity.findViewById<com.google.android.material.button.MaterialButtonToggleGroup>(R.id.response_value)!!.checkedButtonId)
        assertEquals(CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED, attendeeStatus(attendee))

        // Only this event: an exception of the instance carries the reply; the series keeps its yes.
        activity.findViewById<View>(R.id.response_maybe)!!.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 0, 0L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Set inside the wait below once the exception row for the first instance exists.
        var exception = -1L
        // A reply for this event alone creates an exception at the instance's start, found by
        // original_id and originalInstanceTime.
        waitUntil {
            app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("_id"), "original_id=? AND originalInstanceTime=?",
                arrayOf(id.toString(), start.toString()), null)!!.use { if (it.moveToFirst()) exception = it.getLong(0) }
            exception != -1L
        }
        // The exception gets its own attendee row for the user, which carries the tentative reply.
        waitUntil {
            app.contentResolver.query(CalendarContract.Attendees.CONTENT_URI, arrayOf("attendeeStatus"), "event_id=? AND attendeeEmail=?",
                arrayOf(exception.toString(), "me@example.com"), null)!!.use { it.moveToFirst() && it.getInt(0) == CalendarContract.Attendees.ATTENDEE_STATUS_TENTATIVE }
        }
        // The series' own attendee row keeps its yes.
        assertEquals(CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED, attendeeStatus(attendee))

        // All events in the series: the reply is written.
        activity.findViewById<View>(R.id.response_no)!!.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 applies the reply to all events, so the series row itself changes.
        dialog.listView.performItemClick(null, 1, 1L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { attendeeStatus(attendee) == CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED }
    }

    /**
     * Opens the detail screen at the instance beginning at instanceStart and deletes it with the
     * given choice, then returns once the screen finishes. A null choice presses the confirm
     * button without picking an item, as with a one-off event.
     */
    private fun deleteFromDetail(id: Long, instanceStart: Long, choice: Int?): Activity {
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
            .setClass(app, EventInfoActivity::class.java)
            .putExtra("beginTime", instanceStart).putExtra("endTime", instanceStart + hour)
        val activity = Robolectric.buildActivity(EventInfoActivity::class.java, intent).setup().get()
        waitUntil { activity.fragment.event != null }
        shadowOf(activity).clickMenuItem(R.id.info_action_delete)
        // The delete dialog may appear only after work done off the main thread, so the test waits
        // until it is showing.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        if (choice != null) dialog.listView.performItemClick(null, choice, choice.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun deletesASingleEvent() {
        val id = insertEvent("Dentist")
        // The screen finishing does not mean the row is already gone.
        deleteFromDetail(id, start, null)
        // The screen closes as soon as the delete is handed to the IO dispatcher.
        waitUntil { row(id) == null }
    }

    @Test
    fun deletesARepeatingEventThisAndFollowingOrAll() {
        // A local event has no sync id, so the choices are "this and future" and "all".
        val following = insertEvent("Stand-up", "FREQ=DAILY")
        // "This and following" from the fourth day ends the series one second before the deleted
        // instance: start + 3 days − 1 s, 08:59:59 UTC.
        deleteFromDetail(following, start + 3 * 86_400_000L, 0)
        assertEquals("FREQ=DAILY;UNTIL=20240513T085959Z", row(following)!!.getAsString("rrule"))

        val all = insertEvent("Retro", "FREQ=WEEKLY")
        // Position 1, all events, removes the whole row.
        deleteFromDetail(all, start + 7 * 86_400_000L, 1)
        assertNull(row(all))
    }

    @Test
    fun anInvitedRepeatingEventWithoutSyncIdIsDeletedWhole() {
        // Neither a sync id nor the organizer: "all" is the only choice.
        val (id, _) = invite("Planning", "FREQ=DAILY", CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED)
        // The one choice is all, so position 0 deletes the whole event.
        deleteFromDetail(id, start + 3 * 86_400_000L, 0)
        assertNull(row(id))
    }

    @Test
    fun deletesOneInstanceOfASyncedRepeatingEvent() {
        val id = insertEvent("Yoga", "FREQ=DAILY;COUNT=5")
        // A sync id makes "this event" the first choice.
        app.contentResolver.update(CalendarHost.localCalendarUri().buildUpon().path("events/$id").build(),
            ContentValues().apply { put("_sync_id", "abc") }, null, null)
        deleteFromDetail(id, start + 86_400_000L, 0)
        // The series stays; a cancelled exception row stands for the deleted instance.
        assertEquals("FREQ=DAILY;COUNT=5", row(id)!!.getAsString("rrule"))
        app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("original_id", "eventStatus", "originalInstanceTime"),
            "original_id=?", arrayOf(id.toString()), null)!!.use {
            assertTrue(it.moveToFirst())
            // The deleted instance becomes a cancelled exception at the instance's original time.
            assertEquals(CalendarContract.Events.STATUS_CANCELED, it.getInt(1))
            assertEquals(start + 86_400_000L, it.getLong(2))
        }
        assertFalse(idsTitled("Yoga").isEmpty())
    }
}
