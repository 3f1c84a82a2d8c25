/*
 * Routes view attach and detach events to one target, chosen by the integer kind given at
 * construction. For kinds 0 to 2, attach registers touch-exploration listeners with an
 * accessibility manager (kind 2 also registers an accessibility-state listener), and detach
 * unregisters them. Kind 3 disposes a compose view's composition on detach unless an ancestor is
 * tagged as a pooling container. Kind 4 cancels a CallbackWrapper on detach, and kind 5 refreshes
 * the scan repository on attach, once. Kind 6 and every kind not listed unhook a popup's global
 * layout listener on detach and do nothing on attach.
 */
package app.callbacks;

import accessibility.TouchExplorationListenerWrapper;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AbstractComposeView;

import com.google.android.material.search.SearchBar;

import composeui.AccessibilityTracker;
import composeui.CompositionHandle;

import java.util.Iterator;
import java.util.WeakHashMap;

import menus.CascadingPopup;
import menus.StandardPopup;

import tasks.CallbackWrapper;

import viewsupport.ParentMapper;
import viewsupport.ScanRepository;
import viewsupport.ViewSupport;

/** Attach-state listener whose behaviour is selected by {@code kind}. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Picks the branch in both callbacks and fixes the runtime type that target is cast to, so a
     * mismatched kind and target throws ClassCastException on the first event.
     */
    public final int kind;
    /**
     * Object the listener acts on; its expected type depends on kind, for example SearchBar for 0,
     * AccessibilityTracker for 2 and AbstractComposeView for 3.
     */
    public final Object target;

    public AttachStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void updateBounds(View view) {
    }

    private final void clearAttachState(View view) {
    }

    private final void notifyAttached(View view) {
    }

    private final void restoreFocusState(View view) {
    }

    private final void notifyDetached(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                ((SearchBar) this.target).accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(((SearchBar) this.target).touchExplorationCallback));
                return;
            case 1:
                controls.WidgetState widgetVar = (controls.WidgetState) this.target;
                AccessibilityManager accessibilityManager = widgetVar.accessibilityManager;
                // Registers only when the callback and the manager are both present and the view
                // is attached; the detach branch uses the same null guards.
                if (widgetVar.touchExplorationCallback != null && accessibilityManager != null) {
                    WeakHashMap tagMap = ViewSupport.tagMap;
                    if (widgetVar.isAttachedToWindow()) {
                        accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(widgetVar.touchExplorationCallback));
                    }
                }
                return;
            case 2:
                AccessibilityTracker tracker = (AccessibilityTracker) this.target;
                // Two listeners are added here; detach removes both and also drops the tracker's
                // pending task.
                tracker.accessibilityManager.addAccessibilityStateChangeListener(tracker.accessibilityStateListener);
                tracker.accessibilityManager.addTouchExplorationStateChangeListener(tracker.touchExplorationListener);
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                ((View) this.target).removeOnAttachStateChangeListener(this);
                WeakHashMap viewTags = ViewSupport.tagMap;
                ScanRepository.refresh((View) this.target);
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(final View view) {
        switch (this.kind) {
            case 0:
                ((SearchBar) this.target).accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(((SearchBar) this.target).touchExplorationCallback));
                return;
            case 1:
                // With no callback or no manager nothing was registered, so there is nothing to
                // remove.
                TouchExplorationCallback callback = ((controls.WidgetState) this.target).touchExplorationCallback;
                if (callback != null) {
                    AccessibilityManager accessibilityManager = ((controls.WidgetState) this.target).accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(callback));
                    }
                }
                return;
            case 2:
                AccessibilityTracker tracker = (AccessibilityTracker) this.target;
                // The queued task is cancelled before the listeners go, so a pending run does not
                // fire after the view has left the window.
                tracker.handler.removeCallbacks(tracker.pendingTask);
                tracker.accessibilityManager.removeAccessibilityStateChangeListener(tracker.accessibilityStateListener);
                tracker.accessibilityManager.removeTouchExplorationStateChangeListener(tracker.touchExplorationListener);
                return;
            case 3:
                AbstractComposeView abstractComposeView = (AbstractComposeView) this.target;
                int holderTag = viewtags.PoolingTags.holderTag;
                ViewParent parent = abstractComposeView.getParent();
                ParentMapper matcher = ParentMapper.INSTANCE;
                Iterator it;
                // A view with no parent gets an empty iterator, finds no pooling ancestor, and so
                // has its composition disposed.
                if (parent == null) {
                    it = sequences.EmptyItems.INSTANCE.iterator();
                } else {
                    it = new sequences.MonthViewState(new functions.SimpleSwitchFactory(2, parent), matcher).iterator();
                }
                // Keep the composition while any ancestor is marked as a pooling container.
                boolean z2;
                while (true) {
                    if (it.hasNext()) {
                        ViewParent viewParent = (ViewParent) it.next();
                        // Parents that are not Views, such as the view root, carry no tags and are
                        // skipped.
                        if (!(viewParent instanceof View)) {
                            continue;
                        } else {
                            View ancestor = (View) viewParent;
                            Object tag = ancestor.getTag(viewtags.PoolingTags.containerTag);
                            // Only a Boolean true tag counts; a missing tag or a value of another
                            // type counts as false.
                            Boolean bool = (Boolean) (tag instanceof Boolean ? tag : null);
                            if (bool == null ? false : bool.booleanValue()) {
                                z2 = true;
                                break;
                            }
                        }
                    } else {
                        z2 = false;
                        break;
                    }
                }
                // With no pooling ancestor, the composition is disposed and cleared and a new
                // layout is requested; with one, the composition is kept.
                if (!z2) {
                    CompositionHandle composition = abstractComposeView.composition;
                    if (composition != null) {
                        composition.dispose();
                    }
                    // Set to null even if it already was, so the field never keeps a disposed
                    // composition.
                    abstractComposeView.composition = null;
                    abstractComposeView.requestLayout();
                }
                return;
            case 4:
                // One-shot: it unregisters from the detaching view, then cancels the wrapper,
                // passing null.
                view.removeOnAttachStateChangeListener(this);
                CallbackWrapper scope = (CallbackWrapper) this.target;
                scope.cancel(null);
                return;
            case 5:
                return;
            case 6:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // The observer stored earlier may no longer be alive, and calls on a dead
                    // ViewTreeObserver throw, so a current one is fetched from the view before
                    // removing the layout listener.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
                }
                // Unregisters whether or not an observer was stored, so this cleanup runs for one
                // detach only.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                // Every kind not listed, for example 7, is treated as a StandardPopup and gets the
                // same observer handling as kind 6.
                StandardPopup standardPopup = (StandardPopup) this.target;
                ViewTreeObserver viewTreeObserver2 = standardPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
