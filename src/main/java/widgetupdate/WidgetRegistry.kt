package widgetupdate

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

/** The app's widget providers (from the manifest) that have at least one widget placed. */
class WidgetRegistry {
    fun getComponentNames(context: Context): ArrayList<ComponentName> {
        val manager = AppWidgetManager.getInstance(context)
        val names = ArrayList<ComponentName>()
        for (info in manager.installedProviders) {
            if (info.provider.packageName != context.packageName) continue
            if (manager.getAppWidgetIds(info.provider).isNotEmpty()) names.add(info.provider)
        }
        return names
    }
}
