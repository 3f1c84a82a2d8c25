/*
 * Serializable holder of one eager map from String keys to Integer lists and two maps built on
 * first getValue() under LazyThreadSafetyMode.NONE, which does no locking, so that first access
 * belongs on one thread.
 */
package app.calendar2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import java.io.Serializable;
import java.util.HashMap;

public final class SyncResult implements Serializable {
    public final HashMap<String, java.util.ArrayList<Integer>> entries = new HashMap<>();

    public final Lazy<HashMap<String, Integer>> lazyEntries = LazyKt.lazy(LazyThreadSafetyMode.NONE, HashMap::new);

    public final Lazy<HashMap<Integer, Integer>> lazyIndex = LazyKt.lazy(LazyThreadSafetyMode.NONE, HashMap::new);

    /**
     * Joins the two parts with a double colon; e.g. principal a and id 7 give a::7, and a null
     * part becomes the text null.
     */
    public static String accountKey(String principal, String id) {
        String result = principal + "::" + id;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
