package com.jalvivex.widgets.presentation.utils;

/**
 * Layout kind of a month-by-week widget, stored by ordinal in the per-widget "appwidget<N>_type"
 * preference: ordinals 0 to 3 are the 1- to 4-week grids, 4 the month grid. Keep the order.
 */
public enum CalendarViewType {
    ONE_WEEK,
    TWO_WEEKS,
    THREE_WEEKS,
    FOUR_WEEKS,
    MONTH
}
