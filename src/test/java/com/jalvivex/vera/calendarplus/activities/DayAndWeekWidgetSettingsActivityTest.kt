/*
 * Drives the day and week widget's settings screen under Robolectric with native graphics, opening
 * it the way a launcher configures a placed widget. Results are checked in three places: the
 * widget's stored preferences, the screen's views and menu, and bitmaps that the widget provider
 * actually draws. setUp binds widget id 9 to DayAndWeekWidgetProvider4to4 and gives it size
 * options before any test opens the screen, so both the screen and drawWidget find a bound, sized
 * widget. Settings are read from the Koin-provided SharedPreferences under keys of the form
 * appwidget<id>_<setting>. Much of the work completes asynchronously, so tests idle the main
 * looper, and where needed they poll against a deadline instead of asserting once.
 */
package com.jalvivex.vera.calendarplus.activities

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.premium.BillingManager
import app.premium.PremiumStatus
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.calendar.widget.DayAndWeekWidgetProvider4to4
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalvivex.widgets.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.CalendarHost
import testsupport.PdfDocumentStandIn
import testsupport.PrintServiceStandIn
import testsupport.waitUntil
import app.calendar2.EventInstanceView
import app.drawing.WidgetPrintAdapter
import app.theme.PaletteColors
import app.colorpicker.ColorPickerDialogFragment
import app.calendar.action.PresetLoadConfirmButtonClick
import app.calendar.selector.VisibleCalendarsFragment
import app.print.DayPrintSession
import org.robolectric.annotation.Config
import java.io.File
import java.util.Calendar
import testsupport.uncheckFirstCalendarAndConfirm

