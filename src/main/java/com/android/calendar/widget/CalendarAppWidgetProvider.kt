package com.android.calendar.widget

import com.jalvivex.widgets.presentation.list.providers.ListWidgetProviderBase

/** The list (agenda) widget of the manifest (Koin name "listWidgetProvider"). */
class CalendarAppWidgetProvider : ListWidgetProviderBase()
