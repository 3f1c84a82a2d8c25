package com.jalvivex.widgets.presentation.activities

import android.content.Context
import android.print.PrintManager
import app.calendar2.CalendarViewSettings
import printing.PrintSession

// printCalendar of MonthByWeekWidgetSettingsActivityBase, kept verbatim until printing.PrintSession
// (and its app.drawing.WidgetPrintAdapter) join the build; then it goes back into the class as an
// open member. This file is listed in excluded-sources.txt.
internal class MonthByWeekWidgetSettingsActivityBasePrint : MonthByWeekWidgetSettingsActivityBase() {
    override fun startWidgetActivity(activity: android.app.Activity, type: Int) {}
    override fun onSettingsReady() {}

    fun printCalendar(
        widgetType: Int,
        startMonth: Long,
        endMonth: Long,
        settings: CalendarViewSettings,
        title: String,
        pdfName: String,
        eventList: List<*>
    ) {
        val printSession = PrintSession(
            this,
            settings,
            widgetType,
            startMonth,
            endMonth,
            eventList,
            title
        )
        // The file name is set after construction and before the document adapter is handed to the
        // print service.
        printSession.fileName = pdfName
        (getSystemService(Context.PRINT_SERVICE) as PrintManager)
            .print(
                "CalendarWidgetPrint",
                printSession.holder,
                null
            )
    }

}
