/*
 * One arity-1 Function1 whose invoke takes the branch picked by label, using owner and extra as
 * the objects that branch works on. Most branches remove a callback, listener or entry, several
 * under the owning object's lock; labels 3 and 4 register component callbacks and return a
 * registration object, and label 10 records a close cause and moves a recomposer to ShutDown.
 * Label 7 sets composable content and runs it in a nested snapshot, creating a label-11 instance
 * that falls to the default branch to record values on the composition.
 */
package composition;

import snapshots.MutableSnapshot;
import snapshots.Snapshot;
import snapshots.SnapshotBlock;
import snapshots.Snapshots;

import coroutines.Cleanup;
import coroutines.DisposableEntry;
import coroutines.JobHandle;

import work.RequestHolder;

import worker.CancelledException;

import events.UpdateEvent;

import common.ExceptionUtils;

import android.content.Context;
import android.view.Choreographer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import disposal.DisposerList;

import platform.CallbackRegistration;
import platform.ComponentCallbacks2Listener;
import platform.ComponentCallbacksListener;
import platform.ChoreographerHolder;
import platform.ComposeRunnable;
import platform.ComposeState;
import platform.FrameCallback;
import platform.FrameSubscriptions;
import platform.LifecycleOwnerHolder;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import runtime.ComposeArgs;
import runtime.ComposeErrors;
import runtime.Entry;
import runtime.EntryHolder;
import runtime.EventDetails;
import runtime.Recomposer;
import runtime.RecomposerState;

import lambdas.ComposableLambda;

import channels.ResultSink;
import channels.ResultSource;

import futures.PendingFuture;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import jvm.Lambda;

import callbacks.ResultCallback;

import functions.ComposeContent;

// One Function1 shared by several callers; label picks what invoke does.
public final class ComposeContinuation extends Lambda implements Function1 {
    /**
     * 0 to 10 select named cases in invoke; any other value, such as the 11 used in
     * applyComposition, takes the default branch.
     */
    public final int label;
    public final Object owner;
    public final Object extra;

    public ComposeContinuation(int label, Object owner, Object extra) {
        // Declares the lambda's arity as 1, matching invoke's single argument.
        super(1);
        this.label = label;
        this.owner = owner;
        this.extra = extra;
    }

