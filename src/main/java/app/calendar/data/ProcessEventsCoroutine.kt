/*
 * Suspends while EventClipboard's executeBatchOnIo runs the given list of pending operations.
 */
package app.calendar.data

import app.calendar.data.EventClipboard.executeBatchOnIo
import java.util.ArrayList

internal suspend fun processEventsCoroutine(mEventsToInsertOrUpdate: ArrayList<Any?>) {
        executeBatchOnIo(mEventsToInsertOrUpdate)
    }
