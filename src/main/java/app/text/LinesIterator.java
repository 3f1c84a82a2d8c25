/*
 * Lazily splits a char sequence into lines, treating "\n", "\r" and "\r\n" as line breaks. hasNext
 * finds the next break and caches where the line ends and how long its delimiter is. next returns
 * the cached line and moves past the delimiter. A state flag keeps repeated hasNext calls from
 * searching again. An empty input yields one empty line, and an input ending in a break yields a
 * final empty line.
 */
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LinesIterator implements Iterator, KMappedMarker {

    public final CharSequence input;
    // 0: next line not yet looked for, 1: next line found, 2: no more lines.
    public int state;
    /**
     * Start index of the line that will be returned next.
     */
    public int nextIndex;
    /**
     * Length of the break after the found line: 1 or 2, or -1 when the line runs to the end of the
     * input and no lines follow.
     */
    public int delimiterLength;
    /**
     * Exclusive end index of the found line.
     */
    public int lineEnd;

    public LinesIterator(CharSequence string) {
        input = string;
    }

    public boolean hasNext() {
        if (state != 0) {
            return state == 1;
        }
        // The previous line reached the end of the input, so iteration is over.
        if (delimiterLength < 0) {
            state = 2;
            return false;
        }
        CharSequence charSequence = input;
        int end = charSequence.length();
        int index = nextIndex;
        // Starts at 2 for "\r\n" and drops to 1 for a lone "\n" or "\r".
        int delimiter = 2;
        while (true) {
            if (index >= charSequence.length()) {
                // No break is left, so the line ends at the input's length and the -1 marks it as
                // the last line.
                delimiter = -1;
                break;
            }
            char charAt = charSequence.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                index++;
                continue;
            }
            // "\r\n" counts as one two-character delimiter.
            if (charAt != '\r' || index + 1 >= charSequence.length() || charSequence.charAt(index + 1) != '\n') {
                delimiter = 1;
            }
            end = index;
            break;
        }
        state = 1;
        this.delimiterLength = delimiter;
        lineEnd = end;
        return true;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 0 makes the next hasNext search from the new nextIndex. For "a\r\nb", the
        // first call returns "a" (end 1, delimiter 2, next index 3), and the second returns "b".
        state = 0;
        int end = lineEnd;
        int start = nextIndex;
        nextIndex = end + delimiterLength;
        return input.subSequence(start, end).toString();
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
