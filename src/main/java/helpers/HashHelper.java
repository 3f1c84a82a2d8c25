package helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

/**
 * Shared string-building and splitting steps: message concatenation, and the pieces of a regex
 * split (segments between matches, the tail after the last match, trailing-empty trimming).
 */
public final class HashHelper {
    private HashHelper() {
    }

    /** prefix followed by the value's string form. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** prefix, value and suffix joined. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** For (3, 1, "fromIndex: ", " > toIndex: ") gives "fromIndex: 3 > toIndex: 1". */
    public static String joinInts(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    /**
     * Adds the text between start and the current match to parts and returns the index just after
     * the match, where the next segment starts.
     */
    public static int addSegment(Matcher matcher, CharSequence input, int start, ArrayList parts) {
        parts.add(input.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** Adds the text from start to the end of input, the segment after the last match. */
    public static void addTail(int start, CharSequence input, ArrayList parts) {
        parts.add(input.subSequence(start, input.length()).toString());
    }

    /**
     * Called after iterator.previous() returned the last part to keep: the first parts of list up
     * to and including that one (iterator.nextIndex() + extra of them).
     */
    public static Collection takeThrough(ListIterator iterator, int extra, List list) {
        return CollectionsKt.take(list, iterator.nextIndex() + extra);
    }
}
