/*
 * Holds a column of week rows followed by a WeekDummyView as its last child, where each row before
 * it is a ViewGroup whose first child is a WeekView. Setting a time stores that instant and its
 * month, then redraws. Events and redraws are passed down to every row's WeekView.
 */
package com.jalvivex.vera.calendarplus.view.monthbyweek.deprecated

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jalvivex.vera.calendarplus.view.WeekDummyView

import handler.EventHandler

import java.util.Calendar
import java.util.TimeZone

import model.Event

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import util.TimeZoneUtils

class MonthAndCustomWeekView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    private val time: Calendar by lazy { Calendar.getInstance() }
    private var timeZoneId: String? = null
    var startTimeInMillis: Long = 0
        private set
    var month: Int = 0
        private set
    var startTimeInFirstWeek: Long = 0
    private val sharedPreferences: SharedPreferences by inject()

    /**
     * Assumes the last child is a WeekDummyView; the cast throws if it is something else or if
     * there are no children.
     */
    private val dummyView: WeekDummyView
        get() {
            return getChildAt(childCount - 1) as WeekDummyView
        }

    override fun invalidate() {
        super.invalidate()

        // Stops before the last child, which is the dummy view and has no WeekView inside.
        for (i in 0 until childCount - 1) {
            val view = getChildAt(i)
            val week = (view as ViewGroup).getChildAt(0)
            (week as WeekView).invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    fun setEvents(events: List<Event>) {
        for (i in 0 until childCount - 1) {
            val view = getChildAt(i)
            val weekView = (view as ViewGroup).getChildAt(0) as WeekView
            // Every row receives the same list.
            weekView.events = events
        }
    }

    fun setTimeInMillis(timeMillis: Long) {
        timeZoneId =
            TimeZoneUtils.getTimeZone(context, null)

        // The zone is set before the millis so that the month read below is in that zone.
        time.timeZone = TimeZone.getTimeZone(timeZoneId)
        time.timeInMillis = timeMillis

        startTimeInMillis = time.timeInMillis

        // Calendar.MONTH is zero-based, so January gives 0.
        month = time.get(Calendar.MONTH)

        invalidate()
    }

    fun setEventHandler(eventHandler: EventHandler) {

    }
}
