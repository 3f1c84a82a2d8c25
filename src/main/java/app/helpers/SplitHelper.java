package app.helpers;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

/**
 * Steps of splitting a string on a pattern and dropping the empty entries at its end, as the
 * settings screens do when they read comma-separated reminder lists.
 */
public final class SplitHelper {
    private SplitHelper() {
    }

    /** Adds the text from start up to the current match and returns where the next part starts. */
    public static int addPartBeforeMatch(java.util.regex.Matcher matcher, CharSequence input, int start,
            List parts) {
        parts.add(input.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** Adds the text after the last match. */
    public static void addRemainingPart(int start, CharSequence input, List parts) {
        parts.add(input.subSequence(start, input.length()).toString());
    }

    /**
     * The entries of list up to the one iterator has just returned walking backwards, i.e. the list
     * without its trailing entries that were skipped. offset is 1 for "including that entry".
     */
    public static List takeUpToIterator(ListIterator iterator, int offset, List list) {
        return CollectionsKt.take(list, iterator.nextIndex() + offset);
    }
}
