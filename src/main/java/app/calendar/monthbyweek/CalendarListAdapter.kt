/*
 * Serves one ArrayAdapter in two modes, fixed by which constructor built it. FILTER_MENU shows
 * each Calendar2 item's account name, a title looked up in pendingRequests, and an icon loaded as
 * a contact thumbnail or a default photo. SELECT_CALENDARS gives its list to the superclass and
 * draws each calendar through bindView with a tinted color swatch, its name and its account. The
 * resolver field holds the helper for the active mode and is cast back wherever it is used.
 */
package app.calendar.monthbyweek

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.calendar2.Calendar2
import app.calendar2.ColorResolver
import com.jalvivex.calendarplus.integration.R
import photo.ImageRequest
import app.reminder.CalendarCacheViewModel

/**
 * Backs two lists: account entries with their contact photos, and calendars
 * drawn with their colors.
 */
class CalendarListAdapter : ArrayAdapter<Any> {
    /**
     * Set once by the constructor; every overridden method switches on it.
     */
    private enum class Kind { FILTER_MENU, SELECT_CALENDARS }

    private val kind: Kind
    private val items: List<Any>
    /**
     * Holds a CalendarCacheViewModel in FILTER_MENU and a ColorResolver in SELECT_CALENDARS; the
     * casts in getView and bindView rely on that pairing.
     */
    private val resolver: Any

    /**
     * No items reach the superclass here, so getCount reads items.size directly.
     */
    constructor(context: Context, calendars: ArrayList<Any>, cache: CalendarCacheViewModel) :
        super(context, android.R.layout.simple_list_item_1) {
        kind = Kind.FILTER_MENU
        items = calendars
        resolver = cache
    }

    /**
     * The list also goes to the superclass, so super.getCount and getItem work from it.
     */
    constructor(context: FragmentActivity, items: List<Calendar2>, colorResolver: ColorResolver) :
        super(context, com.jalvivex.selectcalendars.R.layout.calendar_spinner_item, items) {
        kind = Kind.SELECT_CALENDARS
        this.items = items
        resolver = colorResolver
    }

    override fun getCount(): Int = when (kind) {
        Kind.FILTER_MENU -> items.size
        Kind.SELECT_CALENDARS -> super.getCount()
    }

    /**
     * FILTER_MENU ids are positions; SELECT_CALENDARS ids are calendar ids, e.g. a calendar with
     * id 5 at position 0 reports 5.
     */
    override fun getItemId(position: Int): Long = when (kind) {
        Kind.FILTER_MENU -> position.toLong()
        Kind.SELECT_CALENDARS -> (items[position] as Calendar2).id.toLong()
    }

    /**
     * Only SELECT_CALENDARS uses its own dropdown layout; FILTER_MENU defers to ArrayAdapter's
     * default.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (kind) {
            Kind.FILTER_MENU -> super.getDropDownView(position, convertView, parent)
            Kind.SELECT_CALENDARS -> bindView(
                position,
                convertView,
                parent,
                com.jalvivex.selectcalendars.R.layout.calendar_spinner_dropdown_item
            )
        }
    }

    private fun bindView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        resLayout: Int
    ): View {
        // A recycled view is reused as it is; only a null convertView inflates resLayout. Each
        // child lookup below is null-checked, so a layout lacking an id just skips that field.
        val view = convertView ?: LayoutInflater.from(context as FragmentActivity)
            .inflate(resLayout, parent, false)
        // getItem reads the superclass list while the color reads items; in SELECT_CALENDARS both
        // come from the list given to the constructor.
        val calendar = getItem(position) as Calendar2?
        if (calendar != null) {
            val colorView = view.findViewById<View>(R.id.color)
            val colorDrawable = colorView?.background
            if (colorDrawable != null) {
                val color = (items[position] as Calendar2).color
                // The stored color goes through ColorResolver.getColor before tinting, and
                // SRC_ATOP paints that color only where the drawable is already drawn.
                colorDrawable.setTint((resolver as ColorResolver).getColor(color))
                colorDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
            }
            val calendarName = view.findViewById<TextView>(R.id.calendar)
            if (calendarName != null) {
                // An empty display name falls back to the name; a missing one shows nothing
                calendarName.text = calendar.displayName?.ifEmpty { calendar.name }
            }
            val accountName = view.findViewById<TextView>(R.id.account)
            if (accountName != null) {
                accountName.text = calendar.accountName
                accountName.visibility = View.VISIBLE
            }
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (kind) {
            Kind.FILTER_MENU -> {
                var view = convertView
                val holder: ImageTextHolder
                // Holder pattern: the three child views are found once at inflation and kept in
                // the tag, so a recycled view skips findViewById.
                if (view == null) {
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
                    view = inflater.inflate(R.layout.account_picker_item, null, true)
                    holder = ImageTextHolder()
                    with(view) {
                        holder.iconView = findViewById(R.id.profile)
                        holder.titleView = findViewById(R.id.user_name)
                        holder.subtitleView = findViewById(R.id.email)
                    }
                    view.tag = holder
                } else {
                    holder = view.tag as ImageTextHolder
                }

                val calendarCache = resolver as CalendarCacheViewModel
                val item = (items as ArrayList<Calendar2>)[position]
                val accountName = item.accountName
                holder.subtitleView!!.text = accountName

                val pendingRequests = calendarCache.pendingRequests
                val resultCache = calendarCache.resultCache
                // pendingRequests and resultCache are both keyed by account name; the first
                // supplies a display name, the second a contact id.
                val name = pendingRequests[accountName] as String?

                if (name != null) {
                    // The title row is shown only when a name is cached and collapses with GONE
                    // otherwise; the account line is always set.
                    holder.titleView!!.visibility = View.VISIBLE
                    holder.titleView!!.text = name
                } else {
                    holder.titleView!!.visibility = View.GONE
                }

                // A missing entry becomes -1L, so only a positive id loads a thumbnail; an id of 0
                // falls through to the default photo.
                val contactId = (resultCache[accountName] as Number?)?.toLong() ?: -1L
                if (contactId > 0) {
                    calendarCache.currentFilter?.loadThumbnail(
                        holder.iconView,
                        (resultCache[accountName] as Number).toLong(),
                        false,
                    )
                } else {
                    // The default photo uses the cached name when present, otherwise the account
                    // name. Nothing is requested when currentFilter is null.
                    val imageName = name ?: accountName
                    val request = ImageRequest(imageName, accountName, 1, true)
                    calendarCache.currentFilter?.loadDefaultPhoto(holder.iconView, request)
                }
                view
            }
            Kind.SELECT_CALENDARS -> bindView(
                position,
                convertView,
                parent,
                com.jalvivex.selectcalendars.R.layout.calendar_spinner_item
            )
        }
    }
}
