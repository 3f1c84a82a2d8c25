package app.widget.settings

import android.appwidget.AppWidgetManager
import app.effect.FinishActivity
import app.effect.LaunchPrintJob
import app.effect.RegisterDispatcherCallback
import app.effect.UpdateDispatcherCallback
import app.compat.AdLoader
import app.effect.UpdateTitle
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Leaves the screen when the view model is done: with the widget id after saving (which opens the
 * size tracking screen), or plainly after discarding (no valid id). Also sets the title, hands a
 * print job to the print manager, and registers and switches the back-press callback.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class NavigationEffectCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.effects.collect { effect ->
            when (effect) {
                is FinishActivity -> if (effect.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    activity.finishWithWidgetId(effect.appWidgetId)
                } else {
                    activity.finish()
                }
                is UpdateTitle -> activity.supportActionBar?.title = effect.title
                is LaunchPrintJob -> activity.printCalendar(effect.weeksPerPage, effect.baseTimeInMillis,
                    effect.firstDayStartTimeInMillis, effect.printThemeVO, effect.title, effect.pdfName, effect.events)
                // Back with unsaved changes asks through the callback (API 33 and above; below, the
                // screen's onBackPressed asks).
                is RegisterDispatcherCallback -> activity.bannerAd = AdLoader.createAndDispatch(activity, activity.onBackPressedDispatcher, false, MonthWeekActivityAction(activity, 1))
                is UpdateDispatcherCallback -> if (AdLoader.isTOrLater()) activity.bannerAd?.isEnabled = effect.enabled
                else -> {}
            }
        }
    }
}
