package settings

import android.content.Context
import app.calendar4.HomeTimeZone

/** The zone the widgets draw in: the home time zone when one is set, else the device zone. */
class TimezoneProvider(private val context: Context) {
    val timezone: String
        get() = HomeTimeZone.getHomeTimeZone(context, null)
}
