/*
 * Provider whose layout depends on a stored view type rather than a fixed week count. It reads
 * four per-widget inputs: the LTR result from isLtrEnabled, the arrows flag, the view-type index
 * and the double-line header flag. It also computes a sixth-week flag with isThisMonth. The
 * view-type index is mapped to a CalendarViewType constant, and that constant's ordinal selects a
 * layout family: one, two, three or four weeks, or the month. Inside each family the same priority
 * applies: LTR first, then arrows, then the double-line flag. Month layouts add a final split on
 * the sixth-week flag.
 */
package com.jalvivex.widgets.presentation.monthbyweek.providers;

import android.content.Context;
import android.widget.RemoteViews;

import com.jalvivex.widgets.presentation.R;
import com.jalvivex.widgets.presentation.utils.CalendarViewType;

public class MonthByWeekWidgetProviderImplBase extends MonthByWeekWidgetProviderKoinBase {

    @Override
    public final RemoteViews buildRemoteViews(Context context, int appWidgetId) {
        // LTR comes from isLtrEnabled. The other three settings are read from preferences under
        // keys built from the widget ID, e.g. appwidget4_type for widget 4.
        boolean useLtrEnabled = isLtrEnabled(appWidgetId);
        String useLtrArrowsKey = String.format("appwidget%d_use_ltr_arrows", appWidgetId); //$NON-NLS-1$
        boolean useLtrArrowsEnabled = getPreferences().getBoolean(useLtrArrowsKey, false);
        String typeKey = String.format("appwidget%d_type", appWidgetId); //$NON-NLS-1$
        // A widget with no stored type gets index 4. That index goes both to isThisMonth and to
        // the CalendarViewType lookup below.
        int type = getPreferences().getInt(typeKey, 4);
        String useDoubleLineKey = String.format("appwidget%d_use_double_line_header", appWidgetId);
        boolean useDoubleLine = getPreferences().getBoolean(useDoubleLineKey, true);
        // Only the month family reads this flag. True selects a calendar_month_widget layout, and
        // false selects the matching calendar_month_5_week_widget layout. It is computed from the
        // raw stored type, even when that type is out of range.
        boolean hasSixthWeek = isThisMonth(appWidgetId, type);
        String packageName = context.getPackageName();
        CalendarViewType[] viewTypes = CalendarViewType.values();
        // A negative index, or one at or past the number of CalendarViewType constants, gives null
        // instead of throwing ArrayIndexOutOfBoundsException.
        CalendarViewType calType = type >= 0 && type < viewTypes.length ? viewTypes[type] : null;
        // an out-of-range stored type falls back to the month view
        if (calType == null) {
            calType = CalendarViewType.MONTH;
        }
        RemoteViews views;
        // Ordinals 0 through 4 are handled below. Any constant with a higher ordinal reaches the
        // default branch and throws, so each constant added to CalendarViewType needs its own case
        // here.
        switch (calType.ordinal()) {
            // The month family has eight layouts, from LTR, arrows, double-line and sixth week
            // tested in that order. Example: LTR off, nothing stored and no sixth week gives
            // calendar_month_5_week_widget_double_line.
            case 4:
                if (useLtrEnabled) {
                    if (useDoubleLine) {
                        if (hasSixthWeek) {
                            views = new RemoteViews(packageName, R.layout.calendar_month_widget_ltr_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_month_5_week_widget_ltr_double_line);
                        }
                    } else {
                        if (hasSixthWeek) {
                            views = new RemoteViews(packageName, R.layout.calendar_month_widget_ltr);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_month_5_week_widget_ltr);
                        }
                    }
                } else {
                    // The arrows flag is consulted only when LTR is off. If both are set, the
                    // plain LTR layouts win.
                    if (useLtrArrowsEnabled) {
                        if (useDoubleLine) {
                            if (hasSixthWeek) {
                                views = new RemoteViews(packageName, R.layout.calendar_month_widget_ltr_header_double_line);
                            } else {
                                views = new RemoteViews(packageName, R.layout.calendar_month_5_week_widget_ltr_header_double_line);
                            }
                        } else {
                            if (hasSixthWeek) {
                                views = new RemoteViews(packageName, R.layout.calendar_month_widget_ltr_header);
                            } else {
                                views = new RemoteViews(packageName, R.layout.calendar_month_5_week_widget_ltr_header);
                            }
                        }
                    } else {
                        if (useDoubleLine) {
                            if (hasSixthWeek) {
                                views = new RemoteViews(packageName, R.layout.calendar_month_widget_double_line);
                            } else {
                                views = new RemoteViews(packageName, R.layout.calendar_month_5_week_widget_double_line);
                            }
                        } else {
                            if (hasSixthWeek) {
                                views = new RemoteViews(packageName, R.layout.calendar_month_widget);
                            } else {
                                views = new RemoteViews(packageName, R.layout.calendar_month_5_week_widget);
                            }
                        }
                    }
                }
                break;
            // Ordinal 0 chooses among the same six one-week layouts as
            // Calendar1WeekWidgetProvider4to1, in the same order.
            case 0:
                if (useLtrEnabled) {
                    if (useDoubleLine) {
                        views = new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr_double_line);
                    } else {
                        views = new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr);
                    }
                } else {
                    if (useLtrArrowsEnabled) {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr_header_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr_header);
                        }
                    } else {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_1_week_widget_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_1_week_widget);
                        }
                    }
                }
                break;
            // Ordinal 1 uses the two-week layouts. LTR, then arrows, then the double-line flag
            // decide among the six.
            case 1:
                if (useLtrEnabled) {
                    if (useDoubleLine) {
                        views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr_double_line);
                    } else {
                        views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr);
                    }
                } else {
                    if (useLtrArrowsEnabled) {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr_header_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr_header);
                        }
                    } else {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_2_week_widget);
                        }
                    }
                }
                break;
            // Ordinal 2 uses the three-week layouts. The same three checks run in the same order.
            case 2:
                if (useLtrEnabled) {
                    if (useDoubleLine) {
                        views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr_double_line);
                    } else {
                        views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr);
                    }
                } else {
                    if (useLtrArrowsEnabled) {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr_header_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr_header);
                        }
                    } else {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_3_week_widget);
                        }
                    }
                }
                break;
            // Ordinal 3 uses four-week layouts. The selection matches the other week-based cases,
            // and the sixth-week flag is ignored.
            case 3:
                if (useLtrEnabled) {
                    if (useDoubleLine) {
                        views = new RemoteViews(packageName, R.layout.calendar_4_week_widget_ltr_double_line);
                    } else {
                        views = new RemoteViews(packageName, R.layout.calendar_4_week_widget_ltr);
                    }
                } else {
                    if (useLtrArrowsEnabled) {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_4_week_widget_ltr_header_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_4_week_widget_ltr_header);
                        }
                    } else {
                        if (useDoubleLine) {
                            views = new RemoteViews(packageName, R.layout.calendar_4_week_widget_double_line);
                        } else {
                            views = new RemoteViews(packageName, R.layout.calendar_4_week_widget);
                        }
                    }
                }
                break;
            // Reached for any ordinal other than 0 to 4. It throws IllegalStateException rather
            // than returning without a view.
            default:
                throw new IllegalStateException();
        }
        // Every call constructs and returns a new RemoteViews. Nothing is cached between calls.
        return views;
    }
}
