package app.calendar.data

import android.content.ContentValues
import app.calendar.data.EventClipboard.resolverLazy

/**
 * Hands the values to resolverLazy's update. Nothing is returned.
 */
internal suspend fun updateValuesCoroutine(processVal: ContentValues) {
        resolverLazy.value.update(processVal)
    }
