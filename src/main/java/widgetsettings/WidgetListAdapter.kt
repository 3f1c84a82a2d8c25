/*
 * Builds the rows of a scrollable agenda list from two values held by a SettingsDiffCallback:
 * `newList` is the AgendaData to show and `oldList` is the ListThemeVO that styles it. Each
 * position maps to an AgendaData entry whose `type` picks the row kind (0 day header, 1 event, 2
 * empty day) and whose `index` points into `dayHeaders` or `events`. getCount, getItemId and
 * getView all read the same callback, so `itemCount` and `entries` need to describe the same rows.
 * Pixel paddings converted from dp settings are memoized in the callback's shared `dimenCache`
 * map, so every row reuses them.
 */
package widgetsettings

import app.agenda.AgendaData
import app.agenda.AgendaData.DayHeader as DayItem
import app.agenda.AgendaData.Entry as ListEntry
import app.agenda.AgendaData.Event as EventItem
import android.content.Context
import android.graphics.Typeface
import android.provider.CalendarContract
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import app.theme.EventColors
import app.calendar2.ListThemeVO
import app.calendar.widget.ListWidgetViewFactory as TextViewUtils
import app.calendar4.DpConverter

/**
 * Serves two sources through one adapter. The mode is fixed by the constructor: 1 for a
 * YearPickerView, 0 for a SettingsDiffCallback. Every override branches on it. The year picker's
 * constructor and getView branch stand in WidgetListAdapterLibraryInternals.kt.
 */
class WidgetListAdapter : ArrayAdapter<Any?> {
  /**
   * Set to 0 by the constructor shown here; getItemId, getViewTypeCount, hasStableIds and getCount
   * take their SettingsDiffCallback path only for 0 and defer to ArrayAdapter otherwise.
   */
  private val mode: Int
  /**
   * Held as Any and cast to SettingsDiffCallback on each call; mode 0 requires that type or the
   * cast throws ClassCastException.
   */
  private val source: Any

