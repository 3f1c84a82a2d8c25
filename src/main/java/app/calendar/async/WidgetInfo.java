package app.calendar.async;

import android.content.ComponentName;

/** One widget provider the app offers (WidgetProviderList): its component and its title. */
public final class WidgetInfo {
    public final ComponentName componentName;
    public final String title;

    public WidgetInfo(ComponentName componentName, String title) {
        this.componentName = componentName;
        this.title = title;
    }
}
