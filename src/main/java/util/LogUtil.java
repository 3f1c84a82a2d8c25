package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.calendar.parse.DateMatch;
import app.calendar.parse.TimeMatch;
import app.util2.KoinHolder;

/**
 * Time parsers of quick-add text that read times after a leading word, such as "at 1pm", "from 3
 * to 5pm" or "de 9h à 11h".
 */
public final class LogUtil {
    private LogUtil() {
    }

    /** English: times after at, @, from, to, till, until, through or thru. */
    public static TimeMatch parseEnglishTime(String text, DateMatch dateMatch) {
        return parseMarkedTimes(text, dateMatch, "at|@|from|to|till|until|through|thru");
    }

    /**
     * Times of text that follow one of words (a regex alternation), skipping matches that overlap
     * dateMatch (KoinHolder.isWithinRange). The hour may carry minutes after ":", "." or "h" and a
     * meridiem; a "p" meridiem moves hours below 12 into the afternoon and is kept in meridiem; "12am" is hour 0. The
     * first accepted match is the start (parts[0]), the second the end (parts[1]). Null when none.
     */
    public static TimeMatch parseMarkedTimes(String text, DateMatch dateMatch, String words) {
        Matcher matcher = Pattern.compile("(^|\\s)(" + words + ")\\s?([2][0-3]|[0-1]?[0-9])(?:\\s?h\\s?([0-5][0-9])?|[:.]([0-5][0-9]))?"
                + "\\s?(pm|p\\.m\\.|am|a\\.m\\.)?(?=$|\\s|,)", Pattern.CASE_INSENSITIVE).matcher(text);
        TimeMatch time = null;
        while (matcher.find()) {
            String found = matcher.group().trim();
            int index = matcher.end() - found.length();
            if (!KoinHolder.isWithinRange(dateMatch, index, found.length())) {
                continue;
            }
            int hour = Integer.parseInt(matcher.group(3));
            String minute = matcher.group(4) != null ? matcher.group(4) : matcher.group(5) != null ? matcher.group(5) : "0";
            String meridiem = matcher.group(6);
            boolean afternoon = meridiem != null && meridiem.toLowerCase().startsWith("p");
            if (afternoon && hour < 12) {
                hour += 12;
            } else if (meridiem != null && !afternoon && hour == 12) {
                // "12am" is midnight.
                hour = 0;
            }
            if (time == null) {
                time = new TimeMatch();
                time.parts = new String[]{"", ""};
                time.hour = String.valueOf(hour);
                time.minute = String.valueOf(Integer.parseInt(minute));
                time.startIndex = index;
                time.parts[0] = found;
                if (afternoon) {
                    time.hasMeridiem = true;
                    time.meridiem = meridiem;
                }
            } else {
                time.endHour = String.valueOf(hour);
                time.endMinute = String.valueOf(Integer.parseInt(minute));
                time.endIndex = index;
                time.parts[1] = found;
                break;
            }
        }
        return time;
    }
}
