/*
 * Builds a share intent on the IO dispatcher from the item id and the string held in ref. It then
 * resumes on the caller's dispatcher, starts the intent and finishes the activity.
 */
package app.calendar.monthbyweek

import kotlinx.coroutines.Dispatchers
import android.content.ActivityNotFoundException
import androidx.fragment.app.FragmentActivity
import app.dispatch.TaskRunnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import quickresponse.QuickResponseFragment

suspend fun QuickResponseFragment.shareIntentCoroutine(
    ref: Ref.ObjectRef<*>, activity: FragmentActivity
) {

    val suspendRunnable = withContext(Dispatchers.IO) {
        shareDataCoroutine(
            this@shareIntentCoroutine,
            itemId,
            ref.element as String?
        )
    }
    // A null result means nothing is started.
    if (suspendRunnable != null) {
        try {
            startActivity(suspendRunnable)
            activity.finish()
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // When no activity can handle the intent, TaskRunnable is posted to the root view
            // instead.
            rootView?.post(TaskRunnable(7, this, activity))
        }
    }
}
