/*
 * Turns a plain settings map into typed fields once, at construction: each field looks up the
 * prefix plus its own key suffix, casts the value with as? and falls back to a fixed default.
 * MonthByWeekSettingsHandler, SpinnerEffectCollector and UpgradeStateCollector each build one from
 * viewModel.shownSettings and viewModel.prefixString and pass it straight to applyTheme. The
 * fields never update, so a changed map needs a new instance. Nothing is written back to the map.
 */
package app.widget.settings

/**
 * The month-by-week widget settings as the settings screen shows them (applyTheme), read from the
 * widget's own preferences `<prefix>_<key>` (prefix `appwidget<N>`), with the value a widget has
 * before anything is stored.
 */
class MonthByWeekThemeVO(settings: Map<String, Any?>, prefix: String) {
    /**
     * Because of the safe cast, a missing key, a null or a value of another type all give the
     * default instead of throwing. With prefix "appwidget7", a map holding "appwidget7_theme" to 3
     * gives 3, and one holding "appwidget7_theme" to "3" gives 0.
     */
    val themeIndex: Int = (settings[prefix + "_theme"] as? Int) ?: 0
    val colorSchemeIndex: Int = (settings[prefix + "_scheme"] as? Int) ?: 0
    /**
     * The key is "_header_resource_index", not a name built from headerType. Renaming either side
     * breaks the lookup without an error and leaves 0.
     */
    val headerType: Int = (settings[prefix + "_header_resource_index"] as? Int) ?: 0
    val useLtr: Boolean = (settings[prefix + "_use_ltr"] as? Boolean) ?: false
    val useLtrArrows: Boolean = (settings[prefix + "_use_ltr_arrows"] as? Boolean) ?: false
    /**
     * Unlike the other flags, both weekend days default to true, so they are shown unless a false
     * is stored.
     */
    val showSaturday: Boolean = (settings[prefix + "_show_saturday"] as? Boolean) ?: true
    val showSunday: Boolean = (settings[prefix + "_show_sunday"] as? Boolean) ?: true
    val useDoubleHeader: Boolean = (settings[prefix + "_use_double_line_header"] as? Boolean) ?: false
    val showSettingsIcon: Boolean = (settings[prefix + "_show_settings_icon"] as? Boolean) ?: true
    val showTodayIcon: Boolean = (settings[prefix + "_show_today_icon"] as? Boolean) ?: true
    val eventColorHighlight: Int = (settings[prefix + "_event_color_highlight_option"] as? Int) ?: 0
    val wordWrap: Int = (settings[prefix + "_wordwrap_option"] as? Int) ?: 0
    /**
     * This value is read from the key "_type", and with nothing stored it gives 4 weeks per page.
     */
    val weeksPerPage: Int = (settings[prefix + "_type"] as? Int) ?: 4
    /**
     * This is the only negative default here, -1 rather than 0, and it is passed on unchanged.
     */
    val firstDayOfWeek: Int = (settings[prefix + "_start_day_of_week"] as? Int) ?: -1
    val blur: Int = (settings[prefix + "_blur"] as? Int) ?: 0
    /**
     * Both text sizes default to 100 when unset.
     */
    val dateTextSize: Int = (settings[prefix + "_date_size"] as? Int) ?: 100
    val titleTextSize: Int = (settings[prefix + "_title_size"] as? Int) ?: 100
    val dayOfWeekAlignment: Int = (settings[prefix + "_day_of_week_alignment"] as? Int) ?: 0
    val dayOfWeekFormat: Int = (settings[prefix + "_day_of_week_format"] as? Int) ?: 0
    val dateAlignment: Int = (settings[prefix + "_date_alignment_type"] as? Int) ?: 0
    val weekNumberStandard: Int = (settings[prefix + "_week_number_standard"] as? Int) ?: 0
    val tapAction: Int = (settings[prefix + "_event_day_tap_action"] as? Int) ?: 0
    val emptyDayTapAction: Int = (settings[prefix + "_empty_day_tap_action"] as? Int) ?: 0
    val startView: Int = (settings[prefix + "_start_view"] as? Int) ?: 0
    /**
     * This defaults to 60 when no duration is stored.
     */
    val eventDuration: Int = (settings[prefix + "_event_duration"] as? Int) ?: 60
    val showEventStartTime: Int = (settings[prefix + "_show_event_start_hour"] as? Int) ?: 0
    val showEventStartTimeFirst: Boolean = (settings[prefix + "_show_event_start_time_first"] as? Boolean) ?: false
    val use24Hour: Boolean = (settings[prefix + "_use_24hour"] as? Boolean) ?: false
    val showWeekNumber: Boolean = (settings[prefix + "_show_week_number"] as? Boolean) ?: false
    val autoAdvancing: Boolean = (settings[prefix + "_auto_advancing_at_midnight"] as? Boolean) ?: false
    val showLunarDate: Boolean = (settings[prefix + "_show_lunar_date"] as? Boolean) ?: false
    val showVerticalLine: Boolean = (settings[prefix + "_show_vertical_line"] as? Boolean) ?: false
    val hideDeclinedEvents: Boolean = (settings[prefix + "_hide_declined_events"] as? Boolean) ?: false
    /**
     * The key and field names differ here and at drawTimedEventsAsAllDay
     * ("_adjust_allday_text_color", "_draw_nonallday_events_with_rects"). Keep the keys as written
     * when renaming a field.
     */
    val autoAdjustTextColor: Boolean = (settings[prefix + "_adjust_allday_text_color"] as? Boolean) ?: false
    val drawRoundRect: Boolean = (settings[prefix + "_draw_with_rounded_rects"] as? Boolean) ?: false
    val drawTimedEventsAsAllDay: Boolean = (settings[prefix + "_draw_nonallday_events_with_rects"] as? Boolean) ?: false
    val todayHighlightType: Int = (settings[prefix + "_today_highlight_type"] as? Int) ?: 0
    val dimPastEvents: Boolean = (settings[prefix + "_dim_past_events"] as? Boolean) ?: false
    val fadeSideMonths: Boolean = (settings[prefix + "_fade_side_months"] as? Boolean) ?: false
    val highlightTodayDayOfWeek: Boolean = (settings[prefix + "_highlight_today_day_of_week"] as? Boolean) ?: false
    val highlightSaturdays: Boolean = (settings[prefix + "_highlight_saturdays"] as? Boolean) ?: false
    val highlightSundays: Boolean = (settings[prefix + "_highlight_sundays"] as? Boolean) ?: false
    val highlightHolidays: Boolean = (settings[prefix + "_highlight_holidays"] as? Boolean) ?: false
    val highlightMultiweekEvents: Boolean = (settings[prefix + "_highlight_multiweek_events"] as? Boolean) ?: false
    val useArrowEdge: Boolean = (settings[prefix + "_use_arrow_edge"] as? Boolean) ?: false
    val filterDuplicateEvents: Boolean = (settings[prefix + "_filter_duplicate_events"] as? Boolean) ?: false
    val filterHolidays: Boolean = (settings[prefix + "_filter_holidays"] as? Boolean) ?: false
    val showLocation: Boolean = (settings[prefix + "_show_location"] as? Boolean) ?: false
    val useSystemFontScaling: Boolean = (settings[prefix + "_use_system_font_scaling"] as? Boolean) ?: false
    val useCustomBackground: Boolean = (settings[prefix + "_use_custom_background"] as? Boolean) ?: false
    /**
     * This flag is read from "_show_visible_hours_only", and an unset value leaves time filtering
     * off.
     */
    val enableTimeFiltering: Boolean = (settings[prefix + "_show_visible_hours_only"] as? Boolean) ?: false
}
