/*
 * Builds the navigation drawer's calendar list and its account header. updateMenu groups calendars
 * by account into submenus and adds one tinted checkbox per calendar through addCalendarItem, then
 * appends settings and about entries. A box starts ticked from the calendar's own visible flag
 * when visible-calendar sync is on, and from a stored comma-separated id list when it is off.
 * subMenus marks the list as built: while it is non-null updateMenu only re-adds settings and
 * about, and refreshIfEnabled drops it when the shared visibleFlag is set so that the next
 * updateMenu rebuilds. The header views and navigationView are assigned from outside, and
 * updateMenu needs navigationView set.
 */
package app.calendar.monthbyweek

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.view.Menu
import android.view.SubMenu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.calendar.event.EditorPreferences
import com.google.android.material.navigation.NavigationView
import com.jalvivex.calendarplus.integration.R
import app.calendar2.Calendar2 as CalendarItem
import app.calendar4.PermissionHelper
import common.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.calendar2.CalendarDao
import photo.ImageRequest
import app.theme.EventColors
import app.preferences.getSortedCalendars
import app.preferences.orderByDefaultAccount
import app.calendar.ui2.ActivityHolder
import app.reminder.CalendarCacheViewModel
import java.util.ArrayList
import java.util.HashMap
import selection.CalendarSelection