    // Stores the content; composes it at once if the lifecycle is already at least CREATED.
    private final Object applyComposition(Object value) {
        LifecycleOwnerHolder holder = (LifecycleOwnerHolder) value;
        ComposeContent composeContent = (ComposeContent) this.extra;
        ComposeState composeState = (ComposeState) this.owner;
        // A disposed state ignores the call and returns Unit.
        if (!composeState.disposed) {
            LifecycleRegistry lifecycle = holder.lifecycleOwner.getLifecycle();
            composeState.content = composeContent;
            // On the first call the lifecycle is only stored and the state registered as its
            // observer, with no composition here. On later calls content is composed only when the
            // state is at least CREATED; below that it is just stored.
            if (composeState.lifecycle == null) {
                composeState.lifecycle = lifecycle;
                lifecycle.addObserver(composeState);
            } else if (lifecycle.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                EventDetails details = composeState.composition;
                // Wraps the stored content in a ComposeRunnable with label 1 so it can be set on
                // the composition.
                ComposableLambda composableLambda = new ComposableLambda(-2000640158, true, new ComposeRunnable(composeState, composeContent, 1));
                // Setting content on a disposed composition is an error.
                if (details.disposed) {
                    ComposeErrors.throwIllegalState("The composition is disposed");
                    throw null;
                }
                Recomposer recomposer = (Recomposer) details.recomposer;
                // Read before the content is set; it decides whether notifyObjectsInitialized runs
                // and whether the method returns right after recompose.
                boolean pausable = details.context.isPending;
                try {
                    // The label-11 instance becomes an observer of the nested snapshot and,
                    // through the default branch, records each value it receives on this
                    // composition.
                    SnapshotBlock block = new SnapshotBlock(20, details);
                    ComposeContinuation continuation = new ComposeContinuation(11, details, null);
                    Snapshot currentSnapshot = Snapshots.current();
                    MutableSnapshot currentMutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
                    MutableSnapshot mutableSnapshot;
                    // Fails when the current snapshot is not mutable or no nested snapshot could
                    // be taken, because the content must be set inside one.
                    if (currentMutableSnapshot == null || (mutableSnapshot = currentMutableSnapshot.takeNestedMutableSnapshot(block, continuation)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    // The content is set inside the nested snapshot, which is applied afterwards in every case.
                    try {
                        // enter makes the nested snapshot current; the finally restores the
                        // previous one, so the thread's snapshot is reset even if setContent
                        // throws.
                        Snapshot previous = mutableSnapshot.enter();
                        try {
                            details.setContent(composableLambda);
                        } finally {
                            Snapshot.restore(previous);
                        }
                    } finally {
                        Recomposer.applyAndCheck(mutableSnapshot);
                    }
                } catch (Exception e) {
                    recomposer.processCompositionError(e, details);
                    return Unit.INSTANCE;
                }
                if (!pausable) {
                    Snapshots.current().notifyObjectsInitialized();
                }
                // Under stateLock the composition is added only while the state ranks above
                // ShuttingDown and it is not already known; the cached copy is dropped because the
                // list just changed.
                synchronized (recomposer.stateLock) {
                    if (((RecomposerState) recomposer.state.getValue()).compareTo(RecomposerState.ShuttingDown) > 0 && !recomposer.getKnownCompositions().contains(details)) {
                        recomposer.knownCompositionsList.add(details);
                        recomposer.knownCompositionsCache = null;
                    }
                }
                try {
                    recomposer.performInitialMovableContentInserts(details);
                } catch (Exception e) {
                    recomposer.processCompositionError(e, details);
                    return Unit.INSTANCE;
                }
                try {
                    details.applyChanges();
                    details.recompose();
                    if (pausable) {
                        return Unit.INSTANCE;
                    }
                } catch (Exception e) {
                    // Unlike the earlier catches, the error is reported with a null composition
                    // here.
                    recomposer.processCompositionError(e, null);
                    return Unit.INSTANCE;
                }
                // Reached only when not pausable, after changes are applied and recomposed.
                Snapshots.current().notifyObjectsInitialized();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Removes the entry under the holder's lock; when the last one goes, count is reset to 0, so
     * it is never left non-zero over an empty list.
     */
    private final Object unregisterEntry(Object value) {
        EntryHolder entryHolder = (EntryHolder) this.owner;
        Object lock = entryHolder.lock;
        Entry entry = (Entry) this.extra;
        synchronized (lock) {
            entryHolder.entries.remove(entry);
            if (entryHolder.entries.isEmpty()) {
                entryHolder.count.set(0);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Removes one disposable entry from the shared list while holding its lock.
     */
    private final Object removeListener(Object value) {
        DisposerList disposerList = (DisposerList) this.owner;
        DisposableEntry disposableEntry = (DisposableEntry) this.extra;
        synchronized (disposerList.lock) {
            ((ArrayList) disposerList.entries).remove(disposableEntry);
        }
        return Unit.INSTANCE;
    }

    /**
     * value is the completion cause. With extra null the close cause is null. With extra set, a
     * non-cancellation value is added to it as suppressed and extra becomes the close cause; a
     * CancellationException or null value is not added. Either way the state moves to ShutDown
     * under stateLock.
     */
    private final Object shutdownComposer(Object value) {
        Recomposer recomposer = (Recomposer) this.owner;
        Throwable localThrowable = (Throwable) this.extra;
        synchronized (recomposer.stateLock) {
            Throwable cause;
            if (localThrowable != null) {
                cause = value instanceof CancellationException ? null : (Throwable) value;
                if (cause != null) {
                    ExceptionUtils.addSuppressed(localThrowable, cause);
                }
                cause = localThrowable;
            } else {
                cause = null;
            }
            recomposer.closeCause = cause;
            recomposer.state.updateState(null, RecomposerState.ShutDown);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.label) {
            case 0: {
                ((HandlerDispatcher) this.owner).handler.removeCallbacks((Cleanup) this.extra);
                return Unit.INSTANCE;
            }
            case 1: {
                // Only a CancelledException updates the status, and only if it still equals -256;
                // the future is cancelled for every argument.
                Throwable localThrowable = (Throwable) result;
                if (localThrowable instanceof CancelledException) {
                    ((RequestHolder) this.owner).status.compareAndSet(-256, ((CancelledException) localThrowable).reason);
                }
                ((PendingFuture) this.extra).cancel(false);
                return Unit.INSTANCE;
            }
            case 2: {
                // Rejects a null update, cancels the job first, then hands the update to the sink.
                UpdateEvent update = (UpdateEvent) result;
                Intrinsics.checkNotNullParameter(update, "it");
                ((JobHandle) this.owner).cancel(null);
                ((ResultSink) ((ResultSource) this.extra)).onResult(update);
                return Unit.INSTANCE;
            }
            case 3: {
                // Registers on the application context rather than the given one, and returns a
                // registration built with the same context and listener, tagged 0.
                ComposeArgs composeArgs = (ComposeArgs) result;
                Context context = (Context) this.owner;
                context.getApplicationContext().registerComponentCallbacks((ComponentCallbacksListener) this.extra);
                return new CallbackRegistration(context, (ComponentCallbacksListener) this.extra, 0);
            }
            case 4: {
                // Same as case 3 for a ComponentCallbacks2 listener, tagged 1.
                ComposeArgs composeArgs = (ComposeArgs) result;
                Context context = (Context) this.owner;
                context.getApplicationContext().registerComponentCallbacks((ComponentCallbacks2Listener) this.extra);
                return new CallbackRegistration(context, (ComponentCallbacks2Listener) this.extra, 1);
            }
            case 5: {
                // The throwable is ignored; the frame callback is removed from the shared list
                // under its lock.
                Throwable localThrowable = (Throwable) result;
                FrameSubscriptions frameSubscriptions = (FrameSubscriptions) this.owner;
                FrameCallback frameCallback = (FrameCallback) this.extra;
                synchronized (frameSubscriptions.lock) {
                    frameSubscriptions.callbacks.remove(frameCallback);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Removes the frame callback from the held Choreographer; the argument is ignored.
                Throwable localThrowable = (Throwable) result;
                ((Choreographer) ((ChoreographerHolder) this.owner).choreographer).removeFrameCallback((FrameCallback) this.extra);
                return Unit.INSTANCE;
            }
            case 7: {
                return applyComposition(result);
            }
            case 8: {
                return unregisterEntry(result);
            }
            case 9: {
                return removeListener(result);
            }
            case 10: {
                return shutdownComposer(result);
            }
            default: {
                // Records the value on the composition, then passes it on if a callback is set.
                EventDetails details = (EventDetails) this.owner;
                details.recordWrite(result);
                Object object = this.extra;
                // extra may be null, as for the label-11 instance made in applyComposition; then
                // only recordWrite runs.
                if (object != null) {
                    ((ResultCallback) object).onResult(result);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
