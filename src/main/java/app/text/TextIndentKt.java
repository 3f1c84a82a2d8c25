package app.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compat.AdLoader;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.util.AppUtils;

public abstract class TextIndentKt extends AppUtils {

    /**
     * Splits the text into lines, finds the smallest leading indent among the non-blank lines, and
     * removes that many characters from the start of every line. A blank first or last line is
     * dropped, and the rest are joined with "\n". For "\n    a\n      b\n" the lines are "", "
     * a", "      b", "", the minimum indent is 4, and the result is "a\n  b".
     */
    public static String trimIndent(String string) {
        List lines;
        Iterator it = new LinesIterator(string);
        if (!it.hasNext()) {
            lines = CollectionsKt.emptyList();
        } else {
            Object firstOrNull = it.next();
            if (!it.hasNext()) {
                lines = CollectionsKt.listOf(firstOrNull);
            } else {
                List mutableListOf = new ArrayList();
                mutableListOf.add(firstOrNull);
                while (it.hasNext()) {
                    mutableListOf.add(it.next());
                }
                lines = mutableListOf;
            }
        }
        // Blank lines are left out here so they do not pull the minimum indent down to their
        // length.
        ArrayList destination = new ArrayList();
        for (Object element : lines) {
            if (!StringsKt.isBlank((String) element)) {
                destination.add(element);
            }
        }
        ArrayList destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination, 10));
        for (Object element : destination) {
            String line = (String) element;
            int indexOfFirst = -1;
            for (int i = 0; i < line.length(); i++) {
                // The indent is the index of the first character for which
                // AdLoader.isWhitespaceOrSpace is false.
                if (!AdLoader.isWhitespaceOrSpace(line.charAt(i))) {
                    indexOfFirst = i;
                    break;
                }
            }
            if (indexOfFirst == -1) {
                indexOfFirst = line.length();
            }
            destination2.add(Integer.valueOf(indexOfFirst));
        }

        // Smallest indent of the non-blank lines, 0 when there is none.
        Iterator indentIterator = destination2.iterator();
        Comparable minIndent;
        if (!indentIterator.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (minIndent.compareTo(candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer minOrNull = (Integer) minIndent;
        final int intValue = (minOrNull != null ? minOrNull : 0);
        // The original length is only used as the builder's capacity hint.
        int length = string.length();
        lines.size();
        int lastIndex = CollectionsKt.getLastIndex(lines);
        ArrayList reindented = new ArrayList();
        int index = 0;
        for (Object obj : lines) {
            int nextIndex = index + 1;
            // A negative index means the int counter overflowed, which makes the library helper
            // throw.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) obj;
            String substring;
            // A blank first or last line is left out.
            if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                if (intValue < 0) {
                    String message = "Requested character count " + intValue + " is less than zero.";
                    throw new IllegalArgumentException(message.toString());
                }
                // Drops min(indent, line length) characters, so a blank middle line shorter than
                // the indent becomes empty instead of failing.
                int dropCount = line.length();
                if (intValue <= dropCount) {
                    dropCount = intValue;
                }
                substring = line.substring(dropCount);
            } else {
                substring = null;
            }
            if (substring != null) {
                reindented.add(substring);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(length);
        // Joins with "\n" using no prefix, no suffix and a limit of -1, meaning no truncation, so
        // the "..." marker is never added.
        CollectionsKt.joinTo(reindented, builder, "\n", "", "", -1, "...", null);
        return builder.toString();
    }
}