  /**
   * A fresh row is inflated on every call and convertView is not used, so each row is styled from
   * scratch with the current data and theme.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    when (mode) {
      else -> {
        val settingsDiffCallback = source as SettingsDiffCallback
        // The cast requires the callback's context to be a ListWidgetSettingsActivityBase; it is
        // used for inflating, display metrics and dp conversion.
        val activity: AppCompatActivity = settingsDiffCallback.context as ListWidgetSettingsActivityBase
        val dimen = settingsDiffCallback.dimenCache
        var v: View? = null
        // Rows are built only for positions inside the callback's itemCount.
        if (position >= 0 && position < settingsDiffCallback.itemCount) {
          // Show the loading view until the data is available
          val info: AgendaData? = settingsDiffCallback.newList as AgendaData?
          if (info == null) {
            // A null data list means the agenda has not been loaded yet, so every position shows
            // the loading layout and returns early.
            v = LayoutInflater.from(activity)
              .inflate(R.layout.list_widget_loading, parent, false)
            return v!!
          }

          // get updated info data
          val entries = info.entries
          val days = info.dayHeaders
          val events = info.events
          // With loaded but empty data every position gets the no-events layout, tinted with the
          // default theme's color rather than the ListThemeVO's theme.
          if (entries.isEmpty()) {
            v = LayoutInflater.from(activity)
              .inflate(R.layout.list_widget_no_events, parent, false)
            v!!.findViewById<TextView>(R.id.no_events)!!
              .setTextColor(settingsDiffCallback.getThemeColor(settingsDiffCallback.defaultTheme))
          } else {
            val themePackVO: ListThemeVO = settingsDiffCallback.oldList as ListThemeVO
            val entry: ListEntry = entries[position]
            val type = entry.type
            // The meaning of this index depends on type: it selects from days for type 0 and from
            // events for type 1.
            val eventIndex = entry.index

            // is the current item a day item
            if (type == 0) {
              // Inflate the layout for the row
              v = if (themePackVO.ancien) {
                LayoutInflater.from(activity)
                  .inflate(R.layout.list_widget_day_ancien, parent, false)
              } else {
                LayoutInflater.from(activity)
                  .inflate(R.layout.list_widget_day, parent, false)
              }

              // get the data item
              val dayItem: DayItem = days[eventIndex]

              // Set the date label
              val date: TextView = v!!.findViewById<TextView>(R.id.date)!!
              val dayOfWeek = dayItem.label
              date.visibility = View.VISIBLE
              date.text = dayOfWeek
              // The size setting is in sp; applyDimension turns it into pixels for the current
              // display, so a dateSize of 14 on a display with density 2 and font scale 1 becomes
              // 28 px.
              date.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_SP, themePackVO.dateSize.toFloat(),
                  activity.resources.displayMetrics
                )
              )

              // Set the color
              date.setTextColor(
                if (themePackVO.ancien) {
                  // Themes with `ancien` set take their text and background colors from the
                  // theme's own color provider instead of getThemeColor.
                  themePackVO.themeColorProvider.textColor
                } else {
                  settingsDiffCallback.getThemeColor(themePackVO.theme)
                }
              )

              // set the top and bottom padding
              if (!themePackVO.ancien) {
                // Cache lookup keyed by the dp setting itself; on a miss the converted pixel value
                // is stored, so later rows with the same setting skip DpConverter.
                var dateTopBottomPadding = dimen
                  .value[themePackVO.dateTopBottomPadding]
                if (dateTopBottomPadding == null) {
                  dateTopBottomPadding =
                    DpConverter.dpToPx(
                      activity,
                      themePackVO.dateTopBottomPadding
                    )
                  dimen.value[themePackVO.dateTopBottomPadding] =
                    dateTopBottomPadding
                }
                date.setPadding(
                  date.paddingLeft,
                  dateTopBottomPadding, date.paddingRight,
                  dateTopBottomPadding
                )
              } else {
                // Themes with `ancien` set keep the layout's padding and paint the header
                // background instead.
                date.setBackgroundColor(themePackVO.themeColorProvider.backgroundColor)
              }
            } else if (type == 1) {
              val event: EventItem = events[eventIndex]

              // Inflate the layout for the row
              v = if (themePackVO.ancien) {
                LayoutInflater.from(activity)
                  .inflate(R.layout.list_widget_item_ancien, parent, false)
              } else {
                LayoutInflater.from(activity)
                  .inflate(R.layout.list_widget_item, parent, false)
              }

              // Displays the time and text for an event in the given layout.
              val title: TextView = v!!.findViewById<TextView>(R.id.title)!!
              val time: TextView = v.findViewById<TextView>(R.id.time)!!
              val where: TextView = v.findViewById<TextView>(R.id.where)!!
              val color: ImageView = v.findViewById<ImageView>(R.id.agenda_item_color)!!
              val declined: Boolean
              // One resolved color drives the color bar tint and, for invited or declined events,
              // the text colors; it depends on the theme's highlight option, the event's color and
              // the callback's enabled flag.
              val colorInt = EventColors.resolveColor(
                themePackVO.eventColorHighlightOption,
                event.color, settingsDiffCallback.enabled
              )

              // Sets the font sizes
              title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_SP, themePackVO.titleSize.toFloat(),
                  activity.resources.displayMetrics
                )
              )
              time.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_SP,
                  themePackVO.timeSize.toFloat(),
                  activity.resources.displayMetrics
                )
              )
              // The location size is applied only when locationVisibility equals Typeface.NORMAL;
              // otherwise the location view keeps the size from its layout.
              if (event.locationVisibility == Typeface.NORMAL) {
                where.setTextSize(
                  TypedValue.COMPLEX_UNIT_PX,
                  TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, themePackVO.locationSize.toFloat(),
                    activity.resources.displayMetrics
                  )
                )
              }

              // set the strike through of the text view in case the event is declined
              val status = event.selfStatus
              // selfStatus is compared with CalendarContract.Events.STATUS_CANCELED here and with
              // Attendees.ATTENDEE_STATUS_INVITED below; a match here strikes through all three
              // texts.
              declined = status == CalendarContract.Events.STATUS_CANCELED
              // Each text view gets its own visibility value and text from the event, plus the
              // shared declined flag.
              TextViewUtils.setStrikethroughTextView(
                time, event.timeVisibility,
                event.timeText,
                declined
              )
              TextViewUtils.setStrikethroughTextView(
                where, event.locationVisibility,
                event.locationText,
                declined
              )
              TextViewUtils.setStrikethroughTextView(
                title, event.titleVisibility,
                event.titleText,
                declined
              )

              // Set the visibility and color of the color bar
              color.visibility = View.VISIBLE
              // This theme color is the fallback text color only for `ancien` themes; the branch
              // below replaces it for all other themes.
              var text_color = settingsDiffCallback.getThemeColor(themePackVO.theme)
              if (!themePackVO.ancien) {
                // non-ancient themes use a fixed light text color, or a dark one when it clashes with the event color
                text_color =
                  if (themePackVO.adjustEventTextColor && EventColors.isCompatible(
                      colorInt,
                      0xFFE4E1E9.toInt()
                    )
                  ) 0xFF1E1B16.toInt() else 0xFFE4E1E9.toInt()
              }

              // Show the appropriate symbols if the event is declined or
              // invited
              color.visibility = View.VISIBLE
              // Declined events count as invited here, so both share the invited drawable and the
              // event-colored text below.
              val showInvited = status == CalendarContract.Attendees.ATTENDEE_STATUS_INVITED || declined

              // modify left and right padding
              if (!themePackVO.ancien) {
                // Horizontal and vertical padding come from two separate dp settings, each
                // memoized in the shared cache under its own dp value.
                var left_right_padding = dimen
                  .value[themePackVO.leftRightPadding]
                if (left_right_padding == null) {
                  left_right_padding =
                    DpConverter.dpToPx(activity, themePackVO.leftRightPadding)
                  dimen.value[themePackVO.leftRightPadding] = left_right_padding
                }
                var top_bottom_padding = dimen
                  .value[themePackVO.topBottomPadding]
                if (top_bottom_padding == null) {
                  top_bottom_padding = DpConverter
                    .dpToPx(activity, themePackVO.topBottomPadding)
                  dimen.value[themePackVO.topBottomPadding] = top_bottom_padding
                }
                val container = v.findViewById<FrameLayout>(R.id.container)!!
                container.setPadding(
                  left_right_padding,
                  top_bottom_padding, left_right_padding, top_bottom_padding
                )
              }
              // `ancien` picks the rectangular drawables and other themes the round ones;
              // showInvited picks the invited or normal variant.
              if (themePackVO.ancien) {
                if (showInvited) {
                  color.setImageResource(R.drawable.event_color_rect_agenda_widget_invited)
                } else {
                  color.setImageResource(R.drawable.event_color_rect_agenda_widget_normal)
                }
              } else {
                if (showInvited) {
                  color.setImageResource(R.drawable.event_color_round_agenda_widget_invited)
                } else {
                  color.setImageResource(R.drawable.event_color_round_agenda_widget_normal)
                }
              }
              // The drawable is tinted with the resolved event color, so one drawable serves
              // events of any color.
              color.setColorFilter(colorInt)

              // Set the title, time, and where
              var eventTitleColor: Int? = themePackVO.eventTitleColor
              // Int.MIN_VALUE marks an unset custom color; it becomes null so the elvis below
              // falls back to text_color.
              if (eventTitleColor == Int.MIN_VALUE) {
                eventTitleColor = null
              }
              eventTitleColor = eventTitleColor ?: text_color
              // Invited or declined events ignore the custom colors and color the title with the
              // event color.
              if (showInvited) {
                title.setTextColor(colorInt)
              } else {
                title.setTextColor(eventTitleColor)
              }
              // Same sentinel and fallback rule as the title color.
              var eventTimeColor: Int? = themePackVO.eventTimeColor
              if (eventTimeColor == Int.MIN_VALUE) {
                eventTimeColor = null
              }
              eventTimeColor = eventTimeColor ?: text_color
              if (showInvited) {
                time.setTextColor(colorInt)
              } else {
                time.setTextColor(eventTimeColor)
              }
              // Same sentinel and fallback rule as the title and time colors.
              var eventLocaitonColor: Int? = themePackVO.eventLocationColor
              if (eventLocaitonColor == Int.MIN_VALUE) {
                eventLocaitonColor = null
              }
              eventLocaitonColor = eventLocaitonColor ?: text_color
              if (showInvited) {
                where.setTextColor(colorInt)
              } else {
                where.setTextColor(eventLocaitonColor)
              }
            } else if (type == 2) {
              // Display the new event view
              v = LayoutInflater.from(activity)
                .inflate(R.layout.list_widget_empty_day, parent, false)

              // set the color of the text
              val button: TextView = v!!.findViewById<TextView>(R.id.new_event_button)!!
              // The empty-day row shows a new-event button colored with the theme color, whatever
              // the `ancien` setting.
              val theme_color = settingsDiffCallback.getThemeColor(themePackVO.theme)
              button.setTextColor(theme_color)
            } else {
              v = null
            }
          }
        }
        return v!!
      }
    }
  }

  /**
   * IDs are 0 while data is missing or empty, or when the position is at or past itemCount.
   */
  override fun getItemId(position: Int): Long {
    when (mode) {
      0 -> {
        var result: Long = 0
        val factory = source as SettingsDiffCallback
        val info: AgendaData? = factory.newList as AgendaData?
        if (info == null || info.entries.isEmpty() || position >= factory.itemCount) {
          return result
        }
        // Destructures the entry into its row type and its index into the day or event lists.
        val (type, index) = info.entries[position]
        // Day headers and empty days use their list index as the ID.
        if (type == 0 || type == 2) {
          // For days, use the position in the info structure as a unique ID
          result = index.toLong()
        } else {
          // For events, use the event ID and start time as a unique ID
          val eItem = info.events[index]
          val eventId = eItem.eventId
          val start = eItem.beginTime
          // Folds each 64-bit value onto itself with xor, then combines the two in the
          // 31-multiplier style: eventId 5 and beginTime 1000 give 31 + 5 = 36, then 31 * 36 +
          // 1000 = 2116.
          var code = 31 + (eventId xor (eventId ushr 32))
          code = 31 * code + (start xor (start ushr 32))
          result = code
        }
        return result
      }

      else -> {
        return super.getItemId(position)
      }
    }
  }

