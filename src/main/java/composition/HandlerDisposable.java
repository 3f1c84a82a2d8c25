/*
 * Cancels one Runnable on the dispatcher's handler when disposed, matching by the instance given
 * to the constructor, the same removal that ComposeContinuation label 0 performs.
 */
package composition;

import coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerDispatcher holder;
    public final Runnable callback;

    public HandlerDisposable(HandlerDispatcher holder, Runnable callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.holder.handler.removeCallbacks(this.callback);
    }
}
