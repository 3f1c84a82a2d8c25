package app.calendar.data

import android.content.ContentValues
import events.EventClipboard.resolverLazy

/**
 * Hands the values to resolverLazy's update. Nothing is returned.
 */
internal suspend fun updateValuesCoroutine(processVal: ContentValues) {
        resolverLazy.value.update(processVal)
    }
