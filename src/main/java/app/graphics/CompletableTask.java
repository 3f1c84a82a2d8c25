/*
 * Holds five untyped fields whose meaning depends on the caller. The task methods treat them as
 * result, failure, done flag, monitor and listener, and read them under the monitor.
 * applyAndCommit and releaseNodes cast them to a measuring holder, a scope set, a scope writer and
 * a node owner, and use completed as a busy flag. GraphicsLayer uses the same fields to track its
 * child layers.
 */
package app.graphics;

import androidx.compose.ui.platform.AndroidComposeView;

import containers.NodeList;

import app.core.CompatHolder;
import core.NodeSet;

import errors.CompletionException;

import failures.IllegalStateExceptionHolder;

import geometry.Geometry;

import listeners.CompletionListener;

import nodes.NodeElement;
import nodes.NodeEntry;

import pointer.LayoutResult;
import pointer.NodeOwner;
import pointer.ViewCallback;

import scopes.ScopeSet;
import scopes.ScopeWriter;

public final class CompletableTask {
    public Object result;
    public Object exception;
    public boolean completed;
    public Object lock;
    public Object listener;

    public Exception getException() {
        final Object lock = this.lock;
        synchronized (lock) {
            return (Exception) this.exception;
        }
    }

    /**
     * Throws IllegalStateException before completion, and IllegalStateExceptionHolder wrapping the
     * stored failure after a failed completion. Otherwise it returns the stored result cast to
     * Boolean.
     */
    public Object getResult() {
        Boolean result;
        final Object lock = this.lock;
        synchronized (lock) {
            if (!this.completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            Exception ex = (Exception) this.exception;
            if (ex != null) {
                throw new IllegalStateExceptionHolder(ex);
            }
            result = (Boolean) this.result;
        }
        return result;
    }

    public boolean isSuccessful() {
        final Object lock = this.lock;
        boolean successful = false;
        synchronized (lock) {
            if (this.completed && (Exception) this.exception == null) {
                successful = true;
            }
            return successful;
        }
    }

    /**
     * Measures through the holder in result, applies the changed nodes and commits them to the
     * owner. It returns 1 if the commit reported true, else 0. completed marks a run in progress:
     * a nested call returns 0 at once, and the finally block clears the flag even when a step
     * throws.
     */
    public int applyAndCommit(ViewCallback mutableStateObserver, AndroidComposeView composeView, boolean recursive) {
        NodeOwner composeView2 = (NodeOwner) this.listener;
        ScopeSet inputDiff = (ScopeSet) this.exception;

        if (this.completed) {
            return 0;
        } else {
            try {
                this.completed = true;
                LayoutResult layoutResult = ((CompatHolder) this.result).measureNode(mutableStateObserver, composeView);
                NodeList delta = (NodeList) layoutResult.nodes;

                int added = 0;
                // modified stays 1 only if no entry is detached or removed. Example: entries A
                // (plain) and B (removed) set it to 0. The second loop then applies only entries
                // that are detached and not removed, so neither A nor B is applied.
                int modified = 1;
                for(int ii = 0, size = delta.size(); ii < size; ii++) {
                    NodeEntry result = (NodeEntry) delta.get(ii);
                    if (result.isDetached || result.isRemoved) {
                        modified = 0;
                        break;
                    }
                }

                for(int jj = 0, size = delta.size(); jj < size; jj++) {
                    NodeEntry result2 = (NodeEntry) delta.get(jj);
                    if (modified != 0 || (!result2.isRemoved && result2.isDetached)) {
                        boolean isImage = false;
                        if (result2.kind == 1) {
                            isImage = true;
                        }

                        ((ScopeWriter) this.lock).apply(result2.key, (ScopeSet) this.exception, isImage, true);
                        // The scope set that apply filled is handed to the owner for this entry
                        // and then emptied, so the next entry starts from an empty set; kind 1 is
                        // the only kind applied with the image flag.
                        if (!inputDiff.isEmpty()) {
                            composeView2.attach(result2.id, inputDiff, !result2.isRemoved && result2.isDetached);
                            inputDiff.clear();
                        }
                    }
                }

                ((CompatHolder) composeView2.holder).pruneDeadChildren();
                // Dead children are pruned before the commit, and each entry's key and time are
                // recorded afterwards whatever the commit returns.
                added = composeView2.commit(layoutResult, recursive) ? 1 : 0;
                int kk = 0;

                for(int size = delta.size(); kk < size; ++kk) {
                    NodeEntry e = (NodeEntry) delta.get(kk);
                    Geometry.record(e.key, e.time);
                }

                return added;
            } finally {
                this.completed = false;
            }
        }
    }

    public void releaseNodes() {
        // Does nothing while applyAndCommit runs. Otherwise it empties the holder's node list,
        // detaches each element of the owner's node set and then clears that set.
        if (!this.completed) {
            ((NodeList)((CompatHolder)this.result).delegate).clear();
            NodeOwner owner = (NodeOwner) this.listener;
            NodeSet spans = (NodeSet) ((CompatHolder)owner.holder).delegate;
            int ii = 0;
            int jj = spans.size;
            if (jj > 0) {
                Object[] items = spans.items;
                do {
                    ((NodeElement) items[ii]).detach();
                } while (++ii < jj);
            }
            spans.clear();
        }
    }

    /**
     * Throws only when completed is set, using a CompletionException whose cause is the stored
     * exception. Its message ends in "result " plus the result, or in "failure" when an exception
     * is stored.
     */
    public void throwIfAlreadyCompleted() {
        if (this.completed) {
            int error = CompletionException.ERROR_CODE;
            boolean completed;
            synchronized (this.lock) {
                completed = this.completed;
            }

            IllegalStateException ex;
            if (completed) {
                Exception cause = this.getException();
                String message;
                if (cause == null) {
                    if (this.isSuccessful()) {
                        message = "result ".concat(String.valueOf(this.getResult()));
                    } else {
                        message = "unknown issue";
                    }
                } else {
                    message = "failure";
                }

                ex = new CompletionException("Complete with: ".concat(message), cause);
            } else {
                ex = new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
            }

            throw ex;
        }
    }

    /**
     * The listener is called outside the lock, and only if the task was completed when checked.
     */
    public void notifyCompleted() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }

        ((CompletionListener) this.listener).onComplete(this);
    }
}
