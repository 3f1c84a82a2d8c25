package com.jalvivex.widgets.presentation.activities

import B0.PrintRequest
import D5.CalendarPrintAdapter
import android.content.Context
import android.print.PrintManager
import app.calendar2.WidgetSettings as DayAndWeekThemeVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * DayAndWeekWidgetSettingsActivityBase.exportPdf, kept verbatim until the print session and
 * adapter compile (app.print missing); nothing in the build calls it.
 */
abstract class DayAndWeekWidgetSettingsActivityBasePrint : DayAndWeekWidgetSettingsActivityBase() {
    open fun exportPdf(
        widgetId: Int,
        startMillis: Long,
        endMillis: Long,
        theme: DayAndWeekThemeVO?,
        weekdayLabels: String?,
        pdfFileName: String,
        events: List<*>?,
    ) {
        // The printed range comes from getDisplayRange() at the moment of printing.
        val visibleRange = getDisplayRange()
        val timezone = currentTimeZone()
        val printRequest = PrintRequest().also {
            it.context = this
            it.theme = theme
            it.windowPrintEvents = events
            it.weekdayLabels = weekdayLabels
            it.timeZoneId = timezone
            it.visibleRangeMillis = visibleRange
            // Each print request gets its own coroutine scope, so print jobs don't share a scope
            // with the activity.
            it.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            it.printerSupport = CalendarPrintAdapter(it)
            it.pdfFileName = pdfFileName
        }
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        // A null attribute set leaves page size and other print options to the print framework's
        // defaults.
        printManager.print(
            "CalendarWidgetPrint",
            printRequest.printerSupport as CalendarPrintAdapter,
            null,
        )
    }
}
