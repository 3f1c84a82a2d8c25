/*
 * ScopedProvider whose value is a single object, `lock`, which get returns. The static factories
 * wrap accessibility collection info and item info in a holder. awaitLock returns only once the
 * calling thread has acquired that object's monitor.
 */
package di.provider;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoHolder implements ScopedProvider  {
    public final Object lock;

    public NodeInfoHolder() {
        lock = new Object();
        // The handler is created with a callback that leaves every message unhandled, and it is not
        // stored in a field.
        new Handler(Looper.getMainLooper(), message -> false);
    }


    public static NodeInfoHolder instance;
    public NodeInfoHolder(Object object) {
        this.lock = object;
    }
    public static NodeInfoHolder obtainCollectionInfo(
            int rowCount, int columnCount, int selectionMode) {
        // Collection info is created as non-hierarchical.
        return new NodeInfoHolder(AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount, columnCount, false, selectionMode));
    }
    public static NodeInfoHolder obtainCollectionItemInfo(
            int rowIndex, int rowSpan, int columnIndex, int columnSpan,
            boolean heading, boolean selected){
        return new NodeInfoHolder (AccessibilityNodeInfo.CollectionItemInfo.obtain(
               rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    public void awaitLock() {
        // The empty synchronized block waits while another thread holds the monitor, then releases
        // it at once.
        synchronized (lock) {
        }

    }

    @Override
    public Object get() {
        return this.lock;
    }
}
