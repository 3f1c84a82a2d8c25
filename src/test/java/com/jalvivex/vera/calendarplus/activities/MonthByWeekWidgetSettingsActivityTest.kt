package com.jalvivex.vera.calendarplus.activities

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.calendar2.EventInstanceView
import app.widget.events.PreviewLayoutUpdated
import app.drawing.WidgetPrintAdapter
import printing.PrintSession
import org.robolectric.annotation.Config
import android.view.View
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.colorpicker.ColorPickerDialogFragment
import app.effect.SetHeaderTextColor
import app.premium.PremiumStatus
import app.theme.PaletteColors
import com.android.calendar.widget.Calendar1WeekWidgetProvider4to1
import com.android.calendar.widget.CalendarMonthWidgetProvider4to4
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testsupport.CalendarHost
import testsupport.PdfDocumentStandIn
import testsupport.PrintServiceStandIn
import testsupport.uncheckFirstCalendarAndConfirm

/**
 * The month-by-week widget settings screen, opened by the home screen for a placed widget
 * (APPWIDGET_CONFIGURE with its id): a changed setting is stored under that widget's own
 * `appwidget<N>_*` key, Save marks it configured and sends the widget an update; a free user who
 * leaves with changes is asked first, and premium-only settings are refused for free users.
 */