  /**
   * Mode 0 reports six view types, as the list sizes its view pools from this count.
   */
  override fun getViewTypeCount(): Int {
    when (mode) {
      0 -> {
        val factory = source as SettingsDiffCallback
        return 6
      }

      else -> {
        return super.getViewTypeCount()
      }
    }
  }

  /**
   * Mode 0 reports stable IDs, so the list can rely on the getItemId values above to track rows
   * across data changes.
   */
  override fun hasStableIds(): Boolean {
    when (mode) {
      0 -> {
        val factory = source as SettingsDiffCallback
        return true
      }

      else -> {
        return super.hasStableIds()
      }
    }
  }

  /**
   * Mode 0 takes its row count from the callback, not from ArrayAdapter's own items, so getView
   * and getItemId see positions 0 to itemCount - 1.
   */
  override fun getCount(): Int {
    return when (mode) {
      0 -> {
        val factory = source as SettingsDiffCallback
        factory.itemCount
      }

      else -> {
        super.getCount()
      }
    }
  }

  /**
   * A null context throws at the `!!` before the adapter exists; the simple_list_item_1 layout
   * given to ArrayAdapter is not used by mode 0's getView.
   */
  constructor(context: Context?, delegate: SettingsDiffCallback) : super(
    context!!, android.R.layout.simple_list_item_1
  ) {
    mode = 0
    source = delegate
  }
}
