/*
 * Two-way function object whose behavior is picked by kind. For kind 0 it searches a char sequence
 * from a start position for the earliest occurrence of any string in a captured delimiter list. It
 * returns a Pair of the match index and the delimiter length, or null when nothing matches. For
 * any other kind it ignores its arguments and returns the captured application's sharedInstance.
 */
package app.text;

import com.jalvivex.vera.calendarplus.CalendarPlusApplication;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class DelimitedRangesSearch implements Function2 {

    /**
     * Selects the branch in invoke; 0 means delimiter search, and every other value means
     * returning the shared instance.
     */
    public final int kind;
    /**
     * For kind 0 this is the List of String delimiters; otherwise it is the
     * CalendarPlusApplication whose sharedInstance is returned.
     */
    public final Object captured;

    public DelimitedRangesSearch(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                List delimitersList = (List) this.captured;
                CharSequence $this$DelimitedRangesSequence = (CharSequence) arg1;
                int currentPos = (Integer) arg2;
                Pair result = null;
                Pair match;
                search:
                {
                    // With exactly one delimiter the search is a single case-sensitive indexOf
                    // from currentPos, and a negative result means no match.
                    if (delimitersList.size() == 1) {
                        int size = delimitersList.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = (String) delimitersList.get(0);
                        int index = StringsKt.indexOf($this$DelimitedRangesSequence, delimiter, currentPos, false);
                        match = (index < 0) ? null : new Pair(Integer.valueOf(index), delimiter);
                    } else {
                        // A negative start is raised to 0 before the position-by-position scan.
                        currentPos = currentPos < 0 ? 0 : currentPos;
                        // IntRange is inclusive, so the scan runs up to and including length; for
                        // "a,b" it checks positions 0 through 3, where only an empty delimiter can
                        // match at position 3.
                        IntProgression intRange = new IntRange(currentPos, $this$DelimitedRangesSequence.length());
                        boolean isString = $this$DelimitedRangesSequence instanceof String;
                        int indexValue = intRange.getLast();

                        // Strings use String region matching, and other char sequences use the
                        // generic region matcher. Both branches follow the same scan and
                        // comparison rules.
                        if (isString) {
                            if (currentPos <= indexValue) {
                                while (true) {
                                    // At each position the delimiters are tried in list order, and
                                    // the first one that matches wins. For "a;;b" with [";", ";;"]
                                    // starting at 0, position 1 matches ";" first, so the match is
                                    // (1, ";").
                                    Iterator delimiterIter = delimitersList.iterator();
                                    String delimiter = null;
                                    while (delimiterIter.hasNext()) {
                                        String currentDelimiter = (String) delimiterIter.next();
                                        if (StringsKt.regionMatches(currentDelimiter, 0, (String) $this$DelimitedRangesSequence, currentPos, currentDelimiter.length(), false)) {
                                            delimiter = currentDelimiter;
                                            break;
                                        }
                                    }
                                    if (delimiter != null) {
                                        match = new Pair(Integer.valueOf(currentPos), delimiter);
                                        break search;
                                    }
                                    // Stops after the last position in the range has been checked;
                                    // an empty delimiter list ends the scan this way and gives no
                                    // match.
                                    if (currentPos == indexValue) {
                                        break;
                                    }
                                    currentPos++;
                                }
                            }
                            match = null;
                        } else {
                            if (currentPos <= indexValue) {
                                while (true) {
                                    Iterator delimiterIter = delimitersList.iterator();
                                    String delimiter = null;
                                    while (delimiterIter.hasNext()) {
                                        String currentDelimiter = (String) delimiterIter.next();
                                        if (StringsKt.regionMatchesImpl(currentDelimiter, 0, $this$DelimitedRangesSequence, currentPos, currentDelimiter.length(), false)) {
                                            delimiter = currentDelimiter;
                                            break;
                                        }
                                    }
                                    if (delimiter != null) {
                                        match = new Pair(Integer.valueOf(currentPos), delimiter);
                                        break search;
                                    }
                                    if (currentPos == indexValue) {
                                        break;
                                    }
                                    currentPos++;
                                }
                            }
                            match = null;
                        }
                    }
                }
                if (match != null) {
                    // The delimiter string is replaced by its length, so the example above returns
                    // Pair(1, 1).
                    result = new Pair(match.getFirst(), Integer.valueOf(((String) match.getSecond()).length()));
                }
                return result;
            }
            default: {
                // Non-zero kinds treat the captured object as the application and return its
                // sharedInstance without using either argument.
                CalendarPlusApplication this$0 = (CalendarPlusApplication) this.captured;
                return this$0.sharedInstance;
            }
        }
    }
}