@RunWith(RobolectricTestRunner::class)
class MonthByWeekWidgetSettingsActivityTest {
    private lateinit var app: Application
    private val widgetId = 7
    private val provider get() = ComponentName(app, Calendar1WeekWidgetProvider4to1::class.java)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
    }

    /** Places the widget on the home screen, as one of the month-by-week providers' widgets. */
    private fun placeWidget() {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, provider)
    }

    @After
    fun tearDown() {
        // PremiumStatus keeps the preferences of the first app it saw for the whole process, so a
        // purchase made in one test is taken back here before the next test.
        ((PremiumStatus.prefs as Lazy<*>).value as SharedPreferences).edit().clear().commit()
        GlobalContext.stopKoin()
    }

    private fun prefs(): SharedPreferences = GlobalContext.get().get()

    private fun open(id: Int = widgetId): ActivityController<MonthByWeekWidgetSettingsActivity> {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, MonthByWeekWidgetSettingsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val controller = Robolectric.buildActivity(MonthByWeekWidgetSettingsActivity::class.java, intent).setup()
        // The widget's settings are loaded (and migrated) on IO.
        val deadline = System.currentTimeMillis() + 10000
        while (!controller.get().viewModel.ready && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Idles the main looper until the screen finishes (the save stores on IO first), at most 10 s. */
    private fun finished(activity: Activity): Boolean {
        val deadline = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity.isFinishing
    }

    /** The week-number box, off by default, is stored, and the save's update draws the week-number column. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun changedSettingIsStoredForThatWidgetAndSaveUpdatesIt() {
        placeWidget()
        val sunday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, java.util.Calendar.SUNDAY - get(java.util.Calendar.DAY_OF_WEEK)) }
        CalendarHost.addAllDayEvent(CalendarHost.addLocalCalendar("Personal"), "Sunday", sunday)
        // The grid's left 20dp: the first day's event bar there, or the 24dp week-number column.
        fun left(grid: Bitmap) = Bitmap.createBitmap(grid, 0, 0, (20 * app.resources.displayMetrics.density).toInt(), grid.height)
        assertTrue(testsupport.hasColor(left(drawnGrid()!!), 0xff228833.toInt()))
        prefs().edit().putFloat("appwidget7_scale_factor", 1.5f).commit()
        val activity = open().get()
        // Opening the screen shows the options and the stored values, and changes nothing.
        assertEquals(5, activity.binding.general.weeksPerPageSpinner.adapter.count)
        assertEquals(activity.viewModel.defaultTheme, activity.viewModel.theme)
        assertEquals(null, ShadowToast.getLatestToast())
        val box = activity.binding.general.showWeekNumberCheckbox
        assertFalse(box.isChecked)
        box.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs().getBoolean("appwidget7_show_week_number", false))

        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        assertTrue(finished(activity))

        assertTrue(prefs().getBoolean("appwidget7_configured", false))
        // On Android 13 and later the save drops the widget's stored scale factor (RefreshWidgetTask).
        assertFalse(prefs().contains("appwidget7_scale_factor"))
        val update = shadowOf(app).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(provider, update.component)
        assertEquals(widgetId, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.single())
        val weekNumbers = drawnGrid()!!
        assertFalse(testsupport.hasColor(left(weekNumbers), 0xff228833.toInt()))
        assertTrue(testsupport.hasColor(weekNumbers, 0xff228833.toInt()))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // The widget's size is then tracked for it.
        val track = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetSizeTrackActivity::class.java.name, track.component!!.className)
        assertEquals(widgetId, track.getIntExtra("appWidgetId", -1))
    }

    @Test
    fun freeUserLeavingWithChangesIsAskedAndDiscardPutsTheOldValueBack() {
        val activity = open().get()
        activity.binding.theme.dimPastEventsCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs().getBoolean("appwidget7_dim_past_events", false))

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().contains("appwidget7_dim_past_events"))
        assertFalse(prefs().getBoolean("appwidget7_configured", false))
        assertTrue(activity.isFinishing)
    }

    /** Back through the screen's dispatcher callback (API 33 and above) asks only after a change. */
    @Test
    fun backThroughTheDispatcherAsksOnlyAfterAChange() {
        val unchanged = open().get()
        shadowOf(Looper.getMainLooper()).idle()
        unchanged.onBackPressedDispatcher.onBackPressed()
        assertTrue(unchanged.isFinishing)

        val activity = open().get()
        activity.binding.theme.dimPastEventsCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun colourPanelShowsTheStoredColourAndTheChosenOneIsStored() {
        prefs().edit().putInt("appwidget7_header_color", Color.RED).commit()
        val activity = open().get()
        assertEquals(Color.RED, activity.binding.theme.headerColorPanel.color)
        val panel = activity.binding.theme.defaultBackgroundColorPanel
        panel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment
        assertEquals(panel.color, picker.requireArguments().getInt("color"))

        picker.onColorSelectedListener!!.onColorSelected(Color.GREEN)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.GREEN, prefs().getInt("appwidget7_primary_background_color", 0))
        assertEquals(Color.GREEN, panel.color)

        // The picker's Default button gives the header text back the widget's own colour (not transparent), in the preview's header too.
        activity.viewModel.handleSettingsEvent(SetHeaderTextColor(Color.RED))
        activity.binding.theme.headerTextColorPanel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val textPicker = activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment
        textPicker.onDefaultColorListener!!.onClick(textPicker.dialog, DialogInterface.BUTTON_NEUTRAL)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().contains("appwidget7_header_text_color"))
        val shown = activity.binding.preview.iconBar.titleText.currentTextColor
        assertEquals(255, Color.alpha(shown))
        assertEquals(appwidget.config.WidgetConfigStore.loadMonthTheme(app, prefs(), widgetId).headerTextColor, shown)
    }

    /**
     * The start-view spinner names the app's views, the custom one by its chosen length; the view
     * picked there is stored for the widget, and the widget's title opens the app on it.
     */
    @Test
    fun pickedStartViewIsStoredAndTheWidgetTitleOpensTheAppOnIt() {
        prefs().edit().putInt("preference_customViewTypeIndex", 2).commit()
        val activity = open().get()
        val spinner = activity.binding.advanced.startViewSpinner
        assertEquals(listOf("Default", "Agenda", "Day", "Week", "4 days", "Month"),
            (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })
        assertEquals(activity.viewModel.defaultTheme, activity.viewModel.theme)

        spinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, prefs().getInt("appwidget7_start_view", 0))
        val title = Calendar1WeekWidgetProvider4to1().getCalendarIntent(app, widgetId, 0L)
        assertEquals(2, title.getIntExtra(CalendarPlusActivity.EXTRA_VIEW_TYPE_FROM_WIDGET, 0))
    }

    /**
     * The first day shows the one the widget starts on (the app's Sunday), and a pick is stored as the day's number the widget
     * reads; "Locale default" (-1), saved, draws the widget's week from the app's first day.
     */
    @Test
    fun pickedFirstDayIsStoredAsTheWidgetsDayNumber() {
        placeWidget()
        val spinner = open().get().binding.general.firstDayOfWeekSpinner
        assertEquals("Sunday", spinner.selectedItem.toString())
        spinner.setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(java.util.Calendar.MONDAY, prefs().getInt("appwidget7_start_day_of_week", 0))
        val activity = open().get()
        assertEquals("Monday", activity.binding.general.firstDayOfWeekSpinner.selectedItem.toString())
        activity.binding.general.firstDayOfWeekSpinner.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, prefs().getInt("appwidget7_start_day_of_week", 0))
        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        assertTrue(finished(activity))
        assertNotNull(drawnGrid())
        val title = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<android.widget.TextView>(R.id.title)!!.text.toString()
        val sunday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, java.util.Calendar.SUNDAY - get(java.util.Calendar.DAY_OF_WEEK)) }
        // The week from the app's first day (Sunday): the title's first day is this week's Sunday.
        assertEquals(title, sunday.get(java.util.Calendar.DAY_OF_MONTH).toString(), Regex("\\d+").find(title)!!.value)
        // The save keeps "Locale default": the screen shows it again, and the widget follows a later change of the app's first day.
        assertEquals(-1, prefs().getInt("appwidget7_start_day_of_week", 0))
        assertEquals("Locale default", open().get().binding.general.firstDayOfWeekSpinner.selectedItem.toString())
        prefs().edit().putInt("firstDayOfWeek", java.util.Calendar.MONDAY).commit()
        assertNotNull(drawnGrid())
        val monday = java.util.Calendar.getInstance().apply { while (get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY) add(java.util.Calendar.DATE, -1) }
        val mondayTitle = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<android.widget.TextView>(R.id.title)!!.text.toString()
        assertEquals(mondayTitle, monday.get(java.util.Calendar.DAY_OF_MONTH).toString(), Regex("\\d+").find(mondayTitle)!!.value)
    }

    /** The preview's header takes the widget's header text colour and hides the today icon with its option. */
    @Test
    fun previewHeaderFollowsTheHeaderTextColourAndIconOptions() {
        val activity = open().get()
        val header = activity.binding.preview.iconBar
        // With no colour set, the default theme's header takes the widget's own text colour.
        assertEquals(0xDE000000.toInt(), header.titleText.currentTextColor)
        activity.viewModel.handleSettingsEvent(SetHeaderTextColor(Color.RED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color.RED, header.titleText.currentTextColor)
        assertEquals(View.VISIBLE, header.firstOptionalIcon.visibility)
        activity.binding.general.showTodayIconCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().getBoolean("appwidget7_show_today_icon", true))
        assertEquals(View.GONE, header.firstOptionalIcon.visibility)
        assertEquals(View.VISIBLE, header.secondOptionalIcon.visibility)
    }

    @Test
    fun defaultThemeWithAHeaderColourMovesToTheNextColourSchemeOnce() {
        prefs().edit().putInt("appwidget7_header_color", Color.RED).putInt("appwidget7_scheme", 2).commit()
        val activity = open().get()
        assertEquals(3, prefs().getInt("appwidget7_scheme", -1))
        // The migrated settings are those the screen opened with: back leaves without asking.
        assertEquals(activity.viewModel.defaultTheme, activity.viewModel.theme)
        activity.onBackPressed()
        assertTrue(finished(activity))
        open()
        assertEquals(3, prefs().getInt("appwidget7_scheme", -1))
    }

    @Test
    fun eachTabShowsOnlyItsPanel() {
        val activity = open().get()
        val tabs = listOf(R.id.mbws_general_tab, R.id.mbws_theme_tab, R.id.mbws_advanced_tab)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), tabs.map { activity.findViewById<View>(it)!!.visibility })
        activity.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), tabs.map { activity.findViewById<View>(it)!!.visibility })
        // Switching tabs changes no setting: back leaves without asking.
        activity.onBackPressed()
        assertTrue(finished(activity))
    }

    @Test
    fun rowsAndPreviewImagesFollowTheThemeAndOptions() {
        PremiumStatus.instance.setPremium()
        prefs().edit().putInt("appwidget7_theme", 7).commit()
        val activity = open().get()
        // Laid out, the translucent preview gets its picture (the wallpaper's, none here) before the theme changes.
        testsupport.await { activity.findViewById<ImageView>(R.id.mbws_preview_image)!!.drawable as? BitmapDrawable }
        fun shown(id: Int) = activity.findViewById<View>(id)!!.visibility
        // A skin theme (7): the preview's background and skin and the custom background switch show, the default theme's colours not.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.mbws_preview_image, R.id.mbws_preview_skin,
            R.id.mbws_use_custom_background_row, R.id.mbws_color_scheme_row).map(::shown))
        // The skin is the translucent theme's (a double-line header by default); a plain theme shows its background picture.
        fun picture(id: Int) = shadowOf(activity.findViewById<ImageView>(id)!!.drawable).createdFromResId
        assertEquals(R.drawable.translucent_double_line, picture(R.id.mbws_preview_skin))
        activity.binding.theme.themeSpinner.setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.darkness_double_line, picture(R.id.mbws_preview_image))
        activity.binding.theme.themeSpinner.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, prefs().getInt("appwidget7_theme", -1))
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), listOf(R.id.mbws_preview_image, R.id.mbws_preview_skin,
            R.id.mbws_use_custom_background_row, R.id.mbws_color_scheme_row).map(::shown))
        // The week number options show while week numbers do.
        val weekNumbers = activity.binding.general.showWeekNumberCheckbox
        assertEquals(if (weekNumbers.isChecked) View.VISIBLE else View.GONE, shown(R.id.mbws_week_number_row))
        weekNumbers.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(if (weekNumbers.isChecked) View.VISIBLE else View.GONE, shown(R.id.mbws_week_number_row))
    }

    @Test
    fun premiumUserLeavesWithoutBeingAsked() {
        placeWidget()
        val activity = open().get()
        PremiumStatus.instance.setPremium()
        activity.binding.theme.fadeSideMonthsCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressed()
        assertTrue(finished(activity))
        // The screen showed the widget's own default (side months faded); the click turned it off.
        assertFalse(prefs().getBoolean("appwidget7_fade_side_months", true))
        assertTrue(prefs().getBoolean("appwidget7_configured", false))
    }

    @Test
    fun durationPickedInThePickerIsStoredInMinutes() {
        val activity = open().get()
        PremiumStatus.instance.setPremium()
        // The custom item opens the picker on the widget's duration (1 hour unset).
        activity.binding.general.durationSpinner.setSelection(4)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("EventDurationFrag") as com.google.android.material.timepicker.MaterialTimePicker
        assertEquals(1, picker.hour)
        picker.minute = 30
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(90, prefs().getInt("appwidget7_event_duration", -1))
        assertEquals(app.getString(R.string.custom), activity.binding.general.durationSpinner.selectedItem.toString())

        // The duration spinner shows the widget's duration (1 hour unset) and its pick is stored in minutes.
        prefs().edit().remove("appwidget7_event_duration").commit()
        val spinner = open().get().binding.general.durationSpinner
        assertEquals("1 hour", spinner.selectedItem.toString())
        spinner.setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(120, prefs().getInt("appwidget7_event_duration", -1))
        assertEquals("2 hours", open().get().binding.general.durationSpinner.selectedItem.toString())
    }

    @Test
    fun wizardMenuItemShowsAndHidesTheWizardButton() {
        val activity = open().get()
        val button = activity.binding.preview.wizardButton
        fun title() = activity.optionsMenu!!.findItem(R.id.toggle_wizard).title.toString()
        assertEquals(View.GONE, button.visibility)
        assertEquals("Show wizard button", title())
        shadowOf(activity).clickMenuItem(R.id.toggle_wizard)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Hide wizard button", title())
        shadowOf(activity).clickMenuItem(R.id.toggle_wizard)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, button.visibility)
        assertEquals("Show wizard button", title())
    }

    @Test
    fun premiumOnlySettingIsRefusedForFreeUserAndAllowedForPremium() {
        val activity = open().get()
        val saturday = activity.binding.general.showSaturdayCheckbox
        assertTrue(saturday.isChecked)
        saturday.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(prefs().contains("appwidget7_show_saturday"))
        assertTrue("the stored value is shown again", saturday.isChecked)
        assertEquals(app.getString(R.string.premium_version_only_error), ShadowToast.getTextOfLatestToast())

        // A premium-only spinner (the tap action) is refused the same way.
        activity.binding.advanced.tapSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().contains("appwidget7_event_day_tap_action"))
        assertEquals(0, activity.binding.advanced.tapSpinner.selectedItemPosition)

        PremiumStatus.instance.setPremium()
        saturday.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().getBoolean("appwidget7_show_saturday", true))
        assertNotNull(saturday)
    }

    /** The calendars button opens the calendar picker; the pick is what the widget loads its events from. */
    @Test
    fun calendarsButtonOpensThePickerAndStoresThePick() {
        CalendarHost.addLocalCalendar("Work")
        val home = CalendarHost.addLocalCalendar("Home")
        val activity = open().get()
        activity.findViewById<View>(R.id.mbws_calendars_to_display_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("VisibleCalendarsFragment") as app.calendar.selector.VisibleCalendarsFragment
        val deadline = System.currentTimeMillis() + 10000
        while (picker.adapter?.rows?.size != 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Work's row unchecked: only Home is shown.
        uncheckFirstCalendarAndConfirm(picker)
        assertEquals(home.toString(), prefs().getString("appwidget7_calendars_to_display", null))
    }

    /**
     * The drawing rules of the launcher's month rows (WeekView) reach the widget: each option, changed on the screen
     * and saved, changes the widget's picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawingRuleOptionsChangeTheWidgetsPicture() {
        placeWidget()
        // The launcher gives the widget room for several lanes of events.
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, android.os.Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 320)
        })
        PremiumStatus.instance.setPremium()
        val personal = CalendarHost.addLocalCalendar("Personal")
        val today = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }
        val sunday = today.timeInMillis - (today.get(java.util.Calendar.DAY_OF_WEEK) - 1) * 86400000L
        // All week: a trip with its place, and a title too long for one line; today: a timed event and a past one.
        for ((title, place) in listOf("Trip" to "Rome", "Planning, with a title much too long to stand on one line across the whole week" to null)) {
            app.contentResolver.insert(android.provider.CalendarContract.Events.CONTENT_URI, android.content.ContentValues().apply {
                put("calendar_id", personal); put("title", title); put("eventLocation", place); put("allDay", 1)
                put("dtstart", sunday); put("dtend", sunday + 7 * 86400000L); put("eventTimezone", "UTC")
            })
        }
        CalendarHost.addEvent(personal, "Gym", today.timeInMillis + 13 * 3600000L, today.timeInMillis + 14 * 3600000L)
        CalendarHost.addEvent(personal, "Early", today.timeInMillis, today.timeInMillis + 1000L)
        var picture = drawnGrid()!!
        fun changes(option: String, change: MonthByWeekWidgetSettingsActivity.() -> Unit) {
            val drawn = saved(change = change)
            assertFalse(option, drawn.sameAs(picture))
            picture = drawn
        }
        changes("today highlight Outline") {
            binding.theme.todayHighlightSpinner.setSelection(1)
            assertEquals("Outline", binding.theme.todayHighlightSpinner.selectedItem)
        }
        // WeekView's style 1 outlines today's cell down to the row's foot, in today's colour.
        assertTrue(testsupport.hasColor(Bitmap.createBitmap(picture, 0, picture.height - 3, picture.width, 3), 0xff1a73e8.toInt()))
        changes("dim past events") { binding.theme.dimPastEventsCheckbox.performClick() }
        changes("event start time") { binding.general.eventStartTimeCheckbox.performClick() }
        changes("use 24-hour") { binding.general.use24hourCheckbox.performClick() }
        changes("show location") { binding.general.showLocationCheckbox.performClick() }
        changes("word wrap: always wrap") { binding.theme.wordwrapSpinner.setSelection(0) }
        changes("show lunar date") { binding.advanced.showLunarDateCheckbox.performClick() }
        // Timed events are drawn as all-day bars until that is turned off, then as text in their colour.
        changes("draw timed events as all-day, off") {
            assertTrue(binding.theme.drawTimedEventsAsAlldayCheckbox.isChecked)
            binding.theme.drawTimedEventsAsAlldayCheckbox.performClick()
        }
        // The week of Monday 14 December 2026 (as the widget's arrows leave it), week 51 by the locale's (US) count, 50 by ISO 8601's.
        prefs().edit().putLong("$widgetId.startTime", java.util.Calendar.getInstance().apply { clear(); set(2026, java.util.Calendar.DECEMBER, 14) }.timeInMillis).commit()
        changes("show week number") { binding.general.showWeekNumberCheckbox.performClick() }
        changes("week number standard ISO 8601") { binding.general.weekNumberStandardSpinner.setSelection(1) }
    }

    /** With Sunday hidden the widget draws no Sunday column: the week (from Sunday) starts with Monday at the grid's left edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hiddenSundayLeavesItsColumnOut() {
        placeWidget()
        val monday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, java.util.Calendar.MONDAY - get(java.util.Calendar.DAY_OF_WEEK)) }
        CalendarHost.addAllDayEvent(CalendarHost.addLocalCalendar("Personal"), "Monday", monday)
        val activity = open().get()
        PremiumStatus.instance.setPremium()
        activity.binding.general.showSundayCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().getBoolean("appwidget7_show_sunday", true))
        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        assertTrue(finished(activity))
        val grid = drawnGrid()!!
        assertTrue(testsupport.hasColor(Bitmap.createBitmap(grid, 0, 0, (20 * app.resources.displayMetrics.density).toInt(), grid.height), 0xff228833.toInt()))
    }

    /**
     * A month 4x4 widget draws the colours picked in its screen after Save, as the launcher's month rows
     * draw them: this month's and other months' cells, Monday-Friday numbers, the week numbers and
     * their column, all-day and timed titles, today's circle; while Auto adjust text colour is on, a
     * white title that would not read on its bar (a #fafafa calendar's) is dark.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedColoursAreDrawnByTheMonthWidget() {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, ComponentName(app, CalendarMonthWidgetProvider4to4::class.java))
        // Titles at 18sp, so their strokes cover whole pixels; the events on this week's Monday, Wednesday and Friday.
        prefs().edit().putInt("appwidget7_title_size", 18).commit()
        fun day(dayOfWeek: Int) = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, dayOfWeek - get(java.util.Calendar.DAY_OF_WEEK)) }
        val personal = CalendarHost.addLocalCalendar("Personal")
        CalendarHost.addAllDayEvent(personal, "All day", day(java.util.Calendar.MONDAY))
        val noon = day(java.util.Calendar.WEDNESDAY).apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }
        CalendarHost.addEvent(personal, "Timed", noon.timeInMillis, noon.timeInMillis + 3600000L)
        val pale = CalendarHost.addLocalCalendar("Pale")
        app.contentResolver.update(CalendarHost.localCalendarUri(), android.content.ContentValues().apply { put("calendar_color", 0xfffafafa.toInt()) },
            "_id=?", arrayOf(pale.toString()))
        CalendarHost.addAllDayEvent(pale, "Pale", day(java.util.Calendar.FRIDAY))
        // Whether a row through the #fafafa bar (drawn in 16-bit colour) holds the dark title colour.
        fun pale(p: Int) = p != Color.WHITE && listOf(Color.red(p), Color.green(p), Color.blue(p)).all { Math.abs(it - 0xfa) <= 6 }
        fun darkTitleOnPaleBar(grid: Bitmap) = (0 until grid.height).any { y ->
            (0 until grid.width).count { pale(grid.getPixel(it, y)) } >= 20 && testsupport.hasColor(Bitmap.createBitmap(grid, 0, y, grid.width, 1), -14804202)
        }
        // Colours left at the theme's defaults draw as before: Brightness keeps its dark numbers (not loadMonthTheme's #e4e1e9).
        prefs().edit().putInt("appwidget7_theme", 4).commit()
        assertFalse(testsupport.hasColor(drawnGrid(CalendarMonthWidgetProvider4to4())!!, 0xFFE4E1E9.toInt()))
        prefs().edit().remove("appwidget7_theme").commit()
        val before = drawnGrid(CalendarMonthWidgetProvider4to4())!!
        assertTrue(darkTitleOnPaleBar(before))

        val activity = open().get()
        PremiumStatus.instance.setPremium()
        activity.binding.general.showWeekNumberCheckbox.performClick()
        activity.binding.theme.autoAdjustTextColorCheckbox.performClick()
        // Timed events drawn as text, which takes the timed events' text colour.
        activity.binding.theme.drawTimedEventsAsAlldayCheckbox.performClick()
        val theme = activity.binding.theme
        val picks = listOf(theme.primaryMonthColorPanel to 0xFFFFE0B2.toInt(), theme.secondaryMonthColorPanel to 0xFFB2EBF2.toInt(),
            theme.weekdayColorPanel to 0xFF6A1B9A.toInt(), theme.weekNumberTextColorPanel to 0xFF00838F.toInt(),
            theme.weekNumberBgColorPanel to 0xFF90CAF9.toInt(), theme.alldayEventColorPanel to 0xFFFFEB3B.toInt(),
            theme.timedEventColorPanel to 0xFF880E4F.toInt(), theme.todayColorPanel to 0xFFFF4081.toInt())
        for ((panel, colour) in picks) {
            panel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment).onColorSelectedListener!!.onColorSelected(colour)
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        assertTrue(finished(activity))
        val after = drawnGrid(CalendarMonthWidgetProvider4to4())!!
        // The weeks, below the 48dp two-line header and the 20dp day-of-week row (where today's weekday takes the today colour too).
        val top = (68 * app.resources.displayMetrics.density).toInt()
        fun weeks(grid: Bitmap) = Bitmap.createBitmap(grid, 0, top, grid.width, grid.height - top)
        for ((_, colour) in picks) {
            assertFalse(Integer.toHexString(colour), testsupport.hasColor(weeks(before), colour))
            assertTrue(Integer.toHexString(colour), testsupport.hasColor(weeks(after), colour))
        }
        // Auto adjust off: the #fafafa bar's title takes the all-day colour.
        assertFalse(darkTitleOnPaleBar(after))
    }

    /**
     * A theme or colour scheme picked after a Save draws its own colours, whatever was saved before: Red paints the
     * cells and Default gives back the default picture; Classic after Darkness draws as Classic saved first does.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themeOrSchemePickedAfterASaveDrawsItsOwnColours() {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, ComponentName(app, CalendarMonthWidgetProvider4to4::class.java))
        PremiumStatus.instance.setPremium()
        val month = CalendarMonthWidgetProvider4to4()
        val default = saved(month)
        val orange = saved(month) { binding.theme.colorSchemeSpinner.setSelection(3) }
        assertTrue(testsupport.hasColor(orange, PaletteColors.primaryMonthBackgroundColors[3]))
        assertTrue(saved(month) { binding.theme.colorSchemeSpinner.setSelection(0) }.sameAs(default))
        saved(month) { binding.theme.themeSpinner.setSelection(3) }
        val classic = saved(month) { binding.theme.themeSpinner.setSelection(6) }
        prefs().edit().apply { prefs().all.keys.filter { it.startsWith("appwidget7_") }.forEach { remove(it) } }.commit()
        assertTrue(classic.sameAs(saved(month) { binding.theme.themeSpinner.setSelection(6) }))
    }

    /** With lunar dates on, a 4x4 month widget (45dp columns) draws the first column's day numbers (Sunday red) clear of their lunar dates (grey). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lunarDatesStandClearOfTheDayNumbers() {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, ComponentName(app, CalendarMonthWidgetProvider4to4::class.java))
        val grid = saved(CalendarMonthWidgetProvider4to4()) { binding.advanced.showLunarDateCheckbox.performClick() }
        // Drawn in 16-bit colour: a grey's channels differ by a few steps.
        fun grey(p: Int) = Color.red(p) < 0xC0 && Math.abs(Color.red(p) - Color.green(p)) <= 8 && Math.abs(Color.green(p) - Color.blue(p)) <= 8
        fun red(p: Int) = Color.red(p) - Color.green(p) > 60
        var both = 0
        for (y in (68 * app.resources.displayMetrics.density).toInt() until grid.height) {
            val numbers = (0 until grid.width / 7).filter { red(grid.getPixel(it, y)) }
            val lunar = (0 until grid.width / 7).filter { grey(grid.getPixel(it, y)) }
            if (numbers.isEmpty() || lunar.isEmpty()) continue
            both++
            assertTrue("row $y: $numbers, $lunar", numbers.last() < lunar.first())
        }
        assertTrue(both > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedImageIsStoredBlurredAsTheWidgetBackgroundOnSave() {
        placeWidget()
        // The widget wears the translucent theme over its picture, 100 of 255 transparent.
        prefs().edit().putInt("appwidget7_theme", 7).putInt("appwidget7_alpha", 100).commit()
        // The picked image: left half red, right half blue.
        val picked = File(app.cacheDir, "picked.png")
        val image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) image.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        picked.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = open().get()
        // Turning the custom background on opens the image picker; it answers with the image.
        activity.findViewById<View>(R.id.mbws_use_custom_background_checkbox)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        val deadline = System.currentTimeMillis() + 30000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        val stored = prefs().getString("appwidget7_blur_background", null)!!
        assertTrue(stored, stored.endsWith("appwidget7_blurBackground.png::0"))
        val copy = File(Uri.parse(stored.substringBefore("::")).path!!)
        assertNotEquals(picked, copy)
        val bytes = copy.readBytes()
        val blurred = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!
        // Across the red/blue edge the blurred copy mixes the two colours.
        val middle = blurred.getPixel(blurred.width / 2, blurred.height / 2)
        assertTrue(Integer.toHexString(middle), Color.red(middle) in 20..235 && Color.blue(middle) in 20..235)
        assertTrue(prefs().getBoolean("appwidget7_configured", false))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE })

        // The update reaches the widget's provider: the picture shows blurred behind the widget, at
        // its transparency, and the day cells, which only the light theme paints, let it through.
        val grid = drawnGrid()
        val widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
        val bg = widget.findViewById<ImageView>(R.id.bg)!!
        assertEquals(View.VISIBLE, bg.visibility)
        assertEquals(155, bg.imageAlpha)
        val picture = (bg.drawable as BitmapDrawable).bitmap
        val centre = picture.getPixel(picture.width / 2, picture.height / 2)
        assertTrue(Integer.toHexString(centre), Color.red(centre) in 20..235 && Color.blue(centre) in 20..235)
        assertEquals(0, Color.alpha(grid!!.getPixel(grid.width / 2, grid.height - 2)))
    }

    /** Widget-only joins: time filtering leaves out a timed event after the visible hours; the weekday labels take the day label colour, alignment and format. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun timeFilteringAndWeekdayLabelOptionsReachTheWidget() {
        placeWidget()
        val late = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 22); set(java.util.Calendar.MINUTE, 0) }
        CalendarHost.addEvent(CalendarHost.addLocalCalendar("Personal"), "Late", late.timeInMillis, late.timeInMillis + 3600000)
        assertTrue(testsupport.hasColor(drawnGrid()!!, 0xff228833.toInt()))
        PremiumStatus.instance.setPremium()
        val activity = open().get()
        activity.binding.advanced.enableTimeFilteringCheckbox.performClick()
        activity.findViewById<View>(R.id.mbws_day_of_week_text_color_panel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialogFragment).onColorSelectedListener!!.onColorSelected(0xFFAA00FF.toInt())
        activity.binding.general.dayOfWeekAlignmentSpinner.setSelection(0)
        activity.binding.general.dayOfWeekFormatSpinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        assertTrue(finished(activity))
        val grid = drawnGrid()!!
        // The 22:00 event lies after the visible hours, 7 to 20 by default.
        assertFalse(testsupport.hasColor(grid, 0xff228833.toInt()))
        // The first column's label, "S", at the column's start, in the day label colour.
        fun purple(p: Int) = Math.abs(Color.red(p) - 0xAA) <= 40 && Color.green(p) <= 60 && Color.blue(p) >= 215
        val label = (0 until grid.width / 7).filter { x -> (0 until grid.height).any { purple(grid.getPixel(x, it)) } }
        val letter = android.graphics.Paint().apply { textSize = 11 * app.resources.displayMetrics.scaledDensity; isFakeBoldText = true }.measureText("S")
        assertTrue("$label", label.isNotEmpty() && label.first() <= 6 && label.last() - label.first() <= letter + 2)
    }

    /** The screen opened, the change made and saved; the widget's picture drawn after. */
    private fun saved(widget: AppWidgetProvider = Calendar1WeekWidgetProvider4to1(), change: MonthByWeekWidgetSettingsActivity.() -> Unit = {}): Bitmap {
        val activity = open().get()
        activity.change()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.mbws_save_button)!!.performClick()
        assertTrue(finished(activity))
        return drawnGrid(widget)!!
    }

    /** The system's update, as the save sends it, to the widget's own provider; the new weeks' picture it draws (waited for at most 60 s). */
    private fun drawnGrid(widget: AppWidgetProvider = Calendar1WeekWidgetProvider4to1()): Bitmap? {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        fun shown() = (manager.getViewFor(widgetId)?.findViewById<ImageView>(R.id.image)?.drawable as? BitmapDrawable)?.bitmap
        val before = shown()
        widget.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, widget::class.java)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        var grid: Bitmap? = null
        val drawn = System.currentTimeMillis() + 60000
        while ((grid == null || grid === before) && System.currentTimeMillis() < drawn) {
            shadowOf(Looper.getMainLooper()).idle()
            grid = shown()
            Thread.sleep(20)
        }
        return grid
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun previewShowsTheStoredBackgroundBlurredBehindATranslucentTheme() {
        placeWidget()
        val background = File(app.cacheDir, "background.png")
        val image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) image.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        background.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        prefs().edit().putInt("appwidget7_theme", 7).putBoolean("appwidget7_use_custom_background", true)
            .putString("appwidget7_blur_background", Uri.fromFile(background).toString() + "::0").commit()
        val activity = open().get()
        val preview = activity.binding.preview.image as ImageView
        fun shown(): Bitmap? {
            val deadline = System.currentTimeMillis() + 30000
            var bitmap: Bitmap? = null
            while (bitmap == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                bitmap = (preview.drawable as? BitmapDrawable)?.bitmap
                Thread.sleep(20)
            }
            return bitmap
        }
        activity.sendWidgetEvent(PreviewLayoutUpdated(400, 300))
        val picture = shown()!!
        // Across the red/blue edge the blurred picture mixes the two colours.
        val centre = picture.getPixel(picture.width / 2, picture.height / 2)
        assertTrue(Integer.toHexString(centre), Color.red(centre) in 20..235 && Color.blue(centre) in 20..235)

        // Without the custom background the wallpaper shows blurred; there is none to read here.
        activity.findViewById<View>(R.id.mbws_use_custom_background_checkbox)!!.performClick()
        val deadline = System.currentTimeMillis() + 30000
        while ((preview.drawable as BitmapDrawable).bitmap != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(prefs().getBoolean("appwidget7_use_custom_background", true))
        assertEquals(null, (preview.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun presetSavedUnderANameLoadsIntoAnotherWidgetAndDeletes() {
        placeWidget()
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(8, provider)
        val first = open().get()
        // The preset menu offers Load while presets exist, Save and Delete while one is loaded.
        fun menu(screen: MonthByWeekWidgetSettingsActivity) =
            listOf(R.id.load, R.id.save_loaded_preset, R.id.delete_current_preset).map { screen.optionsMenu!!.findItem(it).isVisible }
        assertEquals(listOf(false, false, false), menu(first))
        first.binding.general.showWeekNumberCheckbox.performClick()
        shadowOf(first).clickMenuItem(R.id.create_preset)
        shadowOf(Looper.getMainLooper()).idle()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        nameDialog.findViewById<EditText>(R.id.preset_name_edittext)!!.setText("Week numbers")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.preset_saved, "Week numbers"), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true, true, true), menu(first))

        // The other widget's screen loads it: its setting now is the preset's.
        val second = open(8).get()
        assertEquals(listOf(true, false, false), menu(second))
        assertFalse(second.binding.general.showWeekNumberCheckbox.isChecked)
        shadowOf(second).clickMenuItem(R.id.load)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Week numbers", picker.listView.adapter.getItem(0))
        shadowOf(picker.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs().getBoolean("appwidget8_show_week_number", false))
        assertTrue(second.binding.general.showWeekNumberCheckbox.isChecked)
        assertEquals(app.getString(R.string.preset_loaded, "Week numbers"), ShadowToast.getTextOfLatestToast())
        assertEquals("Week numbers", second.supportActionBar!!.title.toString())
        assertEquals(listOf(true, true, true), menu(second))

        // Saving over the loaded preset stores this widget's settings in it.
        second.binding.theme.dimPastEventsCheckbox.performClick()
        shadowOf(second).clickMenuItem(R.id.save_loaded_preset)
        shadowOf(Looper.getMainLooper()).idle()
        val store = app.getSharedPreferences("com.example.calendar.widgets.month_widget_presets", 0)
        assertTrue(store.getBoolean("appwidget0_dim_past_events", false))
        assertEquals("Week numbers", store.getString("appwidget0_preset_name", null))
        assertEquals(app.getString(R.string.preset_saved, "Week numbers"), ShadowToast.getTextOfLatestToast())

        // Deleting the loaded preset asks first; then no preset is left to load.
        shadowOf(second).clickMenuItem(R.id.delete_current_preset)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.preset_deleted, "Week numbers"), ShadowToast.getTextOfLatestToast())
        // No preset is loaded any more: the title no longer names one.
        assertEquals("", second.supportActionBar!!.title.toString())
        assertFalse(second.isFinishing)
        assertEquals(listOf(false, false, false), menu(second))
        shadowOf(second).clickMenuItem(R.id.load)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PrintServiceStandIn::class, PdfDocumentStandIn::class])
    fun printMenuHandsTheWidgetsWeeksToThePrintManager() {
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(AppWidgetProviderInfo().also { it.provider = provider })
        placeWidget()
        val now = System.currentTimeMillis()
        CalendarHost.addEvent(CalendarHost.addLocalCalendar("Personal"), "Dentist", now, now + 3600000L)
        PrintServiceStandIn.reset()
        val activity = open().get()
        shadowOf(activity).clickMenuItem(R.id.print)
        // The print service lays out and writes the document (a picture, through the PDF writer's
        // stand-in); the page shows the widget's weeks with the event.
        val page = PrintServiceStandIn.printedPage(File(app.cacheDir, "print.pdf"))
        val session = (PrintServiceStandIn.adapter as WidgetPrintAdapter).source as PrintSession
        assertTrue(session.items.any { (it as EventInstanceView).title == "Dentist" })
        // The rows come from the widget's provider (WidgetPresenter.getWeekCount): one week for a 1Week provider.
        assertEquals(1, session.widgetId)
        File("target/screenshots").mkdirs()
        File("target/screenshots/print.png").outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val colours = HashSet<Int>()
        for (x in 0 until page.width step 4) for (y in 0 until page.height step 4) colours.add(page.getPixel(x, y))
        assertTrue(colours.size > 3)
    }
}
