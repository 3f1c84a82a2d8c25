/*
 * Static helpers that turn stored strings into calendar values and back: a comma-separated
 * priority list into a map, a "source::version" string into ImageData and ImageData back into that
 * form, and an EventInstanceView into an EventClipboard. The methods share no state and can be
 * called in any order.
 */
package app.calendar2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.text.Strings;
import app.di.ModuleDefinitions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CalendarUtils {
    /**
     * Maps each part, parsed as an integer, to its 1-based position, so "5,3,9" gives {5=1, 3=2,
     * 9=3}. A repeated value keeps its last position, because toMap lets the later pair win ("3,3"
     * gives {3=2}). A part that is not an integer throws NumberFormatException.
     */
    public static Map parsePriorities(String priorities) {
        Intrinsics.checkNotNullParameter(priorities, "priorities");
        Iterable parts = Strings.split(priorities, new String[]{","});
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        int index = 0;

        for (Object part : parts) {
            int position = index + 1;
            // Guards against the counter wrapping negative after Integer.MAX_VALUE parts;
            // throwIndexOverflow throws, so the throw null after it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Integer value = Integer.parseInt(Strings.trim((String) part).toString());
            Integer rank = position;
            list.add(new Pair(value, rank));
            index = position;
        }

        return MapsKt.toMap(list);
    }

    public static final ImageData parseSourceUri(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        List parts = Strings.split(uri, new String[]{"::"});
        // Only a split into exactly two parts is accepted. A version for which toIntOrNull returns
        // null becomes 0 instead of failing.
        if (parts.size() != 2) {
            return null;
        } else {
            String source = (String)parts.get(0);
            Integer parsedVersion = Strings.toIntOrNull((String)parts.get(1));
            int version = parsedVersion != null ? parsedVersion : 0;
            return new ImageData(source, version);
        }
    }

    /**
     * Writes the form that parseSourceUri splits on; for example, uri "cover" with version 3 gives
     * "cover::3".
     */
    public static final String formatSourceUri(ImageData data) {
        return data.uri + "::" + data.version;
    }

    public static final EventClipboard toCalendarItem(EventInstanceView instance) {
        Intrinsics.checkNotNullParameter(instance, "<this>");
        long eventId = instance.getEventId();
        int calendarId = instance.getCalendarId();
        long begin = instance.getBegin();
        long end = instance.getEnd();
        String title = instance.getTitle();
        String timezone = instance.getTimezone();
        // A null timezone throws NullPointerException before the EventClipboard is built; the
        // other values are copied unchecked.
        Intrinsics.checkNotNull(timezone);
        boolean recurring = instance.isRecurring();
        return new EventClipboard(eventId, calendarId, begin, end, title, timezone, recurring);
    }

    public static final ModuleDefinitions PRIORITY_SEPARATOR_CONFIG = new ModuleDefinitions(23);
}
