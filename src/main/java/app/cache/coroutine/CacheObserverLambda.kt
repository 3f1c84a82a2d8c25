/*
 * Registers a new ConstraintStateEmitter for the store with the store's tracker while holding
 * tracker.lock, then passes the scope and a SavePresetReference built from the store and observer
 * to CompatUtils.awaitChannelClose. The first observer added computes the tracker's value and
 * starts tracking, and every newly added observer is sent the current value at once.
 */
package app.cache.coroutine

import coroutines.CoroutineScope
import callbacks.SavePresetReference
import trackers.TrackerConstants
import compat.util.CompatUtils
import compat.util.Logger

class CacheObserverLambda(val store: ConstraintController) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val observer = ConstraintStateEmitter(store, scope)

        val tracker = store.tracker
        synchronized(tracker.lock) {
            // add returns false for an observer equal to one already held; in that case nothing is
            // started and nothing is emitted.
            if (tracker.set.add(observer)) {
                // The first listener reads the initial value and starts tracking
                if (tracker.set.size == 1) {
                    tracker.value = tracker.computeValue()
                    Logger.get().debug(
                        "${TrackerConstants.tag} Initial Value = ${tracker.value}"
                    )
                    tracker.startTracking()
                }
                observer.emit(tracker.value)
            }
        }

        CompatUtils.awaitChannelClose(scope, SavePresetReference(1, store, observer))
    }
}
