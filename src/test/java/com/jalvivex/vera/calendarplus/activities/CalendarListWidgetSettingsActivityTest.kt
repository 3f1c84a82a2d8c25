/*
 * Robolectric tests that open the list widget's configure activity for widget id 9, change
 * settings through its views and the dialogs it opens, press OK or Back, and then check the values
 * stored under the appwidget9_ keys. Where it matters, they also check what a fresh
 * ListWidgetUpdater run draws into the shadow AppWidgetManager. setUp binds the id to
 * CalendarAppWidgetProvider and removes every other widget provider's receiver. tearDown stops the
 * global Koin context that prefs() reads from, so it does not carry into the next test. drawWidget
 * runs one update off the main thread while pumping the main looper, and save renders the result
 * to a PNG.
 */
package com.jalvivex.vera.calendarplus.activities

import android.app.Activity
import android.content.Intent
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import app.bitmap.BitmapCache
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.agenda.AgendaData
import app.calendar.selector.VisibleCalendarsFragment
import app.widget.update.ListWidgetUpdater
import appwidget.config.WidgetConfigStore
import com.android.calendar.widget.CalendarAppWidgetProvider
import com.jalvivex.widgets.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.CalendarHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import testsupport.uncheckFirstCalendarAndConfirm

/**
 * The list widget's settings screen, opened as the home screen opens it for a placed widget (the
 * widget info's configure activity, APPWIDGET_CONFIGURE with the widget id): a size or the calendars
 * chosen and saved there show in the widget's next drawing, leaving without saving keeps the stored theme,
 * and a premium-only theme is refused while unpaid.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarListWidgetSettingsActivityTest {
    private lateinit var app: Application
    /**
     * The id that setUp binds to the list provider; it is also the number inside every preference
     * key checked below, as in appwidget9_today_date_size.
     */
    private val widgetId = 9
    /**
     * A getter, so the name is rebuilt from app on each use; app must already be set, which setUp
     * does before it reads this.
     */
    private val component get() = ComponentName(app, CalendarAppWidgetProvider::class.java)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        // Binding gives the shadow manager a widget of this provider under the id, so the updater
        // has a widget to update and getViewFor has a view to return.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, component)
        // Save's update names the list provider; Android hands it to that provider alone, Robolectric to
        // every provider taking the action (the today provider would then draw its layout into widget 9).
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it.javaClass != CalendarAppWidgetProvider::class.java && it is android.appwidget.AppWidgetProvider }
            .forEach { app.unregisterReceiver(it) }
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /**
     * Reads the SharedPreferences from the running Koin graph, so it can only be called after
     * setUp and before tearDown stops Koin.
     */
    private fun prefs(): SharedPreferences = GlobalContext.get().get()

    /**
     * Starts the settings screen through the configure entry of the list widget's info XML, with
     * widgetId as the widget being configured.
     */
    private fun open(): CalendarListWidgetSettingsActivity =
        CalendarHost.openWidgetConfigure(R.xml.list_widget_info, widgetId, CalendarListWidgetSettingsActivity::class.java)

    /**
     * Draws the widget as its provider's update does (run here in place of the provider's main-thread
     * scope) and returns its header date view.
     */
    private fun drawWidget(picture: String? = null): TextView {
        val manager = AppWidgetManager.getInstance(app)
        // Running on Dispatchers.IO leaves the test thread free, so the loop below can idle the
        // main looper for any work the updater posts there. Invoking the updater object runs one
        // full update of widgetId.
        val update = GlobalScope.launch(Dispatchers.IO) { ListWidgetUpdater(app, CalendarAppWidgetProvider(), widgetId, manager)() }
        // The wait is capped at 60 seconds. If the update is still running then, the assertTrue
        // fails with "widget drawn" instead of the test hanging.
        val end = System.currentTimeMillis() + 60000
        while (!update.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("widget drawn", update.isCompleted)
        // The view the shadow manager holds for the widget after the update, as it was last drawn.
        val view = shadowOf(manager).getViewFor(widgetId)
        if (picture != null) save(view, picture)
        // The !! fails the test if the drawn layout has no date view.
        return view.findViewById(R.id.date)!!
    }

    private fun save(view: View, picture: String) {
        // A fixed 700 by 400 pixel size, the same as the bitmap made below, so the whole widget
        // fits the picture.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 700, 400)
        val bitmap = Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The pictures go under target/screenshots, relative to the working directory; mkdirs does
        // nothing if the folder already exists.
        File("target/screenshots").mkdirs()
        File("target/screenshots/$picture").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun savedSizeShowsInTheWidgetsNextDrawing() {
        // Drawn before the settings are opened, so there is an unchanged size to compare with;
        // nothing for widget 9 has been saved yet.
        val before = drawWidget().textSize
        val activity = open()
        // Setting progress calls the bar's change listener, and idling the main looper lets
        // anything that listener posted run before OK is pressed.
        activity.binding!!.extraSeekBar3.progress = 32
        shadowOf(Looper.getMainLooper()).idle()

        // OK both stores the settings and finishes the screen. The asserts check the RESULT_OK
        // handed back and the stored value 32.
        activity.binding!!.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(32, prefs().getInt("appwidget9_today_date_size", 0))
        val after = drawWidget("list_widget_after_settings.png").textSize
        // The stored 32 must draw the header date twice as large as the first drawing, within half
        // a unit. For example, a first size of 40 must become 80.
        assertEquals(before * 2, after, 0.5f)
    }

    @Test
    fun marginsSwitchedOffAreGoneFromTheWidgetsNextDrawing() {
        val activity = open()
        // WidgetCheckChangeListener 1: the switch shows the list's margins; off stores the spacer-less layout.
        activity.findViewById<android.widget.CompoundButton>(R.id.margins_switch)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The switch's click alone must mark the screen as changed, before OK is pressed.
        assertTrue(activity.hasUnsavedChanges())

        activity.binding!!.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With the margins off, true is stored under the ancien_layout key, the value the next
        // drawing reads.
        assertTrue(prefs().getBoolean("appwidget9_ancien_layout", false))
        val header = drawWidget()
        // The date view's root is the whole drawn widget, so the top margin view is looked up
        // there. It must be GONE, not only INVISIBLE.
        assertEquals(View.GONE, header.rootView.findViewById<View>(R.id.list_widget_top_margin_view)!!.visibility)
    }

    @Test
    fun pickedDateColourIsTheOneTheWidgetDrawsWith() {
        val activity = open()
        // WidgetClickListener 0: the date panel opens the colour picker; OK (ColorChangeListener 8) keeps the pick.
        activity.findViewById<View>(R.id.date_color_panel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is found by the tag it is shown under; the cast fails the test if some other
        // fragment has that tag.
        val picker = activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as app.colorpicker.ColorPickerDialog
        picker.colorPickerView.setColor(android.graphics.Color.BLUE)
        // Clicking the dialog's positive button runs the same listener that a user's tap runs.
        picker.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding!!.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(android.graphics.Color.BLUE, prefs().getInt("appwidget9_date_color", 0))
        // The drawn header date must carry the stored colour as its current text colour.
        assertEquals(android.graphics.Color.BLUE, drawWidget().currentTextColor)
    }

    @Test
    fun chosenEventHighlightIsTheOneTheWidgetDrawsWith() {
        val activity = open()
        activity.findViewById<Spinner>(R.id.event_color_highlight_spinner)!!.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding!!.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The value is read back through WidgetConfigStore rather than a raw key, so the check
        // does not depend on the key's name.
        assertEquals(2, WidgetConfigStore.loadAgendaTheme(app, prefs(), widgetId).eventColorHighlightOption)
    }

    @Test
    fun chosenCalendarsAreTheOnesTheWidgetLists() {
        // Two local calendars with one event each, so the widget's list shows which calendars are
        // chosen.
        val work = CalendarHost.addLocalCalendar("Work")
        val home = CalendarHost.addLocalCalendar("Home")
        // Tomorrow, at the current minute with the hour set to 10, in the default zone; each event
        // lasts 3600000 ms, which is one hour.
        val start = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 10) }.timeInMillis
        CalendarHost.addEvent(work, "Standup", start, start + 3600000L)
        CalendarHost.addEvent(home, "Dentist", start, start + 3600000L)
        val activity = open()
        activity.findViewById<View>(R.id.calendars_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker lists every calendar, checked as the provider shows them; Work's row is unchecked.
        val picker = activity.supportFragmentManager.findFragmentByTag("VisibleCalendarsFragment") as VisibleCalendarsFragment
        // Polls for up to 10 seconds until both calendars are listed, so
        // uncheckFirstCalendarAndConfirm does not act on a half-filled list.
        val end = System.currentTimeMillis() + 10000
        while (picker.adapter!!.rows.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        uncheckFirstCalendarAndConfirm(picker)

        activity.binding!!.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only Home's id is left, so the stored list is that single id with no separator.
        assertEquals(home.toString(), prefs().getString("appwidget9_calendars_to_display", null))
        // The rows the widget's next drawing lists.
        val rows = AgendaData.eventShare.loadEvents(app, widgetId, TimeZone.getDefault().id)
        // Standup's calendar is unchecked, so Dentist is the only event left.
        assertEquals(listOf("Dentist"), rows.events.map { it.titleText })
    }

    @Test
    fun previewListsTheWidgetsEvents() {
        val start = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 10) }.timeInMillis
        CalendarHost.addEvent(CalendarHost.addLocalCalendar("Work"), "Standup", start, start + 3600000L)
        // The controller's list view is the preview of the widget inside the settings screen.
        val list = open().binding!!.controller.listView
        // ListWidgetDataUpdate sets the preview's adapter once the load is in.
        testsupport.waitUntil { list.adapter != null }
        // Builds each row's view through the adapter and keeps the title text of each row that has
        // a title view. mapNotNull drops the rows that have none.
        val titles = (0 until list.adapter.count).mapNotNull { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.title)?.text?.toString() }
        assertEquals(listOf("Standup"), titles)
    }

    @Test
    fun pickedBackgroundShowsInThePreviewBlurred() {
        // A picture from the media store (only those get a stored blurred copy on Save).
        val media = android.net.Uri.parse("content://media/external/images/media/7")
        // An all-red 600 by 400 PNG, so a blurred copy is still red at its centre.
        val png = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The shadow resolver answers each read of the media URI with a fresh stream over these
        // bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(media) { png.inputStream() }
        // A 1x1 bitmap is cached for the widget, so the last assertion can show that Save clears
        // the cache.
        BitmapCache.putBitmap(widgetId, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val activity = open()
        // The reset button starts an activity for a result. The test answers that request
        // directly, with the media URI as the picked data.
        activity.binding!!.resetButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(media))
        val preview = activity.binding!!.controller.previewImage as android.widget.ImageView
        val end = System.currentTimeMillis() + 20000
        // The preview's tag turns true once the blurred image is set; the loop waits up to 20
        // seconds for it.
        while (preview.tag != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = (preview.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals(android.graphics.Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
        // The theme keeps the picked source URI followed by "::" and a suffix.
        assertTrue(activity.currentTheme.blurBackgroundUri!!.startsWith("$media::"))

        // Save (WidgetClickListener 1) drops the widget's cached background and stores the picture's
        // blurred copy in the app's files as the widget's background.
        activity.binding!!.okButton.performClick()
        testsupport.waitUntil { activity.isFinishing }
        val stored = prefs().getString("appwidget9_blur_background", null)!!
        // The stored value must end in the widget's blurred file name with the "::0" suffix, and
        // the part before "::" must parse to the path of an existing file.
        assertTrue(stored, stored.endsWith("appwidget9_blurBackground.png::0"))
        assertTrue(File(android.net.Uri.parse(stored.substringBefore("::")).path!!).isFile)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(BitmapCache.getBitmap(widgetId))
    }

    @Test
    fun blurOptionShowsOnceAWallpaperThemeIsChosen() {
        val activity = open()
        // The value row starts hidden for the stored theme and must become visible once position 5
        // of unitSpinner is selected.
        assertEquals(View.GONE, activity.binding!!.valueRow.visibility)
        activity.binding!!.unitSpinner.setSelection(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding!!.valueRow.visibility)
    }

    @Test
    fun leavingWithoutSavingKeepsTheStoredTheme() {
        val activity = open()
        activity.binding!!.extraSeekBar3.progress = 32
        shadowOf(Looper.getMainLooper()).idle()

        // Back with a pending change opens a confirmation dialog, and its positive button is taken
        // to leave without saving.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The key must be absent, not only unchanged, since nothing for widget 9 had been stored
        // before.
        assertFalse(prefs().contains("appwidget9_today_date_size"))
    }

    @Test
    fun premiumOnlyThemeIsRefusedWhileUnpaid() {
        val activity = open()
        activity.binding!!.unitSpinner.setSelection(5)
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding!!.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // OK with position 5 must leave the screen open and store no theme key. The refusal shows
        // as the error text on the spinner's selected view.
        assertFalse(activity.isFinishing)
        assertFalse(prefs().contains("appwidget9_theme"))
        assertEquals(app.getString(R.string.premium_version_only_error),
            (activity.binding!!.unitSpinner.selectedView as TextView).error.toString())
    }
}
