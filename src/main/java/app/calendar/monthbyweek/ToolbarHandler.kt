/*
 * Routes toolbar menu clicks, selector item clicks and window-inset changes to a SaveCallback
 * owner. Menu clicks go to handleMenuItem by item id, and item clicks always save.
 */
package app.calendar.monthbyweek

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.jalvivex.calendarplus.integration.R
import app.calendar.selector.OnItemClickListener

class ToolbarHandler(
  val owner: SaveCallback
) :
  Toolbar.OnMenuItemClickListener,
  OnItemClickListener,
  OnApplyWindowInsetsListener {

  /**
   * The clicked index is ignored, so every item click saves.
   */
  override fun onItemClick(i: Int) {
    this.owner.save()
  }

  /**
   * Only the navigation bar's bottom inset is applied, as bottom padding on response_container.
   * The rootView must already exist. The insets are returned unconsumed, so other listeners still
   * receive them.
   */
  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val statusBarInsets: Insets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
    val systemWindowInsets: Insets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
    val bottomInset: Int = systemWindowInsets.bottom

    val fragment = owner
    val layoutParams =
      fragment.rootView!!.findViewById<AppBarLayout>(R.id.appbar)!!.layoutParams as ViewGroup.MarginLayoutParams

    fragment.rootView!!.findViewById<FrameLayout>(R.id.response_container)!!.setPadding(0, 0, 0, bottomInset)

    return insets
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    this.owner.handleMenuItem(item.itemId)
    // Returning true marks every menu click as handled.
    return true
  }
}
