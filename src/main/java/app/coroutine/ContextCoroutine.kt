@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation bound to [context] that runs [block] with [receiver] on its
 * first resumption and hands back the result on its second one.
 */
internal class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: suspend Continuation<Any?>.() -> Any?,
    val receiver: Continuation<Any?>,
) : ContinuationImpl(completion, context) {
    /**
     * Resumption state: 0 runs block, 1 returns what block produced, and any later resumption is
     * an error.
     */
    var label = 0

    /**
     * At runtime a suspend receiver function takes its continuation as an extra argument, so block
     * is invoked as a two-argument function with this as the continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure passed to the first resumption, so block is skipped.
                result.getOrThrow()
                (block as Function2<Continuation<Any?>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