class CalendarListPresenter(
  val context: Context,
  val host: CalendarCacheViewModel
) : KoinComponent {
  var initialized = false

  val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
  { EditorPreferences.getPreferences(context) } // to access preferences from any func thru preferences var

  /** The calendar table, read by calendarCheckSync and accountEmailLoader. */
  val lazyResources: Lazy<CalendarDao> = inject()

  var titleView: TextView? = null
  var subtitleView: TextView? = null
  var navigationView: NavigationView? = null

  var accountIcon: ImageView? = null

  /**
   * Launched work runs on the main thread, and the SupervisorJob keeps one failed child from
   * cancelling the others.
   */
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
  /** The account the header shows and lists first: the one last picked (setDefaultAccount stores it). */
  var selectedAccount: String? = preferences.getString("preferences_default_account", null)

  /**
   * Null until updateMenu builds the calendar submenus, and set back to null by refreshIfEnabled
   * to force a rebuild.
   */
  var subMenus: ArrayList<SubMenu>? = null
  /**
   * Holds the stored ids only while syncVisibleCalendars is false; it is null otherwise.
   */
  var visibleCalendarIds: Array<String>? = null
  var syncVisibleCalendars = true
  var currentTitle: String? = null
  /** The main screen, told (event 128) when the stored list of shown calendars changes. */
  var calendarSource: ActivityHolder? = null


  fun refreshIfEnabled() {
    // Without the permission nothing is loaded, and the menu is left as it is.
    if (!PermissionHelper.isGranted()) return

    scope.launch {
      // The settings set visibleFlag when a calendar was added, renamed, recoloured or deleted: the submenus
      // are cleared and dropped, as an account choice does, so that updateMenu builds them again.
      if (visibleFlag) {
        visibleFlag = false
        subMenus?.forEach { it.clear() }
        subMenus = null
      }
      accountEmailLoader(this@CalendarListPresenter)
      // With sync off the boxes keep the stored list that addCalendarItem ticked them from.
      if (CalendarSelection.allSelected) calendarCheckSync(this@CalendarListPresenter)
    }
  }

  /**
   * Adds one menu item named after the calendar, with a checkbox as its action view. The
   * checkbox's tag is the calendar id. The context is cast to Activity to get its inflater, so
   * this presenter needs an Activity context.
   */
  fun addCalendarItem(
    calendarItem: SubMenu,
    calendar: CalendarItem
  ) {
    val calendarId = calendar.id
    val calendarName = calendar.displayName

    val item = calendarItem.add(calendarName)
    val view = (context as Activity).layoutInflater.inflate(R.layout.drawer_checkbox, null)
    val checkbox = view as AppCompatCheckBox

    val calendarColor = EventColors.getDisplayColor(calendar.color)
    tintCheckBox(
      checkbox,
      calendarColor
    )

    checkbox.tag = calendarId
    item.actionView = checkbox
    val visible = if (syncVisibleCalendars) {
      calendar.visible
    } else {
      // Ids are compared as strings. With a stored list "3,7", calendar 7 is ticked and calendar
      // 12 is not. With no stored list every box starts unticked.
      visibleCalendarIds?.contains(calendarId.toString()) == true
    }
    checkbox.isChecked = visible

    // The listener is attached after isChecked is set, so setting the starting state does not fire
    // it.
    checkbox.setOnCheckedChangeListener(
      CalendarVisibilityListener(
        this,
        calendarId
      )
    )
  }

  /**
   * Removing the old entries first means repeated calls leave exactly one settings entry and one
   * about entry, both added after whatever the menu already holds.
   */
  fun addSettingsAndAbout(menu: Menu) {
    if (menu.findItem(R.id.nav_settings) != null) {
      menu.removeItem(R.id.nav_settings)
    }
    if (menu.findItem(R.id.nav_about) != null) {
      menu.removeItem(R.id.nav_about)
    }
    val settingsMenu = menu.addSubMenu(
      Menu.NONE,
      R.id.nav_settings,
      Menu.NONE,
      R.string.preferences_title
    )
    val settingsItem =
      settingsMenu.add(
        Menu.NONE,
        R.id.nav_settings,
        Menu.NONE,
        R.string.preferences_title
      )
    settingsItem.setIcon(R.drawable.outline_settings_24)

    val aboutMenu = menu.addSubMenu(
      Menu.NONE,
      R.id.nav_about,
      Menu.NONE,
      R.string.preferences_about_title
    )
    val aboutItem = aboutMenu.add(
      Menu.NONE,
      R.id.nav_about,
      Menu.NONE,
      R.string.preferences_about_title
    )
    aboutItem.setIcon(R.drawable.outline_info_24)
  }

  fun updateMenu(list: List<*>?) {
    val menu = navigationView!!.menu

    // A null list, or a list that is already built, only refreshes the settings and about entries.
    if (list == null || subMenus != null) {
      addSettingsAndAbout(menu)

      return
    }

    syncVisibleCalendars = preferences.getBoolean(
      "preferences_sync_visible_calendars",
      true
    )
    visibleCalendarIds = if (!syncVisibleCalendars) {
      // Retrieve the list of calendars to display -- set that list to visible calendars
      val preference =
        preferences.getString(
          "preferences_calendars_to_display", null
        )
      if (preference != null) {
        // Splitting "3,7," gives "3", "7" and "". dropLastWhile removes the trailing empty string,
        // which leaves ["3","7"].
        val split = preference
          .split(",".toRegex())
          .dropLastWhile { it.isEmpty() }
          .toTypedArray()
        split
      } else {
        null
      }
    } else {
      null
    }

    val m = (list as List<CalendarItem>).getSortedCalendars()

    val values =
      m.orderByDefaultAccount(
        selectedAccount
      )

    subMenus = ArrayList()

    var subMenu: SubMenu? = null
    // Each value is the calendar list of one account. The first calendar of each list opens a new
    // submenu named after its account, or "" when the account name is null.
    values.forEachIndexed { count1, item ->
      val c = item as List<*>?
      c?.forEachIndexed { count2, calendarItem ->
        val calendar = calendarItem as CalendarItem
        val accountName = calendar.accountName

        // default selected account
        if (count1 == 0 && count2 == 0 && selectedAccount == null) {
          currentTitle = accountName
          titleView?.text = accountName
        }

        // With an account picked, currentTitle always becomes that account. The title view changes
        // only when a calendar of that account appears.
        selectedAccount?.let {
          currentTitle = it
          if (accountName == it) {
            titleView?.text = it
          }
        }

        if (count2 == 0) {
          subMenu = menu.addSubMenu(
            accountName ?: ""
          )
          subMenus?.add(subMenu!!)
        }

        addCalendarItem(
          subMenu!!,
          calendar
        )
      }
    }

    var subMenu1: SubMenu? = null

    // The "other" group gets its own submenu under a localized heading, placed after the account
    // groups.
    val c1 = m["other"] as List<*>?
    c1?.forEachIndexed { index, item ->
      val calendar = item as CalendarItem
      if (index == 0) {
        val subMenuName = context.resources.getString(R.string.other)
        subMenu1 = menu.addSubMenu(subMenuName)
        subMenus?.add(subMenu1!!)
      }

      addCalendarItem(
        subMenu1!!,
        calendar
      )
    }

    addSettingsAndAbout(menu)
  }

  /**
   * The subtitle shows the name, or is hidden when there is none. The account is saved with apply,
   * so the write happens asynchronously.
   */
  fun setDefaultAccount(
    photo: Long,
    name: String?,
    account: String?
  ) {
    if (name != null) {
      subtitleView?.visibility = View.VISIBLE
      subtitleView?.text = name
    } else {
      subtitleView?.visibility =
        View.GONE
    }
    titleView?.text = account
    val editor =
      preferences.edit()
    editor.putString("preferences_default_account", account)
    editor.apply()

    // A positive photo id loads that photo. Otherwise a default image is requested using the name,
    // falling back to the account when the name is null.
    if (photo > 0) {
      host.currentFilter?.loadPhoto(
        accountIcon,
        photo,
        ResourceUtils.getBoolean(R.bool.dark)
      )
    } else {
      val request = ImageRequest(
        name ?: account,
        account,
        1,
        true
      )
      host.currentFilter?.loadDefaultPhoto(
        accountIcon,
        request
      )
    }
  }

  companion object {
    var sharedCache =
      HashMap<Any, Any>()
    /**
     * Shared by all instances. refreshIfEnabled reads it and resets it to false before rebuilding.
     */
    var visibleFlag = false

    /**
     * From Android M on, the existing button drawable is mutated before the colour filter is
     * applied, so drawables that share its state are not tinted too. Older versions get a tint
     * list that gives the same colour to the enabled and disabled states.
     */
    fun tintCheckBox(
      checkBox: AppCompatCheckBox,
      color: Int
    ) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val drawable = checkBox.buttonDrawable
        if (drawable != null) {
          drawable.mutate()
          drawable.setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
          )
        }
      } else {
        val color2States = arrayOf(
          intArrayOf(
            -android.R.attr.state_enabled
          ),  // not-enabled
          intArrayOf(android.R.attr.state_enabled) // enabled
        )
        val colors = intArrayOf(
          color,  //the color for the first state
          color
        )

        val ColorStateList = ColorStateList(
          color2States,
          colors
        )
        checkBox.buttonTintList = ColorStateList
      }
    }
  }

  override fun getKoin(): Koin {
    return super.getKoin()
  }
}
