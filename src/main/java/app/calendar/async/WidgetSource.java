package app.calendar.async;

import android.content.Context;

import java.util.ArrayList;

/**
 * The source of the app's widget providers (WidgetProviderList): the calendar change job redraws
 * the providers it lists with a widget placed.
 */
public interface WidgetSource {
    ArrayList getInstalledWidgetComponents(Context context);
}
