/*
 * Reloads the calendar list and sets each checkbox in the presenter's sub-menus to match the
 * visibility of the calendar whose id equals that checkbox's tag. Nothing changes when there are
 * no sub-menus or the list is null or empty. The initialized flag is raised for the whole pass and
 * lowered afterwards; CalendarVisibilityListener checks it before writing anything.
 */
package app.calendar.monthbyweek

import android.view.SubMenu
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.support.PaletteHelper

suspend fun calendarCheckSync(presenter: CalendarListPresenter) {
    val host = presenter.host
    host.items = PaletteHelper.queryWithDefault(presenter.lazyResources.value, null, 7)
    val calendars = host.items
    if (presenter.subMenus != null && calendars != null && calendars.isNotEmpty()) {
        // The flag keeps the checkbox listeners from reacting while the boxes are set here
        presenter.initialized = true
        if (presenter.subMenus != null) {
            val menus = presenter.subMenus!!
            val n = menus.size
            var i = 0
            while (i < n) {
                // Every item of every sub-menu is visited, but only action views that are
                // AppCompatCheckBox are touched.
                val menu = menus[i] as SubMenu
                i++
                val size = menu.size()
                var j = 0
                while (j < size) {
                    val menuItem = menu.getItem(j)
                    j++
                    val view: View? = menuItem.actionView
                    if (view is AppCompatCheckBox) {
                        val checkBox = view
                        val tag = checkBox.tag
                        // A tag matching no calendar id leaves the box unchecked, as does a hidden
                        // calendar.
                        val calendar = calendars.firstOrNull { it.id == tag }
                        checkBox.isChecked = calendar != null && calendar.visible
                    }
                }
            }
        }
        presenter.initialized = false
    }
}
