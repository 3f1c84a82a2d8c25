/*
 * Tracks layout-info listeners per activity on top of an optional backend, and one static lock
 * serialises every registration and removal. a() appends an entry holding the activity, executor
 * and consumer. The first entry for an activity makes the backend track it, at once if the window
 * has a token and otherwise through a decor-view attach listener. Later entries for that activity
 * get the last info already stored on an earlier entry. b() drops every entry whose consumer is
 * the given callback and tells the backend to stop tracking each affected activity that has no
 * entries left. Without a backend, a() answers at once with empty info and b() does nothing.
 */
package androidx.window.layout;

import android.app.Activity;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import callback.LayoutCallback;
import collections.EmptyItemList;
import executor.CallbackExecutor;
import support.LayoutInfoConsumer;

public final class x implements y_2 {

    /**
     * Static, volatile instance slot; volatile makes a write to it visible to other threads
     * without taking the lock.
     */
    public static volatile x c;
    /**
     * Static, so a() and b() of every instance share this one lock.
     */
    public static final ReentrantLock d = new ReentrantLock();
    public final c_2 a;
    /**
     * Holds w_2 entries; iterators over a copy-on-write list work on the snapshot taken when they
     * are created.
     */
    public final CopyOnWriteArrayList b;

    /**
     * The field a is only assigned from this u_2 parameter, which is why a() and b() can cast it
     * back to u_2.
     */
    public x(u_2 backend) {
        this.a = backend;
        this.b = new CopyOnWriteArrayList();
        if (backend == null) {
            return;
        }
        backend.d(new v_2(this));
    }

    @Override // androidx.window.layout.y_2
    public final void a(Activity activity, CallbackExecutor executor, LayoutInfoConsumer callback) {
        Object match;
        ReentrantLock lock = d;
        lock.lock();
        try {
            c_2 backend = this.a;
            if (backend == null) {
                // With no backend the consumer is answered directly on the calling thread with
                // empty info, the executor is not used, and nothing is stored.
                callback.accept(new D_2(EmptyItemList.INSTANCE));
                lock.unlock();
                return;
            }
            CopyOnWriteArrayList entries = this.b;
            // Whether the activity already has a registered listener.
            boolean activityRegistered = false;
            if (entries == null || !entries.isEmpty()) {
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    if (((w_2) it.next()).a.equals(activity)) {
                        activityRegistered = true;
                        break;
                    }
                }
            }
            // The new entry is added before the replay search, but it is last in the list, so the
            // search below finds an earlier entry for the same activity first.
            w_2 entry = new w_2(activity, executor, callback);
            entries.add(entry);
            if (activityRegistered) {
                // Hand the new listener the last info known for this activity.
                Iterator it2 = entries.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        match = null;
                        break;
                    } else {
                        match = it2.next();
                        if (activity.equals(((w_2) match).a)) {
                            break;
                        }
                    }
                }
                w_2 matchedEntry = (w_2) match;
                D_2 lastInfo = matchedEntry != null ? matchedEntry.c : null;
                // If that earlier entry has not received any info yet, the new listener gets
                // nothing now.
                if (lastInfo != null) {
                    entry.c = lastInfo;
                    entry.b.accept(lastInfo);
                }
            } else {
                u_2 compat = (u_2) backend;
                Window window = activity.getWindow();
                IBinder token = null;
                // The token is read only when both the window and its attributes exist; otherwise
                // it stays null and tracking is deferred.
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        token = attributes.token;
                    }
                }
                if (token != null) {
                    compat.c(token, activity);
                } else {
                    // No window token yet: listen for the decor view's attach state.
                    s_2 attachListener = new s_2(compat, activity);
                    activity.getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);
                }
            }
            lock.unlock();
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }

    @Override // androidx.window.layout.y_2
    public final void b(LayoutCallback callback) {
        // This takes the same ReentrantLock as a(), so the two exclude each other.
        d.lock();
        try {
            if (this.a == null) {
                return;
            }
            ArrayList removed = new ArrayList();
            for (w_2 entry : (CopyOnWriteArrayList<w_2>) this.b) {
                // Matched by reference identity, not equals(), so only the exact callback object
                // that was registered is removed.
                if (entry.b == callback) {
                    removed.add(entry);
                }
            }
            // All matches are collected first and removed together, so the list is changed once.
            this.b.removeAll(removed);
            int size = removed.size();
            int i = 0;
            outer:
            while (i < size) {
                Activity activity = ((w_2) removed.get(i)).a;
                i++;
                CopyOnWriteArrayList entries = this.b;
                // Each removed entry's activity is checked against the entries left, and an
                // activity that still has one is skipped. Duplicates are not merged: if one
                // callback was the only one registered, and it was registered twice for activity
                // A, backend.b(A) runs twice.
                if (entries == null || !entries.isEmpty()) {
                    // Keep the activity registered while other listeners remain.
                    for (w_2 entry : (CopyOnWriteArrayList<w_2>) entries) {
                        if (entry.a.equals(activity)) {
                            continue outer;
                        }
                    }
                }
                c_2 backend = this.a;
                if (backend == null) {
                    continue;
                }
                ((u_2) backend).b(activity);
            }
        } finally {
            d.unlock();
        }
    }
}