/**
 * The day & week widget's settings screen, opened as the home screen opens it for a placed widget
 * (the widget info's configure activity, APPWIDGET_CONFIGURE with the widget id): a setting changed
 * and saved there shows in the widget's next drawing, leaving without saving leaves the widget as
 * it was, and a premium-only setting is refused while unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DayAndWeekWidgetSettingsActivityTest {
    private lateinit var app: Application
    /**
     * Id 9 matches the appwidget9_ prefix of the preference keys the tests read.
     */
    private val widgetId = 9
    /**
     * This is a getter rather than a stored value, because app is only assigned in setUp.
     */
    private val component get() = ComponentName(app, DayAndWeekWidgetProvider4to4::class.java)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        val manager = AppWidgetManager.getInstance(app)
        // Binding through the shadow makes id 9 a placed widget of this provider, so the
        // provider's update and getViewFor both work on it.
        shadowOf(manager).bindAppWidgetId(widgetId, component)
        // Width and height options of 250 each give the bound widget a size. Widget 10 later
        // copies these options.
        manager.updateAppWidgetOptions(widgetId, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250)
        })
    }

    @After
    fun tearDown() {
        ((PremiumStatus.prefs as Lazy<*>).value as SharedPreferences).edit().clear().commit()
        GlobalContext.stopKoin()
    }

    /**
     * Returns the SharedPreferences that Koin's global container provides, the same ones the
     * screen saves to. This fails if Koin has not been started.
     */
    private fun prefs(): SharedPreferences = GlobalContext.get().get()

    /** Opens the configure activity the widget's info names, as the home screen does. */
    private fun open(): DayAndWeekWidgetSettingsActivityImpl =
        CalendarHost.openWidgetConfigure(R.xml.day_and_week_widget_info_4x4, widgetId, DayAndWeekWidgetSettingsActivityImpl::class.java)

    /** Draws the widget as the system's update does and returns its title. */
    private fun drawWidget(picture: String? = null, id: Int = widgetId): String {
        val manager = AppWidgetManager.getInstance(app)
        // Sends an update broadcast for just this id through the provider's own onReceive. Drawing
        // can finish later, which is why the loop below polls.
        DayAndWeekWidgetProvider4to4().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Polls for up to 60 seconds of wall-clock time, idling the main looper each round so
        // posted work can deliver the RemoteViews. The widget counts as drawn once its image view
        // holds a BitmapDrawable.
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = shadowOf(manager).getViewFor(id)
            val drawable = view?.findViewById<ImageView>(R.id.image)?.drawable
            if (drawable is BitmapDrawable) {
                // When picture names a file, the drawn bitmap is saved as a PNG under
                // target/screenshots, and mkdirs creates that folder if it is missing.
                if (picture != null) {
                    File("target/screenshots").mkdirs()
                    File("target/screenshots/$picture").outputStream().use { drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                // The title comes from the same RemoteViews as the bitmap, so it belongs to the
                // drawing just found.
                return view.findViewById<TextView>(R.id.title)!!.text.toString()
            }
            Thread.sleep(20)
        }
        // Reached only when no bitmap appeared within the 60 seconds.
        throw AssertionError("widget not drawn")
    }

    @Test
    fun savedChangeShowsInTheWidgetsNextDrawing() {
        val activity = open()
        val weekNumber = activity.binding!!.general.showWeekNumberCheckbox
        // A freshly configured widget starts without the week number.
        assertFalse(weekNumber.isChecked)
        weekNumber.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The action button saves the settings. The screen then finishes with RESULT_OK and marks
        // the widget configured under appwidget9_configured.
        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(prefs().getBoolean("appwidget9_configured", false))
        val title = drawWidget("day_and_week_widget_after_settings.png")
        // Looking for "(W" in the drawn title proves the saved setting reached the provider's
        // drawing, not only the preferences.
        assertTrue("week number in the title: $title", title.contains("(W"))
    }

    /**
     * Show dates, indent by original start time and the overlap threshold are stored where the widget's drawing
     * reads them (loadWeekTheme), so the switches keep the user's pick and the screen opens with it again.
     */
    @Test
    fun showDatesIndentAndThresholdAreKeptForTheWidget() {
        val activity = open()
        val general = activity.binding!!.general
        general.showDateCheckbox.performClick()
        general.indentEventsBaseTimeCheckbox.performClick()
        // One step to the right (30 to 31 minutes), as the arrow key moves the bar for a user.
        general.thresholdSeekbar.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_DPAD_RIGHT))
        shadowOf(Looper.getMainLooper()).idle()
        // The progress is read after the key press rather than assumed, so the check holds
        // whatever the bar's start value or step size.
        val threshold = general.thresholdSeekbar.progress
        assertFalse(general.showDateCheckbox.isChecked)
        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // loadWeekTheme is called directly on the same preferences, which gives the values the
        // widget draws from.
        val drawn = appwidget.config.WidgetConfigStore.loadWeekTheme(app, prefs(), widgetId)
        assertFalse(drawn.showDates)
        assertTrue(drawn.indentByOriginalStartTime)
        assertEquals(threshold, drawn.overlappingEventsThreshold)
        // Opening the screen a second time reads the stored values back into the switches and the
        // bar.
        val again = open().binding!!.general
        assertEquals(listOf(false, true, threshold), listOf(again.showDateCheckbox.isChecked, again.indentEventsBaseTimeCheckbox.isChecked, again.thresholdSeekbar.progress))
    }

    @Test
    fun savedPresetBringsItsSettingsBackWhenLoaded() {
        // A preset named "Mine" kept from an earlier session, in the day & week widgets' preset file.
        app.getSharedPreferences("com.example.vera.calendarplus.widgets.day_and_week_widget_presets", 0).edit()
            .putString("appwidget0_preset_name", "Mine").putInt("preset_count", 1).commit()
        // Preset 0 uses the appwidget0_ prefix in the preset file, which is separate from widget
        // 9's own appwidget9_ keys.
        val activity = open()
        val weekNumber = activity.binding!!.general.showWeekNumberCheckbox
        // Loading preset 0 first makes it the current preset, which save_loaded_preset then
        // overwrites with the week number switched on.
        activity.dispatchEvent(PresetLoadConfirmButtonClick(0))
        shadowOf(Looper.getMainLooper()).idle()
        weekNumber.performClick()
        shadowOf(activity).clickMenuItem(R.id.save_loaded_preset)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.preset_saved, "Mine"), ShadowToast.getTextOfLatestToast())

        // Clicking again turns the week number off in widget 9's preferences, so the only way it
        // can come back on is from the preset.
        weekNumber.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().getBoolean("appwidget9_show_week_number", false))
        activity.dispatchEvent(PresetLoadConfirmButtonClick(0))
        shadowOf(Looper.getMainLooper()).idle()
        // The value is true again, which shows the preset kept what was saved over it.
        assertTrue(prefs().getBoolean("appwidget9_show_week_number", false))
        assertEquals(app.getString(R.string.preset_loaded, "Mine"), ShadowToast.getTextOfLatestToast())
    }

    /** Idles the main looper until the latest toast reads text (preset jobs run on the IO dispatcher). */
    private fun awaitToast(text: String) {
        // Polls for up to 30 seconds. If the loop times out, the final assert reports the last
        // toast that appeared.
        val end = System.currentTimeMillis() + 30000
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun presetCreatedInOneWidgetLoadsIntoAnotherAndDeletes() {
        val activity = open()
        // No preset yet: nothing to load, save over or delete.
        assertEquals(listOf(false, false, false), presetItems(activity))
        activity.binding!!.general.showWeekNumberCheckbox.performClick()
        shadowOf(activity).clickMenuItem(R.id.create_preset)
        shadowOf(Looper.getMainLooper()).idle()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        // Typing a name enables OK. The save runs off the main thread, which is why awaitToast is
        // used instead of a single idle.
        nameDialog.findViewById<EditText>(R.id.preset_name_edittext)!!.setText("Mine")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitToast(app.getString(R.string.preset_saved, "Mine"))
        // Once a preset exists, all three preset menu items show.
        assertEquals(listOf(true, true, true), presetItems(activity))

        // Another placed widget, its settings opened as the home screen opens them.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(10, component)
        // Widget 10 copies widget 9's size options, so both widgets draw at the same size.
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(10, AppWidgetManager.getInstance(app).getAppWidgetOptions(widgetId))
        val other = CalendarHost.openWidgetConfigure(R.xml.day_and_week_widget_info_4x4, 10, DayAndWeekWidgetSettingsActivityImpl::class.java)
        val weekNumber = other.binding!!.general.showWeekNumberCheckbox
        // Widget 10 has its own keys, so widget 9's stored change does not show here.
        assertFalse(weekNumber.isChecked)
        shadowOf(other).clickMenuItem(R.id.load)
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Mine", list.adapter.getItem(0))
        // performItemClick needs a row view, which getView builds from the adapter for position 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        awaitToast(app.getString(R.string.preset_loaded, "Mine"))
        assertTrue(weekNumber.isChecked)
        assertTrue(prefs().getBoolean("appwidget10_show_week_number", false))
        // After a load, the action bar title names the loaded preset.
        assertEquals("Mine", other.supportActionBar!!.title.toString())
        assertEquals(listOf(true, true, true), presetItems(other))
        // Drawing widget 10 shows that the loaded setting reached that widget's drawing, not just
        // its preferences.
        val title = drawWidget("day_and_week_widget_preset_loaded.png", 10)
        assertTrue("week number in the title: $title", title.contains("(W"))

        shadowOf(other).clickMenuItem(R.id.delete_current_preset)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete removes the preset's name from the shared preset file.
        awaitToast(app.getString(R.string.preset_deleted, "Mine"))
        val presets = app.getSharedPreferences("com.example.vera.calendarplus.widgets.day_and_week_widget_presets", 0)
        assertFalse(presets.contains("appwidget0_preset_name"))
        // No preset is loaded any more: the title no longer names one.
        assertTrue(other.supportActionBar!!.title.isNullOrEmpty())
        // With no preset left, all three preset menu items hide again.
        assertEquals(listOf(false, false, false), presetItems(other))
    }

    /** Whether the load, save-over and delete menu items show. */
    private fun presetItems(activity: DayAndWeekWidgetSettingsActivityImpl): List<Boolean> {
        // Idles the main looper first so that any menu refresh posted after a preset change has
        // run. optionsMenu must not be null by this point.
        shadowOf(Looper.getMainLooper()).idle()
        return listOf(R.id.load, R.id.save_loaded_preset, R.id.delete_current_preset).map { activity.optionsMenu!!.findItem(it).isVisible }
    }

    @Test
    fun leavingWithoutSavingLeavesTheWidgetUnchanged() {
        // Drawn before the screen opens, so before holds the untouched widget's title.
        val before = drawWidget()
        val activity = open()
        activity.binding!!.general.showWeekNumberCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With a change pending, back opens the discard dialog. The asserts that follow show that
        // the negative button leaves without storing.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertFalse(prefs().getBoolean("appwidget9_show_week_number", false))
        // The redrawn title matches the one drawn before, so the unsaved change never reached the
        // widget.
        assertEquals(before, drawWidget())
    }

    /** Back through the screen's dispatcher callback (API 33 and above) asks only after a change. */
    @Test
    fun backThroughTheDispatcherAsksOnlyAfterAChange() {
        val unchanged = open()
        shadowOf(Looper.getMainLooper()).idle()
        // An unchanged screen finishes at once when back is pressed.
        unchanged.onBackPressedDispatcher.onBackPressed()
        assertTrue(unchanged.isFinishing)

        val activity = open()
        activity.binding!!.general.showWeekNumberCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After a change, the dispatcher callback keeps the screen open and shows the discard
        // dialog, which is identified by its title text.
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.discard_widget_changes_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    /** The preview shows the days the widget shows: those from its stored start when today lies outside them. */
    @Test
    fun previewRangeFollowsTheWidgetsStoredStart() {
        val today = open()
        shadowOf(Looper.getMainLooper()).idle()
        // The title showing today's range, kept so it can be compared with the title after a start
        // is stored.
        val title = today.binding!!.preview.iconBar.titleText.text.toString()
        // A start 100 days back, in milliseconds, lies well outside any range that starts from
        // today.
        val stored = System.currentTimeMillis() - 100L * 24 * 3600 * 1000
        prefs().edit().putLong("$widgetId.startTime", stored).commit()
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        // getDisplayRange returns two Calendars spanning the shown days, and the stored start must
        // fall between them.
        val range = activity.getDisplayRange()
        assertTrue((range.first as java.util.Calendar).timeInMillis <= stored)
        assertTrue(stored <= (range.second as java.util.Calendar).timeInMillis)
        assertFalse(title == activity.binding!!.preview.iconBar.titleText.text.toString())
        // The preview draws from the same first day.
        waitUntil { activity.getViewModel().settingsRepository.firstDay == dates.CalendarUtils.getJulianDay(range.first as java.util.Calendar) }
    }

    @Test
    fun calendarsButtonOpensThePickerAndStoresThePick() {
        // Work is added first and Home second. The helper unchecks the first row, so only Home's
        // id remains stored.
        CalendarHost.addLocalCalendar("Work")
        val home = CalendarHost.addLocalCalendar("Home")
        val activity = open()
        activity.binding!!.general.calendarsToDisplayButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("VisibleCalendarsFragment") as VisibleCalendarsFragment
        // Rows load asynchronously, so the test waits until both calendars are listed before
        // unchecking one.
        waitUntil { picker.adapter!!.rows.size == 2 }
        // Work's row unchecked: only Home is shown.
        uncheckFirstCalendarAndConfirm(picker)
        // The pick is stored as the calendar id written as a string, here a single id.
        assertEquals(home.toString(), prefs().getString("appwidget9_calendars_to_display", null))
    }

    @Test
    fun colourPanelsShowTheWidgetsStoredColours() {
        // The colours are stored before the screen opens, so the panels must show values read at
        // start rather than picked ones.
        prefs().edit().putInt("appwidget9_header_color", 0xFF123456.toInt()).putInt("appwidget9_line_color", 0xFF654321.toInt()).commit()
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFF123456.toInt(), activity.binding!!.theme.headerColorPanel.color)
        assertEquals(0xFF654321.toInt(), activity.binding!!.theme.lineColorPanel.color)
    }

    @Test
    fun colourPanelOpensThePickerAndItsDefaultRemovesTheColour() {
        val activity = open()
        val panel = activity.binding!!.theme.headerColorPanel
        panel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment
        // Calls the picker's onColorSelected callback directly, which stores the colour and
        // repaints the panel.
        picker.onColorSelected(0xFF336699.toInt())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFF336699.toInt(), prefs().getInt("appwidget9_header_color", 0))
        assertEquals(0xFF336699.toInt(), panel.color)

        panel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment
        (again.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The neutral button is the picker's default choice: it removes the key rather than
        // storing a colour.
        assertFalse(prefs().contains("appwidget9_header_color"))
    }

    /** A picked Secondary background color (its picker's "Past time background color") shades the days gone by; the primary colour paints the rest. */
    @Test
    fun savedSecondaryBackgroundColourShadesThePast() {
        // The week ends with today: it starts on tomorrow's weekday, so its middle days are past.
        prefs().edit().putInt("appwidget9_start_day_of_week", java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }
            .get(java.util.Calendar.DAY_OF_WEEK)).commit()
        PremiumStatus.instance.setPremium()
        val activity = open()
        // Each panel gets its own distinct colour through a fresh picker, found again by its tag
        // on every round.
        for ((panel, colour) in listOf(activity.binding!!.theme.primaryBgColorPanel to 0xFFFFF9C4.toInt(), activity.binding!!.theme.secondaryBgColorPanel to 0xFF2E7D32.toInt())) {
            panel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment).onColorSelected(colour)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        drawWidget("past.png")
        val picture = (shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<ImageView>(R.id.image)!!.drawable as BitmapDrawable).bitmap
        // A one-pixel row a quarter of the width long, starting a quarter across and half way
        // down. With the week ending today, this row falls on past days.
        val past = Bitmap.createBitmap(picture, picture.width / 4, picture.height / 2, picture.width / 4, 1)
        // The top twelfth of the picture must show the primary colour and not the secondary one.
        val top = Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height / 12)
        assertTrue(testsupport.hasColor(past, 0xFF2E7D32.toInt()) && !testsupport.hasColor(past, 0xFFFFF9C4.toInt()))
        assertTrue(testsupport.hasColor(top, 0xFFFFF9C4.toInt()) && !testsupport.hasColor(top, 0xFF2E7D32.toInt()))
    }

    /** Each colour scheme the Theme tab offers is one the widget draws: saved, it paints the days' background. */
    @Test
    fun eachOfferedColourSchemeIsDrawnByTheWidget() {
        // The scheme count is taken once from a first opening. Scheme 0 is skipped, because a
        // saved 0 cannot be told apart from a missing key, for which getInt returns the default 0.
        val count = open().binding!!.theme.colorSchemeSpinner.also { spinner -> waitUntil { spinner.adapter != null } }.adapter.count
        for (scheme in 1 until count) {
            // Each scheme gets a fresh screen that saves and finishes.
            val activity = open()
            val spinner = activity.binding!!.theme.colorSchemeSpinner
            waitUntil { spinner.adapter != null }
            spinner.setSelection(scheme)
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<android.view.View>(R.id.action_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(scheme, prefs().getInt("appwidget9_scheme", 0))
            drawWidget()
            val picture = (shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<ImageView>(R.id.image)!!.drawable as BitmapDrawable).bitmap
            // colorPaletteB, indexed by scheme, gives the background expected somewhere on the
            // picture's middle row.
            val background = PaletteColors.colorPaletteB[scheme]
            assertTrue("scheme $scheme", testsupport.hasColor(Bitmap.createBitmap(picture, 0, picture.height / 2, picture.width, 1), background))
        }
    }

    /** The preview's header takes the widget's header text colour and hides the settings icon with its option. */
    @Test
    fun previewHeaderFollowsTheHeaderTextColourAndIconOptions() {
        prefs().edit().putInt("appwidget9_header_text_color", 0xFF336699.toInt()).commit()
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        val header = activity.binding!!.preview.iconBar
        // The preview title takes the stored header text colour as soon as the screen opens.
        assertEquals(0xFF336699.toInt(), header.titleText.currentTextColor)
        assertEquals(View.VISIBLE, header.secondOptionalIcon.visibility)
        // Turning the settings icon off hides only the second optional icon, while the first stays
        // visible.
        activity.binding!!.general.showSettingsIconCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().getBoolean("appwidget9_show_settings_icon", true))
        assertEquals(View.GONE, header.secondOptionalIcon.visibility)
        assertEquals(View.VISIBLE, header.firstOptionalIcon.visibility)
    }

    @Test
    fun eachTabShowsOnlyItsPanel() {
        val activity = open()
        val views = activity.binding!!
        // The general panel shows first, and the other two panels are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), panels(activity))
        // Tab index 2 shows the third panel, advanced.
        views.tabLayout.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), panels(activity))
        // Switching tabs changes no setting: back leaves without asking.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Returns the visibility of the general, theme and advanced panels, in that order.
     */
    private fun panels(activity: DayAndWeekWidgetSettingsActivityImpl) =
        listOf(R.id.general, R.id.theme, R.id.advanced).map { activity.findViewById<View>(it)!!.visibility }

    @Test
    fun startHourOpensATimePickerOnTheStoredHourAndStoresThePick() {
        val activity = open()
        activity.binding!!.general.startHourTextview.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen shows the start hour picker under the tag startHourFrag.
        val picker = activity.supportFragmentManager.findFragmentByTag("startHourFrag") as MaterialTimePicker
        // The widget's default first visible hour, 7:00.
        assertEquals(7, picker.hour)
        // OK hands the picked time to the screen (TimePickerClickListener2 kind 2).
        picker.hour = 9
        // Clicks the OK button inside the picker's own view, as a user would.
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, prefs().getInt("appwidget9_start_hour", -1))
    }

    /** The duration list's custom item opens the 24-hour picker on the widget's duration; OK stores the pick, closing it without OK stores nothing. */
    @Test
    fun customDurationItemOpensThePickerAndItsPickIsStored() {
        PremiumStatus.instance.setPremium()
        val activity = open()
        val spinner = activity.binding!!.general.durationSpinner
        waitUntil { spinner.adapter != null }
        // Item 4 of the duration spinner is the custom item, and selecting it shows a picker.
        // single() fails if no picker or more than one picker is shown.
        fun pickCustom(): MaterialTimePicker {
            spinner.setSelection(4)
            shadowOf(Looper.getMainLooper()).idle()
            // One picker a pick, and none left from an earlier one.
            return activity.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        }
        val closed = pickCustom()
        // The widget's duration, 1 hour unset.
        assertEquals(listOf(1, 0), listOf(closed.hour, closed.minute))
        // Dismissing without OK stores no duration, and the spinner returns to its "1 hour" item.
        closed.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, "1 hour"), listOf(prefs().contains("appwidget9_event_duration"), spinner.selectedItem))
        val picker = pickCustom()
        // Minute 30 on top of the picker's hour 1 gives 1 × 60 + 30 = 90 minutes.
        picker.minute = 30
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(90, appwidget.config.WidgetConfigStore.loadWeekTheme(app, prefs(), widgetId).eventDuration)
        assertEquals(app.getString(R.string.custom), spinner.selectedItem)
        // No MaterialTimePicker fragment is left once the pick is made.
        assertTrue(activity.supportFragmentManager.fragments.none { it is MaterialTimePicker })
        // Opened again, the screen shows the picked duration's item and keeps it.
        val again = open().binding!!.general.durationSpinner
        waitUntil { again.adapter != null }
        // Position 4 is the custom item, so a stored 90 opens as custom and stays stored.
        assertEquals(listOf(4, 90), listOf(again.selectedItemPosition, prefs().getInt("appwidget9_event_duration", 0)))
    }

    @Test
    fun previewImagesAndRowsFollowTheThemeAndOptions() {
        prefs().edit().putInt("appwidget9_theme", 6).commit()
        val activity = open()
        val preview = activity.binding!!.preview
        // A skin theme (5 and above) shows the preview's background and skin; the week number options follow their switch.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(preview.imageView.visibility, preview.overlayIcon.visibility))
        val general = activity.binding!!.general
        // Checked against the switch's state both before and after a click, so the test holds
        // whichever default the switch starts with.
        assertEquals(if (general.showWeekNumberCheckbox.isChecked) View.VISIBLE else View.GONE, general.weekNumber.visibility)
        general.showWeekNumberCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(if (general.showWeekNumberCheckbox.isChecked) View.VISIBLE else View.GONE, general.weekNumber.visibility)
    }

    /** Each spinner has its items and shows the widget's setting; a pick is stored under the key the widget reads. */
    @Test
    fun spinnersOfferTheirItemsAndStoreAPick() {
        val views = open().binding!!
        val general = views.general
        // Adapters are set asynchronously, and waiting on this one adapter is taken as enough for
        // all the spinners.
        waitUntil { general.daysPerPageSpinner.adapter != null }
        val spinners = listOf(general.firstDayOfWeekSpinner, general.daysPerPageSpinner, general.durationSpinner, general.alldayEventDisplaySpinner,
            general.overlappingEventDisplaySpinner, general.timedEventAsAlldaySpinner, general.weekNumberStandardSpinner, views.theme.themeSpinner,
            views.theme.colorSchemeSpinner, views.theme.eventColorHighlightSpinner, views.advanced.startSpinner, views.advanced.endSpinner, views.advanced.modeSpinner)
        // Each of the thirteen listed spinners must offer more than one item.
        assertTrue(spinners.all { it.adapter.count > 1 })
        // The widget shows 7 days unless set otherwise.
        assertEquals("7 days", general.daysPerPageSpinner.selectedItem)
        // Position 2 is stored as 3 under appwidget9_day_num.
        general.daysPerPageSpinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, prefs().getInt("appwidget9_day_num", 0))
    }

    @Test
    fun premiumOnlyThemeIsRefusedWhileUnpaid() {
        val activity = open()
        // Tab 1 shows the theme panel that holds the theme spinner.
        activity.binding!!.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val theme = activity.binding!!.theme.themeSpinner
        theme.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()

        // While unpaid, the refused pick stores nothing and the spinner's selection falls back to
        // 0.
        assertFalse(prefs().contains("appwidget9_theme"))
        assertEquals(0, theme.selectedItemPosition)
        // The refusal marks the theme spinner with the message (DayAndWeekUpdatePoster, TaskRunnable 13).
        assertEquals(app.getString(R.string.premium_version_only_error), (theme.selectedView as TextView).error?.toString())
    }

    /** Upgrade starts the purchase (BillingManager); while unpaid nothing shows, and the purchase's result reaches the screen. */
    @Test
    fun upgradeStartsThePurchaseWhoseResultReachesTheScreen() {
        val activity = open()
        // binding.upgrade is cast to View so its visibility can be read and it can be clicked.
        val upgrade = activity.binding!!.upgrade as View
        assertEquals(View.VISIBLE, upgrade.visibility)
        upgrade.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The billing stand-in is not ready, as for the app's Upgrade: no purchase screen, no dialog.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // Play's answer to the purchase, given as the stand-in would give it once paid.
        val manager = BillingManager.instance
        // Calls onPurchasesUpdated directly with a default BillingResult and one purchase, as the
        // billing library's callback would report them.
        manager.onPurchasesUpdated(BillingResult.newBuilder().build(), listOf(Purchase("{\"purchaseToken\":\"t\"}", "")))
        // Cleared after the call so that BillingManager.instance no longer points at this screen.
        manager.listener = null
        assertEquals(app.getString(com.jalvivex.vera.calendarplus.library.R.string.upgrade_message), ShadowToast.getTextOfLatestToast())
        // Once the purchase arrives, the upgrade button hides.
        assertEquals(View.GONE, upgrade.visibility)
    }

    @Test
    @Config(shadows = [PrintServiceStandIn::class, PdfDocumentStandIn::class])
    fun printMenuHandsTheWidgetsDaysToThePrintManager() {
        val now = System.currentTimeMillis()
        // An hour-long event starting now, in a new local calendar, so today's window holds one
        // named event.
        CalendarHost.addEvent(CalendarHost.addLocalCalendar("Personal"), "Dentist", now, now + 3600000L)
        PrintServiceStandIn.reset()
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.print)
        val page = PrintServiceStandIn.printedPage(File(app.cacheDir, "print.pdf"))
        // The adapter handed to printing is a WidgetPrintAdapter whose source is the
        // DayPrintSession that holds the events.
        val session = (PrintServiceStandIn.adapter as WidgetPrintAdapter).source as DayPrintSession
        assertTrue(session.windowPrintEvents.any { (it as EventInstanceView).title == "Dentist" })
        File("target/screenshots").mkdirs()
        File("target/screenshots/print-day.png").outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val colours = HashSet<Int>()
        // Samples every fourth pixel in both directions. More than three distinct colours is taken
        // to mean the page has drawn content.
        for (x in 0 until page.width step 4) for (y in 0 until page.height step 4) colours.add(page.getPixel(x, y))
        assertTrue(colours.size > 3)
    }

    @Test
    @Config(shadows = [PrintServiceStandIn::class, PdfDocumentStandIn::class])
    fun printOfAWidgetMovedToALaterWeekHasThatWeeksEvents() {
        // The widget was moved two weeks on (its stored start); the screen shows that week.
        val later = System.currentTimeMillis() + 14 * DateUtils.DAY_IN_MILLIS
        // The event starts at the moved start time, two weeks after now.
        CalendarHost.addEvent(CalendarHost.addLocalCalendar("Personal"), "Dentist", later, later + 3600000L)
        // The stored start moves the widget two weeks ahead, so the print window must reach past
        // that time.
        prefs().edit().putLong("$widgetId.startTime", later).commit()
        PrintServiceStandIn.reset()
        shadowOf(open()).clickMenuItem(R.id.print)
        PrintServiceStandIn.printedPage(File(app.cacheDir, "print.pdf"))
        val session = (PrintServiceStandIn.adapter as WidgetPrintAdapter).source as DayPrintSession
        assertTrue((session.visibleRangeMillis.second as Calendar).timeInMillis > later)
        assertTrue(session.windowPrintEvents.any { (it as EventInstanceView).title == "Dentist" })
    }

    @Test
    fun pickedBackgroundImageIsStoredAndDrawnByTheWidget() {
        // A translucent theme with the custom background on; the picked image is all red.
        prefs().edit().putInt("appwidget9_theme", 5).putBoolean("appwidget9_use_custom_background", true).commit()
        // The picked file is a 300 by 300 PNG filled with red.
        val picked = File(app.cacheDir, "picked.png")
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        picked.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = open()
        activity.binding!!.theme.customBackgroundImagePickerButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/*", pick.intent.type)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Storing the image and finishing the screen happen asynchronously, so the test polls for
        // up to 30 seconds.
        val deadline = System.currentTimeMillis() + 30000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        val stored = prefs().getString("appwidget9_blur_background", null)!!
        // The stored value ends with 9_blurBackground.png followed by the ::0 suffix.
        assertTrue(stored, stored.endsWith("9_blurBackground.png::0"))
        drawWidget("day_and_week_widget_background.png")
        // The widget's background shows the picked image, blurred.
        val background = (shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<ImageView>(R.id.bg)!!.drawable as BitmapDrawable).bitmap
        val middle = background.getPixel(background.width / 2, background.height / 2)
        // Red above 150 and blue below 100 at the centre leave room for the blur to change the
        // pixel while still showing the red image.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 150 && Color.blue(middle) < 100)
    }

    @Test
    fun previewShowsTheStoredBackgroundPictureBlurred() {
        // A translucent theme over a picture stored as the picker stores it, all red.
        val stored = File(app.filesDir, "9_blurBackground.png")
        // The picture is written to filesDir as 9_blurBackground.png, and the key is set to its
        // file URI plus ::0, matching the form the picker test finds stored.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .let { image -> stored.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        prefs().edit().putInt("appwidget9_theme", 5).putBoolean("appwidget9_use_custom_background", true)
            .putString("appwidget9_blur_background", Uri.fromFile(stored).toString() + "::0").commit()
        val preview = open().binding!!.preview.imageView
        var picture: Bitmap? = null
        val deadline = System.currentTimeMillis() + 30000
        // The preview gets its picture later, so the test polls until a bitmap appears or 30
        // seconds pass.
        while (picture == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            picture = (preview.drawable as? BitmapDrawable)?.bitmap
            Thread.sleep(20)
        }
        val middle = picture!!.getPixel(picture.width / 2, picture.height / 2)
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 150 && Color.blue(middle) < 100)
    }
}
