/*
 * Contract for adding a per-activity layout info consumer and removing a callback; x implements
 * it.
 */
package androidx.window.layout;

import android.app.Activity;

import callback.LayoutCallback;
import executor.CallbackExecutor;
import support.LayoutInfoConsumer;

public interface y_2 {
    void a(Activity activity, CallbackExecutor executor, LayoutInfoConsumer callback);

    void b(LayoutCallback callback);
}
