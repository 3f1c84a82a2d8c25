package functions;

import kotlin.jvm.functions.Function1;

import sorting.SortCriteria;

/**
 * Maps a list element to the text joined into a stored value. Kind 2 turns a sort criterion into
 * its "type:DIRECTION" part of the sort-order preference, e.g. "0:ASCENDING", the form
 * AgendaSortConfig.parseSort reads back.
 */
public final class SelectorFunction implements Function1 {
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 2: {
                SortCriteria criteria = (SortCriteria) item;
                return criteria.type + ":" + criteria.direction.name();
            }
            default:
                throw new IllegalArgumentException("unknown selector kind " + kind);
        }
    }
}
