package strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

/**
 * Splitting helpers of a comma-separated id list (VisibleCalendarsFragment's preselected ids), as
 * Kotlin's split and dropLastWhile do them.
 */
public final class HashHelper {
    private HashHelper() {
    }

    /** Adds the part of input from start up to the matcher's current match; returns where the next part starts. */
    public static int appendSplitPart(Matcher matcher, CharSequence input, int start, ArrayList parts) {
        parts.add(input.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** Adds the part of input from start to its end. */
    public static void appendRemainder(int start, CharSequence input, ArrayList parts) {
        parts.add(input.subSequence(start, input.length()).toString());
    }

    /** The first parts of list up to the iterator's last returned element, plus extra more. */
    public static Collection takeUntilIndex(ListIterator iterator, int extra, List list) {
        return CollectionsKt.take(list, iterator.nextIndex() + extra);
    }
}
