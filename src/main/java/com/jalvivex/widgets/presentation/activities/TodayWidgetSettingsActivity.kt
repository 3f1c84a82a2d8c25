/*
 * Lets the user tune one home-screen widget instance before saving or discarding. The instance is
 * identified by the widget id read from the launching intent. onCreate inflates the binding, reads
 * four per-widget integers from SharedPreferences into a TodayTheme and the seek bars, and wires
 * the bars, the save button and back handling to listener objects that receive this activity.
 * Today's events load through the ThemeViewModel once calendar permission is held, either at once
 * or after the request with code 100 is answered. drawPreview renders a bitmap sized to the widget
 * cell from the count of matchedItems and rescales the vertical-offset bar to the rendered height.
 */
package com.jalvivex.widgets.presentation.activities

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import backpress.BackPressedCallback

import dates.CalendarUtils

import calendar.settings.wizard.SettingsClickListener

import com.google.android.material.elevation.SurfaceColors
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.utils.WidgetSizeUtils

import app.compat.AdLoader.isSOrLater

import app.settings.binding.TodayWidgetBinding as ActivityTodayWidgetSettingsBinding

import app.widget.settings.TodayWidgetFinishListener
import app.widget.settings.TodayWidgetValueProvider
import app.widget.settings.TodayWidgetSeekBarListener

import app.calendar2.TodayTheme

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.calendar4.PermissionHelper

import preview.TodayWidgetPreviewRenderer

import app.theme.PaletteThemeHelper

import app.koin.ThemeViewModel
import app.inject.factories.SwitchFunction

import java.util.Calendar
import java.util.TimeZone

import kotlin.math.ceil

class TodayWidgetSettingsActivity : AppCompatActivity() {
    /**
     * Resolved through Koin on first use; sharedPreferences delegates to it, so the store is
     * looked up on the first read.
     */
    @JvmField val preferences = inject<SharedPreferences>()
    private val sharedPreferences by preferences
    @JvmField val dataProvider = inject<app.calendar2.WeekSettings>()
    @JvmField val widgetProviderClassName = inject<String>(named("todayWidgetProvider"))

    /**
     * Backing field for binding: set in onCreate and cleared in onDestroy, so binding throws if
     * read outside that span.
     */
    private var _binding: ActivityTodayWidgetSettingsBinding? = null
    val binding: ActivityTodayWidgetSettingsBinding
        get() = _binding!!

    /**
     * Stays 0 (DEFAULT_VALUE, the same as AppWidgetManager.INVALID_APPWIDGET_ID) unless the intent
     * carries EXTRA_APPWIDGET_ID; it is also part of every preference key, so each widget keeps
     * its own values.
     */
    @JvmField var appWidgetId = DEFAULT_VALUE
    private val viewModel: ThemeViewModel by viewModel()

    /**
     * Only its size is read here, in drawPreview; the element type is never used.
     */
    @JvmField var matchedItems: List<*>? = null

    /**
     * Built in onCreate from the stored alpha, y offset, scale and bubble scale, in that
     * constructor order.
     */
    @JvmField var settings: TodayTheme? = null

    private var backPressedCallback: BackPressedCallback? = null

    /**
     * Evaluated once, on first use, then reused for the close icon tint and every menu icon tint.
     */
    private val accentColor by lazy(TodayWidgetValueProvider(this, 0) as () -> Int)

    val previewRenderer by lazy {
        TodayWidgetPreviewRenderer()
    }

    /**
     * Resolved once; the event range and the preview's day of month are both computed in this
     * zone, so they agree on which day is today.
     */
    val timeZoneId by lazy(TodayWidgetValueProvider(this, 1) as () -> String)

