package splitting;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

/** Steps of splitting a string at a pattern's matches, and of dropping trailing empty parts. */
public final class HashHelper {
    private HashHelper() {
    }

    /** Adds the part from start to the current match and returns where the next part starts. */
    public static int addSegment(Matcher matcher, CharSequence input, int start, ArrayList segments) {
        segments.add(input.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** Adds the part after the last match. */
    public static void addRemainder(int start, CharSequence input, ArrayList segments) {
        segments.add(input.subSequence(start, input.length()).toString());
    }

    /** The parts up to the one the iterator just returned backwards, plus extra - 1 more. */
    public static List takeThrough(ListIterator iterator, int extra, List parts) {
        return CollectionsKt.take(parts, iterator.nextIndex() + extra);
    }
}
