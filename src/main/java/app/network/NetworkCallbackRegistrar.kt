package app.network

import android.os.Build
import callback.CloseCallback
import compat.util.CompatUtils
import compat.util.RuntimeHooks
import compat.util.SettingsPresenter
import composition.ComposeContinuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Watches the network request of [networkProvider] and keeps its connectivity
 * callback registered until the producer scope closes.
 *
 * Without a network request the channel is closed right away. Otherwise a job
 * sends `RecurrenceMatch(7)` after one second. On SDK 30 and later the request
 * is added to the requests shared by [DateSelectionListener], which is registered
 * as the default network callback when the first request is added; on older
 * platforms each request gets its own [ViewModelState] callback, and a
 * `TooManyRequestsException` is reported as `RecurrenceMatch(7)`.
 */
class NetworkCallbackRegistrar(
    private val networkProvider: SettingsPresenter,
    private val connectivityHolder: KeylineList,
) {

    suspend fun register(scope: ProducerScope<Any>) {
        val networkRequest = networkProvider.getNetworkRequest()
        // Without a network request nothing is registered and the channel is closed at once, so
        // collectors finish.
        if (networkRequest == null) {
            scope.channel.close()
            return
        }

        val scopeRef = scope
        // Runs on the producer scope and is handed to the continuation below; it sends
        // RecurrenceMatch(7) after 1000 ms.
        val snapshotJob: Job = scopeRef.launch {
            delay(1000)
            RuntimeHooks.getInstance()
            scopeRef.trySend(RecurrenceMatch(7))
        }

        val continuation = ComposeContinuation(2, snapshotJob, scope)

        val cancellationToken: UnregisterAction
        if (Build.VERSION.SDK_INT >= 30) {
            val connectivityManager = connectivityHolder.connectivityManager
            val callback = DateSelectionListener
            // Check and insert happen under one lock so only the request that finds the shared map
            // empty registers the default callback; two callers racing outside the lock could both
            // see it empty.
            synchronized(DateSelectionListener.lock) {
                val callbackMap = DateSelectionListener.requests
                val wasEmpty = callbackMap.isEmpty()
                callbackMap.put(networkRequest, continuation)
                if (wasEmpty) {
                    RuntimeHooks.getInstance()
                    connectivityManager.registerDefaultNetworkCallback(callback)
                }
            }
            cancellationToken = UnregisterAction(networkRequest, connectivityManager, callback, 1)
        } else {
            val connectivityManager = connectivityHolder.connectivityManager
            val innerCallback = ViewModelState(continuation)
            val flag = Ref.BooleanRef()
            try {
                RuntimeHooks.getInstance()
                connectivityManager.registerNetworkCallback(networkRequest, innerCallback)
                // Set only after registration returns, so it stays false when the call throws; it
                // is passed to the unregister action.
                flag.element = true
            } catch (e: RuntimeException) {
                // Any other RuntimeException propagates; only the TooManyRequestsException case is
                // reported as RecurrenceMatch(7).
                if (!E6.k_2.x0(e.javaClass.name, "TooManyRequestsException")) {
                    throw e
                }
                RuntimeHooks.getInstance()
                continuation.accept(RecurrenceMatch(7))
            }
            cancellationToken = UnregisterAction(flag, connectivityManager, innerCallback, 0)
        }

        val suspendTask = CloseCallback(cancellationToken)
        CompatUtils.awaitChannelClose(scopeRef, suspendTask)
    }
}