    /**
     * Requested together under code 100; onRequestPermissionsResult inspects only the first grant,
     * which is the READ_CALENDAR entry.
     */
    private val calendarPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String>) {
    }

    fun onPermissionsRejected(perms: MutableList<String>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PaletteThemeHelper.applyNoActionBarTheme(this)

        _binding = ActivityTodayWidgetSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on S or later is a dispatcher callback added; it is told whether the activity was
        // opened as the widget configure step.
        if (isSOrLater()) {
            backPressedCallback =
                BackPressedCallback(
                    this,
                    TextUtils.equals(
                        intent?.action,
                        AppWidgetManager.ACTION_APPWIDGET_CONFIGURE,
                    ),
                )

            onBackPressedDispatcher.addCallback(backPressedCallback!!)
        }

        // Set navigation icon with accent color
        binding.appbar.toolbarLayout.toolbar.run {
            // If getDrawable returns null, the navigation icon is cleared and nothing is tinted.
            navigationIcon = context.getDrawable(R.drawable.outline_close_24)?.apply {
                setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            }
        }

        setSupportActionBar(binding.appbar.toolbarLayout.toolbar)
        title = ""

        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            appWidgetId = extras!!.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                DEFAULT_VALUE,
            )

            // Writes the id back, so the intent holds it even when the extra was absent and the
            // default was used.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }

        // Without a valid id there is no widget to configure; finish() only schedules the close,
        // so the rest of onCreate still runs.
        if (appWidgetId == DEFAULT_VALUE) {
            finish()
        }

        // The nullable lookup leaves the button without a listener if the layout has no
        // save_button.
        findViewById<Button>(R.id.save_button)?.setOnClickListener(
            SettingsClickListener(
                9,
                this,
            ),
        )

        // Every bar gets the same listener class, told apart by index: 0 scale, 1 bubble scale, 2
        // y offset, 3 alpha.
        binding.scaleSeekBar.setOnSeekBarChangeListener(
            TodayWidgetSeekBarListener(
                this,
                0,
            ),
        )

        binding.bubbleSeekBar.setOnSeekBarChangeListener(
            TodayWidgetSeekBarListener(
                this,
                1,
            ),
        )

        binding.ySeekBar.setOnSeekBarChangeListener(
            TodayWidgetSeekBarListener(
                this,
                2,
            ),
        )

        binding.alphaSeekBar.setOnSeekBarChangeListener(
            TodayWidgetSeekBarListener(
                this,
                3,
            ),
        )

        // Keys embed the widget id; for example, id 42 gives appwidget42_today_scale.
        val scalePref = String.format("appwidget%d_today_scale", appWidgetId)
        val bubbleScalePref =
            String.format("appwidget%d_today_bubble_scale", appWidgetId)
        val alphaPref = String.format("appwidget%d_today_widget_alpha", appWidgetId)
        val yOffsetPref = String.format("appwidget%d_today_y_offset", appWidgetId)

        val defaultScale = 80
        val defaultBubbleScale = 80
        val defaultAlpha = 0

        val previousScale = sharedPreferences.getInt(scalePref, defaultScale)
        val previousBubbleScale = sharedPreferences.getInt(bubbleScalePref, defaultBubbleScale)
        val previousAlpha = sharedPreferences.getInt(alphaPref, defaultAlpha)
        val previousYOffset = sharedPreferences.getInt(yOffsetPref, 0)
        // Alpha is stored as 0–255, but the bar shows a percentage rounded up: 128 gives 50.2, so
        // the bar shows 51.
        val alphaPercent = ceil(previousAlpha * 100.0 / 255.0).toInt()
        settings = TodayTheme(previousAlpha, previousYOffset, previousScale, previousBubbleScale)
        // The preview and the vertical bar start from the stored offset.
        previewRenderer.z = previousYOffset

        // The y bar is not set here; drawPreview sets its range and position once the preview
        // height is known.
        binding.scaleSeekBar.setProgress(previousScale)
        binding.bubbleSeekBar.setProgress(previousBubbleScale)
        binding.alphaSeekBar.setProgress(alphaPercent)

        // Check for calendar permissions and load events
        if (PermissionHelper.hasCalendarPermissions()) {
            loadCalendarEvents()
        } else {
            if (!PermissionHelper.hasCalendarPermissions()) {
                ActivityCompat.requestPermissions(
                    this,
                    calendarPermissions,
                    100,
                )
            }
        }

        PaletteThemeHelper.setAppBarColor(
            this,
            binding.appbar.appBarLayout,
            SurfaceColors.SURFACE_2.getColor(this),
        )
        PaletteThemeHelper.setupSystemBars(
            this,
            binding.appbar.appBarLayout,
            binding.bottomContainer,
        )
    }

    fun loadCalendarEvents() {
        // The window opens at the current instant and closes at the end-of-day millis that the two
        // CalendarUtils calls set on a calendar in timeZoneId.
        val currentTimeMillis = System.currentTimeMillis()
        // Range ends at the end of today in the home time zone
        val endOfDay = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
        CalendarUtils.setEndOfDay(endOfDay)
        CalendarUtils.setEndOfDayMillis(endOfDay)
        viewModel.loadTodayEvents(currentTimeMillis, endOfDay.timeInMillis, SwitchFunction(12, this))
    }

    fun drawPreview() {
        val dateBarParams = WidgetSizeUtils.getCellSize(this, null, appWidgetId)
        val x = dateBarParams.width
        val y = dateBarParams.height
        // Use today's day of month
        val todayDate =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).apply {
                timeInMillis = System.currentTimeMillis()
            }.get(Calendar.DAY_OF_MONTH)

        // A non-positive side ends the call before a bitmap is made, since Bitmap.createBitmap
        // rejects such sizes.
        if (x <= 0 || y <= 0) return

        // A new bitmap is built on every call and replaces the image view's previous one.
        val bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        // Before the first load finishes, matchedItems is null and the preview shows zero events.
        val itemsCount = matchedItems?.size ?: 0
        previewRenderer.isPreview = true
        previewRenderer.draw(this, canvas, x, y, itemsCount, todayDate)
        binding.todayWidgetPreview.setImageBitmap(bitmap)

        // The range is the renderer's height inside its paddings: a height of 200 with paddings of
        // 20 and 30 gives 150.
        val seekBarMax =
            previewRenderer.height - previewRenderer.topPadding - previewRenderer.bottomPadding
        // The bar keeps the preview's offset about its centre whatever its range; the new max
        // reports a shifted offset through the bar's listener, so the offset is taken first.
        val yOffset = previewRenderer.z
        binding.ySeekBar.max = seekBarMax
        // Offset 0 sits at the middle of the bar: a max of 150 and an offset of -10 give 75 - 10 =
        // 65.
        binding.ySeekBar.setProgress(seekBarMax / 2 + yOffset)
    }

    fun showDiscardDialog() {
        // When the activity was opened as the configure step, the discard_widget_title string is
        // used; otherwise discard_widget_changes_title is.
        var titleId = R.string.discard_widget_changes_title
        if (TextUtils.equals(intent?.action, AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)) {
            titleId = R.string.discard_widget_title
        }

        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(titleId)
        // A null listener makes the button just dismiss the dialog, so editing continues.
        builder.setPositiveButton(R.string.keep_editing, null)
        builder.setNegativeButton(
            R.string.discard,
            TodayWidgetFinishListener(this, 0),
        )
        builder.show()
    }

    override fun onBackPressed() {
        // A back press reaching here asks for confirmation instead of finishing at once.
        showDiscardDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar close icon arrives as android.R.id.home; unlike the back path, it always
            // uses discard_widget_title and finish-listener variant 1.
            android.R.id.home -> {
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.discard_widget_title)
                builder.setPositiveButton(R.string.keep_editing, null)
                builder.setNegativeButton(
                    R.string.discard,
                    TodayWidgetFinishListener(this, 1),
                )
                builder.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view tree reference; binding must not be read after this point.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.widget_settings_menu, menu)

        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            val icon: Drawable? = item.icon
            if (icon != null) {
                // mutate gives this item its own drawable state, so the tint does not spread to
                // other users of the same resource.
                icon.mutate()
                icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            100 -> {
                // An empty result array means the request was interrupted, so nothing loads.
                if (grantResults.isEmpty()) {
                    return
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Load events when calendar read permission is granted.
                    loadCalendarEvents()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
