/*
 * Finishes config-screen setup once a widget's preferences have loaded. On the first load it reads
 * the stored settings on the IO dispatcher, applies one-time migrations flagged per widget in
 * SharedPreferences, and sets the view model's theme. It then marks the view model ready, hands
 * the event's color provider to the widget state, clears pending items and forwards Initialized,
 * so later handlers see the loaded state.
 */
package app.background

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import app.calendar2.CalendarViewSettings
import app.widget.events.Initialized
import app.widget.events.WidgetEvent
import app.widget.events.WidgetPreferencesLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SettingsMigrator {

   suspend fun migrate(vm: MonthByWeekConfigViewModel, event: WidgetEvent) {
      // Loading and migration run only while calendarSettings is still null. The event must be a
      // WidgetPreferencesLoaded, or the cast throws.
      if (vm.calendarSettings == null) {
         val repository: WidgetPresenter = vm.repository as WidgetPresenter
         val preferences: SharedPreferences = vm.preferences
         val appWidgetId = (event as WidgetPreferencesLoaded).appWidgetId

         val calendarSettings: CalendarViewSettings = withContext(Dispatchers.IO) {
            repository.loadSettings(preferences, appWidgetId)
         }
         vm.calendarSettings = calendarSettings
         // one-time migrations, remembered per widget in the preferences
         val themeMigratedKey =
            java.lang.String.format("appwidget%d_default_theme_scheme_migrated", *arrayOf<Any>(vm.widgetId))
         if (!vm.preferences.getBoolean(themeMigratedKey, false)) {
            // Example: an originalTheme with theme 0, a set header color and scheme 2 becomes
            // calendarSettings with scheme 3. The flag below is written either way, so this check
            // runs at most once per widget.
            if (vm.originalTheme.theme == 0 && vm.originalTheme.headerColor != Int.MIN_VALUE) {
               vm.calendarSettings = vm.originalTheme.copy(scheme = vm.originalTheme.scheme + 1)
            }
            val editor: Editor = vm.preferences.edit()
            editor.putBoolean(themeMigratedKey, true)
            editor.apply()
         }
         // This only records the color flag, and only when both event colors are unset. No
         // settings change here.
         if (vm.originalTheme.alldayColor == Int.MIN_VALUE && vm.originalTheme.nonAlldayColor == Int.MIN_VALUE) {
            val themeMigratedKey =
               java.lang.String.format("appwidget%d_color_migrated", *arrayOf<Any>(vm.widgetId))
            if (!vm.preferences.getBoolean(themeMigratedKey, false)) {
               val editor2: Editor = vm.preferences.edit()
               editor2.putBoolean(themeMigratedKey, true)
               editor2.apply()
            }
         }
         vm.setTheme(vm.originalTheme.copy())
      }
      vm.ready = true
      // This cast runs even when loading was skipped, so every event passed in must be a
      // WidgetPreferencesLoaded.
      vm.getWidgetState().colorProvider = (event as WidgetPreferencesLoaded).colorProvider
      vm.getWidgetState().pendingItems.clear()
      vm.handleEvent(Initialized)
   }
}
