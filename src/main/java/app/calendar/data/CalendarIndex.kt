package app.calendar.data

import app.calendar2.ColorResolver
import app.calendar2.SyncResult

/**
 * The colour and reminder tables of the calendars' accounts that the editor's EventModel reads
 * (SyncResult: entries = allowed reminder methods per account key, lazyEntries = colour key per
 * "account::colour index"). current is null until the calendars have been read; one instance is
 * shared through Koin.
 */
class CalendarIndex {
    @Volatile
    @JvmField
    var current: SyncResult? = null
}

/** The model's colour lookups read a ColorResolver with index syntax: resolver[color]. */
operator fun ColorResolver.get(color: Int): Int = getColor(color)
