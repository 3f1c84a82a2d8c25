package app.calendar2;

import app.compat.AdLoader;
import kotlin.Lazy;
import java.io.Serializable;
import java.util.HashMap;
import month.DefaultValueFactory;

public final class SyncResult implements Serializable {
    public final HashMap entries = new HashMap<>();

    public final Lazy lazyEntries = AdLoader.createUnsafeLazy(new DefaultValueFactory(27));

    public final Lazy lazyIndex = AdLoader.createUnsafeLazy(new DefaultValueFactory(28));

    /**
     * Joins with "::", so ("a", "7") gives "a::7". A null part becomes the text "null", and
     * ("a::b", "c") and ("a", "b::c") give the same key.
     */
    public static String joinKey(String principal, String id) {
        String result = principal + "::" + id;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
