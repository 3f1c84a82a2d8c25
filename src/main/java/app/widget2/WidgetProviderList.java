/*
 * Supplies the catalogue of home-screen widget providers the app offers and works out which of
 * them have widgets placed. getWidgetProviders picks a tablet or non-tablet set from a boolean
 * resource. It turns each provider class into a WidgetInfo through createWidgetInfo, which pairs
 * the component name with its localised title. getInstalledWidgetComponents walks that same list
 * and asks AppWidgetManager which providers have widget ids. The class is used through the single
 * INSTANCE, which also acts as a Koin component backed by the global Koin context.
 */
package app.widget2;

import kotlin.LazyKt;
import app.calendar.async.WidgetInfo;
import app.calendar.async.WidgetSource;

import app.calendar.ui.KoinDependencyProvider;


import org.koin.core.context.GlobalContext;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;

import com.android.calendar.widget.Calendar1WeekWidgetProvider4to1;
import com.android.calendar.widget.Calendar2WeekWidgetProvider4to2;
import com.android.calendar.widget.Calendar3WeekWidgetProvider4to3;
import com.android.calendar.widget.CalendarAppWidgetProvider;
import com.android.calendar.widget.CalendarMonthWidgetProvider3to3;
import com.android.calendar.widget.CalendarMonthWidgetProvider4to4;
import com.android.calendar.widget.CalendarMonthWidgetProvider4to5;
import com.android.calendar.widget.CalendarMonthWidgetProvider5to5;
import com.android.calendar.widget.CalendarMonthWidgetProvider5to6;
import com.android.calendar.widget.CalendarMonthWidgetProvider6to4;
import com.android.calendar.widget.CalendarTodayWidgetProvider;
import com.android.calendar.widget.DayAndWeekWidgetProvider4to4;
import com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar1WeekWidgetProvider4to4;
import com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar2WeekWidgetProvider4to4;
import com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar3WeekWidgetProvider4to4;
import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetProviderList implements WidgetSource, KoinComponent {

    /**
     * The single shared instance. The list-building methods are static, so only
     * getInstalledWidgetComponents and getKoin need it.
     */
    public static final WidgetProviderList INSTANCE = new WidgetProviderList();

    static {
        KoinDependencyProvider provider = new KoinDependencyProvider(INSTANCE, 18);
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, provider);
    }

    /**
     * Returns a new list on each call. The size-specific entries come first, then the three 4x4
     * week widgets, and the list, quick add, today and day-and-week entries are always the last
     * four. A tablet gets 6 + 3 + 4 = 13 entries, other devices 8 + 3 + 4 = 15.
     */
    public static ArrayList getWidgetProviders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // tablet_config is a boolean resource, so the set used follows the resource qualifiers
        // matched by the current configuration.
        boolean tabletConfig = context.getResources().getBoolean(com.jalvivex.core.shared.R.bool.tablet_config);
        ArrayList widgetProviders = new ArrayList();
        if (tabletConfig) {
            // Tablets skip the 3x3, 5x5 and 5x6 month widgets and add the 6x4 entry, which other
            // devices never get.
            widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar1WeekWidgetProvider4to1.class), com.jalvivex.widgets.presentation.R.string.four_to_one_one_week_widget_title));
            widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar2WeekWidgetProvider4to2.class), com.jalvivex.widgets.presentation.R.string.four_to_two_two_week_widget_title));
            widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar3WeekWidgetProvider4to3.class), com.jalvivex.widgets.presentation.R.string.four_to_three_three_week_widget_title));
            widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider4to4.class), com.jalvivex.widgets.presentation.R.string.four_to_four_monthly_widget_title));
            widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider4to5.class), com.jalvivex.widgets.presentation.R.string.four_to_five_monthly_widget_title));
            widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider6to4.class), com.jalvivex.widgets.presentation.R.string.six_to_four_three_week_widget_title));
        } else {
            // An exception thrown while adding any of these is swallowed. The entries already
            // added stay, the rest of this group is skipped, and the shared entries below are
            // still appended.
            try {
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider3to3.class), com.jalvivex.widgets.presentation.R.string.three_to_three_monthly_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar1WeekWidgetProvider4to1.class), com.jalvivex.widgets.presentation.R.string.four_to_one_one_week_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar2WeekWidgetProvider4to2.class), com.jalvivex.widgets.presentation.R.string.four_to_two_two_week_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar3WeekWidgetProvider4to3.class), com.jalvivex.widgets.presentation.R.string.four_to_three_three_week_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider4to4.class), com.jalvivex.widgets.presentation.R.string.four_to_four_monthly_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider4to5.class), com.jalvivex.widgets.presentation.R.string.four_to_five_monthly_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider5to5.class), com.jalvivex.widgets.presentation.R.string.five_to_five_monthly_widget_title));
                widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarMonthWidgetProvider5to6.class), com.jalvivex.widgets.presentation.R.string.five_to_six_monthly_widget_title));
            } catch (Exception ignore) {
            }
        }

        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar1WeekWidgetProvider4to4.class), com.jalvivex.widgets.presentation.R.string.four_to_four_one_week_widget_title));
        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar2WeekWidgetProvider4to4.class), com.jalvivex.widgets.presentation.R.string.four_to_four_two_week_widget_title));
        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, Calendar3WeekWidgetProvider4to4.class), com.jalvivex.widgets.presentation.R.string.four_to_four_three_week_widget_title));
        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarAppWidgetProvider.class), com.jalvivex.widgets.presentation.R.string.list_widget_title));
        // Unlike the other entries, the quick add title comes from the integration module's R
        // class.
        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, QuickAddWidgetProvider.class), R.string.quick_add));
        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, CalendarTodayWidgetProvider.class), com.jalvivex.widgets.presentation.R.string.today_widget_title));
        widgetProviders.add(createWidgetInfo(context, new ComponentName(context, DayAndWeekWidgetProvider4to4.class), com.jalvivex.widgets.presentation.R.string.day_and_week_widget));

        return widgetProviders;
    }

    /**
     * The title is read from resources at call time, so it follows the context's current locale;
     * an unknown titleRes makes getString throw Resources.NotFoundException.
     */
    public static WidgetInfo createWidgetInfo(Context context, ComponentName componentName, int titleRes) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

        String string = resources.getString(titleRes);

        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        return new WidgetInfo(componentName, string);
    }

    /**
     * Returns component names rather than WidgetInfo entries, in the same order as
     * getWidgetProviders. No list repeats a component, so each provider appears at most once, and
     * the result is empty when nothing is placed.
     */
    public final ArrayList getInstalledWidgetComponents(Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList infoList = getWidgetProviders(context);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ArrayList installed = new ArrayList();
        int size = infoList.size();

        // Keep only providers that have at least one placed widget
        for(int i = 0; i < size; ++i) {
            ComponentName cn = ((WidgetInfo)infoList.get(i)).componentName;

            // getAppWidgetIds returns the ids of the widgets currently bound to this provider.
            int[] widgetIds = appWidgetManager.getAppWidgetIds(cn);

            Intrinsics.checkNotNull(widgetIds);

            int count = widgetIds.length;

            if (count != 0) {
                installed.add(cn);
            }
        }

        return installed;
    }

    @Override
    public final Koin getKoin() {
        // Resolves dependencies from the process-wide Koin instance held by GlobalContext.
        return GlobalContext.INSTANCE.get();
    }
}
