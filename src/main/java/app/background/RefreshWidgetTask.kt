/*
 * Saves the config screen's theme and preferences for a widget on the IO dispatcher, then drops
 * that widget's stored scale factor on Tiramisu and later, and finally asks the view model to send
 * a widget update.
 */
package app.background

import android.content.SharedPreferences.Editor
import app.compat.AdLoader as VersionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object RefreshWidgetTask {

   suspend fun refresh(vm: MonthByWeekConfigViewModel, appWidgetId: Int) {
      val repository: WidgetPresenter = vm.repository as WidgetPresenter
      val theme = vm.theme
      val preferences = vm.preferences
      val widgetId = vm.widgetId

      withContext(Dispatchers.IO) {
         repository.saveSettings(theme, preferences, widgetId, appWidgetId)
      }
      if (VersionUtils.isTiramisuOrLater()) {
         // For a widgetId of 5 the key is "appwidget5_scale_factor". The key is built from
         // vm.widgetId, not from appWidgetId.
         val key = java.lang.String.format("appwidget%d_scale_factor", *arrayOf<Any>(vm.widgetId))
         val editor: Editor = vm.preferences.edit()
         editor.remove(key)
         editor.apply()
      }
      vm.sendWidgetUpdate()
   }
}
