package data

import app.calendar.data.BatchService
import app.calendar.data.EventFormatter
import org.koin.dsl.module

/**
 * The data sources over the calendar provider. Its definitions join as their classes come into
 * the build.
 */
val dataModule = module {
    single { EventFormatter.INSTANCE }
    single { BatchService() }
}
