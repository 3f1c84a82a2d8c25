/*
 * Click handler for the widget wizard that asks the system to pin a home-screen widget, with kind
 * choosing the provider: 0 gives the 4x4 month widget, 1 the day-and-week widget, and any other
 * value the list widget. Each branch repeats the same steps with a different component name.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.calendar.widget.CalendarMonthWidgetProvider4to4;

public final class WidgetClickListener implements View.OnClickListener {

    public final int kind;
    public final WidgetWizardFragment fragment;

    public WidgetClickListener( WidgetWizardFragment widgetWizardFragment, int kind) {
        super();
        this.kind= kind;
        this.fragment = widgetWizardFragment;
    }

    @Override
    public final void onClick(View it) {
        // Each branch resolves the hosting activity with requireActivity, which throws
        // IllegalStateException if the fragment is not attached.
        switch (kind) {
            case 0:
                WidgetWizardFragment monthFragment = this.fragment;
                FragmentActivity monthContext = monthFragment.requireActivity();
                // requestPinAppWidget exists only from API 26, so on older versions a click does
                // nothing; no request is made either when pinning is unsupported.
                if (Build.VERSION.SDK_INT >= 26) {
                    AppWidgetManager monthManager = AppWidgetManager.getInstance(monthContext);
                    ComponentName monthProvider = new ComponentName(monthContext, CalendarMonthWidgetProvider4to4.class);
                    if (monthManager.isRequestPinAppWidgetSupported()) {
                        // The two nulls mean no extras for the new widget and no callback on
                        // success.
                        monthManager.requestPinAppWidget(monthProvider, null, null);
                    }
                }
                break;
            case 1:
                WidgetWizardFragment weekFragment = this.fragment;
                FragmentActivity weekContext = weekFragment.requireActivity();
                if (Build.VERSION.SDK_INT >= 26) {
                    AppWidgetManager weekManager = AppWidgetManager.getInstance(weekContext);
                    // Named by a class-name string; it is the same DayAndWeekWidgetProvider4to4
                    // component that WidgetProviderList lists by class.
                    ComponentName weekProvider = new ComponentName(weekContext, "com.android.calendar.widget.DayAndWeekWidgetProvider4to4");
                    if (weekManager.isRequestPinAppWidgetSupported()) {
                        weekManager.requestPinAppWidget(weekProvider, null, null);
                    }
                }
                break;
            default:
                WidgetWizardFragment widgetWizardFragment = this.fragment;
                FragmentActivity context = widgetWizardFragment.requireActivity();
                if (Build.VERSION.SDK_INT >= 26) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    // Also named by string; this is the CalendarAppWidgetProvider component that
                    // WidgetProviderList lists as the list widget.
                    ComponentName componentName = new ComponentName(context, "com.android.calendar.widget.CalendarAppWidgetProvider");
                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                        appWidgetManager.requestPinAppWidget(componentName, null, null);
                    }
                }
                break;
        }
    }
}
