/*
 * Shows a live drawing of one or two weeks of the month view above a child preference screen, so
 * settings changes can be seen as they are made. onViewCreated loads the month view settings into
 * the shared activity view model and fills in weekend colours that are unset. It then hosts the
 * preference screen, builds a MonthByWeekDrawer bound to the preview canvas and publishes the
 * event query range. While the fragment is started, a coroutine passes each new batch of events to
 * the drawer, and refreshPreview resizes it, sets its range and redraws. The week count (one in
 * compact layout, two otherwise) is worked out the same way in construction, refresh and the query
 * range, so the drawn and loaded days agree.
 */
package app.preferences

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.viewbinding.ViewBindings
import app.calendar.dialog.CalendarSettings
import app.calendar2.copy
import app.calendar3.KoinProvider
import app.calendar4.HomeTimeZone
import app.inject.factories.MonthByWeekDrawer
import app.koin.ColorViewModel
import app.calendar.data.CalendarAccount as AccountSettings
import app.theme.ThemeColors
import calendar.DateOffsets
import app.viewmodel.DrawingPreferencesViewModel
import app.calendar2.EventInstanceQueryParams
import app.calendar2.CalendarSettings as MonthByWeekDrawingPreferences
import com.jalvivex.core.presentation.designsystem.R as DesignR
import com.jalvivex.core.presentation.ui.R
import com.jalvivex.core.presentation.ui.views.DrawingCanvasView
import com.jalvivex.core.shared.R as SharedR
import compat.util.CompatUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MonthByWeekPreviewFragment : Fragment() {

    private val drawingViewModel: DrawingPreferencesViewModel by activityViewModels()
    /**
     * Resolved once, on first read; the value is cast to AccountSettings only to get a context for
     * the home time zone lookup.
     */
    private val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinProvider(12, this))
    /**
     * Non-null only between onCreateView and onDestroyView; refreshPreview checks it before
     * touching the canvas.
     */
    private var binding: wrapper.PreferencesWithPreviewBinding? = null
    @JvmField
    var previewCoordinator: MonthByWeekDrawer? = null

    private val eventViewModel: ColorViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.preferences_with_preview, container, false)
        // id first names the frame and then the canvas, so if either view is missing the exception
        // below names the one that was not found.
        var id = R.id.main_frame
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
            id = R.id.preview
            val canvas = ViewBindings.findChildViewById<DrawingCanvasView>(view, id)
            if (canvas != null) {
                binding = wrapper.PreferencesWithPreviewBinding(view as RelativeLayout, canvas)
                return view
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(p0: View, p1: Bundle?) {
        super.onViewCreated(p0, p1)
        if (isAdded) {
            // requireActivity throws when the fragment is not added, hence the isAdded guard.
            eventViewModel.setColors(ThemeColors(requireActivity()))
        }
        drawingViewModel.setPreferences(CalendarSettings.INSTANCE.getMonthViewSettings())
        // Int.MIN_VALUE in a weekend colour means unset; it is replaced with the design system
        // colour, while any other value is kept as is.
        drawingViewModel.setPreferences(drawingPreferences.copy(
            saturdayColor = drawingPreferences.saturdayColor
                .takeIf { it != Int.MIN_VALUE } ?: resources.getColor(DesignR.color.saturday_color),
            sundayColor = drawingPreferences.sundayColor
                .takeIf { it != Int.MIN_VALUE } ?: resources.getColor(DesignR.color.sunday_color),
        ))
        CalendarSettings.refreshSettings()
        // The child fragment manager restores its fragments after recreation, so the tag check
        // stops a second preference screen being stacked in main_frame.
        if(childFragmentManager.findFragmentByTag("MonthAndCustomWeekViewPreferencesFragment") == null) {
            childFragmentManager.commit {
                replace(R.id.main_frame,MonthAndCustomWeekPreferencesFragment(),"MonthAndCustomWeekViewPreferencesFragment")
            }
        }
        if (isAdded && previewCoordinator == null) {
            // The canvas may not be laid out yet, so width and height can be 0 here;
            // refreshPreview later sets the real width and the height from a dimension resource.
            previewCoordinator = MonthByWeekDrawer(
                context = requireActivity(),
                mSettings = drawingPreferences,
                mWidth = (binding!!.preview as DrawingCanvasView).width,
                mHeight = (binding!!.preview as DrawingCanvasView).height,
                mStartMillis = System.currentTimeMillis(),
                mFirstDayMillis = 0L,
                mNumWeeks = if (isCompactLayout()) 1 else 2,
                themeColorProvider = CompatUtils.toEventModel(eventViewModel.colors.value!! as ThemeColors),
                mShowHeader = false,
                mLargeHeader = false,
                mFillLastRow = true
            ).apply {
                setRange(mNumWeeks, mStartMillis, mFirstDayMillis)
            }
            (binding!!.preview as DrawingCanvasView).setCoordinator(previewCoordinator)
            // Publishing the query range right after the drawer is attached lets the events for
            // the shown weeks start loading.
            updateWeekRange()
        }

        // Collection runs only while the fragment is started, and every emission (new settings or
        // the shown weeks' events) redraws the preview.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                // combine emits whenever either the settings flow or the events flow emits, and
                // only the events are kept; the new settings are read again through
                // drawingPreferences inside refreshPreview.
                drawingViewModel.dataFlow.combine(drawingViewModel.events) { _, events -> events }.collect {
                    previewCoordinator?.mEvents = it
                    refreshPreview()
                }
            }
        }
        (binding!!.preview as DrawingCanvasView).addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            refreshPreview()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun refreshPreview() {
        // Returns early until the canvas has a real size; the layout change listener calls this
        // again once layout has happened.
        if (binding == null || (binding!!.preview as DrawingCanvasView).width <= 0 || (binding!!.preview as DrawingCanvasView).height <= 0)
            return
        val time = System.currentTimeMillis()
        // Same start-of-range calculation as in updateWeekRange, so the drawn range and the
        // queried events begin on the same day.
        val dayStart: Long =
            DateOffsets.addMonths(
                drawingPreferences.firstDayOfWeek, time,
                HomeTimeZone.getHomeTimeZone((settingsLazy.value as AccountSettings).context, null)
            )
        previewCoordinator?.apply {
            val now = System.currentTimeMillis()
            val weeks = if(isCompactLayout()) 1 else 2
            val previewWidth: Int = (binding!!.preview as DrawingCanvasView).width
            // The height comes from the preview_height dimension rather than from the canvas. For
            // example, 400 px becomes 200 px in compact layout.
            var previewHeight =
                this@MonthByWeekPreviewFragment.resources.getDimensionPixelSize(R.dimen.preview_height)
            // The compact layout shows a single week, so only half of the preview height is used
            if(isCompactLayout()) {
                previewHeight /= 2
            }
            mSettings = drawingPreferences
            mWidth = previewWidth
            mHeight = previewHeight
            // The drawer gets fresh settings and size first, then its range, all before the
            // redraw.
            setRange(weeks, now, dayStart)
            // Any exception from redraw is caught and dropped, so the collector and the layout
            // listener keep running.
            try {
                (binding!!.preview as DrawingCanvasView).redraw()
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Compact means landscape on a non-tablet configuration, or, from API 24, multi-window mode;
     * either case gives one preview week instead of two.
     */
    fun isCompactLayout(): Boolean {
        var ret = false
        if (resources.configuration.orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE
            && !resources.getBoolean(SharedR.bool.tablet_config)) {
            ret = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isAdded && requireActivity().isInMultiWindowMode) {
                ret = true
            }
        }
        return ret
    }
    /**
     * Throws ClassCastException if the view model holds settings of another type.
     */
    val drawingPreferences: MonthByWeekDrawingPreferences
        get() = drawingViewModel.settings as MonthByWeekDrawingPreferences

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, refreshPreview returns at once, so late emissions or layout callbacks do not
        // touch a destroyed view.
        binding = null
    }

    fun updateWeekRange() {
        val time = System.currentTimeMillis()
        val dayStart: Long =
            DateOffsets.addMonths(
                drawingPreferences.firstDayOfWeek, time,
                HomeTimeZone.getHomeTimeZone((settingsLazy.value as AccountSettings).context, null)
            )
        var numberOfDays = 7
        numberOfDays *= if(isCompactLayout()) 1 else 2
        // Fixed 86,400,000 ms days, ending one second before the next range would start. For
        // example, in compact layout dayEnd = dayStart + 604,800,000 − 1,000; otherwise dayStart +
        // 1,209,600,000 − 1,000.
        val dayEnd = dayStart + 86400000L * numberOfDays - DateUtils.SECOND_IN_MILLIS
        // Declined events are hidden only if the stored preference says so (default false).
        val params = EventInstanceQueryParams(dayStart,
            dayEnd,
            CalendarSettings.getPreferences().getBoolean("preferences_hide_declined", false),null)
        drawingViewModel.paramsState.update { params }
    }

}
