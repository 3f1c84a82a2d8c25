/*
 * Pairs a label with a list of items, storing both references exactly as passed, without copying
 * or null checks.
 */
package app.model;


import java.util.ArrayList;
import java.util.List;

public final class LabeledItems {

    public static final int NONE;

    public final String label;

    public final List items;

    static {
        NONE = 0;
        java.util.Collections.unmodifiableList(new ArrayList());
    }

    public LabeledItems(String str, List list) {
        this.label = str;
        this.items = list;
    }
}
