@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Continuation that runs [block] with [receiver] on its first resumption
 * and hands back the result on its second one.
 */
internal class ReceiverCoroutine(
    completion: Continuation<Any?>,
    val receiver: Continuation<Any?>,
    val block: suspend Continuation<Any?>.() -> Any?,
) : RestrictedContinuationImpl(completion) {
    /**
     * Resumption state: 0 runs block, 1 returns what block produced, and any other value means
     * this continuation was already resumed twice.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure delivered on the first resumption is rethrown here, so block never
                // runs.
                result.getOrThrow()
                (block as Function2<Continuation<Any?>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // The second resumption carries block's result, or rethrows its exception to the
                // completion.
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
