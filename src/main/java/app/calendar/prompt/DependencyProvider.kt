package app.calendar.prompt

import android.content.Context
import android.view.LayoutInflater
import app.calendar.CalendarLayoutHelper
import app.calendar.async.ViewProvider
import app.calendar.event.CalendarController
import java.util.Calendar
import java.util.TimeZone

/**
 * Provides dependency instances for [MonthByWeekAdapter].
 *
 * Each provider is scoped to a specific dependency type via [kind] and
 * resolves the relevant object from the [owner].
 *
 * @property owner the adapter that holds the context and settings
 * @property kind integer identifying which dependency this provider resolves
 */
class DependencyProvider(
    val owner: MonthByWeekAdapter,
    val kind: Int
) : () -> Any? {

    /**
     * kind 0 gives the controller, 1 gives a Calendar in the owner's zone, and 2 gives a
     * LayoutInflater. Any other kind builds a CalendarLayoutHelper.
     */
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> CalendarController.getInstance(owner.context)
            // Each call returns a new Calendar set to the current time.
            1 -> Calendar.getInstance(
                TimeZone.getTimeZone(this.owner.getTimeZoneId())
            )
            2 -> {
                val owner = owner
                owner.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
            }
            else -> {
                // viewProvider must be a ViewProvider, or the cast throws.
                val buttonCol = (owner
                    .viewProvider as ViewProvider).getSettings()

                // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
                val isRtl = (owner.context
                    .resources.configuration.layoutDirection == 1)

                // A new helper is built on every call, so settings and zone are read fresh each
                // time.
                return CalendarLayoutHelper(
                    0, buttonCol, owner.getTimeZoneId(), isRtl
                )
            }
        }
    }
}
