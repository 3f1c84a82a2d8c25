package month

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.widget.ToggleButton
import com.jalvivex.calendarplus.integration.R

/**
 * The recurrence picker's plain values, by kind: 13 the frequency labels' string ids (daily, every
 * weekday, the two weekly patterns, weekly, monthly, yearly), 14 the paint that measures button
 * labels, 15 to 17 the weekday, month-day and month buttons (7, 31 and 12 slots), any other (18)
 * a main-thread handler.
 */
class DefaultValueFactory(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        13 -> intArrayOf(R.string.daily, R.string.every_weekday, R.string.weekly, R.string.weekly, R.string.weekly_plain, R.string.monthly, R.string.yearly_plain)
        14 -> Paint(Paint.ANTI_ALIAS_FLAG)
        15 -> arrayOfNulls<ToggleButton>(7)
        16 -> arrayOfNulls<ToggleButton>(31)
        17 -> arrayOfNulls<ToggleButton>(12)
        else -> Handler(Looper.getMainLooper())
    }
}
