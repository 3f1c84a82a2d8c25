package app.calendar.data

import app.calendar2.ColorResolver

/** The accounts' colour and reminder tables (ColorProvider), under the name EventModel gives them. */
typealias CalendarIndex = ColorProvider

/** The model's colour lookups read a ColorResolver with index syntax: resolver[color]. */
operator fun ColorResolver.get(color: Int): Int = getColor(color)
